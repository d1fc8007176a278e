/*
 * A page-number label on a PDFView's right edge that appears while scrolling and can be hidden
 * later. setupLayout must run first: it adds the view and records the parent that setScroll
 * measures against. Callers such as FlingController.finishScroll post hideRunnable on the
 * main-thread handler to hide it, and setScroll cancels any hide still pending.
 */
package scroll;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorbevik.maker.creator.StamponDocument.pdfviewer.PDFView;

/** The handle at the right edge of the viewer showing "page / total" at the scroll position. */
public final class ScrollHandleView extends RelativeLayout implements ScrollHandle {
    public ViewGroup parent;
    public final TextView pageNumberView;
    public final Handler hideHandler = new Handler(Looper.getMainLooper());
    public final Runnable hideRunnable = () -> setVisibility(INVISIBLE);

    public ScrollHandleView(Context context) {
        super(context);
        pageNumberView = new TextView(context);
        pageNumberView.setTextColor(Color.WHITE);
        pageNumberView.setBackgroundColor(0xAA333333);
        pageNumberView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        pageNumberView.setPadding(12, 6, 12, 6);
        addView(pageNumberView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Stays hidden until the first setScroll.
        setVisibility(INVISIBLE);
    }

    public void setupLayout(PDFView pdfView) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_RIGHT);
        pdfView.addView(this, params);
        parent = pdfView;
    }

    /** Moves the handle to a scroll progress between 0 and 1 and shows it. */
    public void setScroll(float progress) {
        hideHandler.removeCallbacks(hideRunnable);
        setVisibility(VISIBLE);
        if (parent != null) {
            // The handle can travel the parent's height minus its own, floored at 0. With a parent
            // of 1000 and a handle of 40, progress 0.5 gives y 480, and progress 1 puts the handle
            // at the bottom.
            setY(progress * Math.max(0, parent.getHeight() - getHeight()));
        }
    }
}
