package app.pdf.signature;

/** The undo half of a recorded edit; type 0 is an ink annotation, 1 a text or image annotation. */
public abstract class AnnotationAction {
    public final int type;
    public final SignatureOverlay2 overlay;

    protected AnnotationAction(int type, SignatureOverlay2 overlay) {
        this.type = type;
        this.overlay = overlay;
    }

    public abstract void undo();
}
