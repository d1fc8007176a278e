/*
 * Shows a PDF, read from a URI in the fragment arguments, inside an AlertDialog with a page
 * counter that PdfLoader callbacks keep up to date. onAttach stores the host context and requires
 * it to implement PageListener before onCreateDialog builds the view. The scroll handle is created
 * from that stored context, so attaching has to come first.
 */
package app.image;

import android.app.AlertDialog;
import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import android.content.Context;
import app.gallery.ClickAction;
import source.DocumentSource;
import app.pdf.signature.PdfLoader;

import androidx.fragment.app.DialogFragment;
import scanner.PageListener;
import util.FitPolicy;
import scroll.ScrollHandleView;

import com.lorbevik.maker.creator.StamponDocument.pdfviewer.PDFView;

public class PdfPreviewDialog extends DialogFragment {
    public Button closeButton;
    public PDFView pdfView;
    public PageListener listener;
    public Uri pdfUri;
    /**
     * This is assigned in onAttach, which runs before onCreateDialog, so it is set by the time the
     * scroll handle is built.
     */
    public Context hostActivity;

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            pdfUri = arguments.getParcelable("pdf_uri_key");
        }

        Context activity = requireActivity();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        // Without a URI the dialog dismisses itself and returns an empty dialog, and the viewer is
        // never inflated.
        if (pdfUri == null) {
            dismiss();
            return builder.create();
        }

        View view = requireActivity().getLayoutInflater().inflate(2131492956, null);

        closeButton = view.findViewById(2131297137);
        pdfView = view.findViewById(2131296999);
        TextView textView = view.findViewById(2131296990);
        DocumentSource source = new DocumentSource();
        source.uri = pdfUri;
        PdfLoader loader = new PdfLoader(pdfView, source);
        loader.defaultPage = 0;
        // The number shown is page + 1, so a callback with page 0 and pageTotal 12 displays "1 /
        // 12".
        loader.pageChangeCallback = (page, pageTotal) -> textView.setText((page + 1) + " / " + pageTotal);
        // When loading completes, the counter shows the first page against the total page count.
        loader.loadCompleteListener = pages -> textView.setText("1 / " + pages);
        loader.scrollHandleView = new ScrollHandleView(hostActivity);
        loader.pageFitPolicy = FitPolicy.HEIGHT;
        loader.autoSpacing = true;
        loader.pageSnap = true;
        loader.loadDocument();

        closeButton.setOnClickListener(new ClickAction(this, 15));

        builder.setView(view)
                .setTitle(2131952099)
                .setNegativeButton(2131951721, (dialog, which) -> dismiss());

        return builder.create();
    }

    @Override
    public final void onAttach(Context context) {
        hostActivity = context;
        // hostActivity is assigned before super.onAttach. A host that is not a PageListener makes
        // attaching fail with a ClassCastException whose message includes the context's string
        // form.
        super.onAttach(context);
        try {
            listener = (PageListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement OnPageSelectedListener");
        }
    }
}
