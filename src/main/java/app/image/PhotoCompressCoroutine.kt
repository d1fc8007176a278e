/*
 * Saves a captured camera picture as a JPEG named by the current time in the app's external
 * pictures folder. It then builds a display bitmap from the same bytes: it downsamples and scales
 * to roughly 12 million pixels, passes half those dimensions to CameraActivity.resizeBitmap, and
 * rotates by the saved file's EXIF orientation. The result goes into StampStore.selectedBitmap,
 * and the intent receives the file URI. Any exception along the way is logged, and the remaining
 * steps are skipped.
 */
package app.image

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.Uri
import android.os.Environment
import android.util.Log

import com.otaliastudios.cameraview.PictureResult

import com.lorbevik.maker.creator.SingnatureMaker.CameraScanerActivity.CameraActivity

import java.io.File
import java.io.FileOutputStream

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

import app.stamps.StampStore

suspend fun compressPhoto(
    photoHolder: PictureResult,
    activity: CameraActivity,
    intent: Intent
) {
    val imageData: ByteArray = photoHolder.data
    val storageDir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
    val targetFile = File(storageDir, System.currentTimeMillis().toString() + ".jpg")
    try {
        val outputStream: FileOutputStream = withContext(Dispatchers.IO) {
            FileOutputStream(targetFile)
        }
        try {
            withContext(Dispatchers.IO) {
                outputStream.write(imageData)
            }
        } finally {
            // Closing runs under NonCancellable so the stream is released even when the coroutine
            // is cancelled during the write.
            withContext(Dispatchers.IO + NonCancellable) {
                outputStream.close()
            }
        }
        val options = BitmapFactory.Options()
        // A bounds-only decode fills outWidth and outHeight without allocating pixels, for the
        // size loop below.
        options.inJustDecodeBounds = true
        BitmapFactory.decodeByteArray(imageData, 0, imageData.size, options)
        var inSampleSize = 1
        // Smallest factor that brings the pixel count down to at most 12 million
        while (true) {
            val pixelCount = (options.outWidth * options.outHeight).toDouble()
            // Pixels shrink by the square of the factor. A 6000x4000 image (24M pixels) gives 24M
            // at factor 1 and 6M at factor 2, so the loop stops at 2. A 4000x3000 image stays at
            // 1.
            val actualScale = (1.0 / Math.pow(inSampleSize.toDouble(), 2.0)) * pixelCount
            if (actualScale > 12000000.0) {
                inSampleSize++
            } else {
                break
            }
        }
        Log.d(
            "ImgCompress",
            "scale = " + inSampleSize + ", orig-width: " + options.outWidth + ", orig-height: " + options.outHeight
        )
        var compressedBitmap: Bitmap?
        if (inSampleSize > 1) {
            // Decodes at one step below the factor found, so the bitmap stays at or above the
            // target and the exact scaling below brings it down; for 6000x4000 this is factor 1, a
            // full decode.
            val scale = inSampleSize + -1
            val decodeOptions = BitmapFactory.Options()
            decodeOptions.inSampleSize = scale
            val tempBitmap = BitmapFactory.decodeByteArray(
                imageData,
                0,
                imageData.size,
                decodeOptions
            )
            val h = tempBitmap!!.height
            val debugSb = StringBuilder("1th scale operation dimensions - width: ")
            debugSb.append(tempBitmap.width).append(", height: ").append(h)
            Log.d("ImgCompress", debugSb.toString())
            // Keeps the aspect ratio: height is sqrt(12M / (width/height)) and width follows from
            // it. For 6000x4000, 12M/1.5 = 8M, so height is about 2828 and width about 4242.
            val targetPixels = 12000000.0 / (tempBitmap.width.toDouble() / h.toDouble())
            val targetH = Math.sqrt(targetPixels)
            val targetW = (targetH / h.toDouble()).toDouble() * tempBitmap.width.toDouble()
            compressedBitmap = Bitmap.createScaledBitmap(
                tempBitmap,
                targetW.toInt(),
                targetH.toInt(),
                true
            )
            // The intermediate bitmap is freed at once, since only the scaled copy is kept.
            tempBitmap.recycle()
            System.gc()
        } else {
            compressedBitmap = BitmapFactory.decodeByteArray(imageData, 0, imageData.size)
        }
        // Half the current size is requested; if decoding gave null, half of 1080x1920 (540x960)
        // is used.
        val newWidth = (if (compressedBitmap != null) compressedBitmap.width else 1080) / 2
        val newHeight = (if (compressedBitmap != null) compressedBitmap.height else 1920) / 2
        compressedBitmap = CameraActivity.resizeBitmap(compressedBitmap, newWidth, newHeight)
        // Orientation is read from the JPEG just written. Codes 3, 6 and 8 map to 180, 90 and 270
        // degrees; any other code or a read failure gives no rotation.
        val rotations = try {
            val exifPath = File(targetFile.path).absolutePath
            val exif = ExifInterface(exifPath)
            when (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 1)) {
                3 -> 180
                6 -> 90
                8 -> 270
                else -> 0
            }
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }
        val matrix = Matrix()
        matrix.postRotate(rotations.toFloat())
        // Copies the pixels through the rotation matrix with filtering, and stays null when the
        // resized bitmap is null.
        StampStore.selectedBitmap = if (compressedBitmap != null) Bitmap.createBitmap(
            compressedBitmap,
            0,
            0,
            compressedBitmap.width,
            compressedBitmap.height,
            matrix,
            true
        ) else null
        // Forwards the result and carries the saved file's URI in the intent data.
        intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
        val uri = Uri.fromFile(targetFile)
        Log.e("camera", "onPictureTaken, uri: $uri")
        intent.setData(uri)
    } catch (e: Exception) {
        Log.w(activity.TAG, "Cannot write to $targetFile", e)
    }
    return Unit
}
