package utils;

import android.graphics.Bitmap;

/** The signature bitmap the done action is about to save. */
public final class BitmapHolder {
    public static Bitmap bitmap;

    private BitmapHolder() {
    }
}
