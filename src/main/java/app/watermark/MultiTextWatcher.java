/*
 * Routes text-change callbacks by kind to the owner held in target, which is cast to match the
 * kind. Kind 0 posts each change of the watermark text to the activity's view model. Kind 1 copies
 * the finished text into a signature overlay's mirror field and schedules two refreshes. Kind 2
 * keeps a search view's state and listener in step with its query. Any other kind debounces
 * changes in the PDF viewer. A target that does not match its kind fails with ClassCastException.
 */
package app.watermark;

import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import androidx.appcompat.widget.SearchView;

import app.pdf.signature.PdfRefreshRunnable;
import app.pdf.signature.SignatureOverlay;
import app.task.dispatch.TaskDispatcher;

import com.lorbevik.maker.creator.StamponDocument.pdfviewer.pdfeditor.activity.PDFViewActivity;
import com.lorbevik.maker.creator.WaterMark.WatermarkActivity;

import q.SearchViewState;

import kotlin.jvm.internal.Intrinsics;

public final class MultiTextWatcher implements TextWatcher {
    /**
     * Selects the behaviour. 0, 1 and 2 are handled by name, and every other value takes the PDF
     * viewer path in onTextChanged.
     */
    public final int kind;
    public final Object target;

    public MultiTextWatcher(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    private void ignoreEditable(Editable editable) {
    }

    private void ignoreEditableB(Editable editable) {
    }

    private void ignoreEditableC(Editable editable) {
    }

    private void ignoreChangeD(int i, int i2, int i3, CharSequence charSequence) {
    }

    private void ignoreChangeE(int i, int i2, int i3, CharSequence charSequence) {
    }

    private void ignoreChangeF(int i, int i2, int i3, CharSequence charSequence) {
    }

    private void ignoreChangeG(int i, int i2, int i3, CharSequence charSequence) {
    }

    private void ignoreChangeH(int i, int i2, int i3, CharSequence charSequence) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        switch (this.kind) {
            case 0:
                break;
            // Both posts go to the calling thread's looper: one refresh right away and a second
            // 250 ms later.
            case 1:
                ((SignatureOverlay) this.target).mirrorField.setText(s.toString());
                new Handler().post(new PdfRefreshRunnable(this, 0));
                new Handler().postDelayed(new PdfRefreshRunnable(this, 1), 250L);
                break;
            // Kinds 2 and up do nothing after the text changes.
            default:
                return;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        switch (this.kind) {
            case 0:
                WatermarkViewModel watermarkViewModel = ((WatermarkActivity) this.target).viewModel;
                if (watermarkViewModel != null) {
                    watermarkViewModel.mutableText.postValue(String.valueOf(s));
                    return;
                } else {
                    // An unset viewModel is reported as an uninitialized property, and the throw
                    // null after it is never reached.
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
            case 1:
                break;
            case 2:
                SearchViewState searchView = (SearchViewState) this.target;
                CharSequence query = searchView.F.getText();
                searchView.q0 = query;
                boolean empty = TextUtils.isEmpty(query);
                searchView.x(!empty);
                // M starts hidden. It is shown, and K hidden, only when o0 holds, h0 does not and
                // the query is empty.
                int visibility = 8;
                if (searchView.o0 && !searchView.h0 && empty) {
                    searchView.K.setVisibility(8);
                    visibility = 0;
                }
                searchView.M.setVisibility(visibility);
                searchView.t();
                searchView.w();
                SearchView.OnQueryTextListener onQueryTextListener = searchView.d0;
                // The listener hears the text only when it differs from p0, the last text
                // recorded, so repeating the same query fires nothing.
                if (onQueryTextListener != null && !TextUtils.equals(s, searchView.p0)) {
                    onQueryTextListener.onQueryTextChange(s.toString());
                }
                searchView.p0 = s.toString();
                break;
            default:
                PDFViewActivity pdfViewActivity = (PDFViewActivity) this.target;
                // Debounce: only the last change within 500 ms is handled
                pdfViewActivity.handler.removeCallbacksAndMessages(null);
                pdfViewActivity.handler.postDelayed(new TaskDispatcher(this, 27, s), 500L);
                return;
        }
    }
}
