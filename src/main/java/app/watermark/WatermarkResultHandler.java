/*
 * Handles picker results and toolbar menu clicks for WatermarkActivity, with kind fixing which
 * result branch runs. Every result branch ignores a null uri, which the get-content picker
 * delivers when it is cancelled. Otherwise a branch writes the activity's fields (uri, bitmaps,
 * isImage, showSaveMenu) and then refreshes views through the activity's binding. The document
 * branch chooses between the PDF and image paths by file name, while the PDF branch stores the uri
 * and reloads. Exceptions from loading are rethrown unchanged through sneakyThrow.
 */
package app.watermark;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.MenuItem;

import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.widget.Toolbar;

import com.lorbevik.maker.creator.WaterMark.WatermarkActivity;

import billing.PurchaseManager;
import core.AppProvider;
import databinding.ActivityWatermarkBinding;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * kind is fixed per instance and selects which picker result onActivityResult handles. The menu click is handled
 * the same way for every kind.
 */
public final class WatermarkResultHandler implements Toolbar.OnMenuItemClickListener, ActivityResultCallback<Uri> {
   public final int kind;
   public final WatermarkActivity activity;

   public WatermarkResultHandler(WatermarkActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }

   // 1: watermark image picked, 2: PDF picked, otherwise: the document to watermark.
   @Override
   public void onActivityResult(Uri result) {
      try {
         WatermarkActivity activity = this.activity;
         int kind = this.kind;
         Uri uri = (Uri)result;
         switch (kind) {
            case 1: {
               if (uri != null) {
                  String type = activity.getContentResolver().getType(uri);
                  Bitmap bitmap;
                  // Only PNG is flattened onto white; other types go to imageBitmap exactly as
                  // loadScaledBitmap returns them.
                  if (type != null && type.equals("image/png")) {
                     Bitmap source = WatermarkActivity.loadScaledBitmap(activity, uri);
                     if (source != null) {
                        // The copy matches the source's size, so a 400x300 source stays 400x300
                        // and the white fill covers exactly the image area.
                        bitmap = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
                        Intrinsics.checkNotNullExpressionValue(bitmap, "createBitmap(...)");
                        Canvas canvas = new Canvas(bitmap);
                        // Fill transparent areas with white
                        canvas.drawColor(-1);
                        canvas.drawBitmap(source, 0.0F, 0.0F, null);
                     } else {
                        // When decoding fails, imageBitmap becomes null, yet the preview below
                        // still loads from the uri.
                        bitmap = null;
                     }
                  } else {
                     bitmap = WatermarkActivity.loadScaledBitmap(activity, uri);
                  }
                  activity.imageBitmap = bitmap;
                  ActivityWatermarkBinding binding = activity.binding;
                  if (binding == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("binding");
                     throw null;
                  }
                  // The preview loads directly from the uri, separately from the bitmap stored
                  // above.
                  binding.imagePreview.setImageURI(uri);
                  binding = activity.binding;
                  if (binding == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("binding");
                     throw null;
                  }
                  String label = activity.getString(2131951724);
                  binding.imageLabel.setText(label);
                  // This runs after imageBitmap is set, so the preview is built with the new
                  // image.
                  WatermarkActivity.updateWatermarkPreview(activity);
               }
               return;
            }
            case 2: {
               if (uri != null) {
                  WatermarkActivity.getFileName(activity, uri);
                  // uri is replaced before loadWatermarkImage is called, so anything that reads
                  // activity.uri during that call sees the newly picked file.
                  activity.uri = uri;
                  activity.loadWatermarkImage();
               }
               return;
            }
            default: {
               if (uri != null) {
                  String fileName = WatermarkActivity.getFileName(activity, uri);
                  activity.uri = uri;
                  // Every new document resets the stamp to a drawable from the app's resources,
                  // copied through copyBitmap, before the file type is known.
                  activity.logoBitmap = WatermarkActivity.copyBitmap(BitmapFactory.decodeResource(activity.getResources(), 2131231242));
                  // With no readable name nothing further happens, although uri and the stamp
                  // were already replaced.
                  if (fileName != null) {
                     // The test is a case-sensitive substring match anywhere in the name:
                     // "report.pdf" and "pdf_scan.jpg" both take the PDF path, but "REPORT.PDF"
                     // does not.
                     if (StringsKt.contains(fileName, "pdf", false)) {
                        // isImage records which path was taken: false here and true in the image
                        // branch.
                        activity.isImage = false;
                        activity.loadWatermarkImage();
                     } else {
                        activity.isImage = true;
                        ActivityWatermarkBinding binding = activity.binding;
                        if (binding == null) {
                           Intrinsics.throwUninitializedPropertyAccessException("binding");
                           throw null;
                        }
                        // 8 is View.GONE and 0 is View.VISIBLE, so the picker is hidden and the
                        // preview and tools are shown.
                        binding.pickerLayout.setVisibility(8);
                        binding = activity.binding;
                        if (binding == null) {
                           Intrinsics.throwUninitializedPropertyAccessException("binding");
                           throw null;
                        }
                        binding.previewLayout.setVisibility(0);
                        binding = activity.binding;
                        if (binding == null) {
                           Intrinsics.throwUninitializedPropertyAccessException("binding");
                           throw null;
                        }
                        binding.toolsLayout.setVisibility(0);
                        // The flag is set ahead of updateMenuVisibility, so that call already sees
                        // it as true.
                        activity.showSaveMenu = true;
                        ContentResolver resolver = activity.getContentResolver();
                        Uri imageUri = activity.uri;
                        if (imageUri == null) {
                           Intrinsics.throwUninitializedPropertyAccessException("uri");
                           throw null;
                        }
                        // getBitmap can throw IOException, which reaches the outer catch; by then
                        // the layouts have already switched.
                        activity.sourceBitmap = MediaStore.Images.Media.getBitmap(resolver, imageUri);
                        activity.updateMenuVisibility();
                        activity.updatePageFields();
                        WatermarkActivity.updateWatermarkPreview(activity);
                        WatermarkViewModel viewModel = activity.viewModel;
                        if (viewModel == null) {
                           Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                           throw null;
                        }
                        WatermarkType textType = WatermarkType.Text;
                        // Each new image resets the type to Text. postValue hands the value to
                        // observers later on the main thread, not during this call.
                        viewModel.mutableType.postValue(textType);
                     }
                  }
               }
               return;
            }
         }
      } catch (Throwable thrown) {
         // Any throwable is rethrown as it is, without wrapping, even though onActivityResult declares no checked
         // exceptions.
         throw sneakyThrow(thrown);
      }
   }

   @Override
   public boolean onMenuItemClick(MenuItem item) {
      // Only this one item id saves (after the ad step), but every click still returns true as
      // handled.
      if (item.getItemId() == 2131297102) {
         // The launch goes through the purchase manager bound to this activity, which is given a
         // new WatermarkLaunchTask for it.
         PurchaseManager manager = AppProvider.purchaseManager;
         WatermarkActivity activity = this.activity;
         manager.forActivity(activity).launch(new WatermarkLaunchTask(activity));
      }
      return true;
   }

   // Rethrows checked exceptions from a method that does not declare them.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
