package app.watermark;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.lorbevik.maker.creator.StampMakerActivity;
import com.lorbevik.maker.creator.WaterMark.WatermarkActivity;
import com.lorbevik.maker.creator.stamp.StampView;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.nio.charset.Charset;
import java.util.ArrayList;

import databinding.ActivityWatermarkBinding;
import util.Interpolator;

public final class StampLoader implements H8.p_2 {
   public final int kind;
   public final J3.k dialog;
   public final j.i_2 host;

   /**
    * For kind 0, host must be a WatermarkActivity. Otherwise it must be a StampMakerActivity.
    */
   public StampLoader(j.i_2 host, J3.k dialog, int kind) {
      this.kind = kind;
      this.host = host;
      this.dialog = dialog;
   }

   // 0: applies a stamp file to the watermark, otherwise: loads a stamp template by name.
   @Override
   public final Object g(Object first, Object second) {
      try {
         w8.l_2 unit = w8.l_2.a;
         j.A_2 dialog = this.dialog;
         j.i_2 host = this.host;
         switch (this.kind) {
            case 0: {
               File file = (File)first;
               I8.i_2.e(file, "stampFile");
               // decodeFile returns null for an unreadable file, and that null is passed on to
               // prepareStamp unchanged.
               Bitmap decoded = BitmapFactory.decodeFile(file.getAbsolutePath());
               WatermarkActivity activity = (WatermarkActivity)host;
               Bitmap stamp = activity.stampBitmap = WatermarkActivity.prepareStamp(decoded);
               ActivityWatermarkBinding binding = activity.binding;
               if (binding == null) {
                  I8.i_2.h("binding");
                  throw null;
               }
               binding.stampPreview.setImageBitmap(stamp);
               binding = activity.binding;
               if (binding == null) {
                  I8.i_2.h("binding");
                  throw null;
               }
               String label = activity.getString(2131951724);
               binding.stampLabel.setText(label);
               WatermarkActivity.updatePreview(activity);
               // The dialog closes only after the preview updates, so an exception earlier leaves
               // it open.
               dialog.dismiss();
               return unit;
            }
            default: {
               String name = (String)first;
               I8.i_2.e(name, "name");
               // The template name is element 0 of the result for "." with ".json" appended. It is
               // looked up under templates/jsonfiles/ in the assets.
               String jsonName = Interpolator.concat(new StringBuilder(), (String)Q8.l_2.o(name, new String[]{"."}).get(0), ".json");
               StampMakerActivity activity = (StampMakerActivity)host;
               // A missing asset throws IOException, which leaves g unchecked through sneakyThrow.
               InputStream stream = activity.getAssets().open("templates/jsonfiles/" + jsonName);
               I8.i_2.d(stream, "open(...)");
               Charset charset = Q8.a_2.a;
               InputStreamReader streamReader = new InputStreamReader(stream, charset);
               Reader reader = new BufferedReader(streamReader, 8192);
               String json;
               try {
                  StringWriter writer = new StringWriter();
                  char[] buffer = new char[8192];
                  // Reads 8192 chars at a time until read returns -1, so the whole file ends up in
                  // json.
                  for (int read = reader.read(buffer); read >= 0; read = reader.read(buffer)) {
                     writer.write(buffer, 0, read);
                  }
                  json = writer.toString();
                  I8.i_2.d(json, "toString(...)");
               } catch (Throwable e) {
                  try {
                     throw e;
                  } finally {
                     t3.w_2.a(reader, e);
                  }
               }
               t3.w_2.a(reader, null);
               ArrayList stamps = activity.loadStampsFromJson(activity, json);
               StampView stampView = activity.stampView;
               if (stampView == null) {
                  I8.i_2.h("stampView");
                  throw null;
               }
               // The old stamps are cleared before the new ones are added, so the view holds only
               // this template's stamps.
               stampView.getStampsToDraw().clear();
               stampView = activity.stampView;
               if (stampView == null) {
                  I8.i_2.h("stampView");
                  throw null;
               }
               stampView.getStampsToDraw().addAll(stamps);
               View view = activity.stampView;
               if (view == null) {
                  I8.i_2.h("stampView");
                  throw null;
               }
               // Requests a redraw so the replaced stamp list appears.
               view.invalidate();
               dialog.dismiss();
               return unit;
            }
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows checked exceptions from a method that does not declare them.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
