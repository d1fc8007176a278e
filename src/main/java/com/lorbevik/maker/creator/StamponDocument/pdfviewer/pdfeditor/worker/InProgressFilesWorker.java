/*
 * Moves files left in the in-progress directory onto a recent file's locations and then deletes
 * them. The target is the record named by the recentFileId input, or else the first in-progress
 * record; with neither, the directory's files are just deleted. Each source is copied to the
 * record's uri, and also to its originalUri when that differs. The worker returns success in every
 * case.
 */
package com.lorbevik.maker.creator.StamponDocument.pdfviewer.pdfeditor.worker;

import androidx.work.ListenableWorker.Result;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.lorbevik.maker.creator.StamponDocument.pdfviewer.PDFView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.File;
import java.io.IOException;

import models.RecentFile;

import database.CameraEventHub;

import utils.AppUtils;

public class InProgressFilesWorker extends Worker {
    public InProgressFilesWorker(Context context, WorkerParameters workerParameters) {
        super(context, workerParameters);
    }

    @Override
    public final Result doWork() {
        int recentFileId;
        // listFiles returns null when the directory does not exist or is not a directory, and that
        // skips both loops.
        File[] listFiles = new File(AppUtils.getInProgressDir(getApplicationContext())).listFiles();
        Object obj = getInputData().getKeyValueMap().get("recentFileId");
        if (obj instanceof Integer) {
            recentFileId = ((Integer) obj).intValue();
        } else {
            // A missing or non-integer input counts as no id; ids of 0 or below are treated the
            // same way.
            recentFileId = -1;
        }
        RecentFile fileEntry;
        if (recentFileId > 0) {
            fileEntry = CameraEventHub.getInstance(getApplicationContext()).getFile(recentFileId);
        } else if (CameraEventHub.getInstance(getApplicationContext()).getInProgressFiles().isEmpty()) {
            // Nothing in progress: just clear the leftover files
            if (listFiles != null) {
                for (File file : listFiles) {
                    try {
                        file.delete();
                    } catch (Exception e) {
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                }
            }
            return Result.success();
        } else {
            fileEntry = (RecentFile) CameraEventHub.getInstance(getApplicationContext()).getInProgressFiles().get(0);
        }
        if (listFiles != null) {
            for (File source : listFiles) {
                // Both targets come from the same record on every pass, so all sources are copied
                // to the same two paths.
                File primaryTarget = new File(fileEntry.uri.getPath());
                File secondaryTarget = new File(fileEntry.originalUri.getPath());
                try {
                    PDFView.copyFile(source, primaryTarget);
                } catch (IOException ignored) {
                    // The source is kept when this copy fails, so the edits are not lost.
                    continue;
                }
                // A failure copying to originalUri is swallowed, and the source is still deleted
                // by the block below.
                try {
                    if (!fileEntry.uri.equals(fileEntry.originalUri)) {
                        PDFView.copyFile(source, secondaryTarget);
                    }
                    source.delete();
                } catch (Exception ignored) {
                }
                try {
                    source.delete();
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }
        }
        return Result.success();
    }
}
