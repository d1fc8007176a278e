/*
 * Runnable that performs one of several calls on a stored target, chosen by kind, so the call can
 * be posted and run later with a fixed int value.
 */
package colorpicker;

import android.view.View;

import callbacks.IntCallback;

import com.google.android.material.sidesheet.SideSheetBehavior;
import com.lorbevik.maker.creator.color.ColorPanelView;
import com.lorbevik.maker.creator.color.ColorView;

public final class DeferredAction implements Runnable {
    public final int kind;
    public final Object target;
    public final int value;

    /**
     * The first argument becomes value, which run passes to the call that kind selects.
     */
    public DeferredAction(int position, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.value = position;
    }

    @Override
    public void run() {
        int position = value;
        Object receiver = target;
        // Kind 0 sets value as the color of a ColorPanelView, and kind 1 passes it to an
        // IntCallback. Any other kind casts the target to SideSheetBehavior and passes value to
        // its z method, only when p.get() returns a non-null view.
        switch (kind) {
            case 0:
                int[] presetColors = ColorView.PRESET_COLORS;
                ((ColorPanelView) receiver).setColor(position);
                return;
            case 1:
                ((IntCallback) receiver).onValue(position);
                return;
            default:
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) receiver;
                View view = (View) sideSheetBehavior.p.get();
                if (view != null) {
                    sideSheetBehavior.z(view, position, false);
                    return;
                }
                return;
        }
    }
}
