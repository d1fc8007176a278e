// Stand-in for the PdfiumCore fork's PdfPasswordException (native library, not served): a missing or wrong password.
package com.desoline.android.pdfreader.pdfium;

import java.io.IOException;

public class PdfPasswordException extends IOException {
    public PdfPasswordException(String message) {
        super(message);
    }
}
