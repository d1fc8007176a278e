/*
 * Runs one deferred editor step behind Kotlin's no-argument function type. The mode fixed at
 * construction picks the step. It either saves a stamp under the dialog's file name, or writes the
 * stamp view as PNG into the app's stamps folder and then asks the user for a PDF destination, or
 * opens a fresh stamp editor from the watermark screen and closes its bottom sheet. invoke returns
 * Unit when the step finishes, and any throwable, checked or not, leaves unchanged through
 * sneakyThrow.
 */
package app.listeners;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.stamp.editor.SignSaveDialog;
import app.util.AdsController;

import com.lorbevik.maker.creator.StampMakerActivity;
import com.lorbevik.maker.creator.WaterMark.WatermarkActivity;
import com.lorbevik.maker.creator.stamp.StampView;

import java.io.File;
import java.io.FileOutputStream;

import kotlin.Unit;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Runs one save-related step chosen by mode. Modes 0 and 1 need a StampMakerActivity host and a
 * SignSaveDialog payload. Any other mode needs a WatermarkActivity host and a BottomSheetDialog
 * payload, otherwise the casts throw.
 */
public final class StampSaveTask implements Function0 {
    /**
     * Read only in invoke: 0 delegates to saveStamp, 1 writes the PNG and opens the picker, and
     * every other value launches the editor.
     */
    public final int mode;
    public final AppCompatActivity host;
    public final Object payload;

    public StampSaveTask(AppCompatActivity host, Object payload, int mode) {
        this.mode = mode;
        this.host = host;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        try {
            Unit unit = Unit.INSTANCE;
            Object payload = this.payload;
            AppCompatActivity activityHolder = this.host;
            switch (this.mode) {
                case 0:
                    ((StampMakerActivity) activityHolder).saveStamp(((SignSaveDialog) payload).fileName);
                    return unit;
                case 1: {
                    // The ads hook runs before any file work, so it fires even when writing the
                    // PNG fails.
                    AdsController.onAction();
                    SignSaveDialog saveDialog = (SignSaveDialog) payload;
                    String fileName = saveDialog.fileName;
                    StampMakerActivity activity = (StampMakerActivity) activityHolder;
                    // The folder lives in the app's private files directory and is created on
                    // first use, parents included.
                    File stampsDir = new File(activity.getApplication().getFilesDir(), "stamps");
                    if (!stampsDir.exists()) {
                        stampsDir.mkdirs();
                    }
                    File absoluteDir = stampsDir.getAbsoluteFile();
                    Intrinsics.checkNotNullExpressionValue(absoluteDir, "getAbsoluteFile(...)");
                    File stampFile = activity.resolveImageFile(absoluteDir, fileName);
                    // createNewFile returns false for an existing file, and the stream below then
                    // truncates it, so a repeated name overwrites the earlier PNG.
                    stampFile.createNewFile();
                    FileOutputStream stream = new FileOutputStream(stampFile);
                    // On failure, closeFinally closes the stream and attaches any close error to
                    // the original exception. On success, the call after the block closes it, so
                    // each path closes it once.
                    try {
                        StampView stampView = activity.stampView;
                        if (stampView == null) {
                            // stampView is lateinit, so if the activity has not set it yet this
                            // throws UninitializedPropertyAccessException and nothing is written.
                            Intrinsics.throwUninitializedPropertyAccessException("stampView");
                            throw null;
                        }
                        stampView.writePng(stream);
                    } catch (Throwable e) {
                        try {
                            throw e;
                        } finally {
                            CloseableKt.closeFinally(stream, e);
                        }
                    }
                    CloseableKt.closeFinally(stream, null);
                    // Let the user pick where the PDF document is created.
                    String title = saveDialog.fileName;
                    // The picker writes nothing itself. Its result returns to the activity under
                    // requestImportJson, and a name "seal" suggests "seal.pdf".
                    Intent intent = new Intent("android.intent.action.CREATE_DOCUMENT");
                    intent.addCategory("android.intent.category.OPENABLE");
                    intent.setType("application/pdf");
                    intent.putExtra("android.intent.extra.TITLE", title + ".pdf");
                    activity.startActivityForResult(intent, activity.getRequestImportJson());
                    return unit;
                }
                default: {
                    WatermarkActivity watermarkActivity = (WatermarkActivity) activityHolder;
                    // Request code 121 identifies this launch when the editor's result returns to
                    // WatermarkActivity.
                    Intent intent = new Intent(watermarkActivity, StampMakerActivity.class)
                            .putExtra("forNew", true);
                    Intrinsics.checkNotNullExpressionValue(intent, "putExtra(...)");
                    // The sheet is dismissed only after this launch, so a failed cast on the
                    // payload still leaves the editor started.
                    watermarkActivity.startActivityForResult(intent, 121);
                    ((BottomSheetDialog) payload).dismiss();
                    return unit;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions that the function interface cannot declare.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable propagates as is. The
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
