package app.watermark;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public final class BitmapMergeCoroutine extends B8.g_2 implements H8.p_2 {
   public final Bitmap baseBitmap;
   public final Bitmap overlayBitmap;

   public BitmapMergeCoroutine(Bitmap baseBitmap, Bitmap overlayBitmap, z8.d_2 completion) {
      super(2, completion);
      this.baseBitmap = baseBitmap;
      this.overlayBitmap = overlayBitmap;
   }

   @Override
   public final z8.d_2 a(Object value, z8.d_2 completion) {
      // Each start builds a fresh instance that keeps both bitmaps and takes the new completion.
      return (z8.d_2)(new BitmapMergeCoroutine(this.baseBitmap, this.overlayBitmap, completion));
   }

   @Override
   public final Object g(Object scope, Object completion) {
      return ((BitmapMergeCoroutine)this.a((S8.u_2)scope, (z8.d_2)completion)).k(w8.l_2.a);
   }

   // Draws the overlay on top of the base bitmap on a canvas large enough for both.
   @Override
   public final Object k(Object result) {
      t3.J6_2.b(result);
      Bitmap base = this.baseBitmap;
      int baseWidth = base.getWidth();
      Bitmap overlay = this.overlayBitmap;
      // Each side is the larger of the two, so neither bitmap is cropped. For example, a 800x600
      // base and a 1000x400 overlay give 1000x600.
      Bitmap merged = Bitmap.createBitmap(Math.max(baseWidth, overlay.getWidth()), Math.max(base.getHeight(), overlay.getHeight()), Bitmap.Config.ARGB_8888);
      I8.i_2.d(merged, "createBitmap(...)");
      Canvas canvas = new Canvas(merged);
      canvas.drawBitmap(base, 0.0F, 0.0F, (Paint)null);
      // The overlay is drawn second, so it covers the base where they overlap. Both are anchored
      // at the top-left corner.
      canvas.drawBitmap(overlay, 0.0F, 0.0F, (Paint)null);
      return merged;
   }
}
