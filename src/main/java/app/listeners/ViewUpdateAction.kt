/*
 * Applies one result object to an activity and one of its views, and the kind code decides what
 * that result is. Kind 0 takes a list of stamp assets and builds one tab per category. Kind 1
 * takes a picked asset, adds it to the canvas as an image stamp and closes the sheet. Any other
 * kind takes a brush and applies it to the signature screen. Each branch casts target, view and
 * the argument to fixed types, so the caller must pass objects that match the kind.
 */
package app.listeners

import android.view.KeyEvent
import com.google.android.material.slider.Slider
import com.google.android.material.tabs.TabLayout
import com.lorbevik.maker.creator.SingnatureMaker.SignatureMakerActivity
import com.lorbevik.maker.creator.SingnatureMaker.Utiles.ColorUtils
import com.lorbevik.maker.creator.StampMakerActivity
import app.stamps.StampAsset
import app.signature.BrushModel
import android.graphics.BitmapFactory
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.util.Locale
import app.stamps.StampBitmaps

internal class ViewUpdateAction(
    private val target: AppCompatActivity,
    private val view: KeyEvent.Callback,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(p0: Any?) {
        when (kind) {
            0 -> (view as TabLayout).also {
                (target as StampMakerActivity).stampsByCategory = (p0 as List<StampAsset>)
                // One tab per distinct category, first letter in upper case.
                val categories = p0.map { stamp -> stamp.category }
                    .distinct()
                // Old tabs are removed before the new set is added. The selected flag passed to
                // addTab is true only while tabCount is 0, so only the first tab starts selected.
                it.removeAllTabs()
                categories.forEach { category ->
                    it.addTab(
                        it.newTab().setText(
                            category.replaceFirstChar { ch ->
                                ch.uppercase(Locale.ROOT)
                            }),
                        (it.tabCount == 0)
                    )
                }
                it.addOnTabSelectedListener(TabSelectionListener(target, 0))
                if(categories.isNotEmpty())
                    // An empty category list leaves the bar with no tabs and nothing selected.
                    it.selectTab(it.getTabAt(0), true)
            }
            1 -> {
                val stampItem = p0 as StampAsset
                val a = (target as StampMakerActivity)
                // The list holds logos (logo/) followed by shapes (shape/), SVG or PNG.
                val folder = if (a.assets.list("logo")?.contains(stampItem.filePath) == true) "logo" else "shape"
                val open = a.assets.open("$folder/${stampItem.filePath}")
                // If decoding returns null, no stamp is added, but the dialog is still dismissed.
                (open.use { s -> if (stampItem.filePath.endsWith(".png")) BitmapFactory.decodeStream(s) else StampBitmaps.renderSvg(s, 512, 512) })?.let {
                    a.addImageStamp(it)
                }
                (view as BottomSheetDialog).dismiss()
            }
            else -> {
                val brushChanged = p0 as BrushModel
                (target as SignatureMakerActivity).apply {
                    selectBrush = brushChanged
                    signatureView.setBrushStyle(brushChanged)
                    (view as Slider).value = brushChanged.brushSize.toFloat()
                    // lastBrush is not updated for brush type 7, so it keeps the most recent brush
                    // of any other type.
                    if (selectBrush.brush != 7) lastBrush = brushChanged
                    penLayout.setImageDrawable(
                        ColorUtils.createTintedDrawable(
                            this,
                            selectBrush.pen,
                            selectBrush.selectedColor
                        )
                    )
                }
            }
        }
    }
}
