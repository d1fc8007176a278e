/*
 * Long-press listener for a file row that hands the row's file and position to the adapter's
 * ioScope callback, the same one a plain tap uses.
 */
package app.gallery;

import kotlin.jvm.functions.Function2;

import android.view.View;

import java.io.File;

public final class FileListLongClickListener implements View.OnLongClickListener {
    public final FileListAdapter adapter;
    public final File file;
    public final int position;

    public FileListLongClickListener(FileListAdapter adapter, File file, int position) {
        this.adapter = adapter;
        this.file = file;
        this.position = position;
    }

    @Override
    public final boolean onLongClick(View view) {
        Function2 ioScope = adapter.ioScope;
        Integer position = this.position;
        ioScope.invoke(file, position);
        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }
}
