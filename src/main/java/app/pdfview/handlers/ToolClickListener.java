/*
 * Reacts to taps on the editor's tool buttons, chosen by the action fixed at construction. Actions
 * 0 and 1 leave editing mode, and 2 and 3 undo and redo through the undo manager. Action 4 clears
 * the text selection, switches to state mode 2, hides the action bar and search, and opens a
 * three-column grid dialog of stamps. Any other action opens the same dialog layout listing saved
 * signatures. In each picker, the button launches the matching maker through MakerChoiceListener,
 * and the adapter gets a DialogHolder whose index tells the two pickers apart.
 */
package app.pdfview.handlers;

import app.gallery.StampListAdapter;

import android.app.Dialog;

import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbevik.maker.creator.StamponDocument.pdfviewer.PDFView;
import com.lorbevik.maker.creator.StamponDocument.pdfviewer.pdfeditor.activity.PDFViewActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import selection.SelectionHandler;

import app.pdf.signature.PdfTouchHandler;

public final class ToolClickListener implements View.OnClickListener {
  public final int action;
  public final PDFViewActivity activity;

  public ToolClickListener(PDFViewActivity pdfViewActivity, int action) {
    this.action = action;
    this.activity = pdfViewActivity;
  }

  @Override
  public final void onClick(View view) {
    // i is the loop index for whichever directory listing runs below, starting from 0.
    int i = 0;
    PDFViewActivity activity = this.activity;
    switch (action) {
      // Actions 0 and 1 run identical steps: state mode 0 and edit state -1, then the tool row is
      // refreshed.
      case 0:
        activity.mPdfView.setStateMode(0);
        activity.mPdfView.setEditState(-1);
        activity.bottomBar.refreshTools();
        return;
      case 1:
        activity.mPdfView.setStateMode(0);
        activity.mPdfView.setEditState(-1);
        activity.bottomBar.refreshTools();
        return;
      case 2:
        {
          activity.undoManager.undo();
          return;
        }
      case 3:
        {
          activity.undoManager.redo();
          return;
        }
      case 4:
        {
          activity.mPdfView.setStateMode(2);
          // Clear any current selection before showing the stamp picker
          PDFView pdfView = activity.mPdfView;
          SelectionHandler selectionHandler = pdfView.selectionHandler;
          // The selection is cleared on the gesture controller of the selection handler's own
          // view, setting the page and both selection ends to -1 before the view is redrawn.
          PdfTouchHandler touchHandler = selectionHandler.pdfView.gestureController;
          touchHandler.pageIndex = -1;
          touchHandler.selectionStart = -1L;
          touchHandler.selectionEnd = -1L;
          selectionHandler.endPoint = null;
          selectionHandler.startPoint = null;
          selectionHandler.selectionMode = 0;
          pdfView.invalidate();
          activity.mPdfView.setOutLinkEnability(false);
          // isBusy keeps the bars from being hidden twice, and it stays true once set here.
          if (!activity.isBusy) {
            activity.getSupportActionBar().hide();
            activity.hideSearch();
            activity.isBusy = true;
          }
          // Visibility 0 is View.VISIBLE, so the tool panel is shown.
          activity.bottomBar.toolPanel.setVisibility(0);
          Dialog dialog = new Dialog(activity);
          dialog.setContentView(2131492914);
          RecyclerView recyclerView = (RecyclerView) dialog.findViewById(2131296561);
          TextView titleView = (TextView) dialog.findViewById(2131296488);
          recyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
          ((Button) dialog.findViewById(2131296508)).setOnClickListener(new MakerChoiceListener(activity, dialog, 1));
          // The adapter starts with an empty list and gets its paths after both sources are read.
          // FALSE is passed here and TRUE in the signature branch.
          StampListAdapter adapter = new StampListAdapter(activity, Collections.emptyList(), new DialogHolder(activity, dialog, 0), Boolean.FALSE);
          recyclerView.setAdapter(adapter);
          File file = new File(activity.getFilesDir(), "stamps");
          // Built-in stamps from assets followed by the ones saved by the user
          List list = new ArrayList<>();
          // If listing the assets fails, list stays empty and only the saved stamps appear.
          try {
            String[] assetNames = activity.getAssets().list("stamp");
            Log.e("PDFViewActivity", "getImage: " + assetNames.length);
            list = Arrays.asList(assetNames);
          } catch (Exception ignored) {}
          ArrayList allStamps = new ArrayList<>();
          allStamps.addAll(list);
          List savedStamps = Collections.emptyList();
          // Asset entries are bare file names, while saved stamps are absolute paths, so the
          // adapter receives both forms in one list. For example, two assets and one saved file
          // give three entries, assets first.
          if (file.exists() && file.isDirectory()) {
            ArrayList savedPaths = new ArrayList<>();
            savedStamps = savedPaths;
            File[] files = file.listFiles();
            int length = files.length;
            for (; i < length; i++) {
              savedPaths.add(files[i].getAbsolutePath());
            }
          }
          allStamps.addAll(savedStamps);
          adapter.paths = allStamps;
          adapter.notifyDataSetChanged();
          dialog.show();
          return;
        }
      default:
        {
          // The layout is the same as the stamp picker's, but here only the title changes, and no
          // selection, mode or bar visibility is touched.
          Dialog dialog = new Dialog(activity);
          dialog.setContentView(2131492914);
          RecyclerView recyclerView = (RecyclerView) dialog.findViewById(2131296561);
          TextView titleView = (TextView) dialog.findViewById(2131296488);
          recyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
          ((TextView) dialog.findViewById(2131296488)).setText(" Add Signature ");
          ((Button) dialog.findViewById(2131296508)).setOnClickListener(new MakerChoiceListener(activity, dialog, 0));
          StampListAdapter adapter = new StampListAdapter(activity, Collections.emptyList(), new DialogHolder(activity, dialog, 1), Boolean.TRUE);
          recyclerView.setAdapter(adapter);
          // Signatures come only from a files directory named by a string resource. If that
          // directory is missing, the dialog opens empty.
          String dirName = activity.getString(2131952118);
          File file = new File(activity.getFilesDir(), dirName);
          List list = Collections.emptyList();
          if (file.exists() && file.isDirectory()) {
            ArrayList savedPaths = new ArrayList<>();
            list = savedPaths;
            File[] files = file.listFiles();
            int length = files.length;
            for (; i < length; i++) {
              savedPaths.add(files[i].getAbsolutePath());
            }
          }
          adapter.paths = list;
          adapter.notifyDataSetChanged();
          dialog.show();
          return;
        }
    }
  }
}
