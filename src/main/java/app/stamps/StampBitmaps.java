package app.stamps;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Picture;

import androidx.lifecycle.C_2;

import app.svg.SvgLength;
import app.svg.SvgRoot;
import app.vector.AppSetIdProvider;

import java.io.InputStream;

public abstract class StampBitmaps {
   public static final C_2 stampsData = new C_2();
   /**
    * Same instance as stampsData; both names refer to one object.
    */
   public static final C_2 stamps = stampsData;
   public static final C_2 logoData;
   public static final C_2 logos;

   static {
      new C_2();
      logoData = new C_2();
      logos = logoData;
   }

   /**
    * Returns null on any parse or render failure, so callers must check. On success the bitmap is
    * always width×height ARGB_8888.
    */
   public static Bitmap renderSvg(InputStream stream, int width, int height) {
      try {
         AppSetIdProvider document = AppSetIdProvider.parse(stream);
         float svgWidth = (float)width;
         SvgRoot root = (SvgRoot)document.root;
         // An empty document is thrown here and caught below, so it becomes null.
         if (root == null) {
            throw new IllegalArgumentException("SVG document is empty");
         }

         // Replaces the document's own size with the requested one before drawing.
         root.width = new SvgLength(svgWidth);
         root.height = new SvgLength(height);
         Picture picture = document.toPicture();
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
