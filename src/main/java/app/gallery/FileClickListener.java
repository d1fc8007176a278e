/*
 * Click listener for a file row that passes the row's file and its position to the adapter's
 * ioScope callback, which decides what a tap does.
 */
package app.gallery;

import kotlin.jvm.functions.Function2;

import android.view.View;

import java.io.File;

public final class FileClickListener implements View.OnClickListener {
    public final int kind;
    public final FileListAdapter adapter;
    public final File file;
    public final int position;

    public FileClickListener(FileListAdapter adapter, File file, int position, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.file = file;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // Both kinds call the same callback with the same arguments, so kind does not change the
        // result.
        switch (kind) {
            case 0:
                {
                    Function2 ioScope = adapter.ioScope;
                    // Position is boxed to Integer because the callback takes Objects.
                    Integer position = this.position;
                    ioScope.invoke(file, position);
                    return;
                }
            default:
                {
                    Function2 ioScope = adapter.ioScope;
                    Integer position = this.position;
                    ioScope.invoke(file, position);
                    return;
                }
        }
    }
}
