/*
 * Bridges a dialog button press to a coroutine Channel by offering the EditText's current text to
 * callback; every kind does the same.
 */
package app.watermark;

import android.content.DialogInterface;
import android.widget.EditText;

import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.SendChannel;

public final class DialogTextClickListener implements DialogInterface.OnClickListener {
   public final int kind;
   public final Channel callback;
   public final EditText editText;

   public DialogTextClickListener(EditText editText, Channel callback, int kind) {
      this.kind = kind;
      this.editText = editText;
      this.callback = callback;
   }

   // Sends the entered text to the waiting caller.
   @Override
   public final void onClick(DialogInterface dialog, int which) {
      SendChannel channel = this.callback;
      EditText editText = this.editText;
      switch (this.kind) {
         case 0: {
            // The text is read when the button is pressed, so an empty field sends an empty string
            // rather than null. offer does not suspend, and a refused value is lost.
            boolean failed = !channel.offer(editText.getText().toString());
            return;
         }
         default: {
            boolean failed = !channel.offer(editText.getText().toString());
            return;
         }
      }
   }
}
