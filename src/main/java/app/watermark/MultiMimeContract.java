package app.watermark;

import android.content.Context;
import android.content.Intent;

import java.util.List;

public final class MultiMimeContract extends h.a_2 {
   @Override
   public final Intent a(Context context, Object input) {
      return this.b(context, (String)input);
   }

   // Accepts several MIME types separated by ';'.
   @Override
   public final Intent b(Context context, String input) {
      I8.i_2.e(input, "input");
      // For example, "image/png;image/jpeg" yields two MIME type entries.
      List parts = Q8.l_2.o(input, new String[]{";"});
      String[] mimeTypes = (String[])parts.toArray(new String[0]);
      Intent intent = super.b(context, "*/*");
      intent.putExtra("android.intent.extra.MIME_TYPES", mimeTypes);
      return intent;
   }

   public MultiMimeContract(int mode) {
      super(mode);
   }
}
