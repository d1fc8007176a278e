package com.lorbevik.maker.creator.StamponDocument.pdfviewer.pdfeditor.worker;

import work.FailureResult;
import work.SuccessResult;
import work.WorkData;
import work.WorkResult;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.bumptech.glide.c_2;
import com.lorbevik.maker.creator.StamponDocument.pdfviewer.PDFView;

import crash.CrashReporter;

import java.io.File;
import java.io.IOException;

import files.FileEntry;

import events.CameraEventHub;

public class InProgressFilesWorker extends Worker {
    public InProgressFilesWorker(Context context, WorkerParameters workerParameters) {
        super(context, workerParameters);
    }

    /**
     * Copies every file in the working directory into the target entry's files, then deletes the
     * source. With no recentFileId and nothing in progress, it only deletes them.
     */
    @Override
    public final WorkResult doWork() {
        int recentFileId;
        File[] listFiles = new File(c_2.a(getApplicationContext())).listFiles();
        Object obj = getInputData().values.get("recentFileId");
        if (obj instanceof Integer) {
            recentFileId = ((Integer) obj).intValue();
        } else {
            // A missing or non-Integer recentFileId counts as -1, so only positive ids look up a
            // specific entry.
            recentFileId = -1;
        }
        FileEntry fileEntry;
        if (recentFileId > 0) {
            fileEntry = CameraEventHub.getInstance(getApplicationContext()).getFileById(recentFileId);
        } else if (CameraEventHub.getInstance(getApplicationContext()).getInProgressFiles().isEmpty()) {
            // Nothing in progress: just clear the leftover files
            if (listFiles != null) {
                for (File file : listFiles) {
                    try {
                        file.delete();
                    } catch (Exception e) {
                        CrashReporter.getInstance().recordException(e);
                    }
                }
            }
            return new SuccessResult();
        } else {
            // Only the first in-progress entry receives the files.
            fileEntry = (FileEntry) CameraEventHub.getInstance(getApplicationContext()).getInProgressFiles().get(0);
        }
        // listFiles is null when the directory is missing or unreadable, and then nothing is
        // copied.
        if (listFiles != null) {
            for (File source : listFiles) {
                File primaryTarget = new File(fileEntry.primaryFile.getPath());
                File secondaryTarget = new File(fileEntry.secondaryFile.getPath());
                try {
                    PDFView.copyFile(source, primaryTarget);
                } catch (IOException ignored) {
                }
                try {
                    // The second copy is skipped when both paths are the same file.
                    if (!fileEntry.primaryFile.equals(fileEntry.secondaryFile)) {
                        PDFView.copyFile(source, secondaryTarget);
                    }
                    source.delete();
                } catch (Exception ignored) {
                }
                try {
                    source.delete();
                } catch (Exception e) {
                    CrashReporter.getInstance().recordException(e);
                }
            }
        }
        return new FailureResult(WorkData.EMPTY);
    }
}
