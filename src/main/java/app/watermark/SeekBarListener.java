/*
 * Seek-bar listener that, by kind, either posts the watermark text size to the activity's view
 * model (kind 0) or keeps a SeekBarPreferenceState in step (any other kind). For the preference,
 * h0 is true while a touch drags the bar: onStartTrackingTouch sets it and onStopTrackingTouch
 * clears it. onProgressChanged uses h0 to choose between only updating the label and calling z.
 */
package app.watermark;

import android.widget.SeekBar;
import android.widget.TextView;

import x0.SeekBarPreferenceState;

import com.lorbevik.maker.creator.WaterMark.WatermarkActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final Object target;
    public final int kind;

    public SeekBarListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                WatermarkViewModel watermarkViewModel = ((WatermarkActivity) this.target).viewModel;
                if (watermarkViewModel != null) {
                    watermarkViewModel.mutableTextSize.postValue(i);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
            default:
                SeekBarPreferenceState seekBarPreference = (SeekBarPreferenceState) this.target;
                // The label is updated only when the change is not from the user, or when m0 is
                // false during a drag; otherwise z(seekBar) applies the value. The label shows
                // progress plus the offset e0, so progress 5 with e0 10 displays 15.
                if (!z || (!seekBarPreference.m0 && seekBarPreference.h0)) {
                    int i5 = i + seekBarPreference.e0;
                    TextView textView = seekBarPreference.j0;
                    if (textView != null) {
                        textView.setText(String.valueOf(i5));
                    }
                } else {
                    seekBarPreference.z(seekBar);
                }
                return;
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                return;
            default:
                ((SeekBarPreferenceState) this.target).h0 = true;
                return;
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                return;
            default:
                SeekBarPreferenceState seekBarPreference = (SeekBarPreferenceState) this.target;
                seekBarPreference.h0 = false;
                // On release, z runs only when the offset value differs from d0. With e0 10,
                // progress 5 and d0 15, nothing is applied.
                if (seekBar.getProgress() + seekBarPreference.e0 != seekBarPreference.d0) {
                    seekBarPreference.z(seekBar);
                    return;
                }
                return;
        }
    }
}
