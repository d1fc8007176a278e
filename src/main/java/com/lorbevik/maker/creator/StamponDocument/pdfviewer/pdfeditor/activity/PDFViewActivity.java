/*
 * Shows a PDF in a PDFView and lets the user search, edit, save, share and unlock it. onCreate
 * wires the views and the bottom bar. It then either calls loadIntentDocument, which resolves
 * sourceUri from the intent or a stored recent-file record, or opens the system picker, whose
 * result is copied locally and fed back through loadIntentDocument. openDocument builds a
 * PdfLoader with this activity as its callbacks, and loadComplete and onPageChanged then update
 * the page labels, bottom-bar title and outline. Edits run through an UndoManager created on each
 * load; saveEdits saves them, queues InProgressFilesWorker and reopens sourceUri. onDestroy stores
 * currentPage against requestId.
 */
package com.lorbevik.maker.creator.StamponDocument.pdfviewer.pdfeditor.activity;

import app.watermark.MultiTextWatcher;
import app.watermark.PredictiveBackHandler;

import androidx.core.view.ViewCompat;

import insets.InsetsPaddingListener;

import keyboard.ActivityHelper;
import androidx.work.Data;

import androidx.work.WorkManager;

import androidx.work.OneTimeWorkRequest;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;

import com.desoline.android.pdfreader.pdfium.PdfPasswordException;
import androidx.core.app.ShareCompat;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lorbevik.maker.creator.StamponDocument.pdfviewer.PDFView;
import com.lorbevik.maker.creator.StamponDocument.pdfviewer.pdfeditor.worker.InProgressFilesWorker;

import androidx.activity.EdgeToEdge;

import android.util.Pair;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.pdf.signature.PdfLoader;
import app.pdf.signature.PdfTouchHandler;

import selection.SelectionHandler;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import pdf.undo.UndoManager;

import utils.AppUtils;


import listener.LoadCompleteCallback;
import listener.PageChangeCallback;

import database.CameraEventHub;

import scroll.ScrollHandleView;


import app.pdfview.handlers.DialogClickListener;
import app.pdfview.handlers.PdfRunnable;
import app.pdfview.handlers.ToolClickListener;

import models.RecentFile;

import bottombar.EditorBottomBar;

import source.DocumentSource;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import androidx.preference.PreferenceManager;

import androidx.core.content.ContextCompat;

import callbacks.BottomBarCallback;

import clicks.PageNumberClickListener;

import passwords.PasswordClickListener;

public class PDFViewActivity extends AppCompatActivity implements PageChangeCallback, LoadCompleteCallback {
    public static final int DEFAULT_FLAGS = 0;
    /**
     * Replaced by every openDocument call; saveDocumentToStorage later sets its savePath and
     * renameActivity.
     */
    public UndoManager undoManager;
    /**
     * Id of the recent-file record for this document, taken from the document_request_id extra or
     * from the row inserted on first save; shareDocument and onDestroy rely on it.
     */
    public Integer requestId;
    public FloatingActionButton fabPrimary;
    public FloatingActionButton fabSecondary;
    public EditText etSearch;
    public LinearLayout searchLayout;
    public Handler handler;
    /**
     * Raw list refilled from the view's table of contents on every loadComplete.
     */
    public ArrayList mOutline;
    public Menu menu;
    /**
     * URI last passed to openDocument, while sourceUri is where the document came from and is what
     * saveEdits reopens.
     */
    public Uri documentUri;
    public TextView pageCount;
    public LinearLayout infoContainer;
    public String documentTitle;
    public TextView pagenumber;
    public PDFView mPdfView;
    public EditorBottomBar bottomBar;
    public Uri sourceUri;
    public androidx.appcompat.app.AlertDialog dialog;
    public RecentFile mRecentFile;
    /**
     * Zero-based page set by onPageChanged; openDocument passes it as the loader's default page,
     * so a reload returns to the page last shown, and onDestroy persists it.
     */
    public Integer currentPage = 0;
    /**
     * Lets onPdfError skip the wrong-password toast on the first prompt and show it on later ones.
     */
    public boolean firstPasswordAttempt = true;
    public boolean isSearchVisible = false;
    /**
     * Set by clearSelection once it hides the action bar, and cleared by resetState, so the bar is
     * hidden only once per reset.
     */
    public boolean isBusy = false;
    public boolean fullScreen = false;
    public boolean editMode = false;
    public boolean internalRequest = false;
    /**
     * Password last passed to openDocument; null means none, and it decides the protected flag
     * stored with the recent file.
     */
    public String password = null;
    public boolean errorDialogShown = false;
    public boolean jumping = false;
    public boolean toolsVisible = false;
    public boolean hasChanges = false;
    public View navigationView;
    public View hintView;
    public int hintId;
    public View undoButton;
    public View redoButton;

    public PDFViewActivity() {
    }

    /**
     * Order matters here. Pending changes are saved first. Then the view goes back to normal mode
     * with links enabled, the toolbar state is reset, background work is queued, and the loading
     * dialog is shown. Last, the document is reopened from sourceUri so the view shows the saved
     * content. Any exception stops the remaining steps with a toast, so state can be left partly
     * reset.
     */
    public static void saveEdits(PDFViewActivity activity) {
        try {
            ((UndoManager) activity.mPdfView.changesListener).saveChanges();
            activity.fabPrimary.show();
            activity.mPdfView.setStateMode(0);
            activity.mPdfView.setEditState(-1);
            activity.mPdfView.setOutLinkEnability(true);
            activity.resetState();
            activity.scheduleInProgressWork();
            activity.showLoadingDialog();
            // PdfRunnable action 4 is posted on the current thread's looper and runs 2000 ms
            // later, by which time openDocument below has already started the reload.
            new Handler().postDelayed(new PdfRunnable(activity, 4), 2000L);
            activity.openDocument(activity.sourceUri, null);
        } catch (Exception ignored) {
            Toast.makeText(activity, "The edits could not be saved", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns a new bitmap of the same width, height and config with the source drawn at the
     * origin. It returns null for a null or recycled source, or when creating or drawing throws an
     * exception.
     */
    public static Bitmap copyBitmap(Bitmap bitmap) {
        if (bitmap == null)
            return null;
        try {
            WeakReference<Bitmap> weakReference = new WeakReference<>(bitmap);
            if (weakReference.get() == null || weakReference.get().isRecycled()) {
                return null;
            }
            Bitmap copiedBitmap = Bitmap.createBitmap(
                    weakReference.get().getWidth(),
                    weakReference.get().getHeight(),
                    weakReference.get().getConfig()
            );
            Canvas canvas = new Canvas(copiedBitmap);
            canvas.drawBitmap(weakReference.get(), 0, 0, null);
            return copiedBitmap;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Uses the URI's last path segment as the document title. Only when that call throws, for
     * example on a null URI, does it build a name from the current day, month, year, hour, minute
     * and second joined by hyphens, plus ".pdf".
     */
    public static String fileNameFrom(Uri uri) {
        try {
            return uri.getLastPathSegment();
        } catch (Exception e) {
            return new SimpleDateFormat("dd-MM-yyyy-HH-mm-ss").format(new Date()).toString() + ".pdf";
        }
    }

    public final void hideSearch() {
        View searchLayout = this.searchLayout;
        // Acts only when the search bar is showing, and also dismisses the keyboard opened for
        // etSearch.
        if (searchLayout != null && searchLayout.getVisibility() == View.VISIBLE) {
            this.searchLayout.setVisibility(View.GONE);
            ActivityHelper.hideKeyboard(this, etSearch);
        }
    }

    /**
     * Each load creates a new UndoManager and hands it to the loader as the changes handle.
     * Anything held by the previous instance, including savePath, is not carried over.
     */
    public final void openDocument(Uri uri, String password) {
        documentTitle = fileNameFrom(uri);
        this.password = password;
        documentUri = uri;

        PDFView pdfView = mPdfView;
        undoManager = new UndoManager(pdfView, this);

        DocumentSource source = new DocumentSource();
        source.uri = uri;
        PdfLoader loader = new PdfLoader(mPdfView, source);

        // Opening at currentPage keeps the reader on the same page when saveEdits or a picker
        // result reloads the document.
        loader.defaultPage = currentPage;
        loader.changesHandle = undoManager;
        loader.doubleTapEnabled = true;
        // Every loader callback is this activity. loadComplete and onPageChanged below are reached
        // through these fields, and onPdfError handles the password prompt.
        loader.loadCompleteListener = this;
        loader.renderListener = this;
        loader.scrollHandleView = new ScrollHandleView(this);
        loader.pageChangeCallback = this;
        loader.spacing = 10;
        loader.tapListener = this;
        loader.drawListener = this;
        // Needed for encrypted files; a null password on a protected file leads to the password
        // dialog in onPdfError, whose confirm button supplies a new one.
        loader.password = password;
        loader.errorListener = this;
        loader.scrollListener = this;
        loader.loadDocument();
    }

    /**
     * Undoes what clearSelection hides: the action bar and the primary button come back, and
     * isBusy ends false so the next clearSelection can hide the bar again.
     */
    public final void resetState() {
        this.isBusy = true;
        getSupportActionBar().show();
        this.isBusy = false;

        fabPrimary.show();
    }

    public final void showConfirmDialog() {
        getLayoutInflater().inflate(2131492908, null);

        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
        String title = getString(2131951781);
        builder.setTitle(title);
        builder.setMessage(getString(2131951779));

        // DialogClickListener receives action 4 for the positive button and 5 for the negative
        // one. The dialog can also be cancelled, which runs neither.
        builder.setPositiveButton(getString(2131952079), new DialogClickListener(this, 4));
        builder.setNegativeButton(2131951780, new DialogClickListener(this, 5));

        builder.setCancelable(true);
        builder.setOnDismissListener(null);
        builder.show();
    }

    /**
     * Switches the view to state mode 2 and clears any text selection. The gesture controller's
     * page and range go to -1, the handler's end points are dropped and its mode goes to 0, and
     * the view is redrawn with outgoing links disabled. Only the first call after resetState hides
     * the action bar and the search bar.
     */
    public final void clearSelection() {
        mPdfView.setStateMode(2);
        PDFView pdfView = mPdfView;
        SelectionHandler selectionHandler = pdfView.selectionHandler;
        PdfTouchHandler selectionState = selectionHandler.pdfView.gestureController;
        selectionState.pageIndex = -1;
        selectionState.selectionStart = -1L;
        selectionState.selectionEnd = -1L;
        selectionHandler.endPoint = null;
        selectionHandler.startPoint = null;
        selectionHandler.selectionMode = 0;
        pdfView.invalidate();
        mPdfView.setOutLinkEnability(false);

        if (!isBusy) {
            getSupportActionBar().hide();
            hideSearch();

            isBusy = true;
        }
    }

    public final void scheduleInProgressWork() {
        try {
            HashMap<String, Object> data = new HashMap<>();
            RecentFile recentFile = mRecentFile;
            // The worker gets the recent file's id, or -1 when this document has no stored record
            // yet.
            data.put("recentFileId", recentFile == null ? -1 : recentFile.id);

            WorkManager workManager = WorkManager.getInstance(this);
            OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(InProgressFilesWorker.class);

            Data inputData = new Data(data);
            // Data.toByteArray throws IllegalStateException when the data exceeds
            // Data.MAX_DATA_BYTES; inside this try that failure is printed and reported to
            // Crashlytics, and the save continues.
            inputData.toByteArray();

            builder.setInputData(inputData);
            workManager.enqueue(builder.build());
        } catch (Throwable th) {
            th.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(th);
        }
    }

    public final void pickDocument() {
        try {
            Intent i = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("application/pdf");
            // Request code 2234 is handled at the end of onActivityResult: a cancelled pick or a
            // result without data finishes the activity, since there is then nothing to show.
            startActivityForResult(i, 2234);
        } catch (Exception ex) {
            Toast.makeText(this, "Application not found to handle", Toast.LENGTH_SHORT).show();
        }
    }

    public final void onPdfError(Throwable t) {
        // A PdfPasswordException opens the password dialog. Any other error, including the null
        // passed by loadIntentDocument when no source was found, only shows a toast and a log
        // line.
        if (t != null && t instanceof PdfPasswordException) {
            if (!firstPasswordAttempt) {
                Toast.makeText(getApplicationContext(), getString(2131952017), Toast.LENGTH_SHORT).show();
            }

            // From now on each further password failure also shows the toast, so the user can tell
            // a wrong password from the first prompt.
            firstPasswordAttempt = false;

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getString(2131952018));
            builder.setMessage(getString(2131951794));

            EditText passwordEditText = new EditText(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

            // Converts 25 dp to pixels, rounding to nearest: at density 2.0, 25 * 2 + 0.5 = 50.5
            // gives 50 px. This value is used only for the left and right padding, while top and
            // bottom get 25 raw pixels.
            int padding_25 = (int) (25 * getResources().getDisplayMetrics().density + 0.5f);
            passwordEditText.setLayoutParams(layoutParams);
            passwordEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            passwordEditText.setPadding(padding_25, 25, padding_25, 25);
            passwordEditText.setHint(getString(2131951795));
            passwordEditText.requestFocus();
            passwordEditText.setCursorVisible(true);
            try {
                // Reflection sets a private field of TextView to a drawable resource. Any failure
                // is swallowed, so the dialog still shows with the default cursor.
                Field field = TextView.class.getDeclaredField("mCursorDrawableRes");
                field.setAccessible(true);
                field.set(passwordEditText, 2131230886);
            } catch (Exception ignored) {
            }
            builder.setView(passwordEditText);

            // PasswordClickListener gets the field itself and reads the typed password when
            // pressed. The dialog is not cancelable, so the user has to choose one of the two
            // buttons.
            builder.setPositiveButton(getString(2131951687), new PasswordClickListener(this, passwordEditText));
            builder.setCancelable(false);
            builder.setNegativeButton(getString(2131951686), new DialogClickListener(this, 3));

            AlertDialog dialog = builder.create();
            dialog.getWindow().setSoftInputMode(4);
            dialog.show();

            // getButton only returns the buttons once the dialog has been shown, so the colours
            // are applied after show().
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(2131099711));
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(2131099711));

            ActivityHelper.showKeyboard(this, passwordEditText);
        } else {
            Toast.makeText(this, getString(2131952145), Toast.LENGTH_SHORT).show();
            Log.e("PDFViewActivity", "onError: 123 " + (t != null ? t.getMessage() : null));
        }
    }

    /** Whether the document has unsaved edits. */
    public final void setHasChanges(boolean changed) {
        hasChanges = changed;
    }

    /** Shows the saved name in the bottom bar. */
    public final void refreshSaveName(boolean shorten) {
        bottomBar.titleView.setText("Editing: " + documentTitle);
    }

    /** Deletes the document's file and closes the screen. */
    public static void deleteDocument(PDFViewActivity activity) {
        if (activity.documentUri != null && "file".equals(activity.documentUri.getScheme())) {
            new File(activity.documentUri.getPath()).delete();
        }
        activity.finish();
    }

    public final void setToolbarVisible(boolean visible) {
        EditorBottomBar bar = bottomBar;
        // Edit and share items in the bottom bar are disabled while the tools are visible and
        // enabled again when they are hidden.
        boolean enabled = !visible;
        toolsVisible = visible;
        bar.setItemEnabled(2131297105, enabled);
        bottomBar.setItemEnabled(2131297347, enabled);
    }

    public final void loadIntentDocument() {
        // Intent data wins. Extras are consulted only when there is no data, and then an external
        // URI extra takes priority over a stored document_request_id.
        Uri uri = sourceUri = getIntent().getData();
        String documentDisplayName = "";

        if (uri == null) {
            // Any exception in this block, such as missing extras or an unknown record id, leaves
            // sourceUri null, which sends control to onPdfError(null) below.
            try {
                if (getIntent().getExtras().containsKey("internal_document_request_uri")) {
                    internalRequest = getIntent().getBooleanExtra("internal_document_request_uri", false);
                }

                if (getIntent().getExtras().containsKey("external_document_request_uri")) {
                    sourceUri = (Uri) getIntent().getExtras().get("external_document_request_uri");
                    RecentFile fileWithPath = CameraEventHub.getInstance(this).findByUri(sourceUri.toString());
                    if (fileWithPath != null) {
                        CameraEventHub.getInstance(this).updateLastView(fileWithPath.id, new Date());
                        // password still holds the value from the previous openDocument at this
                        // point, which is null on the first load.
                        CameraEventHub.getInstance(this).setPasswordProtected(fileWithPath.id, password != null);
                    }
                } else {
                    // getInt returns 0 when the key is absent, so a missing id looks up record 0.
                    requestId = getIntent().getExtras().getInt("document_request_id");
                    RecentFile fileRequest = CameraEventHub.getInstance(this).getFile(requestId);
                    fileRequest.uri.getPath();
                    sourceUri = fileRequest.uri;
                    documentDisplayName = fileRequest.name;
                }
            } catch (Exception e) {
            }
        }

        mPdfView.setBackgroundColor(Color.LTGRAY);
        Uri documentSourceUri = sourceUri;
        if (documentSourceUri != null) {
            openDocument(documentSourceUri, null);
        } else {
            onPdfError(null);
        }

        // A stored record's name takes priority. Otherwise the title comes from documentTitle,
        // which openDocument has just set from the URI when a source was found.
        if (!TextUtils.isEmpty(documentDisplayName)) {
            getSupportActionBar().setTitle(documentDisplayName);
        } else {
            getSupportActionBar().setTitle(documentTitle);
        }
    }

    /**
     * Copies the current document to <external files>/pdfs/<epoch millis>/<sanitized title>. On
     * the first successful save it inserts a Files row and reloads it as mRecentFile and
     * requestId. It then points the UndoManager's savePath at the in-progress directory under that
     * record's name. documentTitle must be non-null, since replaceAll is called on it outside any
     * try.
     */
    public final void saveDocumentToStorage(boolean saveToOriginalLocation) {
        long timeStamp = new Date().getTime();

        // Every character other than letters, digits, underscore, hyphen and dot becomes an
        // underscore: "My file (1).pdf" becomes "My_file__1_.pdf".
        String safeFileName = documentTitle.replaceAll("[^a-zA-Z0-9_\\-\\.]", "_");

        File outputFile = new File(getExternalFilesDir(null), "pdfs/" + timeStamp + "/" + safeFileName);
        if (outputFile.exists()) {
            outputFile.delete();
        }
        File pdfsDir = new File(getExternalFilesDir(null), "pdfs");
        if (!pdfsDir.exists()) {
            pdfsDir.mkdirs();
        }
        getCacheDir();
        // mkdirs also creates any missing parents, so this step alone is enough to ensure the
        // timestamp folder exists.
        File timeStampDir = new File(getExternalFilesDir(null), "pdfs/" + timeStamp);
        if (!timeStampDir.exists()) {
            timeStampDir.mkdirs();
        }
        try {
            // A failure here is only reported. copyDocumentTo below then decides whether anything was
            // written.
            outputFile.createNewFile();
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        File outputPdf;
        try {
            outputPdf = mPdfView.copyDocumentTo(outputFile.getAbsolutePath());
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            outputPdf = null;
        }
        // When copyDocumentTo fails, nothing is recorded and savePath is left unchanged.
        if (outputPdf != null) {
            // The file-scheme URI from File.toURI is what gets stored as the record's _uri.
            Uri savedUri = Uri.parse(outputPdf.toURI().toString());

            if (saveToOriginalLocation) {
                // When saving back to the original location, the view is returned to the first
                // page.
                mPdfView.jumpToPage(0, false);
            }
            // A row is inserted only when no record exists, so repeated saves of the same document
            // reuse one record.
            if (mRecentFile == null) {
                CameraEventHub fileDatabase = CameraEventHub.getInstance(this);
                String fileName = documentTitle;
                Long fileSize = outputPdf.length();
                Date lastView = new Date();
                int isProtected = password != null ? 1 : 0;

                // _original_uri keeps the source URI when saving to the original location, and
                // otherwise repeats the new copy's URI.
                Uri originalUri = saveToOriginalLocation ? sourceUri : savedUri;

                ContentValues values = new ContentValues();
                values.put("_name", fileName);
                values.put("_size", fileSize);
                values.put("_last_view", Long.valueOf(lastView.getTime()));
                values.put("_uri", savedUri.toString());
                values.put("_is_password_protected", Integer.valueOf(isProtected));
                values.put("_original_uri", originalUri.toString());

                ((SQLiteDatabase) fileDatabase.database).beginTransaction();
                long insertedRowId = ((SQLiteDatabase) fileDatabase.database).insert("Files", null, values);
                ((SQLiteDatabase) fileDatabase.database).setTransactionSuccessful();
                ((SQLiteDatabase) fileDatabase.database).endTransaction();

                // The new row is read back by its rowid so mRecentFile carries the values stored
                // in the table, including its generated id.
                SQLiteDatabase db = (SQLiteDatabase) fileDatabase.database;
                String selection = "_id = " + insertedRowId;
                Cursor cursor = db.query("Files", (String[]) fileDatabase.columns, selection, null, null, null, null);

                cursor.moveToFirst();
                RecentFile newFile = CameraEventHub.fromCursor(cursor);
                cursor.close();
                requestId = newFile.id;
                mRecentFile = newFile;
            }
            UndoManager changes = undoManager;
            changes.renameActivity = this;
            RecentFile recentFile = mRecentFile;
            if (recentFile != null) {
                recentFile.uri.getPath();
                // savePath uses the record's name, which for a freshly inserted record is
                // documentTitle.
                undoManager.savePath = AppUtils.getInProgressDir(this) + "/" + mRecentFile.name;
            }
        }

        Log.e("-----1", "mRecentFile = " + (mRecentFile != null ? mRecentFile.uri.getPath() : null));
        Log.e("-----2", "changesPath = " + undoManager.savePath);
    }

    /**
     * In edit mode the title is a fixed string instead of the document title. Leaving edit mode
     * clears the selection as clearSelection does, but it leaves the state mode, links and action
     * bar untouched.
     */
    public final void setEditMode(boolean isEditMode) {
        editMode = isEditMode;
        setTitle(isEditMode ? getString(2131952102) : documentTitle);
        if (!isEditMode) {
            PDFView pdfView = mPdfView;
            SelectionHandler handler = pdfView.selectionHandler;
            PdfTouchHandler selectionState = handler.pdfView.gestureController;

            selectionState.pageIndex = -1;
            selectionState.selectionStart = -1L;
            selectionState.selectionEnd = -1L;

            handler.endPoint = null;
            handler.startPoint = null;
            handler.selectionMode = 0;
            pdfView.invalidate();
        }
    }

    public final void showSearchBar() {
        isSearchVisible = true;
        searchLayout.setVisibility(View.VISIBLE);
        etSearch.setText("");
        ActivityHelper.showKeyboard(this, etSearch);

        Handler handler = new Handler();
        // PdfRunnable action 0 runs 100 ms after the bar and keyboard are shown.
        handler.postDelayed(new PdfRunnable(this, 0), 100L);
    }

    public final void showLoadingDialog() {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);

        View view = getLayoutInflater().inflate(2131492957, null);
        ((TextView) view.findViewById(2131296888)).setText(getString(2131952042));

        view.setBackground(new ColorDrawable(Color.TRANSPARENT));
        builder.setView(view);

        // Kept in the dialog field so onDestroy can dismiss it. Each call replaces the reference,
        // so only the latest dialog is dismissed there.
        dialog = builder.create();

        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCancelable(true);
        dialog.show();
    }

    /**
     * Shares the first file found in the in-progress directory when there is one; File.listFiles
     * gives no defined order. Otherwise the recent file's URI or documentUri is used. A record
     * whose path lies under the app cache goes through FileProvider with read permission, and
     * other URIs go through AppUtils.shareFile.
     */
    public final void shareDocument() {
        String cacheDirPath = AppUtils.getInProgressDir(this);
        File cacheDir = new File(cacheDirPath);

        if (cacheDir.exists() && cacheDir.listFiles().length != 0) {
            File cachedFile = cacheDir.listFiles()[0];
            AppUtils.shareFile(this, Uri.fromFile(cachedFile));

            return;
        }
        Uri docUri = mRecentFile == null ? documentUri : mRecentFile.uri;
        if (requestId != null && docUri.getPath().startsWith(getApplicationContext().getCacheDir().getPath())) {

            Integer id = this.requestId;
            CameraEventHub p = CameraEventHub.getInstance(this);
            CameraEventHub.getInstance(this);
            try {
                RecentFile bM = p.getFile(id);
                ShareCompat.IntentBuilder builder = new ShareCompat.IntentBuilder(this);
                Intent shareIntent = builder.getIntent();
                shareIntent.setType("application/pdf");
                // Cache files have to be exposed through FileProvider as content URIs before
                // another app can read them; the read-permission flag on the chooser grants that
                // access.
                builder.setStream(FileProvider.getUriForFile(this, "com.lorbevik.maker.creator.provider", new File(bM.uri.getPath())));
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, bM.name);
                builder.setChooserTitle(getText(2131952110));
                startActivity(builder.createChooserIntent().addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
            } catch (Exception e) {
                e.printStackTrace();
                // If the FileProvider attempt throws, the same share is retried with the record's
                // stored URI directly, and a second failure is only printed.
                try {
                    RecentFile bM = p.getFile(id);
                    ShareCompat.IntentBuilder builder2 = new ShareCompat.IntentBuilder(this);
                    Intent shareIntent = builder2.getIntent();
                    shareIntent.setType("application/pdf");
                    builder2.setStream(bM.uri);
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, bM.name);
                    builder2.setChooserTitle(getText(2131952110));
                    startActivity(builder2.createChooserIntent().addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
                } catch (Exception e22) {
                    e22.printStackTrace();
                }
            }
        } else {
            docUri.getPath().startsWith(getApplicationContext().getCacheDir().getPath());
            AppUtils.shareFile(this, docUri);
        }
    }

    @Override
    public final void onPageChanged(int page, int pageTotal) {
        currentPage = page;
        // The view reports zero-based pages while the label shows them one-based: page 0 shows
        // "1".
        pagenumber.setText(String.valueOf(page + 1));
    }

    /**
     * Resets one image view to a fixed drawable, clears the search highlight rectangles, hides the
     * info container and then calls resetState to bring the action bar back.
     */
    public final void releaseResources() {
        ((ImageView) findViewById(2131297204)).setImageDrawable(getResources().getDrawable(2131231044));
        PDFView pdfView = mPdfView;
        if (pdfView != null) {
            pdfView.selectionRects = new ArrayList<>();
            pdfView.invalidate();
        }
        View container = infoContainer;
        if (container != null) {
            container.setVisibility(View.GONE);
        }
        resetState();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        OutputStream outputStream = null;
        // Results from 1203 and 2309547 both deliver an image bitmap to the drawing controller,
        // 1203 by file path and 2309547 through MediaStore. Both mark the controller as
        // initialized and modified; a failed decode changes nothing.
        if (requestCode == 1203) {
            if (resultCode == -1) {
                Bitmap bitmap = BitmapFactory.decodeFile(intent.getStringExtra("result"));
                if (bitmap != null) {
                    AppUtils.showToast(getApplicationContext(), 2131952137);
                    mPdfView.drawingController.prepareBitmap(bitmap); mPdfView.drawingController.initialized = true;
                    mPdfView.drawingController.modified = true;
                }
            }
        } else if (requestCode == 42) {
            if (resultCode == -1) {
                Uri fileUri = intent.getData();
                sourceUri = fileUri;
                openDocument(fileUri, null);
            }
        } else if (requestCode == 604) {
            if (resultCode == -1) {
                // The signature type is chosen by comparing the createSignText extra with a string
                // resource; a missing extra throws here.
                boolean isTextSignature = intent.getStringExtra("createSignText").equals(getString(2131952117));
                mPdfView.drawingController.loadPreferences(isTextSignature); mPdfView.drawingController.initialized = true;
                AppUtils.showToast(getApplicationContext(), 2131952137);
                mPdfView.drawingController.modified = true;
            }
        } else if (requestCode == 2405) {
            if (resultCode == -1) {
                int shareMode = intent.getIntExtra("sharingMode", -1);

                // Mode 0 shares the PDF file itself. Mode 1 sends a text message made from the
                // owner and the returned link, or shows a toast when the link is empty.
                if (shareMode == 0) {
                    shareDocument();
                } else if (shareMode == 1) {
                    String owner = intent.getStringExtra("owner");
                    String fileId = intent.getStringExtra("linkToShare");

                    if (TextUtils.isEmpty(fileId)) {
                        Toast.makeText(this, getString(2131951801), Toast.LENGTH_LONG).show();
                    } else {
                        Intent emailIntent = new Intent(Intent.ACTION_SEND);
                        emailIntent.setType("text/plain");
                        emailIntent.putExtra(Intent.EXTRA_TEXT, String.format(getString(2131951830), owner) + fileId);
                        startActivity(Intent.createChooser(emailIntent, getString(2131952111)));
                    }
                }
            }
        } else if (requestCode == 5051) {
            if (intent == null || !intent.hasExtra("extra_bookmarks_page")) {
                return;
            }
            // A page of -1, the default, is ignored. A valid page resets zoom to 1.0 before the
            // jump so the target page is shown at normal scale.
            long pageIndex = intent.getLongExtra("extra_bookmarks_page", -1L);
            if (pageIndex > -1L) {
                PDFView pdfView = mPdfView;
                pdfView.zoom = 1.0f;
                pdfView.jumpToPage((int) pageIndex, true);
            }
        } else if (requestCode == 9092 && resultCode == -1) {
            // This branch only returns when the images array does not hold exactly one entry; in
            // every case request 9092 does nothing more here.
            if (intent.getExtras().getStringArray("images").length != 1) {
                return;
            }
        } else if (requestCode == 2309547 && resultCode == -1) {
            Uri imageUri = intent.getData();
            Bitmap bitmap = null;

            try {
                bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
            } catch (IOException e) {
            }

            if (bitmap != null) {
                AppUtils.showToast(getApplicationContext(), 2131952137);
                mPdfView.drawingController.prepareBitmap(bitmap); mPdfView.drawingController.initialized = true;
                mPdfView.drawingController.modified = true;
            }
        }
        // This check stands apart from the chain above, and code 2234 matches none of those
        // branches, so the picker result is handled only here.
        if (requestCode == 2234 && resultCode == -1) {
            if (intent != null) {
                Uri data = intent.getData();
                sourceUri = data;
                if (data != null) {
                    File directory = getExternalFilesDir("");
                    // Holds the display-name cursor and its column index
                    Pair<Cursor, Integer> nameQuery;
                    // Every path through this labelled block assigns nameQuery. The cursor stays
                    // open only when a row was found, and is closed after the name is read below.
                    query: {
                        try {
                            Cursor cursor = getContentResolver()
                                    .query(data, new String[]{"_display_name"}, null, null, null);
                            if (cursor != null) {
                                try {
                                    if (cursor.moveToFirst()) {
                                        nameQuery = new Pair<>(cursor, cursor.getColumnIndexOrThrow("_display_name"));
                                        break query;
                                    }
                                } catch (Exception e) {
                                    cursor.close();
                                    nameQuery = new Pair<>(null, 0);
                                    break query;
                                }
                                cursor.close();
                            }
                            nameQuery = new Pair<>(null, 0);
                        } catch (Exception e) {
                            nameQuery = new Pair<>(null, 0);
                        }
                    }
                    Cursor nameCursor = nameQuery.first;
                    String fileName;
                    if (nameCursor != null && !nameCursor.isClosed()) {
                        int columnIndex = nameQuery.second;
                        if (columnIndex >= 0) {
                            fileName = nameCursor.getString(columnIndex);
                        } else {
                            fileName = null;
                        }
                        nameCursor.close();
                    } else {
                        fileName = null;
                    }
                    // Without a display name, the name is taken from the last path segment after
                    // its last colon, and File.getName then keeps only the final part. For
                    // example, "primary:Download/report.pdf" becomes "Download/report.pdf" and
                    // then "report.pdf".
                    if (fileName == null) {
                        String lastPathSegment = data.getLastPathSegment();
                        fileName = lastPathSegment.substring(lastPathSegment.lastIndexOf(":") + 1);
                    }
                    fileName = new File(fileName).getName();
                    int extensionIndex = fileName.lastIndexOf(".");
                    // Drops the last extension, then cuts at any ".pdf" left in the stem:
                    // "report.pdf" gives "report", and "a.pdf.pdf" gives "a.pdf" and then "a".
                    String[] nameParts = fileName.substring(0, extensionIndex < 0 ? fileName.length() : extensionIndex).split("\\.pdf");
                    String distinctPdfName = nameParts[0] + ".pdf";
                    File copy = new File(directory, distinctPdfName);
                    int suffix = 0;
                    // Avoids overwriting an earlier copy. If "report.pdf" exists the loop tries
                    // "report0.pdf", then "report1.pdf", and so on until a free name is found.
                    while (copy.exists()) {
                        distinctPdfName = nameParts[0] + suffix + ".pdf";
                        copy = new File(directory, distinctPdfName);
                        suffix++;
                    }
                    String mFilePath = directory.getAbsolutePath() + "/" + distinctPdfName;
                    try {
                        // Copies the picked document into the app's external files directory in 1
                        // KB chunks. On a failure while copying, both streams are closed and the
                        // error is rethrown. An IOException from opening, copying or closing shows
                        // the file error dialog instead of loading.
                        ParcelFileDescriptor parcelFileDescriptor = getContentResolver().openFileDescriptor(data, "r");
                        try {
                        if (parcelFileDescriptor != null) {
                            InputStream inputStream = new FileInputStream(parcelFileDescriptor.getFileDescriptor());
                            File copiedFile = new File(mFilePath);
                            try {
                                outputStream = new FileOutputStream(copiedFile);
                                byte[] buffer = new byte[1024];
                                int length;
                                while ((length = inputStream.read(buffer)) != -1) {
                                    outputStream.write(buffer, 0, length);
                                }
                            } catch (Throwable t) {
                                try {
                                    inputStream.close();
                                } finally {
                                    if (outputStream != null) {
                                        outputStream.close();
                                    }
                                }
                                throw t;
                            }
                            try {
                                inputStream.close();
                            } finally {
                                outputStream.close();
                            }
                            Uri uri = Uri.fromFile(copiedFile);
                            // getIntent() had neither data nor extras when the picker was
                            // launched, so loadIntentDocument now takes the external-URI branch
                            // and opens the local copy.
                            getIntent().putExtra("external_document_request_uri", uri);
                            loadIntentDocument();
                        }
                        } finally {
                        if (parcelFileDescriptor != null) {
                            parcelFileDescriptor.close();
                        }
                        }
                    } catch (IOException e) {
                        MaterialAlertDialogBuilder builderFile = new MaterialAlertDialogBuilder(this);
                        builderFile.setMessage(2131951803);
                        builderFile.setTitle(2131951817);

                        builderFile.setPositiveButton(2131952006, new DialogClickListener(this, 1));
                        builderFile.setNegativeButton(2131951721, new DialogClickListener(this, 0));

                        builderFile.show();
                    }
                } else {
                    finish();
                }
            } else {
                finish();
            }
        } else if (requestCode == 2234) {
            finish();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(2131492899);
        View rootView = findViewById(2131297094);
        // Edge-to-edge drawing puts content under the system bars, and the insets listener pads
        // the root view to compensate.
        ViewCompat.setOnApplyWindowInsetsListener(rootView, new InsetsPaddingListener());
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.create();
        setSupportActionBar((MaterialToolbar) findViewById(2131297314));
        navigationView = findViewById(2131297314);
        PreferenceManager.getDefaultSharedPreferences(this);
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        mOutline = new ArrayList<>();
        new ArrayList<>();
        mPdfView = (PDFView) findViewById(2131296999);
        searchLayout = (LinearLayout) findViewById(2131296713);
        etSearch = (EditText) findViewById(2131296711);
        pageCount = (TextView) findViewById(2131296884);
        fabPrimary = (FloatingActionButton) findViewById(2131296655);
        fabSecondary = (FloatingActionButton) findViewById(2131296656);
        // Gives the view a back-reference to this activity.
        mPdfView.activity = this;
        infoContainer = (LinearLayout) findViewById(2131296930);
        ((LinearLayout) findViewById(2131296456)).setOnClickListener(new ToolClickListener(this, 0));
        ((ConstraintLayout) findViewById(2131296526)).setOnClickListener(new ToolClickListener(this, 1));
        ((LinearLayout) findViewById(2131297346)).setOnClickListener(new ToolClickListener(this, 2));
        ((LinearLayout) findViewById(2131297075)).setOnClickListener(new ToolClickListener(this, 3));
        PDFView pDFView = mPdfView;
        View bottomSheet = findViewById(2131297104);
        BottomBarCallback barCallback = new BottomBarCallback(this, 7);
        EditorBottomBar pdfEditBottomBar = new EditorBottomBar();
        pdfEditBottomBar.expanded = false;
        pdfEditBottomBar.pdfView = pDFView;
        pdfEditBottomBar.rootView = bottomSheet;
        pdfEditBottomBar.callback = barCallback;
        pdfEditBottomBar.titleView = (TextView) bottomSheet.findViewById(2131297103);
        // The fresh TypedValue has data 0. Only index 1 of these attributes is read, falling back
        // to defaultColor when it has no colour.
        int[] viewAttrs = {2130968913, 2130968915, 2130968914};
        TypedValue outValue = new TypedValue();
        TypedArray a = pDFView.getContext().obtainStyledAttributes(outValue.data, viewAttrs);
        int defaultColor = ContextCompat.getColor(pDFView.getContext(), 2131099791);
        int disabledColor = ContextCompat.getColor(pDFView.getContext(), 2131099790);
        pdfEditBottomBar.enabledColor = a.getColor(1, defaultColor);
        a.recycle();
        pdfEditBottomBar.disabledColor = disabledColor;
        pdfEditBottomBar.editLayout = (LinearLayout) bottomSheet.findViewById(2131297102);
        // Edit and share start enabled; setToolbarVisible toggles these same two items later.
        pdfEditBottomBar.setItemEnabled(2131297105, true);
        pdfEditBottomBar.editLayout.setOnClickListener(pdfEditBottomBar);
        pdfEditBottomBar.shareLayout = (LinearLayout) bottomSheet.findViewById(2131297346);
        pdfEditBottomBar.setItemEnabled(2131297347, true);
        pdfEditBottomBar.shareLayout.setOnClickListener(pdfEditBottomBar);
        ((LinearLayout) bottomSheet.findViewById(2131297075)).setOnClickListener(pdfEditBottomBar);
        pdfEditBottomBar.setItemEnabled(2131297076, true);
        ((LinearLayout) bottomSheet.findViewById(2131296456)).setOnClickListener(pdfEditBottomBar);
        pdfEditBottomBar.toolPanel = findViewById(2131296526);
        bottomBar = pdfEditBottomBar;
        undoButton = findViewById(2131297346);
        redoButton = findViewById(2131297075);

        fabPrimary.setOnClickListener(new ToolClickListener(this, 4));
        fabSecondary.setOnClickListener(new ToolClickListener(this, 5));
        handler = new Handler();

        etSearch.addTextChangedListener(new MultiTextWatcher(this, 3));
        getOnBackPressedDispatcher().addCallback(this, new PredictiveBackHandler(this, 5));
        // The document is loaded from intent data or extras when present; with neither, the system
        // picker opens and its result continues in onActivityResult.
        if (getIntent().getData() != null) {
            loadIntentDocument();
        } else if (getIntent().getExtras() != null) {
            loadIntentDocument();
        } else {
            pickDocument();
        }
        Bundle intentBundleExtra = getIntent().getExtras();

        // Extras that do not request printing but do request sharing start a share at once.
        // documentUri is already set because openDocument assigns it before the loader runs.
        if (intentBundleExtra != null && !intentBundleExtra.getBoolean("printOnStart")) {
            if (intentBundleExtra.getBoolean("shareOnStart")) {
                shareDocument();
            } else {
                intentBundleExtra.getBoolean("isOfficeConversion");
            }
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // The menu is inflated only on the first call; later calls keep the first Menu and the
        // same page-number view.
        if (this.menu == null) {
            this.menu = menu;
            MenuInflater inflater = getMenuInflater();
            menu.clear();
            inflater.inflate(2131623941, menu);
            View frameLayout = (FrameLayout) menu.findItem(2131296712).getActionView().findViewById(2131296709);
            pagenumber = (TextView) frameLayout.findViewById(2131297000);
            // pagenumber is found only here, so onPageChanged needs this menu to have been created
            // first.
            frameLayout.setOnClickListener(new PageNumberClickListener(this, 7));
        }
        return true;
    }

    @Override
    public final void onDestroy() {
        Dialog loadingDialog = this.dialog;
        // A dialog still showing at destroy time is dismissed here, before releaseResources and
        // the page update.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            this.dialog.dismiss();
        }
        releaseResources();
        try {
            // The last page is stored only for documents with a recent-file record; failures are
            // reported to Crashlytics so destruction continues.
            if (currentPage != null && requestId != null) {
                CameraEventHub fileDatabase = CameraEventHub.getInstance(this);
                long id = requestId.intValue();
                fileDatabase.updateCurrentPage(currentPage, id);
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press of back hides an open search bar. The event still goes to super, so
        // back keeps its normal handling as well.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            View searchLayout = this.searchLayout;
            if (searchLayout != null && searchLayout.getVisibility() == View.VISIBLE) {
                this.searchLayout.setVisibility(View.GONE);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // Search closes before any menu action runs.
        hideSearch();
        int itemId = menuItem.getItemId();
        if (itemId == 2131297163) {
            shareDocument();
            return true;
        }
        if (itemId == 2131296539) {
            // In edit mode this item leaves edit mode and clears the view instead of closing the
            // screen; otherwise it finishes the activity.
            if (editMode) {
                releaseResources();
                setEditMode(false);
                return true;
            }
            finish();
        } else if (itemId == 2131296712) {
            showSearchBar();
        }
        return true;
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 0 is PackageManager.PERMISSION_GRANTED, so a granted first permission retries loading
        // the intent's document.
        if (requestCode == 42042 && grantResults.length > 0 && grantResults[0] == 0) {
            loadIntentDocument();
        }
    }

    @Override
    public final void loadComplete(int pages) {
        // The total comes from the view rather than the pages argument.
        pageCount.setText("/ " + mPdfView.getPageCount());

        // Internal requests skip the runnables, the title and the outline handling below.
        if (internalRequest) {
            return;
        }
        new Handler().post(new PdfRunnable(this, 1));
        String title = documentTitle;
        if (title != null) {
            // Titles over 14 characters are cut to 13 and followed by "...":
            // "annual_summary_report.pdf" shows as "Editing: annual_summar...". A title of exactly
            // 14 characters is shown in full.
            if (title.length() > 14) {
                new String();
                String str2 = documentTitle.substring(0, 13);
                EditorBottomBar bar = bottomBar;
                String formatted = "Editing: " + str2 + "...";
                bar.titleView.setText(formatted);
            } else {
                EditorBottomBar bar = bottomBar;
                String formatted = "Editing: " + documentTitle;
                bar.titleView.setText(formatted);
            }
        }
        // PdfRunnable action 1 is posted at once and action 3 one second after load.
        new Handler().postDelayed(new PdfRunnable(this, 3), 1000L);

        // mOutline is refilled with the table of contents on every load, and the view jumps to the
        // first page only when the outline is non-empty.
        mOutline.clear();
        mOutline.addAll(mPdfView.getTableOfContents());
        ArrayList outlineList = mOutline;
        if (outlineList != null && outlineList.size() > 0) {
            // Action 2 runs once on a single-thread executor. shutdown() lets it finish, then lets
            // the thread end.
            ExecutorService outlineExecutor = Executors.newSingleThreadExecutor();
            outlineExecutor.execute(new PdfRunnable(this, 2));
            outlineExecutor.shutdown();
            mPdfView.jumpToPage(0, false);
        }
    }
}
