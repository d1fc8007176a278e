/*
 * Reloads the activity's source bitmap into the crop view with the drag limit turned off. Then,
 * when a source bitmap exists, it passes the bitmap the view now displays to
 * CropSignatureActivity.processBitmap.
 */
package app.image

import com.lorbevik.maker.creator.SingnatureMaker.CameraScanerActivity.CropSignatureActivity

import me.pqpo.smartcropperlib.view.CropImageView

suspend fun resetCrop(activity: CropSignatureActivity) {
    (activity.getBinding().cropImageView as CropImageView).setDragLimit(false)
    (activity.getBinding().cropImageView as CropImageView).setImageToCrop(activity.sourceBitmap)
    // Exceptions from processing are swallowed, so the view keeps showing the reloaded source.
    try {
        if (activity.sourceBitmap != null) {
            val currentBitmap = (activity.getBinding().cropImageView as CropImageView).getCurrentDisplayingBitmap()
            CropSignatureActivity.processBitmap(activity, currentBitmap)
        }
    } catch (e: java.lang.Exception) {
    }
    return Unit
}
