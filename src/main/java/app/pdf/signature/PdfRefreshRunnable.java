/*
 * A posted task that calls updateAndRedraw and then releaseStamp on a MultiTextWatcher's target,
 * which must be a SignatureOverlay or the cast fails. Both kind branches do the same work, in the
 * same order.
 */
package app.pdf.signature;

import app.watermark.MultiTextWatcher;

public final class PdfRefreshRunnable implements Runnable {
    public final MultiTextWatcher owner;
    /**
     * Picks a branch in run; both branches behave the same.
     */
    public final int kind;

    public PdfRefreshRunnable(MultiTextWatcher owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                MultiTextWatcher watcher = this.owner;
                ((SignatureOverlay)watcher.target).updateAndRedraw();
                ((SignatureOverlay)watcher.target).releaseStamp();
                break;
            }
            default: {
                MultiTextWatcher watcher = this.owner;
                ((SignatureOverlay)watcher.target).updateAndRedraw();
                ((SignatureOverlay)watcher.target).releaseStamp();
            }
        }

    }
}
