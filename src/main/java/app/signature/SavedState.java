/*
 * Keeps the signature pad's bitmap across a save and restore of view state. writeToParcel writes
 * it after the superclass's state, and the Parcel constructor, reached through CREATOR, reads it
 * back in that same order.
 */
package app.signature;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

/** The signature pad's saved state: its bitmap. */
public final class SavedState extends View.BaseSavedState {
    public Bitmap bitmap;

    public SavedState(Parcelable superState) {
        super(superState);
    }

    SavedState(Parcel source) {
        super(source);
        // This read must follow super(source), matching the write order; a null bitmap is written
        // and read back as null.
        bitmap = source.readParcelable(Bitmap.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeParcelable(bitmap, flags);
    }

    public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
        @Override
        public SavedState createFromParcel(Parcel source) {
            return new SavedState(source);
        }

        @Override
        public SavedState[] newArray(int size) {
            return new SavedState[size];
        }
    };
}
