/*
 * Collects the load options and listeners for a PDFView, then applies them to the view and opens
 * the document on a background thread. Callers set the public fields and then call loadDocument().
 * If the view has not been sized yet, loadDocument() registers this loader as the view's size
 * listener and returns, and loading resumes once the view has a size. Once sized, it recycles the
 * view, copies every listener into the view's callback holder, pushes each setting, and starts a
 * PdfLoadTask on the AsyncTask thread pool.
 */
package app.pdf.signature;

import android.os.AsyncTask;

import com.lorbevik.maker.creator.StamponDocument.pdfviewer.PDFView;
import com.lorbevik.maker.creator.StamponDocument.pdfviewer.pdfeditor.activity.PDFViewActivity;

import collect.immutable.PdfViewHolder;
import link.LinkHandler;
import listener.LoadCompleteCallback;
import listener.PageChangeCallback;
import scroll.ScrollHandleView;
import source.DocumentSource;
import pdf.undo.UndoManager;
import util.FitPolicy;

public final class PdfLoader {
    public PDFViewActivity errorListener;
    public PDFViewActivity scrollListener;
    public LoadCompleteCallback loadCompleteListener;
    public PageChangeCallback pageChangeCallback;
    public PDFViewActivity renderListener;
    public PDFViewActivity tapListener;
    public PDFViewActivity drawListener;
    public final PDFView pdfView;
    public boolean doubleTapEnabled;
    public final LinkHandler mDefaultConfig;
    public int defaultPage;
    public boolean verticalScroll;
    public String password;
    public ScrollHandleView scrollHandleView;
    public UndoManager changesHandle;
    public final boolean useDrawFilter;
    public int spacing;
    public boolean autoSpacing;
    public FitPolicy pageFitPolicy;
    public boolean pageSnap;
    public final DocumentSource mDocumentSource;

    /**
     * Defaults: double tap on, first page 0, width fit, no spacing or snapping, no password, and a
     * link handler that is enabled and bound to the same view.
     */
    public PdfLoader(PDFView pDFView, DocumentSource documentSource) {
        this.pdfView = pDFView;
        this.doubleTapEnabled = true;
        LinkHandler linkHandler = new LinkHandler();
        linkHandler.enabled = true;
        linkHandler.pdfView = pDFView;
        this.mDefaultConfig = linkHandler;
        this.defaultPage = 0;
        this.verticalScroll = false;
        this.password = null;
        this.scrollHandleView = null;
        this.changesHandle = null;
        this.useDrawFilter = true;
        this.spacing = 0;
        this.autoSpacing = false;
        this.pageFitPolicy = FitPolicy.WIDTH;
        this.pageSnap = false;
        this.mDocumentSource = documentSource;
    }

    public final void loadDocument() {
        PDFView pdfView = this.pdfView;
        if (!pdfView.sizeChanged) {
            // Loading resumes once the view has a size
            pdfView.sizeListener = this;
            return;
        }
        // Recycling first puts the view into the recycled state that the guard below requires.
        pdfView.recycle();
        PdfViewHolder callbacks = pdfView.callbacks;
        callbacks.scrollListener = this.scrollListener;
        callbacks.activity = this.errorListener;
        callbacks.getClass();
        callbacks = pdfView.callbacks;
        callbacks.pageChangeCallback = this.pageChangeCallback;
        callbacks.tapListener = this.tapListener;
        callbacks.drawListener = this.drawListener;
        callbacks.loadCompleteCallback = this.loadCompleteListener;
        callbacks.renderListener = this.renderListener;
        callbacks.linkHandler = this.mDefaultConfig;
        // Swipe on, night mode off, vertical swipe and fling off are fixed here and do not depend
        // on any field.
        pdfView.setSwipeEnabled(true);
        pdfView.setNightMode(false);
        pdfView.doubletapEnabled = this.doubleTapEnabled;
        pdfView.setDefaultPage(this.defaultPage);
        pdfView.setSwipeVertical(true);
        pdfView.renderEnabled = this.verticalScroll;
        pdfView.setScrollHandle(this.scrollHandleView);
        pdfView.setChangesHandle(this.changesHandle);
        pdfView.useDrawFilter = this.useDrawFilter;
        pdfView.setSpacing(this.spacing);
        pdfView.setAutoSpacing(this.autoSpacing);
        pdfView.setPageFitPolicy(this.pageFitPolicy);
        pdfView.setPageSnap(this.pageSnap);
        pdfView.setPageFling(false);
        String password = this.password;
        // Load is refused unless the view is recycled; clearing the flag afterwards makes a second
        // load without another recycle throw here.
        if (!pdfView.recycled) {
            throw new IllegalStateException("Don't call load on a PDF View without recycling it first.");
        }
        pdfView.recycled = false;
        // The document is opened on a background thread
        PdfLoadTask loadTask = new PdfLoadTask();
        loadTask.cancelled = false;
        loadTask.documentSource = this.mDocumentSource;
        loadTask.pdfView = pdfView;
        loadTask.password = password;
        loadTask.pdfiumCore = pdfView.pdfiumCore2;
        // The view keeps a reference to its running task.
        pdfView.loadTask = loadTask;
        // The shared thread pool lets this load run alongside other AsyncTasks instead of waiting
        // in the default serial queue.
        loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }
}
