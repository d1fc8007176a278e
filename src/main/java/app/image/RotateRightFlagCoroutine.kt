/*
 * Performs the same steps as rotateRight: the displayed bitmap is rotated by 90 degrees and shown
 * in the crop view. When the result is not null, it is passed to processBitmap, and any exception
 * is ignored.
 */
package app.image

import com.lorbevik.maker.creator.SingnatureMaker.CameraScanerActivity.CropSignatureActivity

import me.pqpo.smartcropperlib.view.CropImageView

suspend fun rotateRightFlag(activity: CropSignatureActivity) {
    val currentBitmap = (activity.getBinding().cropImageView as CropImageView).getCurrentDisplayingBitmap()
    var rotatedBitmap = CropSignatureActivity.rotateBitmap(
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
