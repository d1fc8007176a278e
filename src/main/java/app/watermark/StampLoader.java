/*
 * A two-argument callback shared by two screens, where kind picks the branch and the host is cast
 * to the matching activity. Kind 0 takes a stamp File, decodes it and copies it into
 * WatermarkActivity's logoBitmap, shows it, and refreshes the watermark preview. Any other kind
 * takes a file name, reads the JSON template with the same base name from assets, parses it
 * through StampMakerActivity, and replaces everything the StampView draws. Both branches dismiss
 * the bottom sheet last.
 */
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialog;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import databinding.ActivityWatermarkBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class StampLoader implements Function2<Object, Object, Unit> {
   public final int kind;
   public final BottomSheetDialog dialog;
   public final AppCompatActivity host;

   public StampLoader(AppCompatActivity host, BottomSheetDialog dialog, int kind) {
      this.kind = kind;
      this.host = host;
      this.dialog = dialog;
   }

   // 0: applies a stamp file to the watermark, otherwise: loads a stamp template by name.
   @Override
   public final Unit invoke(Object first, Object second) {
      // Asset reads throw the checked IOException, which Function2.invoke cannot declare, so the
      // outer catch passes it through sneakyThrow unchanged.
      try {
         Unit unit = Unit.INSTANCE;
         AppCompatDialog dialog = this.dialog;
         AppCompatActivity host = this.host;
         switch (this.kind) {
            case 0: {
               File file = (File)first;
               Intrinsics.checkNotNullParameter(file, "stampFile");
               // decodeFile returns null for an unreadable file, and that null is passed on to
               // copyBitmap unchanged.
               Bitmap decoded = BitmapFactory.decodeFile(file.getAbsolutePath());
               // Kind 0 must be built with a WatermarkActivity and the other kinds with a
               // StampMakerActivity; a mismatch throws ClassCastException.
               WatermarkActivity activity = (WatermarkActivity)host;
               Bitmap stamp = activity.logoBitmap = WatermarkActivity.copyBitmap(decoded);
               ActivityWatermarkBinding binding = activity.binding;
               if (binding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
               }
               binding.stampPreview.setImageBitmap(stamp);
               binding = activity.binding;
               if (binding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
               }
               String label = activity.getString(2131951724);
               binding.stampLabel.setText(label);
               // The preview is rebuilt after logoBitmap changes, and the sheet is dismissed only
               // if every step above has succeeded.
               WatermarkActivity.updateWatermarkPreview(activity);
               dialog.dismiss();
               return unit;
            }
            default: {
               String name = (String)first;
               Intrinsics.checkNotNullParameter(name, "name");
               // Only the part before the first dot is kept: "star.png" becomes "star.json",
               // "a.b.png" becomes "a.json", and a name without a dot keeps its whole text before
               // ".json".
               String jsonName = (String)kotlin.text.StringsKt.split(name, new String[]{"."}, false, 0).get(0) + ".json";
               StampMakerActivity activity = (StampMakerActivity)host;
               // A missing asset throws an IOException, which propagates and leaves both the drawn
               // stamps and the dialog untouched.
               InputStream stream = activity.getAssets().open("templates/jsonfiles/" + jsonName);
               Intrinsics.checkNotNullExpressionValue(stream, "open(...)");
               Charset charset = kotlin.text.Charsets.UTF_8;
               InputStreamReader streamReader = new InputStreamReader(stream, charset);
               Reader reader = new BufferedReader(streamReader, 8192);
               String json;
               try {
                  StringWriter writer = new StringWriter();
                  char[] buffer = new char[8192];
                  // The loop reads up to 8192 chars at a time until read returns -1. Each chunk is
                  // written with its actual length, so a short final read adds no leftover chars
                  // from the buffer.
                  for (int read = reader.read(buffer); read >= 0; read = reader.read(buffer)) {
                     writer.write(buffer, 0, read);
                  }
                  json = writer.toString();
                  Intrinsics.checkNotNullExpressionValue(json, "toString(...)");
               } catch (Throwable e) {
                  try {
                     throw e;
                  } finally {
                     kotlin.io.CloseableKt.closeFinally(reader, e);
                  }
               }
               // The success path closes the reader, which also closes the asset stream it wraps.
               kotlin.io.CloseableKt.closeFinally(reader, null);
               ArrayList stamps = activity.parseStampCollection(activity, json);
               StampView stampView = activity.stampView;
               if (stampView == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("stampView");
                  throw null;
               }
               // Clearing before addAll replaces the drawn stamps instead of appending to them,
               // and invalidate then requests a redraw with the new list.
               stampView.getStampsToDraw().clear();
               stampView = activity.stampView;
               if (stampView == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("stampView");
                  throw null;
               }
               stampView.getStampsToDraw().addAll(stamps);
               View view = activity.stampView;
               if (view == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("stampView");
                  throw null;
               }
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
