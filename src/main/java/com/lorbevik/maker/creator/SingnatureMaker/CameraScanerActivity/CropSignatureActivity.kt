/*
 * A crop screen that copies StampStore.selectedBitmap into sourceBitmap when created. It sends its
 * five buttons to CropClickListener with codes 0, 1, 3, 4 and 5, then launches resetCrop in a
 * coroutine tied to its lifecycle. rotateBitmap and processBitmap are static helpers that take the
 * activity explicitly.
 */
package com.lorbevik.maker.creator.SingnatureMaker.CameraScanerActivity

import android.graphics.Bitmap
import android.graphics.Matrix
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.image.CropClickListener
import app.image.resetCrop
import app.stamps.StampStore
import databinding.ActivityCropSignatureBinding
import kotlinx.coroutines.launch

/**
 * Crops the photographed signature held in StampStore.selectedBitmap: rotate, drag the frame,
 * crop (the result goes back in StampStore with RESULT_OK), full image, close.
 */
class CropSignatureActivity : AppCompatActivity() {
    private lateinit var cropBinding: ActivityCropSignatureBinding

    /**
     * Read once in onCreate. It is null when nothing was stored in StampStore.
     */
    @JvmField
    var sourceBitmap: Bitmap? = null

    fun getBinding(): ActivityCropSignatureBinding = cropBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        cropBinding = ActivityCropSignatureBinding.inflate(layoutInflater)
        setContentView(cropBinding.root)
        sourceBitmap = StampStore.selectedBitmap
        cropBinding.rotateLeftButton.setOnClickListener(CropClickListener(this, 0))
        cropBinding.rotateRightButton.setOnClickListener(CropClickListener(this, 1))
        cropBinding.cropButton.setOnClickListener(CropClickListener(this, 3))
        cropBinding.resetButton.setOnClickListener(CropClickListener(this, 4))
        cropBinding.closeButton.setOnClickListener(CropClickListener(this, 5))
        lifecycleScope.launch { resetCrop(this@CropSignatureActivity) }
    }

    companion object {
        @JvmStatic
        fun rotateBitmap(activity: CropSignatureActivity, bitmap: Bitmap?, degrees: Float): Bitmap? {
            // A null bitmap short-circuits to null, so callers can pass sourceBitmap unchecked.
            if (bitmap == null) return null
            val matrix = Matrix()
            // createBitmap with this matrix sizes the output to the rotated bounds, so 90 degrees
            // on a 400x100 image gives 100x400. The true flag filters the result.
            matrix.postRotate(degrees)
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
        }

        /** Frames the whole of the bitmap for cropping. */
        @JvmStatic
        fun processBitmap(activity: CropSignatureActivity, bitmap: Bitmap?) {
            activity.getBinding().cropImageView.setImageToCrop(bitmap)
        }
    }
}
