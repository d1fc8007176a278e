/*
 * Loads one stamp's bitmap from the app assets and hands it to the stamp screen on the main
 * thread. A missing asset or an empty file path goes straight to StampBackgroundSetter with no
 * bitmap. Otherwise the file under stamps/<category>/ is decoded as SVG or PNG, and the result,
 * which may be null, goes to StampBitmapSetter.
 */
package app.listeners

import android.graphics.BitmapFactory
import app.stamps.StampAsset
import app.stamps.StampBitmaps
import com.lorbevik.maker.creator.StampMakerActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class StampBitmapLoadTask(
    private val asset: StampAsset?,
    private val activity: StampMakerActivity
) {

    /**
     * Decoding runs in the caller's coroutine context; only the two setter calls switch to
     * Dispatchers.Main.
     */
    suspend fun load() {
        val filePath = asset?.filePath
        if (asset == null || filePath.isNullOrEmpty()) {
            withContext(Dispatchers.Main) {
                StampBackgroundSetter(asset, activity, null).invoke(this, null)
            }
            return
        }

        val category = asset.category
        // Decode the stamp from its category folder according to the file type.
        val bitmap = StampBitmaps.stampsData.let {
            try {
                val stream = activity.assets
                when {
                    filePath.endsWith(".svg") -> {
                        stream.open("stamps/$category/$filePath").run {
                            StampBitmaps.renderSvg(this, 512, 512).also {
                                close()
                            }
                        }
                    }
                    filePath.endsWith(".png") -> {
                        stream.open("stamps/$category/$filePath").run {
                            BitmapFactory.decodeStream(this)
                                .also { close() }
                        }
                    }
                    else -> null
                }
            } catch (e: Exception) {
                // A read or decode error is printed and then handled like an unsupported file
                // type, so the setter receives null.
                e.printStackTrace()
                null
            }
        }

        withContext(Dispatchers.Main) {
            StampBitmapSetter(
                bitmap,
                activity,
                null
            ).invoke(this, null)
        }
    }
}
