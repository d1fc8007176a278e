// Stand-in for iText 5's com.itextpdf.text.pdf.PdfReader (AGPL, not used): the members the app calls, done
// with OpenPDF's com.lowagie.text.pdf.PdfReader (com.github.librepdf:openpdf).
package com.itextpdf.text.pdf;

import com.itextpdf.text.exceptions.BadPasswordException;
import com.lowagie.text.Rectangle;

import java.io.IOException;
import java.io.InputStream;

public class PdfReader {
    final com.lowagie.text.pdf.PdfReader reader;

    /** Reads the whole PDF; a missing or wrong password of an encrypted one throws BadPasswordException. */
    public PdfReader(InputStream is, byte[] ownerPassword) throws IOException {
        try {
            reader = new com.lowagie.text.pdf.PdfReader(is, ownerPassword);
        } catch (com.lowagie.text.exceptions.BadPasswordException e) {
            throw new BadPasswordException(e.getMessage());
        }
    }

    public int getNumberOfPages() {
        return reader.getNumberOfPages();
    }

    /** The page's size in points (1-based page number). */
    public Rectangle getPageSize(int index) {
        return reader.getPageSize(index);
    }

    public void close() {
        reader.close();
    }
}
