package app.stamp.editor;

import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.lifecycle.C_2;

import com.google.android.material.chip.Chip;
import com.lorbevik.maker.creator.stamp.StampView;

import kotlin.jvm.internal.Intrinsics;

/**
 * One listener class serves two kinds of switch. kind picks the behaviour, and target must be the
 * type that kind expects or the cast throws.
 */
public final class ToggleChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final Object target;

    public ToggleChangeListener(Object obj, int i2) {
        this.kind = i2;
        this.target = obj;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        // Kind 0 expects a SignSaveDialog as target. Any other kind treats target as a Chip.
        switch (this.kind) {
            case 0:
                SignSaveDialog dialog = (SignSaveDialog) this.target;
                StampView stampView = dialog.stampView;
                if (stampView != null) {
                    C_2 mutliveData = stampView.getIstexture();
                    if (mutliveData != null) {
                        mutliveData.i(Boolean.valueOf(z));
                    }
                }
                // Unchecked shows plainBitmap and checked shows coloredBitmap. signPreview must
                // already be bound or this throws.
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
                // The event goes on to the chip's own listener in field y. When none is set, the
                // change is dropped.
                CompoundButton.OnCheckedChangeListener listener = chip.y;
                if (listener != null) {
                    listener.onCheckedChanged(compoundButton, z);
                    return;
                }
                return;
        }
    }
}
