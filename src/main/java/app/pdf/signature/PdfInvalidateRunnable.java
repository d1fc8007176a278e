/*
 * A posted task that redraws a signature overlay and its PDF view, reaching them through the
 * PdfSnapshotRunnable that created it. Kinds 0 and 1 first clear the host's resizing flag; every
 * kind then calls updateAndRedraw and invalidates the input field and the PDF view.
 */
package app.pdf.signature;

public final class PdfInvalidateRunnable implements Runnable {
   public final PdfSnapshotRunnable owner;
   public final int kind;

   public PdfInvalidateRunnable(PdfSnapshotRunnable owner, int kind) {
      this.kind = kind;
      this.owner = owner;
   }

   @Override
   public final void run() {
      switch (this.kind) {
         case 0: {
            SignatureOverlay overlay = this.owner.owner;
            // Cleared first, so updateAndRedraw runs with resizing already false.
            overlay.host.resizing = false;
            overlay.updateAndRedraw();
            this.owner.owner.inputField.invalidate();
            this.owner.owner.host.pdfView.invalidate();
            break;
         }
         case 1: {
            SignatureOverlay overlay = this.owner.owner;
            overlay.host.resizing = false;
            overlay.updateAndRedraw();
            this.owner.owner.inputField.invalidate();
            this.owner.owner.host.pdfView.invalidate();
            break;
         }
         default: {
            this.owner.owner.updateAndRedraw();
            this.owner.owner.inputField.invalidate();
            this.owner.owner.host.pdfView.invalidate();
         }
      }

   }
}
