// Stand-in for the PdfiumCore fork's util.Size (native library, not served): a page or view size in pixels.
package com.desoline.android.pdfreader.pdfium.util;

public class Size {
    public final int width;
    public final int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
