package pdf.undo;

/** What is needed to write an ink annotation again on redo. */
public final class TextAnnotationData {
    public int page;
    public float x;
    public float y;
    public float size;
    public String strokes;
    public float scale;
}
