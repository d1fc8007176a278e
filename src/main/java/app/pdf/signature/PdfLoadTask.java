/*
 * Opens a PDF off the main thread and then sets up the view. doInBackground opens the source URI
 * read-only, opens the document with the optional password and builds a PageLayout sized to the
 * view, returning any Throwable instead of throwing it. On failure, onPostExecute puts the view
 * into an error state and reports the error. Otherwise, unless the task was cancelled, it installs
 * the layout, starts the render thread, creates the render handler and enables touch, then reports
 * the page count and jumps to the default page. The public fields must be set before the task
 * runs.
 */
package app.pdf.signature;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.HandlerThread;
import android.util.Log;

import com.desoline.android.pdfreader.pdfium.PdfDocument;
import com.desoline.android.pdfreader.pdfium.PdfiumCore;
import com.desoline.android.pdfreader.pdfium.util.Size;
import com.lorbevik.maker.creator.StamponDocument.pdfviewer.PDFView;
import com.lorbevik.maker.creator.StamponDocument.pdfviewer.pdfeditor.activity.PDFViewActivity;

import source.DocumentSource;

import listener.LoadCompleteCallback;

import collect.immutable.PdfViewHolder;

import scroll.ScrollHandle;
import scroll.ScrollHandleView;

public final class PdfLoadTask extends AsyncTask {
   public DocumentSource documentSource;
   public String password;
   /**
    * Set by onCancelled and checked in onPostExecute, so a cancelled load does not install its
    * layout.
    */
   public boolean cancelled;
   public PageLayout loadedDocument;
   public PDFView pdfView;
   public PdfiumCore pdfiumCore;

   @Override
   public final Object doInBackground(Object[] params) {
      PDFView view = this.pdfView;
      // The task's result is the failure, or null on success; the loaded layout travels through
      // the loadedDocument field instead.
      Throwable error;
      try {
         PdfiumCore core = this.pdfiumCore;
         DocumentSource source = this.documentSource;
         Context context = view.getContext();
         String password = this.password;
         PdfDocument document = core.s(context.getContentResolver().openFileDescriptor(source.uri, "r"), password);
         // The view's current width and height, read on the worker thread, fix the layout's size.
         Size size = new Size(view.getWidth(), view.getHeight());
         this.loadedDocument = new PageLayout(core, document, view.getPageFitPolicy(), size, view.swipeVertical, view.getSpacingPx(), view.autoSpacing);
         error = null;
      } catch (Throwable e) {
         error = e;
      }

      return error;
   }

   @Override
   public final void onCancelled() {
      this.cancelled = true;
   }

   @Override
   public final void onPostExecute(Object result) {
      Throwable error = (Throwable)result;
      PDFView view = this.pdfView;
      // Errors are handled whether or not the task was cancelled.
      if (error != null) {
         view.renderState = 4;
         PdfViewHolder holder = view.callbacks;
         PDFViewActivity activity = (PDFViewActivity)holder.activity;
         view.recycle();
         view.invalidate();
         // The error goes to the activity when one is registered, otherwise only to the log.
         if (activity != null) {
            activity.onPdfError(error);
         } else {
            Log.e("PDFView", "load pdf error", error);
         }
      } else {
         if (!this.cancelled) {
            PageLayout layout = this.loadedDocument;
            view.renderState = 2;
            view.pdfiumCore = layout;
            HandlerThread renderThread = view.renderThread;
            // A HandlerThread can be started only once, so it is started only when not alive;
            // getLooper below blocks until the thread's looper exists.
            if (!renderThread.isAlive()) {
               renderThread.start();
            }

            // The handler runs on the render thread's looper; its bounds, matrix and clip objects
            // are created before it is installed on the view.
            PdfViewCallbacks handler = new PdfViewCallbacks(renderThread.getLooper());
            handler.renderBounds = new RectF();
            handler.renderMatrix = new Matrix();
            handler.clipRect = new Rect();
            handler.view = view;
            view.renderHandler = handler;
            handler.active = true;
            ScrollHandle scrollHandle = view.scrollHandle;
            if (scrollHandle != null) {
               ((ScrollHandleView) scrollHandle).setupLayout(view);
               view.scrollHandleAttached = true;
            }

            // Touch is enabled only once the layout and render handler are in place.
            view.gestureController.touchEnabled = true;
            PdfViewHolder holder = view.callbacks;
            int pageCount = layout.pageCount;
            LoadCompleteCallback callback = (LoadCompleteCallback)holder.loadCompleteCallback;
            if (callback != null) {
               callback.loadComplete(pageCount);
            }

            // The jump comes after the load callback, so callers learn the page count before the
            // view moves to the default page.
            view.jumpToPage(view.defaultPage, false);
         }

      }
   }
}
