// Stand-in for the PdfiumCore fork's PdfDocument (native library, not served): an open document held by Apache PDFBox.
package com.desoline.android.pdfreader.pdfium;

import android.graphics.RectF;
import android.os.ParcelFileDescriptor;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PdfDocument {
    /** The descriptor the document was opened from. */
    public ParcelFileDescriptor d;
    final PDDocument document;
    final List<PDAnnotation> annotations = new ArrayList<>();
    final Map<Integer, List<PdfiumCore.TextChar>> pageText = new HashMap<>();
    /**
     * Only the last page index passed to PdfiumCore.t is kept here, whereas the library keeps a
     * map of opened native pages.
     */
    int openedPage;

    PdfDocument(PDDocument document, ParcelFileDescriptor fd) {
        this.document = document;
        this.d = fd;
    }

    public static class Meta {
        public String title;
        public String author;
        public String subject;
        public String keywords;
        public String creator;
        public String producer;
    }

    public static class Bookmark {
        public final List<Bookmark> children = new ArrayList<>();
        public String title;
        public long pageIdx;
    }

    public static class Link {
        public final RectF bounds;
        public final Integer destPageIdx;
        public final String uri;

        public Link(RectF bounds, Integer destPageIdx, String uri) {
            this.bounds = bounds;
            this.destPageIdx = destPageIdx;
            this.uri = uri;
        }
    }
}
