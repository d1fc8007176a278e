package app.watermark

import android.view.View
import com.lorbevik.maker.creator.WaterMark.WatermarkActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The page count is both the upper bound and the initial end page, so the default range covers the
 * whole document.
 */
suspend fun WatermarkActivity.loadPreviewCoroutine() {
            pageStep = loadPageCount(uri, null)

            endPage = pageStep

            binding.loadingView.visibility = View.GONE
            binding.editorLayout.visibility = View.VISIBLE
            binding.bottomControls.visibility = View.VISIBLE
            canSave = true


        // Rendering runs on IO; the editor controls are already visible before it finishes.
        pageBitmap = withContext(Dispatchers.IO) {
               pdfRenderCoroutine()
        }

    canSave = true
        updateMenuVisibility()
        updatePageFields()
        refreshPreview()

}
