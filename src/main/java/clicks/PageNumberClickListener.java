package clicks;

import android.view.View;

import com.lorbevik.maker.creator.StamponDocument.pdfviewer.pdfeditor.activity.PDFViewActivity;

/** Kind 7: a tap on the toolbar's page number opens the page input. */
public final class PageNumberClickListener implements View.OnClickListener {
    public final PDFViewActivity activity;
    public final int kind;

    public PageNumberClickListener(PDFViewActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        activity.showSearchBar();
    }
}
