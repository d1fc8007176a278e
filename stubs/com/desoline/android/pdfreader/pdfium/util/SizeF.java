// Stand-in for the PdfiumCore fork's util.SizeF (native library, not served): a float size; a = height, b = width.
package com.desoline.android.pdfreader.pdfium.util;

public class SizeF {
    public final float a;
    public final float b;

    public SizeF(float width, float height) {
        this.b = width;
        this.a = height;
    }
}
