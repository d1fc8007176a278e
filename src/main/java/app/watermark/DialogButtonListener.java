/*
 * A dialog button listener whose kind picks the action. Kinds 0 and 1 offer null to the Channel
 * passed as target, so a coroutine receiving on it gets an empty answer. Any other kind finishes
 * the SignatureMakerActivity.
 */
package app.watermark;

import android.content.DialogInterface;

import kotlinx.coroutines.channels.Channel;

import com.lorbevik.maker.creator.SingnatureMaker.SignatureMakerActivity;

public final class DialogButtonListener implements DialogInterface.OnClickListener {
   public final int kind;
   public final Object target;

   /**
    * For kinds 0 and 1, target must be a Channel. Otherwise it must be a SignatureMakerActivity, or
    * the cast fails.
    */
   public DialogButtonListener(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      Object target = this.target;
      switch (this.kind) {
         case 0: {
            // offer never suspends; when the channel cannot take null, the false result is only
            // stored in a local.
            boolean failed = !((Channel)target).offer(null);
            return;
         }
         case 1: {
            boolean failed = !((Channel)target).offer(null);
            return;
         }
         default: {
            ((SignatureMakerActivity)target).finish();
            return;
         }
      }
   }
}
