/*
 * Opens the activity's PDF with a null password and sets the end of the page range to the last
 * page. It then swaps the loading view for the editor and controls, and runs PdfRenderCoroutine on
 * the IO dispatcher to store sourceBitmap. Finally it refreshes the menus, the page fields and the
 * watermark preview.
 */
package app.watermark

import android.view.View
import android.graphics.Bitmap
import com.lorbevik.maker.creator.WaterMark.WatermarkActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun WatermarkActivity.loadPreviewCoroutine() {
            totalPages = openPdfWithPassword(uri, null)

            toPage = totalPages

            binding.loadingView.visibility = View.GONE
            binding.editorLayout.visibility = View.VISIBLE
            binding.bottomControls.visibility = View.VISIBLE
            showSaveMenu = true


        // The editor is already visible while this render runs. The preview refresh below waits
        // for sourceBitmap to be set.
        sourceBitmap = withContext(Dispatchers.IO, PdfRenderCoroutine(this, null) as suspend CoroutineScope.() -> Bitmap?)

    showSaveMenu = true
        updateMenuVisibility()
        updatePageFields()
        WatermarkActivity.updateWatermarkPreview(this)

}
