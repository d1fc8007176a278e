/*
 * Two-argument callback bound to a StampFolderFragment and invoked with a File and an Integer
 * position. Modes 0 and 2 pass both values to the fragment's onFileAction. Mode 1 and any other
 * mode open the file instead. Names ending in .pdf go to the PDF viewer as a file Uri, and any
 * other file goes to the stamp viewer as its absolute path.
 */
package app.gallery;

import android.content.Intent;
import android.net.Uri;

import com.lorbevik.maker.creator.StampViewActivity;
import com.lorbevik.maker.creator.StamponDocument.pdfviewer.pdfeditor.activity.PDFViewActivity;

import androidx.fragment.app.Fragment;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class FileOpenAction implements Function2 {

    public final StampFolderFragment target;
    public final int mode;

    public FileOpenAction(StampFolderFragment target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        int mode = this.mode;
        File file = (File) first;
        Integer position = (Integer) second;
        switch(mode) {
            case 0:
            case 2:
                // Unboxing throws a NullPointerException if no position was given.
                int index = position;
                Intrinsics.checkNotNullParameter(file, "stamp");
                this.target.onFileAction(file, index);
                return Unit.INSTANCE;
            case 1:
            default:
                // The position is not used in this branch; getClass only makes a null position
                // fail here with a NullPointerException.
                position.getClass();
                Intrinsics.checkNotNullParameter(file, "file");
                String name = file.getName();
                Intrinsics.checkNotNullExpressionValue(name, "getName(...)");
                // The suffix test is case-sensitive because ignoreCase is false, so report.PDF
                // goes to the stamp viewer, not the PDF viewer.
                boolean isPdf = StringsKt.endsWith(name, ".pdf", false);
                Fragment fragment = this.target;
                if (isPdf) {
                    // The PDF viewer receives a file Uri under external_document_request_uri,
                    // while the stamp viewer below receives a path string under stamp.
                    Intent intent = new Intent(fragment.getContext(), PDFViewActivity.class);
                    intent.putExtra("external_document_request_uri", Uri.fromFile(file));
                    fragment.startActivity(intent);
                } else {
                    fragment.startActivity((new Intent(fragment.requireContext(), StampViewActivity.class)).putExtra("stamp", file.getAbsolutePath()));
                }
                return Unit.INSTANCE;
        }
    }
}
