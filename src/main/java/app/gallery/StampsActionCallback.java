/*
 * Two-argument callbacks that act on a stamp file for StampsActivity, picked by kind. Kind 0
 * handles a menu choice by item id: delete after confirmation, share, or export to a document the
 * user creates. Any other kind opens the stamp in StampMakerActivity. Both branches take a File
 * and an Integer and return Unit.
 */
package app.gallery;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.lorbevik.maker.creator.StampMakerActivity;
import com.lorbevik.maker.creator.StampsGallery.StampsActivity;

import java.io.File;

import kotlin.text.StringsKt;

public final class StampsActionCallback implements Function2 {
    public final int kind;
    public final StampsActivity activity;

    public StampsActionCallback(StampsActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        Unit unit = Unit.INSTANCE;
        StampsActivity activity = this.activity;
        int kind = this.kind;
        // Both arguments are cast before the switch, so arguments of other types fail even in the
        // branch that ignores the id.
        File file = (File) first;
        Integer id = (Integer) second;
        switch (kind) {
            case 0:
                {
                    int intValue = id;
                    int zeroValue = StampsActivity.ZERO_VALUE;
                    Intrinsics.checkNotNullParameter(file, "stamp");
                    activity.getClass();
                    // Deletion is confirmed first, and DialogClickAction kind 3 deletes the file
                    // with this activity. The dialog is not cancelable, so the user must choose a
                    // button.
                    if (intValue == 2131296570) {
                        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity);
                        builder.setTitle("Confirm Deletion");
                        builder.setMessage("Are you sure you want to delete this file? This action cannot be undone.");
                        builder.setIcon(android.R.drawable.ic_dialog_alert);
                        builder.setPositiveButton("Delete", new DialogClickAction(activity, 3, file));
                        builder.setNegativeButton("Cancel", new DialogDismissClick(1));
                        builder.setCancelable(false);
                        builder.show();
                    } else if (intValue == 2131297147) {
                        // The file is shared through the app's FileProvider authority, packageName
                        // + ".provider".
                        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file);
                        Intrinsics.checkNotNullExpressionValue(uri, "getUriForFile(...)");
                        Intent intent = new Intent("android.intent.action.SEND");
                        intent.setType("image/*");
                        intent.putExtra("android.intent.extra.STREAM", uri);
                        activity.startActivity(Intent.createChooser(intent, activity.getString(2131952108)));
                    } else if (intValue == 2131297109) {
                        // Records the file being exported on the activity before the document
                        // picker opens.
                        activity.currentFile = file;
                        Intent intent = new Intent("android.intent.action.CREATE_DOCUMENT");
                        intent.addCategory("android.intent.category.OPENABLE");
                        intent.setType("image/png");
                        intent.putExtra("android.intent.extra.TITLE", file.getName());
                        activity.pickLauncher.launch(intent);
                    }
                    return unit;
                }
            default:
                {
                    // The id is only unboxed, which throws on null; otherwise this branch does not
                    // use it.
                    id.intValue();
                    int zeroValue = StampsActivity.ZERO_VALUE;
                    Intrinsics.checkNotNullParameter(file, "file");
                    // The maker opens the tapped stamp (its name up to the first dot) with "forNew"
                    // true under request code 1200; the list reloads on return.
                    Intent intent = new Intent(activity, StampMakerActivity.class).putExtra("forNew", true)
                            .putExtra("filepath", (String) StringsKt.split(file.getName(), new String[]{"."}, false, 0).get(0));
                    Intrinsics.checkNotNullExpressionValue(intent, "putExtra(...)");
                    activity.startActivityForResult(intent, 1200);
                    return unit;
                }
        }
    }
}
