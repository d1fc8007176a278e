/*
 * The shadow keeps state across the PdfDocument calls. startPage sets the current bitmap,
 * finishPage appends that bitmap to the page list, and writeTo turns the list into PDF pages in
 * the order they were finished. Callers must start and finish each page before writing.
 */
package com.lorbevik.maker.creator;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.pdf.PdfDocument;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.graphics.image.LosslessFactory;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * The host's part for android.graphics.pdf.PdfDocument, whose natives Robolectric lacks: each page's
 * canvas draws into a bitmap of the page's size, and writeTo writes one PDF page per finished
 * page with PDFBox. Registered for every run in robolectric.properties.
 */
@Implements(PdfDocument.class)
public class ShadowPdfDocument {
    /**
     * Order here is page order in the written file.
     */
    private final List<Bitmap> pages = new ArrayList<>();
    /**
     * Replaced on each startPage; finishPage appends whatever bitmap the last startPage made, not
     * one taken from its argument.
     */
    private Bitmap current;

    @Implementation
    protected PdfDocument.Page startPage(PdfDocument.PageInfo info) {
        current = Bitmap.createBitmap(info.getPageWidth(), info.getPageHeight(), Bitmap.Config.ARGB_8888);
        // Page has no public constructor, so it is built reflectively with a canvas backed by the
        // current bitmap and with the caller's page info.
        return ReflectionHelpers.callConstructor(PdfDocument.Page.class,
                ClassParameter.from(Canvas.class, new Canvas(current)), ClassParameter.from(PdfDocument.PageInfo.class, info));
    }

    @Implementation
    protected void finishPage(PdfDocument.Page page) {
        pages.add(current);
    }

    @Implementation
    protected void writeTo(OutputStream out) throws IOException {
        try (PDDocument document = new PDDocument()) {
            for (Bitmap bitmap : pages) {
                int width = bitmap.getWidth(), height = bitmap.getHeight();
                // One int per pixel. For example, a 612×792 page needs 484,704 entries.
                int[] argb = new int[width * height];
                bitmap.getPixels(argb, 0, width, 0, 0, width, height);
                BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
                // TYPE_INT_ARGB uses the same packed ARGB int as the Android bitmap, so the pixels
                // copy over unchanged, alpha included.
                image.setRGB(0, 0, width, height, argb, 0, width);
                // The page size in points equals the bitmap's size in pixels, so the image is
                // drawn at one pixel per point over the whole page.
                PDPage page = new PDPage(new PDRectangle(width, height));
                document.addPage(page);
                try (PDPageContentStream content = new PDPageContentStream(document, page)) {
                    // LosslessFactory stores the pixels without lossy compression, so the written
                    // page holds exactly what was drawn.
                    content.drawImage(LosslessFactory.createFromImage(document, image), 0, 0, width, height);
                }
            }
            // The document is saved before try-with-resources closes it; saving after closing
            // would fail.
            document.save(out);
        }
    }
}
