/*
 * Handles the two buttons of TextInputFragment: one discards, the other commits typed text to the
 * maker activity's StampView. A commit either rewrites the StampText at the fragment's stampIndex
 * or, when that index is outside the list, appends a new centered text stamp, selects it and
 * notifies the activity. Each non-empty commit redraws the view and closes the sheet.
 */
package app.stamp.editor;

import stamp.StampEditorViewModel;
import stamp.StampText;
import stamp.OnStampSelectedListener;

import android.graphics.PointF;
import android.text.Editable;
import android.view.View;

import com.google.android.material.textfield.TextInputEditText;
import com.lorbevik.maker.creator.StampMakerActivity;
import com.lorbevik.maker.creator.stamp.StampView;

import kotlin.jvm.internal.Intrinsics;

/**
 * Mode 0 sets textStampLiveData to null and calls dismiss(). Any other mode applies the typed text to a
 * stamp.
 */
public final class TextInputActionListener implements View.OnClickListener {
    public final int mode;
    public final TextInputFragment owner;

    public TextInputActionListener(TextInputFragment textInputFragment, int i2) {
        this.mode = i2;
        this.owner = textInputFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                TextInputFragment owner = this.owner;
                ((StampEditorViewModel) owner.viewModel.getValue()).textStampLiveData.setValue(null);
                owner.dismiss();
                return;
            default:
                TextInputFragment owner2 = this.owner;
                Editable text = null;
                TextInputEditText textInputEditText = owner2.textInput;
                String str = null;
                if (textInputEditText != null) {
                    text = textInputEditText.getText();
                }
                if (text != null) {
                    str = text.toString();
                }
                // Null or empty input adds or edits nothing, but dismiss() still runs.
                if (!(str == null || str.length() == 0)) {
                    StampMakerActivity context = owner2.activity;
                    // getClass() serves only as a null check: a missing activity throws
                    // NullPointerException here.
                    context.getClass();
                    // Index rules: -1 or any value at or past the list size adds a new stamp. With
                    // three stamps, index 2 edits the last one and index 3 adds a fourth.
                    int index = owner2.stampIndex;
                    // edit the existing text stamp when the index points into the list
                    if (index >= 0) {
                        StampView stampView = context.stampView;
                        if (stampView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("stampView");
                            throw null;
                        }
                        if (index < stampView.getStampsToDraw().size()) {
                            StampView stampView2 = context.stampView;
                            if (stampView2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("stampView");
                                throw null;
                            }
                            Object obj = stampView2.stampsToDraw.get(index);
                            StampText stamp = null;
                            // If the entry at index is not a StampText, no text changes, but the
                            // view still redraws and dismiss() runs.
                            if (obj instanceof StampText) {
                                stamp = (StampText) obj;
                            }
                            if (stamp != null) {
                                stamp.text = str;
                                // The text is replaced in place, then its layout is rebuilt before
                                // the redraw.
                                StampText.updateLayout(stamp);
                            }
                            stampView2.invalidate();
                            owner2.dismiss();
                            return;
                        }
                    }
                    StampView stampView3 = context.stampView;
                    if (stampView3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("stampView");
                        throw null;
                    }
                    // Placed at the view's center with the view's current paint color and text
                    // size, so a 1080 by 600 view puts it at (540, 300). The last argument is
                    // passed as is.
                    StampText stamp2 = new StampText(str, new PointF(stampView3.getWidth() / 2.0f, stampView3.getHeight() / 2.0f), stampView3.textPaint.getColor(), stampView3.textPaint.getTextSize(), context.isDirty, 2097120);
                    stampView3.stampsToDraw.add(stamp2);
                    // The same instance goes into both the draw list and the undo list.
                    stampView3.stampsToDrawUndo.add(stamp2);
                    // Selects the new stamp, which is always the last one: with three stamps
                    // before, the index becomes 3.
                    stampView3.selectedStampIndex = stampView3.stampsToDraw.size() - 1;
                    OnStampSelectedListener onStampSelectedListener = stampView3.onStampSelectedListener;
                    // The listener must be set and must be the StampMakerActivity, or this throws
                    // (NullPointerException or ClassCastException) before the stamp is laid out.
                    Intrinsics.checkNotNull(onStampSelectedListener);
                    ((StampMakerActivity) onStampSelectedListener).updateToolsForSelection();
                    StampText.updateLayout(stamp2);
                    stampView3.invalidate();
                }
                owner2.dismiss();
                return;
        }
    }
}
