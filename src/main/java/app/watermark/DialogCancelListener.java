package app.watermark;

import android.content.DialogInterface;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
   public final int kind;
   public final U8.e_2 callback;

   /**
    * kind does not change the outcome, because both branches send null.
    */
   public DialogCancelListener(U8.e_2 callback, int kind) {
      this.kind = kind;
      this.callback = callback;
   }

   // Cancelling the dialog sends an empty result.
   @Override
   public final void onCancel(DialogInterface dialog) {
      U8.u_2 channel = this.callback;
      switch (this.kind) {
         case 0: {
            // Cancelling sends null through the callback, the same value DialogButtonListener
            // sends.
            boolean failed = channel.o(null) instanceof U8.k;
            return;
         }
         default: {
            boolean failed = channel.o(null) instanceof U8.k;
            return;
         }
      }
   }
}
