/*
 * Checks that a placed stamp is saved into the PDF and shared, and how
 * PDFViewActivity.onActivityResult handles request codes 42 and 2234. FileProviderCache.clear runs
 * before each test. Stamps are placed with PlaceItemsTest.placeStamp and commit, and the saved
 * file is read back with PdfTestFiles.annotationCount.
 */
package com.lorbevik.maker.creator.StamponDocument;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import com.lorbevik.maker.creator.StamponDocument.pdfviewer.pdfeditor.activity.PDFViewActivity;

import org.junit.Before;
import com.lorbevik.maker.creator.FileProviderCache;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import utils.AppUtils;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaveShareTest {
    @Before
    public void clearFileProviderFolders() throws Exception {
        FileProviderCache.clear();
    }

    @Test
    public void savesThePlacedStampIntoThePdfAndSharesIt() throws Exception {
        File pdf = PdfTestFiles.make(RuntimeEnvironment.getApplication(), "save.pdf", null, PlaceItemsTest.A5);
        PDFViewActivity activity = PdfTestFiles.open(pdf).get();
        PdfTestFiles.waitShown(activity);
        PlaceItemsTest.placeStamp(activity);
        PlaceItemsTest.commit(activity);

        // Save in the bottom bar writes the edited document to the in-progress folder.
        activity.findViewById(2131297104).findViewById(2131297075).performClick();
        File saved = new File(AppUtils.getInProgressDir(activity), "save.pdf");
        assertTrue(saved.exists());
        assertEquals(1, PdfTestFiles.annotationCount(saved, 0));
        // Waits until the document is shown again before using the menu.
        PdfTestFiles.waitShown(activity);

        // Share sends that in-progress copy through the file provider.
        shadowOf(activity).clickMenuItem(2131297163);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent in EXTRA_INTENT; the test then checks that
        // intent's type and stream.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/pdf", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The uri goes through the provider's cache path, and the in-progress file keeps its name,
        // save.pdf.
        assertEquals("content://com.lorbevik.maker.creator.provider/cache/inProg/save.pdf", stream.toString());
    }

    @Test
    public void resultsReachTheirRequestsAndACopyFailureOffersOkAndCancel() throws Exception {
        File first = PdfTestFiles.make(RuntimeEnvironment.getApplication(), "first.pdf", null, PlaceItemsTest.A5);
        File second = PdfTestFiles.make(RuntimeEnvironment.getApplication(), "second.pdf", null, PlaceItemsTest.A5, PlaceItemsTest.A5);
        PDFViewActivity activity = PdfTestFiles.open(first).get();
        PdfTestFiles.waitShown(activity);

        // An OK result of request 42 opens the chosen document.
        activity.onActivityResult(42, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(second)));
        PdfTestFiles.waitFor(() -> activity.mPdfView.getPageCount() == 2);

        // A picked document that cannot be copied: the dialog has both OK and Cancel.
        activity.onActivityResult(2234, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(first.getParent(), "gone.pdf"))));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(2131952006), dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals(activity.getString(2131951721), dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        // Cancel is expected to finish the activity; idle(10) lets the click's work run before the
        // check.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        PdfViewerTest.idle(10);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void copiesAPickedDocumentWhoseNameEndsInPdfBeforeItsExtension() throws Exception {
        File first = PdfTestFiles.make(RuntimeEnvironment.getApplication(), "first.pdf", null, PlaceItemsTest.A5);
        File picked = PdfTestFiles.make(RuntimeEnvironment.getApplication(), "xpdf.pdf", null, PlaceItemsTest.A5, PlaceItemsTest.A5);
        PDFViewActivity activity = PdfTestFiles.open(first).get();
        PdfTestFiles.waitShown(activity);

        // The picked file is copied under its own name, with a counter since "xpdf.pdf" is taken.
        activity.onActivityResult(2234, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        assertTrue(new File(picked.getParent(), "xpdf0.pdf").exists());
        PdfTestFiles.waitFor(() -> activity.mPdfView.getPageCount() == 2);
    }
}
