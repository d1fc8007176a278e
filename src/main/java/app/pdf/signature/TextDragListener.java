package app.pdf.signature;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touches on the live text field of a text overlay: a drag moves the overlay (the offset is kept
 * in dragX/dragY until applyMove folds it into the origin), a tap edits the text.
 */
public final class TextDragListener implements View.OnTouchListener {
    private static final float TAP_SLOP = 10f;
    public final SignatureOverlay overlay;

    public TextDragListener(SignatureOverlay overlay) {
        this.overlay = overlay;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                overlay.touchX = event.getRawX();
                overlay.touchY = event.getRawY();
                overlay.dragging = true;
                return true;
            case MotionEvent.ACTION_MOVE:
                overlay.dragX = event.getRawX() - overlay.touchX;
                overlay.dragY = event.getRawY() - overlay.touchY;
                overlay.updateBounds();
                overlay.host.pdfView.invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                overlay.dragging = false;
                if (Math.abs(overlay.dragX) + Math.abs(overlay.dragY) > TAP_SLOP) {
                    overlay.applyMove(true);
                } else {
                    overlay.dragX = 0;
                    overlay.dragY = 0;
                    view.requestFocus();
                    view.performClick();
                }
                return true;
            default:
                return false;
        }
    }
}
