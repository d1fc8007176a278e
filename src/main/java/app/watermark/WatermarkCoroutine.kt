/*
 * Wraps the export as a suspend function object: invoking it in a CoroutineScope calls
 * WatermarkActivity.exportWatermarkedPdf with the activity passed to the constructor.
 */
package app.watermark

import com.lorbevik.maker.creator.WaterMark.WatermarkActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** The PDF export as the block WatermarkLaunchTask launches. */
class WatermarkCoroutine(val activity: WatermarkActivity, completion: Continuation<Unit>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = WatermarkActivity.exportWatermarkedPdf(activity)
}
