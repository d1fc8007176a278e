package scanner;

/** Host of the PDF-page picker (PdfPreviewDialog); the chosen page is imported by the host. */
public interface PageListener {
}
