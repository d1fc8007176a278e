package app.watermark

import com.lorbevik.maker.creator.WaterMark.WatermarkActivity

/**
 * Refresh only saves the current watermark as PNG; it redraws no preview.
 */
suspend fun WatermarkActivity.refreshCoroutine() {
    saveWatermarkPng()
}
