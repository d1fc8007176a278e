/*
 * Copies a local file into the document that a create-document picker chose.
 */
package app.gallery;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import kotlin.io.ByteStreamsKt;

/** Writes a file into the document a create-document picker returned. */
public final class DocumentExport {
    // A cancelled pick writes nothing.
    public static void write(Context context, File file, ActivityResult result) {
        // A missing file also writes nothing.
        if (result.getResultCode() != Activity.RESULT_OK || result.getData() == null || file == null) {
            return;
        }
        // try-with-resources closes both streams, even when the copy fails.
        try (InputStream in = new FileInputStream(file);
             OutputStream out = context.getContentResolver().openOutputStream(result.getData().getData())) {
            // Copies through an 8192-byte buffer.
            ByteStreamsKt.copyTo(in, out, 8192);
        } catch (IOException e) {
            // Any IOException, a missing source file included, shows its message as a short toast
            // instead of reaching the caller.
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
