package app.image;

import android.app.AlertDialog;
import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import ads.InterstitialManager;
import app.gallery.ClickAction;
import app.holder.DelegateHolder;
import app.pdf.signature.PdfLoader;

import changes.ChangesListener;
import dismiss.DismissListener;
import fit.FitPolicy;
import scroll.ScrollHandleView;
import ui.ActivityHolder;
import ui.BaseDialogFragment;

import com.lorbevik.maker.creator.StamponDocument.pdfviewer.PDFView;

public class PdfPreviewDialog extends BaseDialogFragment {
    public Button closeButton;
    public PDFView pdfView;
    public OnPageSelectedListener listener;
    public Uri pdfUri;
    public ActivityHolder hostActivity;

    @Override
    public final void onStart() {
        called = true;
    }

    @Override
    public final Dialog onCreateDialog() {
        Bundle arguments = this.arguments;
        if (arguments != null) {
            pdfUri = arguments.getParcelable("pdf_uri_key");
        }

        ActivityHolder activity = getActivityHolder();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        // Without a URI the dialog dismisses itself but still returns a built, empty dialog,
        // because a Dialog must be returned.
        if (pdfUri == null) {
            dismissInternal(false, false);
            return builder.create();
        }

        View view = getActivityHolder().getLayoutInflater().inflate(2131492956, null);

        closeButton = view.findViewById(2131297137);
        pdfView = view.findViewById(2131296999);
        TextView textView = view.findViewById(2131296990);
        DelegateHolder source = new DelegateHolder(0, false);
        source.value = pdfUri;
        PdfLoader loader = new PdfLoader(pdfView, source);
        loader.defaultPage = 0;
        loader.onPageChangeListener = new InterstitialManager(this, 19, textView);
        loader.onLoadListener = new ChangesListener(this, 7, textView);
        // Uses the context stored by onAttach.
        loader.scrollHandle = new ScrollHandleView(hostActivity);
        // Pages are fitted to the view height and scroll vertically, snapping to page boundaries.
        loader.pageFitPolicy = FitPolicy.HEIGHT;
        loader.autoSpacing = true;
        loader.swipeHorizontal = false;
        loader.pageSnap = true;
        loader.load();

        closeButton.setOnClickListener(new ClickAction(this, 15));

        builder.setView(view)
                .setTitle(2131952099)
                .setNegativeButton(2131951721, new DismissListener(this, 3));

        return builder.create();
    }

    @Override
    public final void onAttach(ActivityHolder context) {
        hostActivity = context;
        super.onAttach(context);
        // The host has to implement OnPageSelectedListener. Otherwise attaching fails with a
        // ClassCastException that names the host.
        try {
            listener = (OnPageSelectedListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement OnPageSelectedListener");
        }
    }
}
