/*
 * Records one annotation edit: UndoManager.undo reverts it through owner, while redo hands bounds,
 * page, label and data to target.restore. The label and data fields stay mutable and are null
 * until set.
 */
package pdf.undo;

import android.graphics.RectF;

import app.pdf.signature.AnnotationAction;


public final class UndoAction {
    public String label;
    public TextAnnotationData data;

    public final RectF bounds;
    public final AnnotationAction owner;
    public final AnnotationEditor target;
    public final int page;

    public UndoAction(RectF bounds, AnnotationAction owner, AnnotationEditor target, int page) {
        this.bounds = bounds;
        this.owner = owner;
        this.target = target;
        this.page = page;
    }
}
