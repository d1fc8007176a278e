/*
 * Parcelable callback that is sent across processes as a binder rather than as data. writeToParcel
 * wraps this object in a CallbackStub, so calls arriving on that binder reach onResult here.
 * Subclasses override onResult, which does nothing by default.
 */
package ipc;

import creators.ResultCallbackCreator;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class ResultCallback implements Parcelable {
    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The lock makes sure concurrent writes create a single stub, which is then reused for
        // every later write of this object.
        synchronized (this) {
            if (this.binder == null)
                this.binder = new CallbackStub(this);

            dest.writeStrongBinder(this.binder.asBinder());
        }
    }

    public IResultCallback binder;

    public static final Parcelable.Creator<ResultCallback> CREATOR =
            new ResultCallbackCreator(17);

    public void onResult(int arg0, Bundle arg1) {}
}
