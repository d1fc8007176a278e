/*
 * Keeps undo and redo history for annotation edits on a PDFView and tells the activity whether
 * unsaved changes exist. push records an action; undo reverts it through its owner, shows a
 * message and moves it to the redo stack; redo reapplies it through its target and sends it back
 * through push. As long as only these methods touch the stacks, changeCount equals the undo stack
 * size, and its moves between zero and nonzero toggle setHasChanges. saveChanges may pick a copy
 * name once, writes the document to savePath, then empties both stacks.
 */
package pdf.undo;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.Log;

import com.lorbevik.maker.creator.StamponDocument.pdfviewer.PDFView;
import com.lorbevik.maker.creator.StamponDocument.pdfviewer.pdfeditor.activity.PDFViewActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Stack;

import app.pdf.signature.AnnotationAction;
import app.pdf.signature.SignatureOverlay2;
import app.pdf.signature.PageLayout;

import utils.AppUtils;

import androidx.appcompat.app.ActionBar;


import database.CameraEventHub;

public final class UndoManager implements DocumentChangeListener {
    public final PDFView pdfView;
    public final PDFViewActivity activity;

    /**
     * Becomes true after the first saveChanges reaches its naming step; from then on the
     * Files-table lookup is skipped.
     */
    public boolean renamed;

    /**
     * saveChanges returns at once while savePath or renameActivity is null, so both must be set
     * before saving does anything.
     */
    public String savePath;
    public PDFViewActivity renameActivity = null;
    /**
     * Actions pushed since the last save minus those undone; zero means there is nothing unsaved.
     */
    public int changeCount;

    public final Stack undoStack;
    public final Stack redoStack;

    public UndoManager(PDFView pdfView, PDFViewActivity activity) {

        this.pdfView = pdfView;
        this.activity = activity;
        this.changeCount = 0;
        this.renamed = false;
        this.undoStack = new Stack();
        this.redoStack = new Stack();
    }

    /**
     * Only the first push from a clean state notifies the activity; later pushes just raise the
     * count.
     */
    public final void push(UndoAction action) {
        if (this.changeCount == 0) {
            this.activity.setHasChanges(true);
        }
        this.changeCount++;
        this.undoStack.push(action);
    }

    public final boolean redo() {
        Stack stack = this.redoStack;
        if (stack.isEmpty()) {
            return false;
        }
        UndoAction action = (UndoAction) stack.pop();
        String label = action.label;
        TextAnnotationData data = action.data;
        RectF bounds = action.bounds;
        int page = action.page;
        AnnotationEditor target = action.target;
        // The target rebuilds the annotation from the stored fields and refreshes before push puts
        // the action back on the undo stack and raises changeCount.
        target.restore(bounds, page, label, data);
        target.refresh();
        push(action);
        PDFViewActivity activity = this.activity;
        // Set here unconditionally, because push notifies only when changeCount was zero before
        // it.
        activity.setHasChanges(true);
        // Once the last redoable action is used, the bottom-bar item that undo disables is enabled
        // again.
        if (stack.isEmpty()) {
            activity.bottomBar.setItemEnabled(2131297076, true);
        }
        return true;
    }

    public final void saveChanges() {
        String candidate;
        int i = 1;
        if (this.savePath == null) {
            return;
        }
        PDFViewActivity target = this.renameActivity;
        if (target == null) {
            return;
        }
        // The copy-name step runs only on the first save, and only when CameraEventHub already
        // holds the document URI; renamed becomes true either way.
        if (!this.renamed) {
            if (CameraEventHub.getInstance(target).hasFile(target.documentUri.toString())) {
                CameraEventHub fileDb = CameraEventHub.getInstance(target);
                String fileName = target.documentUri.getPath();
                // Pick the first copy name that is not yet stored in the Files table
                while (true) {
                    // Tries suffixes _d1 to _d9999 in order. For a path ending in .pdf, such as
                    // /docs/report.pdf, the first try is report_d1.pdf; otherwise the suffix is
                    // appended to the whole path. A candidate is accepted when the Files query
                    // finds no row with that _name, while a match or an exception during counting
                    // moves on to the next number.
                    if (i < 10000) {
                        candidate = fileName + "_d" + i;
                        if (!TextUtils.isEmpty(fileName) && fileName.toLowerCase().endsWith(".pdf")) {
                            String str = fileName;
                            if (fileName != null && fileName.lastIndexOf("/") != -1) {
                                str = fileName.substring(fileName.lastIndexOf("/") + 1).replace(".pdf", "");
                            }
                            candidate = str + "_d" + i + ".pdf";
                        }
                        Cursor cursor = ((SQLiteDatabase) fileDb.database).rawQuery("SELECT "
                                + CameraEventHub.joinColumns((String[]) fileDb.columns) + " FROM Files WHERE _name = "
                                + DatabaseUtils.sqlEscapeString(candidate), null);
                        try {
                            if (cursor.getCount() > 0) {
                                i++;
                                cursor.close();
                                continue;
                            }
                            cursor.close();
                        } catch (Exception e) {
                            i++;
                            cursor.close();
                            continue;
                        }
                    } else if (TextUtils.isEmpty(fileName) || !fileName.toLowerCase().endsWith(".pdf")) {
                        candidate = fileName + "_d_z";
                    } else {
                        String str2 = fileName;
                        if (fileName != null && fileName.lastIndexOf("/") != -1) {
                            str2 = fileName.substring(fileName.lastIndexOf("/") + 1).replace(".pdf", "");
                        }
                        candidate = str2 + "_d_z.pdf";
                    }
                    break;
                }
                // The chosen name becomes the document title; the save name is refreshed and the
                // action bar, when present, shows it.
                target.documentTitle = candidate;
                target.refreshSaveName(false);
                ActionBar titleBar = target.getSupportActionBar();
                if (titleBar != null) {
                    titleBar.setTitle(target.documentTitle);
                }
            }
            this.renamed = true;
        }
        String path = this.savePath;
        Log.e("----5", "saveChanges: " + path);
        PDFView view = this.pdfView;
        PageLayout pageLayout = view.pdfiumCore;
        // mkdir creates only the last directory level, so the parent of that directory must
        // already exist.
        if (!new File(new File(path).getParent()).exists()) {
            new File(new File(path).getParent()).mkdir();
        }
        ArrayList arrayList = new ArrayList();
        for (int i2 = 0; i2 < view.getPageCount(); i2++) {
            if (pageLayout.isPageEdited(i2)) {
                arrayList.add(Integer.valueOf(i2));
            }
        }
        PageLayout pageLayout2 = view.pdfiumCore;
        // Writes the whole pdfDocument to savePath through the page layout's pdfiumCore.
        pageLayout2.pdfiumCore.save(pageLayout2.pdfDocument, path);
        if (this.changeCount > 0) {
            this.activity.setHasChanges(false);
        }
        // History is discarded after writing, so edits made before a save can no longer be undone
        // or redone.
        this.changeCount = 0;
        this.undoStack.clear();
        this.redoStack.clear();
    }

    public final boolean undo() {
        Stack stack = this.undoStack;
        if (stack.isEmpty()) {
            return false;
        }
        UndoAction action = (UndoAction) stack.pop();
        // The owner reverts the edit first; the message shown then depends on owner.type, and for
        // nonzero types on whether the overlay state is 6.
        action.owner.undo();
        AnnotationAction owner = action.owner;
        switch (owner.type) {
            case 0:
                AppUtils.showMessage(owner.overlay.pdfView.getContext(), 2131951983);
                break;
            default:
                {
                    SignatureOverlay2 overlay = owner.overlay;
                    if (overlay.state == 6) {
                        AppUtils.showMessage(overlay.pdfView.getContext(), 2131951986);
                        break;
                    }
                    AppUtils.showMessage(overlay.pdfView.getContext(), 2131951980);
                    break;
                }
        }
        // The action becomes redoable; only when changeCount falls to 0 is the activity told
        // nothing is unsaved, while the bottom-bar item is disabled on every undo.
        this.redoStack.push(action);
        int i = this.changeCount - 1;
        this.changeCount = i;
        PDFViewActivity activity = this.activity;
        if (i == 0) {
            activity.setHasChanges(false);
        }
        activity.bottomBar.setItemEnabled(2131297076, false);
        return true;
    }
}
