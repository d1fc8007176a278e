package link;

/** Link taps of the viewer; enabled is false while editing, and then a link only shows a message. */
public final class LinkHandler {
    public Object pdfView;
    public boolean enabled;
}
