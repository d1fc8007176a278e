// Stand-in for iText 5's com.itextpdf.text.Image (AGPL, not used): the call the app makes, done with
// OpenPDF (com.github.librepdf:openpdf), which has the same API under com.lowagie.
package com.itextpdf.text;

import java.io.IOException;

public abstract class Image {
    /** Decodes PNG, JPEG, GIF, ... bytes into an image that can be placed on a page. */
    public static com.lowagie.text.Image getInstance(byte[] imgb) throws IOException {
        return com.lowagie.text.Image.getInstance(imgb);
    }
}
