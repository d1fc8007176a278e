/*
 * Lets UndoManager.redo put a stored annotation back and then refresh the display.
 */
package pdf.undo;

import android.graphics.RectF;


public interface AnnotationEditor {
    void restore(RectF bounds, int page, String label, TextAnnotationData data);

    void refresh();
}
