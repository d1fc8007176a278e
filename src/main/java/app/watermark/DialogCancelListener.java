/*
 * Bridges a dialog's cancel event to a coroutine Channel by offering null to callback; both kinds
 * do the same.
 */
package app.watermark;

import android.content.DialogInterface;

import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.SendChannel;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
   public final int kind;
   public final Channel callback;

   public DialogCancelListener(Channel callback, int kind) {
      this.kind = kind;
      this.callback = callback;
   }

   // Cancelling the dialog sends an empty result.
   @Override
   public final void onCancel(DialogInterface dialog) {
      SendChannel channel = this.callback;
      switch (this.kind) {
         case 0: {
            // offer returns at once instead of suspending on the main thread, so a channel that
            // refuses the value leaves the null undelivered.
            boolean failed = !channel.offer(null);
            return;
         }
         default: {
            boolean failed = !channel.offer(null);
            return;
         }
      }
   }
}
