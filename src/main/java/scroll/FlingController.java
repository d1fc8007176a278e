package scroll;

import android.animation.ValueAnimator;
import android.view.animation.DecelerateInterpolator;
import android.widget.OverScroller;

import com.lorbevik.maker.creator.StamponDocument.pdfviewer.PDFView;

import app.pdf.signature.PdfAnimationListener;
import app.pdf.signature.PdfZoomAnimationListener;

/**
 * Runs the viewer's movements: flings through the OverScroller (followed in PDFView.computeScroll)
 * and animated scrolls and zooms. flinging is set while a fling runs, animating while a page
 * animation runs.
 */
public final class FlingController {
    public PDFView pdfView;
    public Object scroller;
    public boolean flinging;
    public boolean animating;
    private ValueAnimator animation;

    /** Animates the x offset. */
    public void animateScroll(float from, float to) {
        start(ValueAnimator.ofFloat(from, to), new PdfAnimationListener(this, 0));
    }

    /** Animates the y offset. */
    public void animateScrollVertical(float from, float to) {
        start(ValueAnimator.ofFloat(from, to), new PdfAnimationListener(this, 1));
    }

    private void start(ValueAnimator animator, PdfAnimationListener listener) {
        stopAll();
        animation = animator;
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(listener);
        animator.addListener(listener);
        animator.setDuration(400);
        animator.start();
    }

    /** Animates the zoom around the point (centerX, centerY). */
    public void startZoomAnimation(float centerX, float centerY, float zoomFrom, float zoomTo) {
        stopAll();
        ValueAnimator animator = ValueAnimator.ofFloat(zoomFrom, zoomTo);
        animation = animator;
        animator.setInterpolator(new DecelerateInterpolator());
        PdfZoomAnimationListener listener = new PdfZoomAnimationListener(this, centerX, centerY);
        animator.addUpdateListener(listener);
        animator.addListener(listener);
        animator.setDuration(400);
        animator.start();
    }

    private void stopAll() {
        if (animation != null) {
            animation.cancel();
            animation = null;
        }
        stopFling();
    }

    public void stopFling() {
        flinging = false;
        ((OverScroller) scroller).forceFinished(true);
    }

    /** After a movement ends: the scroll handle hides a second later. */
    public void finishScroll() {
        ScrollHandle handle = pdfView.getScrollHandle();
        if (handle != null) {
            ScrollHandleView view = (ScrollHandleView) handle;
            view.hideHandler.postDelayed(view.hideRunnable, 1000L);
        }
    }
}
