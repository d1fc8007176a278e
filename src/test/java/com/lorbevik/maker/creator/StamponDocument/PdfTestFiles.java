package com.lorbevik.maker.creator.StamponDocument;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.lorbevik.maker.creator.StamponDocument.pdfviewer.pdfeditor.activity.PDFViewActivity;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.encryption.AccessPermission;
import org.apache.pdfbox.pdmodel.encryption.StandardProtectionPolicy;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.function.BooleanSupplier;

/** Small PDFs made with PDFBox, and opening them in the viewer as the app does. */
final class PdfTestFiles {
    /** A PDF of the given pages (width, height in points); each page has a black block and its number. */
    static File make(Context context, String name, String password, float[]... pages) throws Exception {
        File file = new File(context.getExternalFilesDir(null), name);
        try (PDDocument document = new PDDocument()) {
            int number = 1;
            for (float[] size : pages) {
                PDPage page = new PDPage(new PDRectangle(size[0], size[1]));
                document.addPage(page);
                try (PDPageContentStream content = new PDPageContentStream(document, page)) {
                    content.addRect(20, size[1] - 80, 100, 60);
                    content.fill();
                    content.beginText();
                    content.setFont(new PDType1Font(Standard14Fonts.FontName.HELVETICA), 14);
                    content.newLineAtOffset(20, 20);
                    content.showText("Page " + number++);
                    content.endText();
                }
            }
            if (password != null) {
                document.protect(new StandardProtectionPolicy(password, password, new AccessPermission()));
            }
            document.save(file);
        }
        return file;
    }

    static int annotationCount(File file, int page) throws Exception {
        try (PDDocument document = Loader.loadPDF(file)) {
            return document.getPage(page).getAnnotations().size();
        }
    }

    /** Starts the editor on a file the way the gallery does (extra external_document_request_uri). */
    static ActivityController<PDFViewActivity> open(File file) {
        Intent intent = new Intent().putExtra("external_document_request_uri", Uri.fromFile(file));
        return Robolectric.buildActivity(PDFViewActivity.class, intent).setup();
    }

    /** Runs the main looper (and lets the loader and render threads work) until the condition holds. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 3000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }

    /** Waits until the viewer has its document and a rendered page. */
    static void waitShown(PDFViewActivity activity) throws InterruptedException {
        waitFor(() -> activity.mPdfView.renderState == 3 && !activity.mPdfView.pageRenderQueue.getCachedParts().isEmpty());
    }
}
