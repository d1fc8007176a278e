// Stand-in for iText 5's com.itextpdf.text.exceptions.BadPasswordException (AGPL, not used): thrown by the
// stand-in PdfReader when OpenPDF (com.github.librepdf:openpdf) refuses the password.
package com.itextpdf.text.exceptions;

import java.io.IOException;

public class BadPasswordException extends IOException {
    public BadPasswordException(String message) {
        super(message);
    }
}
