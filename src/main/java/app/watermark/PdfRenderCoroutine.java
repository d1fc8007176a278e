/*
 * Turns the PDF at the activity's uri into a bitmap through a PdfiumCore built on the activity.
 * create and invoke rebuild the lambda around the captured activity and run invokeSuspend.
 * invokeSuspend returns that bitmap, or null when an IOException or IllegalArgumentException is
 * caught and logged.
 */
package app.watermark;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import com.desoline.android.pdfreader.pdfium.PdfDocument;
import com.desoline.android.pdfreader.pdfium.PdfiumCore;
import com.lorbevik.maker.creator.WaterMark.WatermarkActivity;

import java.io.IOException;

public final class PdfRenderCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public final WatermarkActivity activity;

   public PdfRenderCoroutine(WatermarkActivity activity, Continuation completion) {
      super(2, completion);
      this.activity = activity;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return (Continuation)(new PdfRenderCoroutine(this.activity, completion));
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((PdfRenderCoroutine)this.create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   // Renders the first page of the selected PDF into a bitmap.
   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      WatermarkActivity activity = this.activity;
      Uri uri = activity.uri;
      // A null uri goes to the else branch, which reports "uri" and throws without rendering.
      if (uri != null) {
         String password = activity.password;
         PdfiumCore core = new PdfiumCore(activity);
         // bitmap stays null if a caught exception occurs before the bitmap is created, which
         // makes the coroutine's result null.
         Bitmap bitmap = null;
         ParcelFileDescriptor descriptor = null;
         PdfDocument document = null;

         try {
            descriptor = activity.getContentResolver().openFileDescriptor(uri, "r");
            // Only a non-empty password is passed to the core; a null or empty one is passed as
            // null.
            if (password != null && password.length() != 0) {
               document = core.s(descriptor, password);
            } else {
               document = core.s(descriptor, (String)null);
            }

            core.t(document, 0);
            int width = core.n(document);
            int height = core.j(document);
            // The size comes from the values of n and j. For example, 612 by 792 gives 484,704
            // pixels, which at four bytes each for ARGB_8888 is 1,938,816 bytes.
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            core.w(document, bitmap, 0, 0, 0, width, height, false);
         } catch (IOException e) {
            Log.e("TAG", "Error opening PDF file", e);
         } catch (IllegalArgumentException e) {
            Log.e("TAG", "Password protected PDF or invalid password", e);
         } finally {
            // When a document exists, only d is called on it and the descriptor is not closed
            // here. Otherwise the descriptor, if it was opened, is closed directly, and a failure
            // to close is only logged.
            if (document != null) {
               core.d(document);
            } else if (descriptor != null) {
               try {
                  descriptor.close();
               } catch (IOException e) {
                  Log.e("TAG", "Error closing PDF file", e);
               }
            }
         }

         return bitmap;
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("uri");
         throw null;
      }
   }
}
