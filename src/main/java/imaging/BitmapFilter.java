package imaging;

import android.graphics.Bitmap;
import android.graphics.Color;

/** Lifts a photographed signature off its paper. */
public final class BitmapFilter {
    private BitmapFilter() {
    }

    /**
     * Returns a copy in which every pixel at least as light as the threshold becomes transparent
     * and the darker ink stays. The level (0 to 100) lowers the threshold from white: at 30 a
     * pixel whose brightness is 179 or more is dropped; a higher level keeps only darker ink.
     */
    public static Bitmap apply(Bitmap source, int level) {
        int width = source.getWidth();
        int height = source.getHeight();
        int threshold = 255 - level * 255 / 100;
        int[] pixels = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i++) {
            int pixel = pixels[i];
            int brightness = (Color.red(pixel) * 299 + Color.green(pixel) * 587 + Color.blue(pixel) * 114) / 1000;
            if (brightness >= threshold) {
                pixels[i] = Color.TRANSPARENT;
            }
        }
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }
}
