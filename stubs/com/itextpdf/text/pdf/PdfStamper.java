// Stand-in for iText 5's com.itextpdf.text.pdf.PdfStamper (AGPL, not used): the members the app calls, done
// with OpenPDF's com.lowagie.text.pdf.PdfStamper (com.github.librepdf:openpdf).
package com.itextpdf.text.pdf;

import com.lowagie.text.DocumentException;
import com.lowagie.text.pdf.PdfContentByte;

import java.io.IOException;
import java.io.OutputStream;

public class PdfStamper {
    final com.lowagie.text.pdf.PdfStamper stamper;

    /** Copies the reader's document to os, with what is added over or under its pages. */
    public PdfStamper(PdfReader reader, OutputStream os) throws DocumentException, IOException {
        stamper = new com.lowagie.text.pdf.PdfStamper(reader.reader, os);
    }

    /** Content drawn above the page's own content (1-based page number). */
    public PdfContentByte getOverContent(int pageNum) {
        return stamper.getOverContent(pageNum);
    }

    /** Content drawn below the page's own content (1-based page number). */
    public PdfContentByte getUnderContent(int pageNum) {
        return stamper.getUnderContent(pageNum);
    }

    /** Writes the document out and closes the stream. */
    public void close() throws DocumentException, IOException {
        stamper.close();
    }
}
