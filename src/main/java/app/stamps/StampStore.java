/*
 * Static state shared across the stamp feature: a stamp list, the selected category and bitmap,
 * and folder names.
 */
package app.stamps;

import android.graphics.Bitmap;

import java.util.ArrayList;

public abstract class StampStore {
   public static final ArrayList stampList = new ArrayList();
   public static String selectedCategory = "";
   public static Bitmap selectedBitmap = null;
   public static String currentDir;
   public static final String stampsDir = "stamps";
}
