/*
 * Extends the get-content picker contract so one input string can name several MIME types: the
 * picker opens with the catch-all type, and the parsed list goes into the MIME types extra.
 */
package app.watermark;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContracts;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class MultiMimeContract extends ActivityResultContracts.GetContent {
   // Accepts several MIME types separated by ';'.
   @Override
   public final Intent createIntent(Context context, String input) {
      Intrinsics.checkNotNullParameter(input, "input");
      List parts = StringsKt.split(input, new String[]{";"}, false, 0);
      String[] mimeTypes = (String[])parts.toArray(new String[0]);
      Intent intent = super.createIntent(context, "*/*");
      intent.putExtra("android.intent.extra.MIME_TYPES", mimeTypes);
      return intent;
   }

   public MultiMimeContract(int mode) {
   }
}
