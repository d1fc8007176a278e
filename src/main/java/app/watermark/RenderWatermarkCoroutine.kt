package app.watermark

import android.graphics.Bitmap
import app.billing.PurchaseManager
import app.model.WatermarkSettings
import com.lorbevik.maker.creator.WaterMark.WatermarkActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext

/**
 * Draws the watermark layer, merges it with the overlay, stores both bitmaps, then shows the
 * result on Main.
 */
suspend fun WatermarkActivity.renderWatermarkCoroutine(
    appContext: PurchaseManager,
    layer: Ref.ObjectRef<WatermarkSettings>,
    overlay: Bitmap
) {
    val stampData = layer.element

    // Create flow for generating stamped bitmap
    val stampedFlow = flow<Bitmap?> {
        drawLayerCoroutine(appContext, stampData)
    }.flowOn(Dispatchers.Default)

    // Await the completed result
    val watermarkedBitmap = stampedFlow.first()

    // Merge or overlay based on mode
    val finalResult = if (!applyToAllPages) {
        withContext(Dispatchers.IO) {
            bitmapMergeCoroutine(watermarkedBitmap, overlay)
        }
    } else {
        withContext(Dispatchers.IO) {
            bitmapMergeCoroutine(overlay, watermarkedBitmap)
        }
    }

    // Store results
    watermarkBitmap = watermarkedBitmap
    resultBitmap = finalResult

    // Update preview on UI thread
    withContext(Dispatchers.Main) {
        showResultCoroutine(finalResult)
    }
}
