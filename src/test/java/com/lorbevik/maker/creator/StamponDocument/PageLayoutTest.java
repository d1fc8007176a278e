/*
 * Writes real PDFs with PDFBox, opens them through PdfiumCore and builds a PageLayout for a 300 x
 * 500 view. The tests then compare its results with numbers worked out by hand: fitted page sizes,
 * scroll length, page offsets at different zooms, centring across the scroll axis, which page lies
 * at a given position, and mapping between page and screen coordinates. Every call to layout()
 * overwrites the same layout.pdf in the cache folder. As a result, a test must use one layout
 * before it builds the next.
 */
package com.lorbevik.maker.creator.StamponDocument;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.RectF;
import android.os.ParcelFileDescriptor;

import com.desoline.android.pdfreader.pdfium.PdfDocument;
import com.desoline.android.pdfreader.pdfium.PdfiumCore;
import com.desoline.android.pdfreader.pdfium.util.Size;
import com.desoline.android.pdfreader.pdfium.util.SizeF;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import app.pdf.signature.PageLayout;
import util.FitPolicy;

/** The page layout: pages fitted to the view, stacked with spacing, found again by position. */
@RunWith(RobolectricTestRunner.class)
public class PageLayoutTest {
    private PageLayout layout(FitPolicy policy, int spacing, float[]... pages) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File pdf = new File(context.getCacheDir(), "layout.pdf");
        try (PDDocument document = new PDDocument()) {
            for (float[] size : pages) {
                // Each float pair gives a page's width and height in points.
                document.addPage(new PDPage(new PDRectangle(size[0], size[1])));
            }
            document.save(pdf);
        }
        PdfiumCore core = new PdfiumCore(context);
        PdfDocument document = core.s(ParcelFileDescriptor.open(pdf, ParcelFileDescriptor.MODE_READ_ONLY), null);
        // Judging by the 400 + 10 + 150 length checked below, spacing is the gap in pixels between
        // stacked pages.
        return new PageLayout(core, document, policy, new Size(300, 500), true, spacing, false);
    }

    @Test
    public void fitsPagesToTheWidthAndStacksThemWithSpacing() throws Exception {
        // A 600 x 800 page and a 300 x 300 page; the widest page is fitted to the 300 px view.
        PageLayout layout = layout(FitPolicy.WIDTH, 10, new float[] {600, 800}, new float[] {300, 300});

        // All pages share one scale, taken from the widest page: 300 / 600 = 0.5. So 600 x 800
        // becomes 300 x 400, and 300 x 300 becomes 150 x 150, not 300 x 300.
        SizeF first = layout.getPageSize(0);
        SizeF second = layout.getPageSize(1);
        assertEquals(300f, first.b, 0.5f);
        assertEquals(400f, first.a, 0.5f);
        assertEquals(150f, second.b, 0.5f);
        assertEquals(150f, second.a, 0.5f);
        assertEquals(300f, layout.getMaxSize().b, 0.5f);
        // 400 + 10 + 150 = 560: the page lengths plus one gap.
        assertEquals(400f + 10 + 150f, layout.scrollLength, 0.5f);
        // Offsets along the scroll axis, zoomed; the smaller page is centred across it.
        assertEquals(0f, layout.getPageOffset(0, 2f), 0.5f);
        // Page 1 starts at 400 + 10 = 410 at zoom 1; at zoom 2 that doubles to 820.
        assertEquals(820f, layout.getPageOffset(1, 2f), 1f);
        // (300 - 150) / 2 = 75 centres the narrower page.
        assertEquals(75f, layout.getPageCrossOffset(1, 1f), 0.5f);
        // 150 at zoom 2 gives 300.
        assertEquals(300f, layout.getPageLength(1, 2f), 1f);
        assertEquals(600f, layout.getScaledSize(0, 2f).b, 1f);
        // A page index past the end gives a zero size and maps to document page -1.
        assertEquals(0f, layout.getPageSize(2).b, 0f);
        assertEquals(-1, layout.toDocumentPage(2));
    }

    @Test
    public void findsThePageAtAPosition() throws Exception {
        PageLayout layout = layout(FitPolicy.WIDTH, 10, new float[] {600, 800}, new float[] {300, 300}, new float[] {600, 800});

        // At zoom 1 page 0 covers 0 to 409, which includes its 10 px gap; page 1 covers 410 to
        // 569; page 2 starts at 570.
        assertEquals(0, layout.findPageIndex(0, 1f));
        assertEquals(0, layout.findPageIndex(399, 1f));
        // The spacing after a page belongs to that page.
        assertEquals(0, layout.findPageIndex(405, 1f));
        assertEquals(1, layout.findPageIndex(410, 1f));
        assertEquals(2, layout.findPageIndex(570, 1f));
        // 820 at zoom 2 is 410 at zoom 1, which is the first pixel of page 1.
        assertEquals(1, layout.findPageIndex(820, 2f));
        // Past the end the last page is found.
        assertEquals(2, layout.findPageIndex(99999, 1f));
    }

    @Test
    public void fitsToTheHeightOrToBoth() throws Exception {
        PageLayout height = layout(FitPolicy.HEIGHT, 0, new float[] {600, 800});
        // Fitting to height scales 800 to 500, a factor of 0.625, so the width becomes 600 * 0.625
        // = 375.
        assertEquals(500f, height.getPageSize(0).a, 0.5f);
        assertEquals(375f, height.getPageSize(0).b, 0.5f);
        PageLayout both = layout(FitPolicy.BOTH, 0, new float[] {600, 800});
        // The width allows a scale of 0.5 and the height allows 0.625; the smaller one wins, so
        // the result matches WIDTH.
        assertEquals(300f, both.getPageSize(0).b, 0.5f);
        assertEquals(400f, both.getPageSize(0).a, 0.5f);
    }

    @Test
    public void mapsPageSpaceToTheScreenAndBack() throws Exception {
        PageLayout layout = layout(FitPolicy.WIDTH, 0, new float[] {600, 800});
        // The page drawn at (10, 20) with size 300 x 400: page space has y upwards.
        RectF mapped = layout.mapPageRect(0, 10, 20, 300, 400, new RectF(0, 800, 600, 0));
        // At scale 0.5 with y flipped, x 0 to 600 maps to 10 to 310, y 800 maps to 20 and y 0 maps
        // to 420.
        assertEquals(new RectF(10, 20, 310, 420), mapped);
        // Worked numbers: (160 - 10) / 0.5 = 300 and (220 - 20) / 0.5 = 400, the values checked
        // below.
        android.graphics.Point point = layout.pdfiumCore.q(layout.pdfDocument, 0, 10, 20, 300, 400, 160, 220);
        assertEquals(300, point.x);
        assertEquals(400, point.y);
    }
}
