/*
 * Publishes loaded stamp lists through shared LiveData and renders SVG streams to bitmaps. stamps
 * is the same object as stampsData and logos the same as logoData, so observers of either name see
 * what the loader posts.
 */
package app.stamps;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Picture;

import androidx.lifecycle.MutableLiveData;

import com.caverock.androidsvg.SVG;

import java.io.InputStream;

public abstract class StampBitmaps {
   public static final MutableLiveData stampsData = new MutableLiveData();
   public static final MutableLiveData stamps = stampsData;
   public static final MutableLiveData logoData;
   public static final MutableLiveData logos;

   static {
      new MutableLiveData();
      logoData = new MutableLiveData();
      logos = logoData;
   }

   /**
    * Returns an ARGB_8888 bitmap of exactly width by height, or null after printing the stack
    * trace if parsing or drawing throws; the stream is left open, so callers close it.
    */
   public static Bitmap renderSvg(InputStream stream, int width, int height) {
      try {
         SVG document = SVG.getFromInputStream(stream);
         float svgWidth = (float)width;
         // Replaces the document's own size with the requested one before drawing (AndroidSVG
         // throws "SVG document is empty" for an empty one, caught below).
         document.setDocumentWidth(svgWidth);
         document.setDocumentHeight(height);
         // Rendering to a Picture first lets the drawing be replayed onto a bitmap of the
         // requested size.
         Picture picture = document.renderToPicture();
         Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
         Intrinsics.checkNotNullExpressionValue(bitmap, "createBitmap(...)");
         Canvas canvas = new Canvas(bitmap);
         canvas.drawPicture(picture);
         return bitmap;
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

}
