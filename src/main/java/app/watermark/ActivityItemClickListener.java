/*
 * A click listener for WatermarkActivity whose action is fixed by kind at construction. It
 * launches one of the activity's two picker launchers: the document picker gets item's element,
 * and the PDF picker gets a fixed PDF MIME type.
 */
package app.watermark;

import android.view.View;

import com.lorbevik.maker.creator.WaterMark.WatermarkActivity;

import kotlin.jvm.internal.Ref;

public final class ActivityItemClickListener implements View.OnClickListener {
   public final int kind;
   public final WatermarkActivity activity;
   /**
    * The element is read at click time, not at construction, so the picker receives whatever
    * element holds when the view is tapped.
    */
   public final Ref.ObjectRef<String> item;

   public ActivityItemClickListener(WatermarkActivity activity, Ref.ObjectRef<String> item, int kind) {
      this.kind = kind;
      this.activity = activity;
      this.item = item;
   }

   @Override
   public final void onClick(View view) {
      // Kinds 0 to 2 open the picker for every type in item.element; kind 3 (the PDF card) opens
      // the PDF picker.
      switch (this.kind) {
         case 0:
            this.activity.documentPickerLauncher.launch(this.item.element);
            return;
         case 1:
            this.activity.documentPickerLauncher.launch(this.item.element);
            return;
         case 2:
            this.activity.documentPickerLauncher.launch(this.item.element);
            return;
         default:
            this.activity.pdfPickerLauncher.launch("application/pdf");
            return;
      }
   }
}
