package utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Small helpers of the PDF screens: messages, the shared executor, the in-progress folder, sharing. */
public final class AppUtils {
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static void showToast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void showMessage(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_LONG).show();
    }

    /** The folder where edited documents wait until the worker copies them over their files. */
    public static String getInProgressDir(Context context) {
        File dir = new File(context.getCacheDir(), "inProg");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /** Shares a PDF: files go through the FileProvider, other Uris as they are. */
    public static void shareFile(Context context, Uri uri) {
        Uri stream = uri;
        if ("file".equals(uri.getScheme())) {
            stream = FileProvider.getUriForFile(context, "com.lorbevik.maker.creator.provider", new File(uri.getPath()));
        }
        Intent intent = new Intent(Intent.ACTION_SEND).setType("application/pdf").putExtra(Intent.EXTRA_STREAM, stream)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION));
    }
}
