/*
 * Drives one axis of a PDFView's animated scroll from a ValueAnimator. On each frame it moves the
 * view to the animated offset on one axis, keeps the other axis where it is, then refreshes the
 * current page. mode selects the axis: 0 animates X and any other value animates Y. When the
 * animation ends or is cancelled, whatever the mode, rendering is cancelled, the controller's
 * animating flag is cleared and finishScroll is called, in that order.
 */
package app.pdf.signature;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

import com.lorbevik.maker.creator.StamponDocument.pdfviewer.PDFView;

import scroll.FlingController;

public final class PdfAnimationListener extends AnimatorListenerAdapter implements ValueAnimator.AnimatorUpdateListener {
    public final FlingController viewState;
    /**
     * 0 selects horizontal movement; every other value selects vertical.
     */
    public final int mode;

    public PdfAnimationListener(FlingController viewState, int mode) {
        this.mode = mode;
        this.viewState = viewState;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        // Both branches here and in onAnimationEnd do the same teardown, so cancel and end behave
        // alike.
        switch (this.mode) {
            case 0: {
                FlingController controller = this.viewState;
                PDFView view = (PDFView) controller.pdfView;
                view.cancelRendering();
                // The flag is cleared before finishScroll, so finishScroll already sees animating
                // as false.
                controller.animating = false;
                controller.finishScroll();
                break;
            }
            default: {
                FlingController controller = this.viewState;
                PDFView view = (PDFView) controller.pdfView;
                view.cancelRendering();
                controller.animating = false;
                controller.finishScroll();
            }
        }

    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (this.mode) {
            case 0: {
                FlingController controller = this.viewState;
                PDFView view = (PDFView) controller.pdfView;
                view.cancelRendering();
                controller.animating = false;
                controller.finishScroll();
                break;
            }
            default: {
                FlingController controller = this.viewState;
                PDFView view = (PDFView) controller.pdfView;
                view.cancelRendering();
                controller.animating = false;
                controller.finishScroll();
            }
        }

    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        switch (this.mode) {
            case 0: {
                // The animated value must be a Float; it becomes the new X offset, and Y is read
                // back from the view so only X changes.
                float offset = ((Float) animator.getAnimatedValue()).floatValue();
                FlingController controller = this.viewState;
                PDFView view = (PDFView) controller.pdfView;
                float currentY = view.getCurrentYOffset();
                view.moveTo(offset, currentY, true);
                ((PDFView) controller.pdfView).updateCurrentPage();
                break;
            }
            default: {
                // Vertical variant: the animated value becomes the Y offset and the current X is
                // kept.
                float offset = ((Float) animator.getAnimatedValue()).floatValue();
                FlingController controller = this.viewState;
                PDFView view = (PDFView) controller.pdfView;
                float currentX = view.getCurrentXOffset();
                view.moveTo(currentX, offset, true);
                ((PDFView) controller.pdfView).updateCurrentPage();
            }
        }

    }
}
