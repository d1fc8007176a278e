/*
 * Holds the suspended state of WatermarkActivity.saveWatermarkPng. On resume, invokeSuspend stores
 * the result, sets label's sign bit with Integer.MIN_VALUE, and calls saveWatermarkPng again with
 * this object so it can continue from the saved label.
 */
package app.watermark;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import com.lorbevik.maker.creator.WaterMark.WatermarkActivity;

public final class WatermarkContinuation extends ContinuationImpl {
   public WatermarkActivity savedActivity;
   public Object result;
   public int label;
   public final WatermarkActivity activity;

   public WatermarkContinuation(WatermarkActivity activity, Continuation completion) {
      super(completion);
      this.activity = activity;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      int currentLabel = this.label;
      this.label = currentLabel | Integer.MIN_VALUE;
      return WatermarkActivity.saveWatermarkPng(this.activity, this);
   }
}
