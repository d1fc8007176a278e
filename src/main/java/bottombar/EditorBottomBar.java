package bottombar;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import com.lorbevik.maker.creator.StamponDocument.pdfviewer.PDFView;

import callbacks.BottomBarCallback;

/**
 * The viewer's bottom bar (edit, share, save, close) and its editing tool panel. Item clicks go
 * to the callback; an item is shown enabled or disabled by the colour of its icon.
 */
public final class EditorBottomBar implements View.OnClickListener {
    public boolean expanded;
    public PDFView pdfView;
    public View rootView;
    public BottomBarCallback callback;
    public TextView titleView;
    public int enabledColor;
    public int disabledColor;
    public LinearLayout editLayout;
    public LinearLayout shareLayout;
    public View toolPanel;
    private final Set<Integer> disabledIds = new HashSet<>();

    public void setItemEnabled(int id, boolean enabled) {
        View item = rootView.findViewById(id);
        if (item == null) {
            return;
        }
        item.setEnabled(enabled);
        if (enabled) {
            disabledIds.remove(id);
        } else {
            disabledIds.add(id);
        }
        if (item instanceof ImageView) {
            ((ImageView) item).setColorFilter(enabled ? enabledColor : disabledColor);
        }
    }

    /** Back to the plain viewer: tools hidden, every item enabled. */
    public void reset() {
        expanded = false;
        for (Integer id : new ArrayList<>(disabledIds)) {
            setItemEnabled(id, true);
        }
        disabledIds.clear();
        toolPanel.setVisibility(View.GONE);
        rootView.setVisibility(View.VISIBLE);
    }

    /** Hides the tool with the given index in the tool panel. */
    public void hideTool(int index) {
        if (index < ((android.view.ViewGroup) toolPanel).getChildCount()) {
            ((android.view.ViewGroup) toolPanel).getChildAt(index).setVisibility(View.GONE);
        }
    }

    public void showTool(int index) {
        if (index < ((android.view.ViewGroup) toolPanel).getChildCount()) {
            ((android.view.ViewGroup) toolPanel).getChildAt(index).setVisibility(View.VISIBLE);
        }
    }

    public void refreshTools() {
        toolPanel.requestLayout();
    }

    @Override
    public void onClick(View view) {
        callback.onClick(view);
    }
}
