/*
 * A screen that starts a live camera preview once the camera permission is granted, takes a photo
 * or a gallery pick, and passes the image on to the crop screen. For a photo, compressPhoto runs
 * in a lifecycle coroutine, and the crop screen opens only if StampStore.selectedBitmap then holds
 * a bitmap. Gallery picks go through pickImageLauncher to CropResultCallback. The close, gallery
 * and flash buttons share CameraClickListener, told apart by codes 0, 1 and 2.
 */
package com.lorbevik.maker.creator.SingnatureMaker.CameraScanerActivity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.image.CameraClickListener
import app.image.CropResultCallback
import app.image.compressPhoto
import app.stamps.StampStore
import com.lorbevik.maker.creator.R
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.PictureResult
import com.permissionx.guolindev.PermissionX
import databinding.ActivityCameraBinding
import kotlinx.coroutines.launch
import scanner.PageListener

/**
 * Photographs a signature (or takes one from the gallery) and hands it to CropSignatureActivity,
 * which answers the caller of this screen (FLAG_ACTIVITY_FORWARD_RESULT).
 */
class CameraActivity : AppCompatActivity(), PageListener {
    private lateinit var cameraBinding: ActivityCameraBinding

    @JvmField
    val TAG = "CameraActivity"

    /** Flash off, on, auto, in the order the flash button steps through them. */
    @JvmField
    val flashModes = intArrayOf(0, 1, 2)

    @JvmField
    val flashIcons = intArrayOf(R.drawable.cam_flash_off, R.drawable.cam_flash_on, R.drawable.cam_flash_auto)

    /**
     * Index into both flashModes and flashIcons, so the two arrays must keep the same length and
     * order.
     */
    @JvmField
    var flashIndex = 0

    /** The PDF whose page PdfPreviewDialog lets the user import (scanner.CameraPageTask renders it). */
    @JvmField
    var pdfUri: Uri? = null

    /**
     * Registered in a field initializer, which runs before onCreate, because
     * registerForActivityResult must be called before the activity is started.
     */
    @JvmField
    val pickImageLauncher: ActivityResultLauncher<PickVisualMediaRequest> =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia(), CropResultCallback(this))

    /**
     * Exposes the lateinit binding to code outside this class. Calling it before onCreate throws
     * UninitializedPropertyAccessException.
     */
    fun getBinding(): ActivityCameraBinding = cameraBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        cameraBinding = ActivityCameraBinding.inflate(layoutInflater)
        setContentView(cameraBinding.root)
        cameraBinding.closeButton.setOnClickListener(CameraClickListener(this, 0))
        cameraBinding.galleryButton.setOnClickListener(CameraClickListener(this, 1))
        cameraBinding.flashIcon.setOnClickListener(CameraClickListener(this, 2))
        cameraBinding.captureButton.setOnClickListener { cameraBinding.cameraView.takePicture() }
        cameraBinding.cameraView.addCameraListener(object : CameraListener() {
            override fun onPictureTaken(result: PictureResult) {
                val intent = Intent(this@CameraActivity, CropSignatureActivity::class.java)
                // The coroutine is tied to this screen's lifecycle, so compressPhoto is cancelled
                // if the screen is destroyed first.
                lifecycleScope.launch {
                    compressPhoto(result, this@CameraActivity, intent)
                    // If no bitmap was stored, the camera screen stays open and another picture
                    // can be taken.
                    if (StampStore.selectedBitmap != null) {
                        startActivity(intent)
                        // The result is set before finish, so it reaches this screen's caller when
                        // the screen closes.
                        setResult(RESULT_OK)
                        finish()
                    }
                }
            }
        })
        val permissionDialogs = CropResultCallback(this)
        // Only the camera permission is requested. Both the explanation dialog and the
        // go-to-settings dialog come from CropResultCallback.
        PermissionX.init(this)
            .permissions(Manifest.permission.CAMERA)
            .onExplainRequestReason { scope, denied -> permissionDialogs.showSelectionDialog(scope, denied) }
            .onForwardToSettings { scope, denied -> permissionDialogs.showSelectionListDialog(scope, denied) }
            .request { allGranted, _, _ ->
                // The preview runs while this screen is resumed, once the camera may be used.
                if (allGranted) cameraBinding.cameraView.setLifecycleOwner(this)
            }
    }

    companion object {
        /** The picture behind a content or file Uri, or null when it can't be read. */
        @JvmStatic
        fun loadBitmap(context: Context, uri: Uri): Bitmap? = try {
            // use closes the stream even if decoding throws. A null stream or an image that can't
            // be decoded gives null.
            context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
        } catch (e: Exception) {
            null
        }

        /**
         * Scales to exactly width by height with filtering, so the aspect ratio is not kept:
         * 400x100 asked as 200x200 is stretched vertically. A null bitmap gives null.
         */
        @JvmStatic
        fun resizeBitmap(bitmap: Bitmap?, width: Int, height: Int): Bitmap? =
            bitmap?.let { Bitmap.createScaledBitmap(it, width, height, true) }
    }
}
