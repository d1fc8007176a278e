package callbacks;

import android.view.View;

import com.lorbevik.maker.creator.StamponDocument.pdfviewer.pdfeditor.activity.PDFViewActivity;

/**
 * Kind 7: the bottom bar's items. Edit (0x7F09034E) opens the editing tools, share (0x7F090442)
 * shares the document, 0x7F090333 saves the edits and 0x7F0900C8 closes the screen.
 */
public final class BottomBarCallback {
    public final PDFViewActivity activity;
    public final int kind;

    public BottomBarCallback(PDFViewActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    public void onClick(View view) {
        int id = view.getId();
        if (id == 2131297102) {
            activity.setEditMode(true);
            activity.bottomBar.expanded = true;
            activity.bottomBar.toolPanel.setVisibility(View.VISIBLE);
        } else if (id == 2131297346) {
            activity.shareDocument();
        } else if (id == 2131297075) {
            PDFViewActivity.saveEdits(activity);
        } else if (id == 2131296456) {
            activity.finish();
        }
    }
}
