/*
 * Value object for one stamp image: the category folder it came from, its asset file name and the
 * decoded bitmap, with equality and hashing over all three fields.
 */
package app.stamps;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.Bitmap;

public final class StampAsset {
   public final String category;
   public final String filePath;
   public final Bitmap bitmap;

   public StampAsset(String category, String filePath, Bitmap bitmap) {
      this.category = category;
      this.filePath = filePath;
      this.bitmap = bitmap;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      }
      if (!(other instanceof StampAsset)) {
         return false;
      }
      StampAsset asset = (StampAsset) other;
      if (!Intrinsics.areEqual(this.category, asset.category)) {
         return false;
      }
      if (!Intrinsics.areEqual(this.filePath, asset.filePath)) {
         return false;
      }
      if (!Intrinsics.areEqual(this.bitmap, asset.bitmap)) {
         return false;
      }
      return true;
   }

   @Override
   public final int hashCode() {
      // Computes (category * 31 + filePath) * 31 + bitmap hash; category and filePath are
      // dereferenced directly, so both must be non-null, while a null bitmap counts as 0.
      int result = this.category.hashCode() * 31;
      int combined = (this.filePath.hashCode() + result) * 31;
      Bitmap bitmap = this.bitmap;
      return combined + (bitmap == null ? 0 : bitmap.hashCode());
   }

   @Override
   public final String toString() {
      return "StampAsset(category=" + this.category + ", filePath=" + this.filePath + ", bitmap=" + this.bitmap + ")";
   }

}
