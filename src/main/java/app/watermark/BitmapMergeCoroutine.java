/*
 * A coroutine body that composites two bitmaps. create copies the captured pair into a fresh
 * instance for a new continuation, and invoke builds that instance and runs invokeSuspend.
 * invokeSuspend returns the merged bitmap directly without ever suspending.
 */
package app.watermark;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public final class BitmapMergeCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public final Bitmap baseBitmap;
   public final Bitmap overlayBitmap;

   public BitmapMergeCoroutine(Bitmap baseBitmap, Bitmap overlayBitmap, Continuation completion) {
      super(2, completion);
      this.baseBitmap = baseBitmap;
      this.overlayBitmap = overlayBitmap;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return (Continuation)(new BitmapMergeCoroutine(this.baseBitmap, this.overlayBitmap, completion));
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((BitmapMergeCoroutine)this.create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   // Draws the overlay on top of the base bitmap on a canvas large enough for both.
   @Override
   public final Object invokeSuspend(Object result) {
      // This rethrows if the resumed result holds a failure, before any drawing happens.
      ResultKt.throwOnFailure(result);
      Bitmap base = this.baseBitmap;
      int baseWidth = base.getWidth();
      Bitmap overlay = this.overlayBitmap;
      // Each dimension takes the larger of the two sizes, so neither bitmap is cropped: an 800x600
      // base and a 300x900 overlay give an 800x900 result.
      Bitmap merged = Bitmap.createBitmap(Math.max(baseWidth, overlay.getWidth()), Math.max(base.getHeight(), overlay.getHeight()), Bitmap.Config.ARGB_8888);
      Intrinsics.checkNotNullExpressionValue(merged, "createBitmap(...)");
      Canvas canvas = new Canvas(merged);
      canvas.drawBitmap(base, 0.0F, 0.0F, (Paint)null);
      // The overlay is drawn second, so it covers the base wherever it is opaque; both are
      // anchored at the top-left corner.
      canvas.drawBitmap(overlay, 0.0F, 0.0F, (Paint)null);
      return merged;
   }
}
