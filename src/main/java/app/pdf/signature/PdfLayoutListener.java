/*
 * Responds to layout changes by measuring how much of the root view lies outside the window's
 * visible frame, and scrolls the PDF so the overlay's input field stays in view. Work is done only
 * when that hidden height changes. If the height falls below the overlay's handleSize after an
 * earlier last-page shift, the shift is scrolled back. If it is at least handleSize and no drag is
 * under way, the field's overlap with the hidden area drives an upward scroll. State shared with
 * SignatureOverlay: padding remembers the last height and bindingOffset the pixels scrolled on the
 * last page.
 */
package app.pdf.signature;

import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;

import com.lorbevik.maker.creator.StamponDocument.pdfviewer.PDFView;

public final class PdfLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
   public final SignatureOverlay owner;
   public final View view;

   public PdfLayoutListener(SignatureOverlay owner, View view) {
      this.owner = owner;
      this.view = view;
   }

   @Override
   public final void onGlobalLayout() {
      Rect frame = new Rect();
      View view = this.view;
      view.getWindowVisibleDisplayFrame(frame);
      // Height of the root view not covered by the visible display frame.
      int hiddenHeight = view.getRootView().getHeight() - (frame.bottom - frame.top);
      SignatureOverlay overlay = this.owner;
      // Skips layout passes where the hidden height is unchanged, so each shift is applied once
      // per change.
      if (overlay.padding != hiddenHeight) {
         Log.d("---5---b", "Size: " + hiddenHeight);
         overlay.padding = hiddenHeight;
         int threshold = overlay.handleSize;
         // Undoes an earlier last-page shift: e.g. a bindingOffset of 300 scrolls by -300, then
         // the offset is reset to 0 so it is not undone twice.
         if (hiddenHeight < threshold && overlay.bindingOffset > 0) {
            Log.d("---e---", "Move Up2 Last Page :" + -overlay.bindingOffset);
            overlay.host.pdfView.scrollBy(0, -overlay.bindingOffset);
            overlay.updateBounds();
            overlay.bindingOffset = 0;
            overlay.host.pdfView.cancelRendering();
         } else {
            View field = overlay.inputField;
            if (field != null && !overlay.dragging && hiddenHeight >= threshold) {
               overlay.bindingOffset = 0;
               // overlap = hiddenHeight - field top - field height; e.g. hiddenHeight 800, field y
               // 700 and height 150 give -50.
               float overlap = hiddenHeight - field.getY() - overlay.inputField.getHeight();
               float dragX = overlay.dragX;
               SignatureOverlay2 host = overlay.host;
               // Scrolls only when there is no drag offset on either axis and overlap is negative;
               // otherwise the overlay is just redrawn.
               if (dragX == 0.0F && overlay.dragY == 0.0F && overlap < 0.0F) {
                  // With no document loaded yet, this returns before any scrolling or outline
                  // update.
                  if (host.pdfView.pdfiumCore == null) {
                     return;
                  }

                  Log.d("---e---", "Move Up");
                  int pageIndex = host.pageIndex;
                  PDFView pdfView = host.pdfView;
                  // On the last page the view is scrolled with scrollBy by the negated overlap
                  // (e.g. -50 gives 50), and that count is stored so it can be reversed later.
                  // Other pages use moveTo, adding overlap to the Y offset.
                  if (pageIndex == pdfView.pdfiumCore.pageCount - 1) {
                     int shift = (int)(-overlap);
                     Log.d("---e---", "Move Up Last Page :" + shift);
                     pdfView.scrollBy(0, shift);
                     overlay.bindingOffset = shift;
                     overlay.updateBounds();
                     pdfView.cancelRendering();
                  } else {
                     Log.d("---e---", "Move Up : " + overlap);
                     pdfView.moveTo(pdfView.currentXOffset, pdfView.currentYOffset + overlap, true);
                  }
               } else {
                  overlay.updateAndRedraw();
               }

               host.updateOutline();
               host.pdfView.invalidate();
            }
         }
      }

   }
}
