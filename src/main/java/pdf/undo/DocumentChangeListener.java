package pdf.undo;

/** Receives the changes made to the open document. */
public interface DocumentChangeListener {
}
