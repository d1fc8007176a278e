package utils;

import com.lorbevik.maker.creator.StamponDocument.pdfviewer.pdfeditor.activity.PDFViewActivity;

import database.CameraEventHub;

/** Bookkeeping when the open document is deleted: its recent-files row goes too. */
public final class ActivityUtils {
    public static void update(PDFViewActivity activity) {
        if (activity.mRecentFile != null) {
            CameraEventHub.getInstance(activity).deleteFile(activity.mRecentFile);
            activity.mRecentFile = null;
        }
    }
}
