/*
 * Saves the watermark PNG through the activity. The save is offered both as a suspend extension
 * and as a suspend function object that makes the same call.
 */
package app.watermark

import com.lorbevik.maker.creator.WaterMark.WatermarkActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

suspend fun WatermarkActivity.refreshCoroutine() {
    WatermarkActivity.saveWatermarkPng(this)
}

/** The PNG save as the block WatermarkLaunchTask launches. */
class RefreshCoroutine(val activity: WatermarkActivity, completion: Continuation<Unit>?) : suspend (CoroutineScope) -> Unit {
    /**
     * Each invocation performs one save for the activity held by this object.
     */
    override suspend fun invoke(scope: CoroutineScope) = activity.refreshCoroutine()
}
