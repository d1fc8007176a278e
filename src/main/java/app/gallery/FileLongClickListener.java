/*
 * Shows a popup menu, inflated from menu_file_item and anchored to the pressed view, when a
 * MixedFileAdapter item is long-pressed. Menu selections go to a FileMenuItemClickListener built
 * with the adapter, the file and code 1.
 */
package app.gallery;

import kotlin.jvm.internal.Intrinsics;

import android.view.MenuInflater;
import android.view.View;
import android.widget.PopupMenu;

import com.lorbevik.maker.creator.R;

import java.io.File;

public final class FileLongClickListener implements View.OnLongClickListener {
    public final MixedFileAdapter adapter;
    public final File file;
     public FileLongClickListener(MixedFileAdapter adapter,File model,int i){
         this.adapter = adapter;
         this.file = model;
     }

    @Override
    public final boolean onLongClick(View view) {
        PopupMenu popupMenu;
        Intrinsics.checkNotNull(view);
        final MixedFileAdapter this_ = adapter;
        final File model = file;
        popupMenu = new PopupMenu(this_.context, view);
        MenuInflater menuInflater = popupMenu.getMenuInflater();
        Intrinsics.checkNotNullExpressionValue(menuInflater, "getMenuInflater(...)");
        menuInflater.inflate(R.menu.menu_file_item, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new FileMenuItemClickListener(this_, model, 1));
        popupMenu.show();
        // Returning true consumes the long press, so no click is delivered after it.
        return true;
    }
}
