/*
 * Animates a PDFView's zoom around a fixed focal point: each frame zooms the view to the animated
 * value centered on (pointX, pointY). When the animation ends, rendering is cancelled, the view
 * snaps to a page and the scroll is finished; a cancel skips the snap. Start and repeat events do
 * nothing.
 */
package app.pdf.signature;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.PointF;

import com.lorbevik.maker.creator.StamponDocument.pdfviewer.PDFView;

import scroll.FlingController;

public final class PdfZoomAnimationListener implements ValueAnimator.AnimatorUpdateListener, Animator.AnimatorListener {
   public final FlingController viewState;
   public final float pointX;
   public final float pointY;

   public PdfZoomAnimationListener(FlingController viewState, float pointX, float pointY) {
      this.viewState = viewState;
      this.pointX = pointX;
      this.pointY = pointY;
   }

   @Override
   public final void onAnimationCancel(Animator animator) {
      FlingController controller = this.viewState;
      PDFView view = (PDFView)controller.pdfView;
      view.cancelRendering();
      // The controller's animating flag is not changed here or in onAnimationEnd.
      controller.finishScroll();
   }

   @Override
   public final void onAnimationEnd(Animator animator) {
      FlingController controller = this.viewState;
      PDFView view = (PDFView)controller.pdfView;
      view.cancelRendering();
      view = (PDFView)controller.pdfView;
      view.snapToPage();
      controller.finishScroll();
   }

   @Override
   public final void onAnimationRepeat(Animator animator) {
   }

   @Override
   public final void onAnimationStart(Animator animator) {
   }

   @Override
   public final void onAnimationUpdate(ValueAnimator animator) {
      // The animated value must be a Float, so this listener needs a float animator.
      float zoom = ((Float)animator.getAnimatedValue()).floatValue();
      PDFView view = (PDFView)this.viewState.pdfView;
      float x = this.pointX;
      view.zoomCenteredTo(zoom, new PointF(x, this.pointY));
   }
}
