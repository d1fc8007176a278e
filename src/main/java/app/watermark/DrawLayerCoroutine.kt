/*
 * Renders one watermark layer into a new bitmap and emits it to the collecting flow. The base
 * bitmap is copied onto a fresh canvas of the same size. The settings' text is drawn next, then
 * its overlay image. Each is placed by PositionCalculator unless the position is CUSTOM, and each
 * uses the same offsets, rotation angle and alpha. In TILE mode either layer is instead repeated
 * across the whole canvas through a bitmap shader. A single value is emitted at the end: the
 * composed bitmap, or null when no base bitmap could be obtained.
 */
package app.watermark

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.Typeface
import android.text.TextUtils
import app.model.Alignment
import app.model.WatermarkSettings
import app.util.PositionCalculator
import com.lorbevik.maker.creator.StampApplication
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Bitmap?>.drawLayerCoroutine(context: StampApplication, stampData: WatermarkSettings) {
    var overlayBitmap = stampData.baseBitmap

    // Fall back to decoding a resource if base bitmap is not available
    if (overlayBitmap == null) {
        overlayBitmap = BitmapFactory.decodeResource(
            StampApplication.instance.resources, 0
        )
    }

    // When neither the base bitmap nor the decoded resource is available, nothing is drawn and
    // null is emitted.
    if (overlayBitmap != null) {
        val width = overlayBitmap.width
        val height = overlayBitmap.height
        // The result has the base bitmap's size and pixel config. The base is only read from, so
        // the caller's bitmap is not drawn on.
        val resultBitmap = Bitmap.createBitmap(width, height, overlayBitmap.config!!)
        val canvas = Canvas(resultBitmap)

        // Draw base bitmap
        canvas.drawBitmap(overlayBitmap, 0f, 0f, null)

        // Load stamp data fields
        val stamp = stampData
        val text = stamp.text
        val fontFile: String? = null
        val textSize = stamp.textSize
        val textColor = stamp.textColor
        val alignment = stamp.position
        val alpha = stamp.alpha
        val rotate = stamp.rotation
        val textOffsetY = stamp.offsetY
        val textOffsetX = stamp.offsetX
        val stampBitmap = stamp.overlayBitmap

        // Draw text overlay if available
        if (!TextUtils.isEmpty(text)) {
            val textBounds = Rect()
            val paint = Paint().apply {
                isAntiAlias = true
                isUnderlineText = false
                setTextSize(textSize)
                if (!TextUtils.isEmpty(fontFile)) {
                    val typeface = Typeface.createFromAsset(StampApplication.instance.assets, fontFile)
                    setTypeface(typeface)
                }
            }

            // The bounds give the ink box, which is used for placement and the rotation centre.
            // measureText gives the advance width, which sizes the tile.
            paint.getTextBounds(text, 0, text.length, textBounds)
            val textWidth = textBounds.width()
            val measuredWidth = paint.measureText(text)
            val textHeight = textBounds.height()

            // For CUSTOM the position starts at 0,0, so the offsets are absolute: offsetX 40 and
            // offsetY 120 put the text baseline at 40,120. For other alignments the offsets shift
            // the calculated point.
            var x = 0
            var y = 0
            if (alignment != Alignment.CUSTOM) {
                val position = PositionCalculator.calculate(alignment, width, height, textWidth, textHeight)
                x = position.first
                y = position.second
            }
            x += textOffsetX
            y += textOffsetY

            val textSaveCount = canvas.save()
            if (rotate != 0f) {
                // The canvas is restored after the text is drawn, so this rotation does not
                // apply to the stamp drawn later.
                canvas.rotate(rotate, x + textBounds.exactCenterX(), y + textBounds.exactCenterY())
            }

            paint.color = textColor
            // Setting paint.color already applied the text color's own alpha. An alpha outside
            // 0..255, such as -1, leaves that alpha in place.
            if (alpha in 0..255) paint.alpha = alpha

            if (alignment != Alignment.TILE) {
                canvas.drawText(text, x.toFloat(), y.toFloat(), paint)
            } else {
                // The tile holds one line of text, drawn with its ink box's top at the tile's top. The
                // repeating shader fills the whole clip area, so position and offsets do not
                // affect tiling.
                val tileBitmap = Bitmap.createBitmap(measuredWidth.toInt(), textHeight, Bitmap.Config.ARGB_8888)
                val tileCanvas = Canvas(tileBitmap)
                tileCanvas.drawText(text, 0f, -textBounds.top.toFloat(), paint)
                val shader = BitmapShader(tileBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
                paint.shader = shader
                canvas.drawRect(canvas.clipBounds, paint)
            }
            canvas.restoreToCount(textSaveCount)
        }

        // Draw stamp overlay image if available
        stampBitmap?.let {
            val paint = Paint().apply {
                isAntiAlias = true
                isUnderlineText = false
                if (alpha in 0..255) this.alpha = alpha
            }

            var x = 0
            var y = 0
            if (alignment != Alignment.CUSTOM) {
                // The calculated y is treated as the stamp's bottom edge, matching the text
                // baseline. A point at y 500 with a 100-pixel-high stamp puts the stamp's top at
                // 400.
                val pos = PositionCalculator.calculate(alignment, width, height, it.width, it.height)
                x = pos.first
                y = pos.second - it.height
            }
            x += textOffsetX
            y += textOffsetY

            // This rotation is not saved and restored, so it stays on the canvas after the stamp
            // is drawn. It pivots on the stamp's centre, computed from integer halves of its size.
            if (rotate != 0f) {
                canvas.rotate(
                    rotate,
                    (x + it.width / 2).toFloat(),
                    (y + it.height / 2).toFloat()
                )
            }

            // As with text, TILE fills the clip area with the repeating image, so the calculated
            // position and the offsets are not used there.
            if (alignment != Alignment.TILE) {
                canvas.drawBitmap(it, x.toFloat(), y.toFloat(), paint)
            } else {
                val shader = BitmapShader(it, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
                paint.shader = shader
                canvas.drawRect(canvas.clipBounds, paint)
            }
        }

        overlayBitmap = resultBitmap
    }

    // Emit the resulting bitmap to the flow
    emit(overlayBitmap)
}
