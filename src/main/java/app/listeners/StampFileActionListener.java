/*
 * Handles the file buttons of the stamp viewer for one file path. Kind 0 lets the user choose
 * where to save a PNG copy through the document-creation picker. Kind 1 saves the file through the
 * file-browser view model and closes the screen. Any other kind shares the image through a chooser
 * using a FileProvider URI. A null path makes every kind do nothing.
 */
package app.listeners;

import app.gallery.FileBrowserViewModel;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.lorbevik.maker.creator.StampViewActivity;

import java.io.File;

public final class StampFileActionListener implements View.OnClickListener {

    public final int kind;
    public final String path;
    public final StampViewActivity activity;

    public StampFileActionListener(String str, StampViewActivity stampViewActivity, int i) {
        this.kind = i;
        this.path = str;
        this.activity = stampViewActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                if (path != null) {
                    // The file is stored on the activity before launch, because the picker's
                    // result comes back through the activity's resultLauncher and not through this
                    // listener.
                    File file = activity.stampFile = new File(path);
                    Intent intent = new Intent("android.intent.action.CREATE_DOCUMENT");
                    intent.addCategory("android.intent.category.OPENABLE");
                    intent.setType("image/png");
                    // The source file's name is offered as the default document title.
                    intent.putExtra("android.intent.extra.TITLE", file.getName());
                    try {
                        activity.resultLauncher.launch(intent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(activity, "No suitable app found to create a document.", Toast.LENGTH_SHORT).show();
                    }
                    // The activity finishes once the picker's result has been written (its
                    // resultLauncher callback).
                }
                break;
            }
            case 1: {
                if (path != null) {
                    File file = new File(path);
                    ((FileBrowserViewModel) activity.viewModel.getValue()).saveFile(file);
                    // The screen closes right after saveFile returns.
                    activity.finish();
                }
                break;
            }
            default: {
                if (path != null) {
                    File file = new File(path);
                    // The authority is the package name plus ".provider". It must match a provider
                    // declared in the manifest, or getUriForFile throws IllegalArgumentException.
                    Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file);
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("image/*");
                    intent.putExtra("android.intent.extra.STREAM", uri);
                    // Grants the receiving app temporary read access to the content URI; without
                    // this grant the target could not open the file.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // The chooser lets the user pick the target app each time.
                    activity.startActivity(Intent.createChooser(intent, "Share image via"));
                }
                break;
            }
        }
    }
}
