/*
 * A single Function1 callback whose kind, set at construction, picks which WatermarkActivity
 * setting the incoming value updates: text, rotation, type, alignment, size, alpha, font name or
 * color. Each branch casts the value to that setting's type, and a value of the wrong type throws
 * ClassCastException. Every branch except the font-name one stores the value on the activity, and
 * every branch ends by calling updateWatermarkPreview.
 */
package app.watermark;

import android.content.res.ColorStateList;

import com.lorbevik.maker.creator.WaterMark.WatermarkActivity;

import app.model.Alignment;
import databinding.ActivityWatermarkBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class WatermarkStateUpdater implements Function1<Object, Unit> {
   public final int kind;
   public final WatermarkActivity activity;

   public WatermarkStateUpdater(WatermarkActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public final Unit invoke(Object value) {
      Unit unit = Unit.INSTANCE;
      WatermarkActivity activity = this.activity;
      switch (this.kind) {
         case 0:
            activity.watermarkText = (String)value;
            WatermarkActivity.updateWatermarkPreview(activity);
            return unit;
         case 1: {
            Float rotation = (Float)value;
            activity.rotationAngle = rotation;
            WatermarkActivity.updateWatermarkPreview(activity);
            return unit;
         }
         case 2: {
            // Show the option panels that belong to the selected watermark type
            int ordinal = (activity.watermarkType = (WatermarkType)value).ordinal();
            ActivityWatermarkBinding binding;
            // Ordinals follow declaration order in WatermarkType. Text (0) shows the text and
            // shared options, Image (1) shows only the image options, and Stamp (2) shows the
            // stamp and shared options.
            if (ordinal != 0) {
               if (ordinal != 1) {
                  if (ordinal != 2) {
                     // Any ordinal beyond 2 throws NoWhenBranchMatchedException, so every
                     // WatermarkType constant needs a branch here.
                     throw new kotlin.NoWhenBranchMatchedException();
                  }
                  binding = activity.binding;
                  if (binding == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("binding");
                     throw null;
                  }
                  // 8 is View.GONE and 0 is View.VISIBLE. Each panel is set explicitly, so
                  // switching from any type leaves no panel from the old type visible.
                  binding.textOptions.setVisibility(8);
                  binding = activity.binding;
                  if (binding == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("binding");
                     throw null;
                  }
                  binding.imageOptions.setVisibility(8);
                  binding = activity.binding;
                  if (binding == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("binding");
                     throw null;
                  }
                  binding.stampOptions.setVisibility(0);
                  binding = activity.binding;
                  if (binding == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("binding");
                     throw null;
                  }
                  binding.sharedOptions.setVisibility(0);
               } else {
                  binding = activity.binding;
                  if (binding == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("binding");
                     throw null;
                  }
                  binding.textOptions.setVisibility(8);
                  binding = activity.binding;
                  if (binding == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("binding");
                     throw null;
                  }
                  binding.stampOptions.setVisibility(8);
                  binding = activity.binding;
                  if (binding == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("binding");
                     throw null;
                  }
                  // The Image type also hides the shared options, which Text and Stamp both show.
                  binding.sharedOptions.setVisibility(8);
                  binding = activity.binding;
                  if (binding == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("binding");
                     throw null;
                  }
                  binding.imageOptions.setVisibility(0);
               }
            } else {
               // binding is re-read and null-checked before each use, so an uninitialized binding
               // throws before the first panel changes.
               binding = activity.binding;
               if (binding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
               }
               binding.textOptions.setVisibility(0);
               binding = activity.binding;
               if (binding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
               }
               binding.sharedOptions.setVisibility(0);
               binding = activity.binding;
               if (binding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
               }
               binding.imageOptions.setVisibility(8);
               binding = activity.binding;
               if (binding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
               }
               binding.stampOptions.setVisibility(8);
            }
            // The preview is refreshed only after every panel's visibility has been set.
            WatermarkActivity.updateWatermarkPreview(activity);
            return unit;
         }
         case 3:
            activity.alignment = (Alignment)value;
            WatermarkActivity.updateWatermarkPreview(activity);
            return unit;
         case 4: {
            Integer size = (Integer)value;
            activity.watermarkSize = size;
            WatermarkActivity.updateWatermarkPreview(activity);
            return unit;
         }
         case 5: {
            Integer alpha = (Integer)value;
            activity.watermarkAlpha = alpha;
            WatermarkActivity.updateWatermarkPreview(activity);
            return unit;
         }
         case 6: {
            String fontName = (String)value;
            // The cast throws ClassCastException for a non-String value, and then the preview is
            // refreshed.
            WatermarkActivity.updateWatermarkPreview(activity);
            return unit;
         }
         // Any kind above 6 lands here and treats the value as a color.
         default: {
            Integer color = (Integer)value;
            // A null color throws NullPointerException when it is unboxed into the int tint.
            // ColorStateList.valueOf gives the swatch the same color in every state; for example,
            // the view model's starting value -16777216 tints it with that ARGB int.
            int tint = activity.watermarkColor = color;
            ActivityWatermarkBinding binding = activity.binding;
            if (binding == null) {
               Intrinsics.throwUninitializedPropertyAccessException("binding");
               throw null;
            }
            binding.colorPreview.setBackgroundTintList(ColorStateList.valueOf(tint));
            WatermarkActivity.updateWatermarkPreview(activity);
            return unit;
         }
      }
   }
}
