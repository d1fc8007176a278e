/*
 * Serves as one click listener for four adapters, with kind choosing the branch. Kind 0 is for
 * StampListAdapter and carries a path string. Kind 1 is for TemplateAdapter and carries a template
 * name. Kind 2 is for MixedFileAdapter and carries a File. Any other kind is for SwatchAdapter and
 * carries a LanguageViewHolder. owner and payload must match the kind, or the casts in onClick
 * throw ClassCastException.
 */
package app.gallery;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.pdfview.handlers.DialogHolder;
import utils.AppUtils;
import app.watermark.StampLoader;
import colorpicker.SwatchAdapter;
import com.lorbevik.maker.creator.R;
import com.lorbevik.maker.creator.StamponDocument.pdfviewer.pdfeditor.activity.PDFViewActivity;
import languagelist.LanguageViewHolder;

import java.io.File;

import kotlin.jvm.functions.Function1;
import java.io.IOException;

public final class ItemClickListener implements View.OnClickListener {
    public final int kind;
    public final RecyclerView.Adapter owner;
    public final Object payload;
    public final int position;

    public ItemClickListener(RecyclerView.Adapter owner, Object payload, int position, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        String str;
        switch (this.kind) {
            case 0:
                DialogHolder   pickerState = ((StampListAdapter) this.owner).pickerState;
                str = (String) this.payload;
                // pickerState.index chooses where the bitmap comes from. Index 0 uses assets for
                // the first eleven positions. Any other index always decodes the path as a file.
                switch (pickerState.index) {
                    case 0:
                        int defaultFlag = PDFViewActivity.DEFAULT_FLAGS;
                        PDFViewActivity  activity = pickerState.activity;
                        activity.clearSelection();
                        Bitmap bitmap = null;
                        // Positions 0 through 10 read from assets: position 10 opens "stamp/" plus
                        // the name. Position 11 and later decode str as a file path.
                        if (this.position <= 10) {
                            android.content.Context context = activity;
                            try (java.io.InputStream in = context.getAssets().open("stamp/"+str)) {
                                bitmap = BitmapFactory.decodeStream(in);
                            } catch (IOException e) {
                                bitmap = null;
                            }
                        } else {
                            bitmap = PDFViewActivity.copyBitmap(BitmapFactory.decodeFile(str));
                        }
                        // When decoding fails, the bitmap is null. Then no message is shown and
                        // the drawing controller is left unchanged, but the dialog is still
                        // dismissed below.
                        if (bitmap != null) {
                            AppUtils.showMessage(activity.getApplicationContext(), R.string.edit_download_msg_success);
                            activity.mPdfView.drawingController.prepareBitmap(bitmap); activity.mPdfView.drawingController.initialized = true;
                            activity.mPdfView.drawingController.modified = true;
                        }
                        pickerState.dialog.dismiss();
                        // Every branch of the inner switch returns, so case 0 never falls through
                        // into case 1.
                        return;
                    default:
                        int defaultFlag2 = PDFViewActivity.DEFAULT_FLAGS;
                        PDFViewActivity activity2 = pickerState.activity;
                        activity2.clearSelection();
                        Bitmap bitmap2 = PDFViewActivity.copyBitmap(BitmapFactory.decodeFile(str));
                        if (bitmap2 != null) {
                            AppUtils.showMessage(activity2.getApplicationContext(), R.string.edit_download_msg_success);
                            activity2.mPdfView.drawingController.prepareBitmap(bitmap2); activity2.mPdfView.drawingController.initialized = true;
                            activity2.mPdfView.drawingController.modified = true;
                        }
                        pickerState.dialog.dismiss();
                        return;
                }
                
            // Hands the template name and its bound position to the adapter's listener.
            case 1:
                 StampLoader callback = ((TemplateAdapter) this.owner).listener;
                 str = (String) this.payload;
                 callback.invoke(str, this.position);
                 return;
            // Hands the File and its bound position to the adapter's fileCallbacks.
            case 2:
                StampLoader callback2 = ((MixedFileAdapter) this.owner).fileCallbacks;
                File file = (File) this.payload;
                callback2.invoke(file, this.position);
                return;

            default:
                SwatchAdapter swatchAdapter = (SwatchAdapter) this.owner;
                // The old selection is saved before it is overwritten, so that both the old cell
                // and the new cell are redrawn.
                int i = swatchAdapter.selectedIndex;
                LanguageViewHolder current = (LanguageViewHolder) this.payload;
                // The new selection comes from the holder's current position, while the click
                // handler below gets the position from bind time. For example, with cell 2
                // selected, a click on cell 5 rebinds cells 2 and 5 and sets selectedIndex to 5.
                swatchAdapter.selectedIndex = current.getBindingAdapterPosition();
                swatchAdapter.notifyItemChanged(i);
                swatchAdapter.notifyItemChanged(swatchAdapter.selectedIndex);
                ((Function1) swatchAdapter.clickHandler).invoke(this.position);
                return;
        }
    }
}
