package app.watermark;

import android.view.View;

import com.lorbevik.maker.creator.WaterMark.WatermarkActivity;

public final class ActivityItemClickListener implements View.OnClickListener {
   public final int kind;
   public final WatermarkActivity activity;
   public final I8.q_2 item;

   public ActivityItemClickListener(WatermarkActivity activity, I8.q_2 item, int kind) {
      this.kind = kind;
      this.activity = activity;
      this.item = item;
   }

   @Override
   public final void onClick(View view) {
      // Every kind makes the same call with item.q, so kind does not change the action.
      switch (this.kind) {
         case 0:
            this.activity.pickerLauncher.a(this.item.q);
            return;
         case 1:
            this.activity.pickerLauncher.a(this.item.q);
            return;
         case 2:
            this.activity.pickerLauncher.a(this.item.q);
            return;
         default:
            this.activity.pickerLauncher.a(this.item.q);
            return;
      }
   }
}
