/*
 * One callback type serves two observers, chosen by mode: mode 0 copies a text stamp's shadow into
 * three sliders, and any other mode installs a picked background asset on the maker activity and
 * closes the picker sheet. The three fields are typed as KeyEvent.Callback so one slot can hold a
 * Slider, a Switch, an activity or a dialog, and each branch casts them to what it needs.
 */
package app.stamp.editor;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Switch;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import com.google.android.material.slider.Slider;
import com.lorbevik.maker.creator.StampMakerActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import stamp.StampText;
import app.stamps.StampAsset;

public final class SettingsSyncCallback implements Function1 {
    public final int mode;
    public final KeyEvent.Callback target;
    public final View view;
    public final KeyEvent.Callback extra;

    public SettingsSyncCallback(KeyEvent.Callback callback, View view, KeyEvent.Callback extraCallback, int i2) {
        this.mode = i2;
        this.target = callback;
        this.view = view;
        this.extra = extraCallback;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                // A null stamp leaves the sliders at their current values.
                StampText previewStamp = (StampText) obj;
                if (previewStamp != null) {
                    ((Slider) this.target).setValue(previewStamp.shadow.radius);
                    ((Slider) this.view).setValue(previewStamp.shadow.dx);
                    ((Slider) this.extra).setValue(previewStamp.shadow.dy);
                }
                return Unit.INSTANCE;
            default:
                StampAsset asset = (StampAsset) obj;
                int filterCode = StampMakerActivity.DEFAULT_FILTER_CODE;
                Intrinsics.checkNotNullParameter(asset, "bitmap");
                StampMakerActivity stampMakerActivity = (StampMakerActivity) this.target;
                // setValue must run on the main thread and notifies active observers before
                // returning, so while they run bitmapBackground still holds the previous asset.
                stampMakerActivity.getStampEditorViewModel().backgroundBitmapLiveData.setValue(asset);
                stampMakerActivity.bitmapBackground = asset;
                ((Switch) this.view).setChecked(true);
                ((BottomSheetDialog) this.extra).dismiss();
                return Unit.INSTANCE;
        }
    }
}
