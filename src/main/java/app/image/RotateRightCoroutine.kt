/*
 * Rotates the bitmap shown in the crop view by 90 degrees through
 * CropSignatureActivity.rotateBitmap and displays the result. A non-null result is then handed to
 * processBitmap, and any exception it throws is ignored.
 */
package app.image

import com.lorbevik.maker.creator.SingnatureMaker.CameraScanerActivity.CropSignatureActivity

import me.pqpo.smartcropperlib.view.CropImageView

suspend fun rotateRight(activity: CropSignatureActivity) {
    val currentBitmap = (activity.getBinding().cropImageView as CropImageView).getCurrentDisplayingBitmap()
    val rotatedBitmap = CropSignatureActivity.rotateBitmap(
        activity,
        currentBitmap,
        90.0f
    )
    (activity.getBinding().cropImageView as CropImageView).setImageBitmap(rotatedBitmap)
    if (rotatedBitmap != null) {
        try {
            CropSignatureActivity.processBitmap(activity, rotatedBitmap)
        } catch (e: java.lang.Exception) {
        }
    }
    return Unit
}
