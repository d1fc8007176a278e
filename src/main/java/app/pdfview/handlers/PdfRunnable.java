/*
 * Runs one of several deferred viewer tasks, chosen by the kind fixed at construction. Kind 0
 * clears the jumping flag, and kind 2 does nothing. Kind 1 finds or creates a recent-file record
 * for the open document, stamps its last-view time, points the undo manager's save path at it and
 * jumps to its stored page. Kind 3 trims the Files table to the 250 most recently viewed records.
 * Any other kind dismisses the progress dialog and recreates the activity.
 */
package app.pdfview.handlers;

import android.app.Dialog;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.util.Log;

import com.lorbevik.maker.creator.StamponDocument.pdfviewer.pdfeditor.activity.PDFViewActivity;

import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Date;

import database.CameraEventHub;

import models.RecentFile;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import pdf.undo.UndoManager;

public final class PdfRunnable implements Runnable {
  public final int kind;
  public final PDFViewActivity activity;

  public PdfRunnable(PDFViewActivity pdfViewActivity, int kind) {
    this.kind = kind;
    this.activity = pdfViewActivity;
  }

  @Override
  public final void run() {
    switch (kind) {
      case 0:
        this.activity.jumping = false;
        return;
      case 1:
        {
          PDFViewActivity activity = this.activity;
          Uri documentUri = activity.documentUri;
          long size;
          // The size comes from the channel of a read-only descriptor. Any failure, including a
          // null descriptor, is treated as size 0, so an empty or unreadable document skips all
          // the record work below.
          try (ParcelFileDescriptor descriptor = activity.getContentResolver().openFileDescriptor(documentUri, "r");
              FileInputStream stream = new FileInputStream(descriptor.getFileDescriptor())) {
            size = stream.getChannel().size();
          } catch (Exception e) {
            size = 0L;
          }
          if (size != 0L) {
            RecentFile recentFile;
            // A record is looked up by requestId only when one was given; otherwise the search
            // starts from null.
            if (activity.requestId != null) {
              recentFile = CameraEventHub.getInstance(activity).getFile(activity.requestId);
            } else {
              recentFile = null;
            }
            String fileName = PDFViewActivity.fileNameFrom(activity.documentUri);
            // With no record and a non-empty name, a record is created from the URI string and the
            // name. If the hub reports the URI as stale, that new record is deleted again. An
            // exception leaves recentFile with whatever value it last got.
            if (recentFile == null && !TextUtils.isEmpty(fileName)) {
              try {
                recentFile = CameraEventHub.getInstance(activity).createFile(activity.documentUri.toString(), fileName);
                if (recentFile != null && CameraEventHub.getInstance(activity).isStale(activity.documentUri)) {
                  CameraEventHub.getInstance(activity).deleteFile(recentFile);
                  recentFile = null;
                }
              } catch (Exception e) {}
            }
            // With no usable record, the document is saved to storage instead. Failures are
            // recorded in Crashlytics rather than thrown.
            if (recentFile == null) {
              try {
                activity.saveDocumentToStorage(true);
              } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
              }
            } else {
              int page = recentFile.page;
              CameraEventHub hub = CameraEventHub.getInstance(activity);
              long id = recentFile.id;
              Date date = new Date();
              // Remember when this file was last opened
              ContentValues values = new ContentValues();
              // The update hits only the row whose _id equals the record's id, wrapped in a
              // transaction of that single statement.
              values.put("_last_view", Long.valueOf(date.getTime()));
              ((SQLiteDatabase) hub.database).beginTransaction();
              ((SQLiteDatabase) hub.database).update("Files", values, "_id = " + id, null);
              ((SQLiteDatabase) hub.database).setTransactionSuccessful();
              ((SQLiteDatabase) hub.database).endTransaction();
              activity.mRecentFile = recentFile;
              UndoManager undoManager = activity.undoManager;
              undoManager.renameActivity = activity;
              recentFile.uri.getPath();
              // Undo saves go to the record's own file unless it equals documentUri. In that case
              // the path is the record name appended to the directory returned for the activity.
              if (activity.documentUri.compareTo(activity.mRecentFile.uri) != 0) {
                activity.undoManager.savePath = activity.mRecentFile.uri.getPath();
              } else {
                activity.undoManager.savePath = utils.AppUtils.getInProgressDir(activity) + "/" + activity.mRecentFile.name;
              }
              Log.e("-----1", "mRecentFile = " + activity.mRecentFile.name);
              // Both branches pass the stored page, because a page of 0 is also passed as 0.
              if (page != 0) {
                activity.mPdfView.jumpToPage(page, false);
              } else {
                activity.mPdfView.jumpToPage(0, false);
              }
            }
          }
          return;
        }
      case 2:
        {
          // Nothing to do.
          return;
        }
      case 3:
        {
          CameraEventHub hub = CameraEventHub.getInstance(this.activity);
          ArrayList list = new ArrayList<>();
          // Rows come back newest view first, so counting from the top keeps the 250 most recent
          // ones.
          Cursor cursor = ((SQLiteDatabase) hub.database)
              .query("Files", (String[]) hub.columns, null, null, null, null, "_last_view DESC");
          // On an empty table isAfterLast is true at once, so nothing is collected or deleted.
          cursor.moveToFirst();
          int i = 0;
          // Everything past the 250 most recently viewed files is removed
          while (!cursor.isAfterLast()) {
            // Example: with 260 rows, i first exceeds 250 on the 251st row, so rows 251 to 260,
            // ten records, are collected.
            if (++i > 250) {
              list.add(CameraEventHub.fromCursor(cursor));
            }
            cursor.moveToNext();
          }
          // Deletion runs only after the cursor is closed, so rows are not removed while they are
          // still being read.
          cursor.close();
          for (RecentFile recentFile : (ArrayList<RecentFile>) list) {
            hub.deleteFile(recentFile);
          }
          return;
        }
      default:
        {
          PDFViewActivity activity = this.activity;
          Dialog progressDialog = activity.dialog;
          // The progress dialog is dismissed only if it exists and is showing, before recreate
          // rebuilds the activity.
          if (progressDialog != null && progressDialog.isShowing()) {
            activity.dialog.dismiss();
          }
          activity.recreate();
          return;
        }
    }
  }
}
