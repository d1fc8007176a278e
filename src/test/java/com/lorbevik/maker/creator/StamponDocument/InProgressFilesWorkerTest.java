/*
 * Runs InProgressFilesWorker through a real WorkManager, set up in each test with single-thread
 * executors. Each test then polls the work's state by tag until it is finished. The first test
 * saves a placed stamp from the viewer and expects the document on disk to gain the annotation and
 * the in-progress copy to be deleted. The second enqueues the worker directly for a record whose
 * target folder does not exist and expects success with the in-progress copy kept. After each test
 * the default instance and delegate are cleared by reflection, since WorkManager.initialize throws
 * when an instance already exists.
 */
package com.lorbevik.maker.creator.StamponDocument;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.work.Configuration;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import com.lorbevik.maker.creator.StamponDocument.pdfviewer.pdfeditor.activity.PDFViewActivity;
import com.lorbevik.maker.creator.StamponDocument.pdfviewer.pdfeditor.worker.InProgressFilesWorker;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.Executors;

import database.CameraEventHub;
import models.RecentFile;
import utils.AppUtils;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InProgressFilesWorkerTest {
    @After
    public void resetWorkManager() throws Exception {
        // With no delegate, getInstance falls back to the default instance, which is cleared next.
        WorkManagerImpl.setDelegate(null);
        // initialize() would hand the next test this test's instance (its application, its work) unless it is cleared too.
        java.lang.reflect.Field instance = WorkManagerImpl.class.getDeclaredField("sDefaultInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /**
     * A work request built for a worker class carries that class name as a tag, so this finds the
     * worker's runs. It returns null before anything is enqueued, and otherwise the state of the
     * first match.
     */
    static WorkInfo.State state(WorkManager workManager) {
        try {
            List<WorkInfo> work = workManager.getWorkInfosByTag(InProgressFilesWorker.class.getName()).get();
            return work.isEmpty() ? null : work.get(0).getState();
        } catch (Exception e) {
            // Turns the checked exceptions of the future's get() into an error, so state() can be
            // called inside a BooleanSupplier lambda.
            throw new AssertionError(e);
        }
    }

    @Test
    public void copiesTheSavedEditsOverTheDocumentAndSucceeds() throws Exception {
        // WorkManager as the app's start would set it up (androidx.startup does not run here).
        WorkManager.initialize(RuntimeEnvironment.getApplication(), new Configuration.Builder()
                .setExecutor(Executors.newSingleThreadExecutor()).setTaskExecutor(Executors.newSingleThreadExecutor()).build());
        File pdf = PdfTestFiles.make(RuntimeEnvironment.getApplication(), "work.pdf", null, PlaceItemsTest.A5);
        PDFViewActivity activity = PdfTestFiles.open(pdf).get();
        PdfTestFiles.waitShown(activity);
        PlaceItemsTest.placeStamp(activity);
        // Placing and committing a stamp gives the viewer edits to save.
        PlaceItemsTest.commit(activity);

        // Clicks a view found by raw resource id inside another. The test enqueues nothing itself,
        // so the worker runs only because of this click.
        activity.findViewById(2131297104).findViewById(2131297075).performClick();
        WorkManager workManager = WorkManager.getInstance(activity);
        // isFinished covers succeeded, failed and cancelled, so the loop also ends on failure and
        // the next assertion reports it.
        PdfTestFiles.waitFor(() -> state(workManager) != null && state(workManager).isFinished());

        assertEquals(WorkInfo.State.SUCCEEDED, state(workManager));
        // One annotation on the first page means the saved edits were copied over the document.
        assertEquals(1, PdfTestFiles.annotationCount(pdf, 0));
        // After a successful copy the in-progress file is deleted.
        assertFalse(new File(AppUtils.getInProgressDir(activity), "work.pdf").exists());
    }

    @Test
    public void keepsTheSavedEditsWhenTheyCannotBeCopied() throws Exception {
        WorkManager.initialize(RuntimeEnvironment.getApplication(), new Configuration.Builder()
                .setExecutor(Executors.newSingleThreadExecutor()).setTaskExecutor(Executors.newSingleThreadExecutor()).build());
        // The record's file lies in a folder that does not exist, so the copy over it fails.
        File target = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "missing/kept.pdf");
        // The database record stores the target as a file URI string.
        RecentFile record = CameraEventHub.getInstance(RuntimeEnvironment.getApplication()).createFile(android.net.Uri.fromFile(target).toString(), "kept.pdf");
        File edits = new File(AppUtils.getInProgressDir(RuntimeEnvironment.getApplication()), "kept.pdf");
        // Three arbitrary bytes stand in for saved edits; only the file's existence is checked
        // afterwards.
        Files.write(edits.toPath(), new byte[]{1, 2, 3});

        WorkManager workManager = WorkManager.getInstance(RuntimeEnvironment.getApplication());
        workManager.enqueue(new OneTimeWorkRequest.Builder(InProgressFilesWorker.class)
                .setInputData(new Data.Builder().putInt("recentFileId", record.id).build()).build());
        PdfTestFiles.waitFor(() -> state(workManager) != null && state(workManager).isFinished());

        // Even though the copy fails, the work still reports SUCCEEDED; the failure shows only in
        // the files.
        assertEquals(WorkInfo.State.SUCCEEDED, state(workManager));
        assertFalse(target.exists());
        // The edits are kept so they are not lost when the copy fails.
        assertTrue(edits.exists());
    }
}
