/*
 * Coroutine body that scans bundled assets under stamps/<category>/, logo/ and shape/, decodes
 * each .svg or .png file into a bitmap and wraps it in a StampAsset. Stamps keep their folder name
 * as category, while logos and shapes get an empty category and are published together as a single
 * list. Results go out through StampBitmaps' LiveData with postValue, so the work can run off the
 * main thread. The whole scan runs in one invokeSuspend call with no suspension point.
 */
package app.stamps;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.util.ArrayList;

/**
 * Arity 2 matches the (scope, continuation) shape that coroutine builders invoke; the context is
 * carried over to each copy made by create.
 */
public final class StampLoader extends SuspendLambda implements Function2<Object, Object, Object> {
   public final Context context;

   public StampLoader(Context context, Continuation completion) {
      super(2,completion);
      this.context = context;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return (Continuation)(new StampLoader(this.context, completion));
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      // Builds a fresh instance for this call and runs its body at once, so invoke always returns
      // Unit after the scan finishes.
      StampLoader loader = (StampLoader) this.create((CoroutineScope)p1, (Continuation)p2);
      Unit unit = Unit.INSTANCE;
      loader.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // Rethrows if the coroutine was resumed with a failure instead of starting normally.
      ResultKt.throwOnFailure(result);
      // The three lists start empty on each run, so every post replaces earlier results instead of
      // adding to them.
      ArrayList loadedStamps = new ArrayList();
      ArrayList loadedLogos = new ArrayList();
      ArrayList loadedShapes = new ArrayList();

      try {
         AssetManager assets = this.context.getAssets();
         // Each entry under stamps is treated as a category folder; a null listing is turned into
         // an empty array, so the loop simply does not run.
         String[] categories = assets.list("stamps");
         if (categories == null) {
            categories = new String[0];
         }

         int categoryCount = categories.length;

         String file;
         for(int categoryIndex = 0; categoryIndex < categoryCount; ++categoryIndex) {
            String category = categories[categoryIndex];
            String[] files = assets.list("stamps/" + category);
            if (files == null) {
               files = new String[0];
            }

            int fileCount = files.length;

            for(int fileIndex = 0; fileIndex < fileCount; ++fileIndex) {
               file = files[fileIndex];
               Intrinsics.checkNotNull(file);
               InputStream stream;
               Bitmap bitmap;
               // The extension match is case-sensitive, so names such as icon.SVG or files of any
               // other type are skipped silently.
               if (StringsKt.endsWith(file, ".svg", false)) {
                  stream = assets.open("stamps/" + category + "/" + file);
                  Intrinsics.checkNotNullExpressionValue(stream, "open(...)");
                  // Every SVG is rendered at a fixed 100 by 100 pixels, whatever its own size; a
                  // null result (render failure) just leaves the file out.
                  bitmap = StampBitmaps.renderSvg(stream, 100, 100);
                  if (bitmap != null) {
                     Intrinsics.checkNotNull(category);
                     loadedStamps.add(new StampAsset(category, file, bitmap));
                  }

                  stream.close();
               } else if (StringsKt.endsWith(file, ".png", false)) {
                  stream = assets.open("stamps/" + category + "/" + file);
                  Intrinsics.checkNotNullExpressionValue(stream, "open(...)");
                  // A PNG that cannot be decoded yields null and is left out, the same as a failed
                  // SVG.
                  bitmap = BitmapFactory.decodeStream(stream);
                  if (bitmap != null) {
                     Intrinsics.checkNotNull(category);
                     loadedStamps.add(new StampAsset(category, file, bitmap));
                  }

                  stream.close();
               }
            }
         }

         String[] logoFiles = assets.list("logo");
         if (logoFiles == null) {
            logoFiles = new String[0];
         }

         int logoCount = logoFiles.length;

         InputStream assetStream;
         Bitmap assetBitmap;
         for(int logoIndex = 0; logoIndex < logoCount; ++logoIndex) {
            file = logoFiles[logoIndex];
            Intrinsics.checkNotNull(file);
            if (StringsKt.endsWith(file, ".svg", false)) {
               assetStream = assets.open("logo/" + file);
               Intrinsics.checkNotNullExpressionValue(assetStream, "open(...)");
               assetBitmap = StampBitmaps.renderSvg(assetStream, 100, 100);
               if (assetBitmap != null) {
                  // Logos have no category folder, so the category is the empty string.
                  loadedLogos.add(new StampAsset("", file, assetBitmap));
               }

               assetStream.close();
            } else if (StringsKt.endsWith(file, ".png", false)) {
               assetStream = assets.open("logo/" + file);
               Intrinsics.checkNotNullExpressionValue(assetStream, "open(...)");
               assetBitmap = BitmapFactory.decodeStream(assetStream);
               if (assetBitmap != null) {
                  loadedLogos.add(new StampAsset("", file, assetBitmap));
               }

               assetStream.close();
            }
         }

         // Shapes are read exactly like logos and end up in the same published list.
         String[] shapeFiles = assets.list("shape");
         if (shapeFiles == null) {
            shapeFiles = new String[0];
         }

         int shapeCount = shapeFiles.length;

         for(int shapeIndex = 0; shapeIndex < shapeCount; ++shapeIndex) {
            String shape = shapeFiles[shapeIndex];
            Intrinsics.checkNotNull(shape);
            if (StringsKt.endsWith(shape, ".svg", false)) {
               assetStream = assets.open("shape/" + shape);
               Intrinsics.checkNotNullExpressionValue(assetStream, "open(...)");
               assetBitmap = StampBitmaps.renderSvg(assetStream, 100, 100);
               if (assetBitmap != null) {
                  loadedShapes.add(new StampAsset("", shape, assetBitmap));
               }

               assetStream.close();
            } else if (StringsKt.endsWith(shape, ".png", false)) {
               assetStream = assets.open("shape/" + shape);
               Intrinsics.checkNotNullExpressionValue(assetStream, "open(...)");
               assetBitmap = BitmapFactory.decodeStream(assetStream);
               if (assetBitmap != null) {
                  loadedShapes.add(new StampAsset("", shape, assetBitmap));
               }

               assetStream.close();
            }
         }
      } catch (Exception e) {
         // One exception ends the scan of all remaining folders, but whatever was collected before
         // it is still posted below.
         e.printStackTrace();
      }

      // postValue hands the list to the main thread; if several posts land before it runs,
      // observers see only the last one.
      StampBitmaps.stampsData.postValue(loadedStamps);
      // Shapes are appended after the logos, so the combined list holds all logos first and then
      // all shapes.
      loadedLogos.addAll(loadedShapes);
      StampBitmaps.logoData.postValue(loadedLogos);
      return Unit.INSTANCE;
   }
}
