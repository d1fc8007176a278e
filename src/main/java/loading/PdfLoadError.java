package loading;

/** A page that failed to render, with the cause. */
public final class PdfLoadError extends Exception {
    public final int page;

    public PdfLoadError(int page, Throwable cause) {
        super("Cannot open page " + page, cause);
        this.page = page;
    }
}
