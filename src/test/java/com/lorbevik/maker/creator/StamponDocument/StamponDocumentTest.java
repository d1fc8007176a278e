/*
 * Follows the home screen's two ways into the editor: editing a PDF chosen in the system picker
 * and scanning one with the ML Kit document scanner. Both paths end in PDFViewActivity with the
 * resulting file open. The scan test then places and saves a stamp and waits for WorkManager's
 * work to finish before counting annotations. After each test, InProgressFilesWorkerTest's reset
 * runs, because the scan test initializes WorkManager with its own executors.
 */
package com.lorbevik.maker.creator.StamponDocument;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;
import androidx.work.Configuration;
import androidx.work.WorkManager;

import com.google.mlkit.vision.documentscanner.internal.GmsDocumentScanningDelegateActivity;
import com.lorbevik.maker.creator.R;
import com.lorbevik.maker.creator.StamponDocument.pdfviewer.pdfeditor.activity.PDFViewActivity;
import com.lorbevik.maker.creator.StamponDocument.pdfviewer.pdfeditor.stampondocument.StamponDocumentActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.concurrent.Executors;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StamponDocumentTest {
    @After
    public void resetWorkManager() throws Exception {
        new InProgressFilesWorkerTest().resetWorkManager();
    }

    @Test
    public void editOpensAPdfChosenInThePicker() throws Exception {
        File picked = PdfTestFiles.make(RuntimeEnvironment.getApplication(), "picked.pdf", null, PlaceItemsTest.A5, PlaceItemsTest.A5);
        StamponDocumentActivity home = Robolectric.buildActivity(StamponDocumentActivity.class).setup().get();
        home.findViewById(R.id.pdf_edit).performClick();
        // The home's edit action starts the editor with no document in the intent.
        Intent editor = shadowOf(home).getNextStartedActivity();
        assertEquals(PDFViewActivity.class.getName(), editor.getComponent().getClassName());

        // Started without a document, the editor asks the system picker for a PDF.
        PDFViewActivity activity = Robolectric.buildActivity(PDFViewActivity.class, editor).setup().get();
        // Without a document, the editor asks for ACTION_OPEN_DOCUMENT with type application/pdf.
        // The result is fed back through receiveResult, as the system picker would deliver it.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.intent.getAction());
        assertEquals("application/pdf", pick.intent.getType());
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        PdfTestFiles.waitShown(activity);

        // The pick is copied under a free name next to the original, and that copy is open.
        assertEquals(Uri.fromFile(new File(picked.getParent(), "picked0.pdf")), activity.sourceUri);
        assertEquals(2, activity.mPdfView.getPageCount());
    }

    @Test
    public void scanOpensTheScannedPdf() throws Exception {
        File scanned = PdfTestFiles.make(RuntimeEnvironment.getApplication(), "scan.pdf", null, PlaceItemsTest.A5);
        // The device: 4 GB of RAM and Play services with its document scanning screen.
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // 4L << 30 is 4,294,967,296 bytes, set as the device's total memory.
        memory.totalMem = 4L << 30;
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ActivityManager.class)).setMemoryInfo(memory);
        PackageInfo gms = new PackageInfo();
        gms.packageName = "com.google.android.gms";
        gms.setLongVersionCode(240000000);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(gms);
        ComponentName scanScreen = new ComponentName(gms.packageName, "com.google.android.gms.mlkit.docscan.ui.DocumentScanningActivity");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(scanScreen);
        IntentFilter scanAction = new IntentFilter("com.google.android.gms.mlkit.ACTION_SCAN_DOCUMENT");
        scanAction.addCategory(Intent.CATEGORY_DEFAULT);
        // The scan screen is registered for the scan action with the default category, so an
        // implicit intent for that action can resolve to it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(scanScreen, scanAction);
        StamponDocumentActivity home = Robolectric.buildActivity(StamponDocumentActivity.class).setup().get();
        home.findViewById(R.id.pdf_scan).performClick();
        PdfViewerTest.idle(10);

        // The scanner's delegate screen is started for the launcher's result and opens the scan screen.
        ShadowActivity.IntentForResult delegate = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(GmsDocumentScanningDelegateActivity.class.getName(), delegate.intent.getComponent().getClassName());
        // The delegate is built from the very intent the home started for a result, so its reply
        // can be routed back to the home below.
        GmsDocumentScanningDelegateActivity scanner = Robolectric.buildActivity(GmsDocumentScanningDelegateActivity.class, delegate.intent).setup().get();

        // The scanner stand-in's screen returns the scanned PDF as a content uri, and the delegate hands it back.
        ShadowActivity.IntentForResult scan = shadowOf(scanner).getNextStartedActivityForResult();
        // Here the delegate's request is an ACTION_OPEN_DOCUMENT intent, answered below with a
        // content uri.
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, scan.intent.getAction());
        com.lorbevik.maker.creator.FileProviderCache.clear();
        // The scanned file is exposed under the app's provider authority, so the delegate receives
        // a content uri and not a file path.
        Uri picked = FileProvider.getUriForFile(scanner, "com.lorbevik.maker.creator.provider", scanned);
        shadowOf(scanner).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().setData(picked));
        assertTrue(scanner.isFinishing());
        // The delegate's own result code and intent are handed to the home as the answer to its
        // launcher request.
        shadowOf(home).receiveResult(delegate.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());

        Intent editor = shadowOf(home).getNextStartedActivity();
        assertEquals(PDFViewActivity.class.getName(), editor.getComponent().getClassName());
        PDFViewActivity activity = Robolectric.buildActivity(PDFViewActivity.class, editor).setup().get();
        PdfTestFiles.waitShown(activity);
        // Although the scan came in as a content uri, the editor is expected to work on a file
        // uri, whose path is read back at the end.
        assertEquals("file", activity.sourceUri.getScheme());
        assertTrue(activity.mPdfView.getPageCount() == 1);

        // A stamp placed on the scan is saved into it.
        WorkManager.initialize(RuntimeEnvironment.getApplication(), new Configuration.Builder()
                .setExecutor(Executors.newSingleThreadExecutor()).setTaskExecutor(Executors.newSingleThreadExecutor()).build());
        PlaceItemsTest.placeStamp(activity);
        PlaceItemsTest.commit(activity);
        activity.findViewById(2131297104).findViewById(2131297075).performClick();
        WorkManager workManager = WorkManager.getInstance(activity);
        // state may return null until the work exists, so it is checked for null before isFinished
        // is called.
        PdfTestFiles.waitFor(() -> InProgressFilesWorkerTest.state(workManager) != null && InProgressFilesWorkerTest.state(workManager).isFinished());
        assertEquals(1, PdfTestFiles.annotationCount(new File(activity.sourceUri.getPath()), 0));
    }
}
