/*
 * Checked-change listener whose kind picks the target type. Kind 0 ties SignSaveDialog's texture
 * switch to its StampView and preview, and any other kind expects a Chip target and does nothing.
 */
package app.stamp.editor;

import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.lifecycle.MutableLiveData;

import com.google.android.material.chip.Chip;
import com.lorbevik.maker.creator.stamp.StampView;

import kotlin.jvm.internal.Intrinsics;

public final class ToggleChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final Object target;

    /**
     * target is untyped and cast per kind, so a mismatched pair throws ClassCastException on the
     * first change.
     */
    public ToggleChangeListener(Object obj, int i2) {
        this.kind = i2;
        this.target = obj;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        switch (this.kind) {
            case 0:
                SignSaveDialog dialog = (SignSaveDialog) this.target;
                StampView stampView = dialog.stampView;
                if (stampView != null) {
                    MutableLiveData mutliveData = stampView.getIstexture();
                    if (mutliveData != null) {
                        // postValue hands the flag to the main thread later, so istexture
                        // observers see it after this callback returns. A missing view or LiveData
                        // skips only this step.
                        mutliveData.postValue(Boolean.valueOf(z));
                    }
                }
                // Off shows plainBitmap and on shows coloredBitmap; a null bitmap clears the
                // preview.
                if (!z) {
                    ImageView preview = dialog.signPreview;
                    if (preview == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("signPreview");
                        throw null;
                    }
                    preview.setImageBitmap(dialog.plainBitmap);
                } else {
                    ImageView preview2 = dialog.signPreview;
                    if (preview2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("signPreview");
                        throw null;
                    }
                    preview2.setImageBitmap(dialog.coloredBitmap);
                }
                return;
            default:
                Chip chip = (Chip) this.target;
                // Material Chip's own forwarder to its private internal listener; the app builds
                // no listener of this kind, and the field is not reachable from outside Chip.
                return;
        }
    }
}
