/*
 * Spinner listener that turns a selected position into a watermark setting on the activity's view
 * model. Kind 0 maps the position to an Alignment, kind 1 reads a rotation from one integer-array
 * resource, and any other kind reads an alpha from another. Each value goes through postValue, so
 * observers receive it later on the main thread rather than during this callback.
 */
package app.watermark;

import android.view.View;
import android.widget.AdapterView;

import app.model.Alignment;

import com.lorbevik.maker.creator.WaterMark.WatermarkActivity;

import kotlin.jvm.internal.Intrinsics;

public final class WatermarkSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final WatermarkActivity activity;
    /**
     * 0 selects alignment, 1 selects rotation, and any other value selects alpha.
     */
    public final int kind;

    public WatermarkSpinnerListener(WatermarkActivity watermarkActivity, int i) {
        this.kind = i;
        this.activity = watermarkActivity;
    }

    private void ignoreSelectionA(AdapterView adapterView) {
    }

    private void ignoreSelectionB(AdapterView adapterView) {
    }

    private void ignoreSelectionC(AdapterView adapterView) {
    }

    @Override
    public final void onItemSelected(AdapterView adapterView, View view, int i7, long j) {
        Alignment alignment;
        switch (this.kind) {
            case 0:
                WatermarkViewModel watermarkViewModel = this.activity.viewModel;
                // CENTER is the fallback: position 4 and any position outside 0 to 9 leave it in
                // place.
                Alignment alignment2 = Alignment.CENTER;
                // An unset viewModel throws before any mapping, and the other two branches check
                // it the same way.
                if (watermarkViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                this.activity.getClass();
                // Positions 0 to 8 run row by row through a three-by-three grid, from TOP_LEFT to
                // BOTTOM_RIGHT, and 9 means TILE. For example, position 5 gives CENTER_RIGHT.
                switch (i7) {
                    case 0:
                        alignment = Alignment.TOP_LEFT;
                        alignment2 = alignment;
                        break;
                    case 1:
                        alignment = Alignment.TOP_CENTER;
                        alignment2 = alignment;
                        break;
                    case 2:
                        alignment = Alignment.TOP_RIGHT;
                        alignment2 = alignment;
                        break;
                    case 3:
                        alignment = Alignment.CENTER_LEFT;
                        alignment2 = alignment;
                        break;
                    case 4:
                        break;
                    case 5:
                        alignment = Alignment.CENTER_RIGHT;
                        alignment2 = alignment;
                        break;
                    case 6:
                        alignment = Alignment.BOTTOM_LEFT;
                        alignment2 = alignment;
                        break;
                    case 7:
                        alignment = Alignment.BOTTOM_CENTER;
                        alignment2 = alignment;
                        break;
                    case 8:
                        alignment = Alignment.BOTTOM_RIGHT;
                        alignment2 = alignment;
                        break;
                    case 9:
                        alignment = Alignment.TILE;
                        alignment2 = alignment;
                        break;
                    default:
                        alignment2 = Alignment.CENTER;
                        break;
                }
                watermarkViewModel.mutableGravity.postValue(alignment2);
                return;
            case 1:
                WatermarkViewModel watermarkViewModel2 = this.activity.viewModel;
                if (watermarkViewModel2 != null) {
                    // The position indexes the array directly, so a spinner listing more entries
                    // than the array holds raises ArrayIndexOutOfBoundsException. The int is
                    // widened to float before posting.
                    watermarkViewModel2.mutableRotation.postValue((float) this.activity.getResources().getIntArray(2130903054)[i7]);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
            default:
                WatermarkViewModel watermarkViewModel3 = this.activity.viewModel;
                if (watermarkViewModel3 != null) {
                    // Alpha is posted as the raw int at the same position, and the same length
                    // rule applies.
                    watermarkViewModel3.mutableAlpha.postValue(this.activity.getResources().getIntArray(2130903058)[i7]);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
        }
    }

    @Override
    public final void onNothingSelected(AdapterView adapterView) {
    }
}
