/*
 * Produces the watermarked preview. The layer is drawn from the settings reference on the Default
 * dispatcher, then merged with the overlay bitmap on the IO dispatcher, with the argument order
 * chosen by placeOnTop. Both bitmaps are stored on the activity, and the merged result is shown on
 * the main thread.
 */
package app.watermark

import android.graphics.Bitmap
import app.model.WatermarkSettings
import com.lorbevik.maker.creator.StampApplication
import com.lorbevik.maker.creator.WaterMark.WatermarkActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext

suspend fun WatermarkActivity.renderWatermarkCoroutine(
    appContext: StampApplication,
    layer: Ref.ObjectRef<WatermarkSettings>,
    overlay: Bitmap
) {
    // The settings are read from the reference once, so a later change to the reference does not
    // affect this render.
    val stampData = layer.element

    // Create flow for generating stamped bitmap
    val stampedFlow = flow<Bitmap?> {
        drawLayerCoroutine(appContext, stampData)
    }.flowOn(Dispatchers.Default)

    // Await the completed result
    val watermarkedBitmap = stampedFlow.first()

    // Merge or overlay based on mode
    val finalResult = if (!placeOnTop) {
        // Under the page, the watermark layer is the first merge argument; over the page, the
        // overlay comes first.
        withContext(Dispatchers.IO, BitmapMergeCoroutine(watermarkedBitmap, overlay, null) as suspend CoroutineScope.() -> Bitmap)
    } else {
        withContext(Dispatchers.IO, BitmapMergeCoroutine(overlay, watermarkedBitmap, null) as suspend CoroutineScope.() -> Bitmap)
    }

    // Store results
    overlayBitmap = watermarkedBitmap
    resultBitmap = finalResult

    // Update preview on UI thread
    withContext(Dispatchers.Main, SetWatermarkImageCoroutine(this, finalResult, null) as suspend CoroutineScope.() -> Unit)
}
