/*
 * A posted task whose kind selects one of four overlay actions. Kind 0 captures the mirror field
 * into a bitmap. Kind 1 releases the stamp, redraws and schedules repeated invalidation. Kind 2
 * shows the overlay and posts a move. Any other value repositions the input field horizontally
 * from the host's origin and zoom.
 */
package app.pdf.signature;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.Log;
import android.view.View;

public final class PdfSnapshotRunnable implements Runnable {
    public final SignatureOverlay owner;
    public final int kind;

    public PdfSnapshotRunnable(SignatureOverlay owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                SignatureOverlay overlay = this.owner;
                boolean hasWidth = overlay.mirrorField.getWidth() > 0;

                // Bitmap.createBitmap throws on a zero width or height, so the capture is skipped
                // until the mirror field has both sides positive.
                if (hasWidth & overlay.mirrorField.getHeight() > 0) {
                    Bitmap bitmap = Bitmap.createBitmap(overlay.mirrorField.getWidth(), overlay.mirrorField.getHeight(), Bitmap.Config.ARGB_8888);
                    overlay.mirrorField.draw(new Canvas(bitmap));
                    Log.d("---s---", "setTextSize  at snapshot : " + (int) overlay.mirrorField.getTextSize());
                    // The old bitmap is recycled and replaced while bitmapLock is held, so other
                    // code holding that lock sees either the old bitmap or the new one.
                    synchronized (overlay.bitmapLock) {
                        Bitmap previous = overlay.stampBitmap;
                        if (previous != null) {
                            previous.recycle();
                            overlay.stampBitmap = null;
                        }

                        overlay.stampBitmap = bitmap;
                    }
                }
                break;
            }
            case 1: {
                SignatureOverlay overlay = this.owner;
                overlay.releaseStamp();
                overlay.updateAndRedraw();
                overlay.setVisible(true);
                // Invalidation runs after 50 ms, after 250 ms and once on the UI thread; the first
                // two also clear the host's resizing flag, the third does not.
                overlay.inputField.postDelayed(new PdfInvalidateRunnable(this, 0), 50L);
                overlay.inputField.postDelayed(new PdfInvalidateRunnable(this, 1), 250L);
                overlay.host.pdfView.activity.runOnUiThread(new PdfInvalidateRunnable(this, 2));
                break;
            }
            case 2: {
                SignatureOverlay overlay = this.owner;
                overlay.setVisible(true);
                // applyMove(true) is posted to the field's queue, so it runs after this task
                // returns.
                overlay.inputField.post(() -> overlay.applyMove(true));
                break;
            }
            default: {
                SignatureOverlay overlay = this.owner;
                View field = overlay.inputField;
                SignatureOverlay2 host = overlay.host;
                float originX = host.originX;
                // Screen X = current X offset + zoom × originX; e.g. offset -100, zoom 2 and
                // originX 150 give 200.
                float scaledX = host.pdfView.getZoom() * originX;
                field.setX(overlay.host.pdfView.getCurrentXOffset() + scaledX);
            }
        }

    }
}
