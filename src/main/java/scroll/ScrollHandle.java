package scroll;

/** A view that shows the scroll position of the document. */
public interface ScrollHandle {
}
