package app.gallery;

import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.lorbevik.maker.creator.StampMakerActivity;
import com.lorbevik.maker.creator.StampsGallery.StampsActivity;

import java.io.File;

/**
 * Counterpart of GalleryActionCallback owned by StampsActivity. Kind 0 handles a file's menu
 * choice, and any other kind starts a new stamp.
 */
public final class StampsActionCallback implements H8.p_2 {
    public final int kind;
    public final StampsActivity activity;

    public StampsActionCallback(StampsActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object g(Object first, Object second) {
        w8.l_2 unit = w8.l_2.a;
        StampsActivity activity = this.activity;
        int kind = this.kind;
        // Both casts run before the switch, so every kind needs a File first and an Integer
        // second.
        File file = (File) first;
        Integer id = (Integer) second;
        switch (kind) {
            case 0:
                {
                    int intValue = id;
                    int zeroValue = StampsActivity.ZERO_VALUE;
                    I8.i_2.e(file, "stamp");
                    activity.getClass();
                    if (intValue == 2131296570) {
                        B7.a_2 builder = new B7.a_2(activity);
                        j.d_2 params = (j.d_2) builder.r;
                        params.e = "Confirm Deletion";
                        params.g = "Are you sure you want to delete this file? This action cannot be undone.";
                        params.c = android.R.drawable.ic_dialog_alert;
                        builder.w("Delete", new DialogClickAction(activity, 3, file));
                        builder.t("Cancel", new DialogDismissClick(1));
                        params.n = false;
                        builder.x();
                    } else if (intValue == 2131297147) {
                        Uri uri = FileProvider.d(activity, activity.getPackageName() + ".provider", file);
                        I8.i_2.d(uri, "getUriForFile(...)");
                        Intent intent = new Intent("android.intent.action.SEND");
                        intent.setType("image/*");
                        intent.putExtra("android.intent.extra.STREAM", uri);
                        activity.startActivity(Intent.createChooser(intent, activity.getString(2131952108)));
                    } else if (intValue == 2131297109) {
                        // currentFile is recorded before the picker opens. Starting another export
                        // before the result arrives replaces it.
                        activity.currentFile = file;
                        Intent intent = new Intent("android.intent.action.CREATE_DOCUMENT");
                        intent.addCategory("android.intent.category.OPENABLE");
                        intent.setType("image/png");
                        intent.putExtra("android.intent.extra.TITLE", file.getName());
                        activity.pickLauncher.a(intent);
                    }
                    return unit;
                }
            default:
                {
                    id.intValue();
                    int zeroValue = StampsActivity.ZERO_VALUE;
                    I8.i_2.e(file, "file");
                    // The clicked file is not used. The maker opens with "forNew" true under
                    // request code 1200, which the result handling must match.
                    Intent intent = new Intent(activity, StampMakerActivity.class).putExtra("forNew", true);
                    I8.i_2.d(intent, "putExtra(...)");
                    activity.startActivityForResult(intent, 1200);
                    return unit;
                }
        }
    }
}
