/*
 * Handles two switches of the stamp maker. Kind 0 publishes the background on/off state to the
 * editor view model. When turned on with a stored background asset, it republishes that asset.
 * When turned off, or when no asset is stored, it puts an empty asset on the activity. Any other
 * kind sets whether the selected curved text bends along the bottom, then redraws the stamp view.
 */
package app.listeners;

import android.widget.CompoundButton;

import com.lorbevik.maker.creator.StampMakerActivity;
import com.lorbevik.maker.creator.stamp.StampView;

import app.stamps.StampAsset;
import kotlin.jvm.internal.Intrinsics;
import stamp.StampEditorViewModel;

public final class ToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final int kind;
    public final StampMakerActivity activity;

    public ToggleListener(int kind, StampMakerActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        switch (kind) {
            case 0: {
                // postValue delivers the flag later on the main thread, while the bitmap below is
                // set with setValue. So observers may see the bitmap before the enabled flag.
                activity.getStampEditorViewModel().backgroundEnabledLiveData.postValue(z);
                activity.getStampEditorViewModel().backgroundEnabledLiveData.postValue(z);
                if (z) {
                    if (activity.bitmapBackground != null) {
                        StampEditorViewModel viewModel = activity.getStampEditorViewModel();
                        StampAsset background = activity.bitmapBackground;
                        if (background == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("bitmapbackground");
                            throw null;
                        }
                        viewModel.backgroundBitmapLiveData.setValue(background);
                    } else {
                        // An empty asset with a null bitmap is stored, so the next "on" finds a
                        // non-null background and republishes it.
                        activity.bitmapBackground = new StampAsset("", "", null);
                        activity.getStampEditorViewModel();
                    }
                } else {
                    // Turning the switch off replaces the stored background with an empty asset.
                    // Switching back on then publishes that empty asset, not the earlier one.
                    activity.bitmapBackground = new StampAsset("", "", null);
                    activity.getStampEditorViewModel();
                }
                break;
            }
            default: {
                // stampView must be initialized here; otherwise an uninitialized-property
                // exception is thrown.
                StampView stampView = activity.stampView;
                if (stampView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("stampView");
                    throw null;
                }
                // The curve direction belongs to the selected text.
                stamp.StampText text = stampView.getSelectedText();
                // With no text selected, the toggle changes nothing.
                if (text != null) {
                    text.isBottomCurve = z;
                    // The layout is rebuilt before invalidate, so the redraw uses the new curve
                    // side.
                    stamp.StampText.updateLayout(text);
                    stampView.invalidate();
                }
                break;
            }
        }
    }
}
