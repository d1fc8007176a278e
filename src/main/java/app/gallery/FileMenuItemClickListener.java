/*
 * Receives popup-menu choices for a file and forwards the file with the chosen item id to a
 * callback on the owning adapter, which performs the action. Kind 0 expects a FileListAdapter and
 * uses its mainScope. Any other kind expects a MixedFileAdapter and uses its thumbnailCallbacks.
 */
package app.gallery;

import kotlin.jvm.functions.Function2;
import androidx.recyclerview.widget.RecyclerView;

import android.view.MenuItem;
import android.widget.PopupMenu;

import java.io.File;

import app.watermark.IgnoreFileCallback;

public final class FileMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    public final int kind;
    public final RecyclerView.Adapter owner;
    public final File file;

    public FileMenuItemClickListener(RecyclerView.Adapter owner, File file, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.file = file;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        switch (kind) {
            case 0:
                {
                    Function2 mainScope = ((FileListAdapter) owner).mainScope;
                    Integer itemId = item.getItemId();
                    mainScope.invoke(file, itemId);
                    // Returning true marks the choice as handled, so the menu does nothing further
                    // with it.
                    return true;
                }
            default:
                {
                    IgnoreFileCallback thumbnailCallbacks = ((MixedFileAdapter) owner).thumbnailCallbacks;
                    Integer itemId = item.getItemId();
                    thumbnailCallbacks.invoke(file, itemId);
                    return true;
                }
        }
    }
}
