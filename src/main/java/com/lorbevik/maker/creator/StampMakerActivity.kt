/*
 * Runs the stamp editor: a StampView canvas holds an ordered list of stamp items (text, circle or
 * oval, rectangle, polygon, image), and toolbars, sliders, switches and a colour picker edit
 * whichever item is selected. A selection on the canvas reaches updateToolsForSelection, which
 * shows that type's option row and puts the selected item into the matching StampEditorViewModel
 * LiveData. Every editing control then changes that same object in place and assigns it back to
 * the LiveData. Each LiveData has two observers: one redraws the canvas and the other hands the
 * value to a ToolPanelSync. Saving writes a PNG through the view plus a JSON description in which
 * positions and sizes are divided by the screen width, and loading multiplies them back. onCreate
 * must bind the views and register the activity as the canvas's selection listener before any
 * other method runs, because the lateinit fields and the add-stamp methods depend on both.
 */
package com.lorbevik.maker.creator

import app.ads.InterstitialContentCallback
import app.ads.InterstitialLoadCallback

import adsmanager.AdsManager

import app.stamp.editor.SignSaveDialog
import app.stamp.editor.StampAdjustFragment
import app.gallery.GalleryActionCallback
import app.stamp.editor.TextInputFragment

import stamp.CircleStampItem
import stamp.ImageStampItem
import stamp.LayerAdapter
import stamp.LayerTouchCallback
import stamp.OnStampSelectedListener
import stamp.Shadow
import stamp.StampEditorViewModel
import stamp.StampItem
import stamp.StampPickerAdapter
import stamp.StampPolygon
import stamp.StampRectangle
import stamp.StampText

import app.fonts.FontViewModel
import app.fonts.TypefaceCallback

import selection.PickerSelection

import colorpicker.PickerListener

import review.ReviewHelper

import app.stamps.ShapeDrawableBuilder
import app.stamps.StampAsset
import app.stamps.StampStore

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Vibrator
import android.provider.MediaStore
import android.text.Layout
import android.util.Base64
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.activity.addCallback
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.core.provider.FontRequest
import androidx.core.provider.FontsContractCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.materialswitch.MaterialSwitch
import com.google.android.material.slider.Slider
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.gson.Gson
import com.lorbevik.maker.creator.SaveTemplate.StampCollection
import com.lorbevik.maker.creator.SaveTemplate.StampWrapper
import com.lorbevik.maker.creator.stamp.SerializableStampCircle
import com.lorbevik.maker.creator.stamp.SerializableStampImage
import com.lorbevik.maker.creator.stamp.SerializableStampPolyGon
import com.lorbevik.maker.creator.stamp.SerializableStampRectangle
import com.lorbevik.maker.creator.stamp.SerializableStampText
import com.lorbevik.maker.creator.stamp.StampView
import com.lorbevik.maker.creator.stamp.ZoomView

import java.io.BufferedReader
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Implements OnStampSelectedListener so the canvas can report selections back to it, and
 * PickerListener so the colour picker can deliver or cancel a colour. Almost every field below is
 * a lateinit view reference assigned in bindViews. Touching one before onCreate has called
 * bindViews throws UninitializedPropertyAccessException.
 */
class StampMakerActivity : AppCompatActivity(), OnStampSelectedListener,
    PickerListener {

    /* ------------------------------------------------------------- */
    /*  View references                                              */
    /* ------------------------------------------------------------- */
    lateinit var addTextToolButton: CustomToolButton
    /**
     * Read from the "forNew" extra in onCreate. When true, the export menu item saves immediately
     * under a generated name, and saveStamp returns the PNG path with RESULT_OK and finishes
     * without showing an ad or the saved-stamp screen. When false, export goes through
     * showExportDialog instead.
     */
    var openedForNew = false
    lateinit var backgroundColorPicker: CustomToolButton
    lateinit var selectStampsToolButton: CustomToolButton
    lateinit var selectStampsTemplateToolButton: CustomToolButton
    lateinit var addCircleToolButton: CustomToolButton
    lateinit var addRectangleToolButton: CustomToolButton
    lateinit var addOvalToolButton: CustomToolButton
    lateinit var addPolygonButton: CustomToolButton
    lateinit var stampsRecyclerView: RecyclerView
    lateinit var stampAdapter: StampPickerAdapter
    /**
     * The full catalogue that filterStampsByCategory narrows down. Because it is lateinit, it must
     * be assigned before that filter runs, or the access throws.
     */
    lateinit var stampsByCategory: List<StampAsset>
    lateinit var addShapeToolButton: CustomToolButton
    lateinit var addLogoToolButton: CustomToolButton
    lateinit var addRoundedTextToolButton: CustomToolButton
    lateinit var toolsRow: RelativeLayout
    lateinit var alignmentLayout: LinearLayout
    lateinit var overlapButton: LinearLayout
    lateinit var previewImage: ImageView
    lateinit var imagelayout: ImageView
    lateinit var stampView: StampView
    /**
     * A new helper is created each time the layers panel opens. toggleLayersPanel checks whether
     * this field has been initialised to tell the first opening apart from later ones.
     */
    lateinit var layersItemTouchHelper: ItemTouchHelper
    lateinit var zoomView: ZoomView
    @JvmField
    var isDirty = false

    lateinit var layersPreview: LinearLayout
    lateinit var closeLayerButton: Button
    lateinit var layersRecyclerView: RecyclerView
    lateinit var layersAdapter: LayerAdapter

    lateinit var circleStrokeButton: CustomToolButton
    lateinit var circleAlphaButton: CustomToolButton
    lateinit var circleFillColorButton: CustomToolButton
    lateinit var circleStrokeColorButton: CustomToolButton
    lateinit var circleRadiusButton: CustomToolButton
    lateinit var circleLineBreakButton: CustomToolButton
    lateinit var circleShadowButton: CustomToolButton

    lateinit var rectangleStrokeButton: CustomToolButton
    lateinit var rectangleRadiusButton: CustomToolButton
    lateinit var rectangleHeightButton: CustomToolButton
    lateinit var rectangleStrokeColorButton: CustomToolButton
    lateinit var rectangleFillColorButton: CustomToolButton
    lateinit var rectangleLineBreakButton: CustomToolButton
    lateinit var rectangleLineBreakSlider: Slider
    lateinit var rectangleCornerButton: CustomToolButton
    lateinit var rectangleCornerSlider: Slider
    lateinit var rectangleAlphaButton: CustomToolButton
    lateinit var rectangleAlphaSlider: Slider
    lateinit var rectangleStrokeSlider: Slider
    lateinit var rectangleRadiusSlider: Slider
    lateinit var rectangleHeightSlider: Slider
    lateinit var rectangleShadowButton: CustomToolButton
    lateinit var rectangleRotateButton: CustomToolButton
    lateinit var rectangleRotationSlider: Slider

    lateinit var textFont: CustomToolButton
    lateinit var textEdit: CustomToolButton
    lateinit var textColorPicker: CustomToolButton
    lateinit var textSpacingButton: CustomToolButton
    lateinit var textSizeButton: CustomToolButton
    lateinit var textRadiusButton: CustomToolButton
    lateinit var textCurveDirectionButton: CustomToolButton
    lateinit var rotateTextButton: CustomToolButton
    lateinit var shadowTextButton: CustomToolButton
    lateinit var strokeTextButton: CustomToolButton
    lateinit var underlineTextButton: CustomToolButton
    lateinit var italicTextButton: CustomToolButton
    lateinit var boldTextButton: CustomToolButton
    lateinit var strikeThroughTextButton: CustomToolButton
    lateinit var switchTextCurveDirection: MaterialSwitch

    lateinit var textSizeSlider: Slider
    lateinit var textRotateSlider: Slider
    lateinit var textSpacingSlider: Slider
    lateinit var textRadiusSlider: Slider
    lateinit var textArcSlider: Slider

    lateinit var imageWidthSlider: Slider
    lateinit var imageRotateSlider: Slider
    lateinit var imageAlphaSlider: Slider
    lateinit var imageRotateButton: CustomToolButton
    lateinit var imageWidthButton: CustomToolButton
    lateinit var imageShadowButton: CustomToolButton
    lateinit var imageAlphaButton: CustomToolButton
    lateinit var imageFillColorButton: CustomToolButton

    lateinit var polygonStrokeButton: CustomToolButton
    lateinit var polygonSideButton: CustomToolButton
    lateinit var polygonSideCornerButton: CustomToolButton
    lateinit var polygonStrokeColorButton: CustomToolButton
    lateinit var polygonFillColorButton: CustomToolButton
    lateinit var polygonRadiusButton: CustomToolButton
    lateinit var polygonRotateButton: CustomToolButton
    lateinit var polygonAlignButton: CustomToolButton
    lateinit var polygonLineBreakButton: CustomToolButton
    lateinit var polygonShadowButton: CustomToolButton
    lateinit var polygonAlphaButton: CustomToolButton

    lateinit var polygonStrokeSlider: Slider
    lateinit var polygonSideCountSlider: Slider
    lateinit var polygonSideCornerSlider: Slider
    lateinit var polygonRadiusSlider: Slider
    lateinit var polygonRotationSlider: Slider
    lateinit var dottedPolygonSlider: Slider
    lateinit var polygonAlphaSlider: Slider

    lateinit var circleStrokeSlider: Slider
    lateinit var circleRadiusSlider: Slider
    lateinit var dottedRadiusSlider: Slider
    lateinit var circleAlphaSlider: Slider

    /**
     * Assigned only when an image comes back for request code 125, and then pushed into
     * backgroundBitmapLiveData. Reading it before any background has been picked throws, because
     * it is lateinit.
     */
    lateinit var bitmapBackground: StampAsset

    lateinit var selectionOptionsRow: LinearLayout
    lateinit var circleSelectionOptionsRow: LinearLayout
    lateinit var rectangleSelectionOptionsRow: LinearLayout
    lateinit var rectangleSelectionOptionsRow1: LinearLayout
    lateinit var polygonSelectionOptionsRow: LinearLayout

    /**
     * The request code sent with the storage permission request in onCreate.
     * onRequestPermissionsResult compares against it to recognise its own answer.
     */
    val permissionRequestCode = 120

    /**
     * Used only for the outer StampCollection. Each item's own payload is encoded and decoded with
     * a fresh Gson, so every item's data sits in the collection as a nested JSON string rather
     * than as a JSON object.
     */
    val gson = Gson()

    /**
     * Request codes 1 and 2 both write the canvas out, as a PNG or a PDF, into the URI returned in
     * onActivityResult. Codes 121, 125 and 402 are used inline elsewhere: 121 for a sticker image,
     * 125 for a background image, and 402 for returning from the saved-stamp screen.
     */
    val requestImportImage = 1
    val requestImportJson = 2

    /**
     * The index of the text stamp being edited, where -1 means no existing stamp. editTextStamp
     * sets it and clearSelection resets it to -1. openTextEditor passes it to TextInputFragment
     * when the sheet opens.
     */
    var selectedStampIndexValue = -1

    /* ------------------------------------------------------------- */
    /*  View‑models                                                  */
    /* ------------------------------------------------------------- */
    val stampEditorViewModel: StampEditorViewModel by viewModels()

    val fontViewModel: FontViewModel by viewModels()

    /**
     * The companion holds extension functions on the activity, so they can read its members such
     * as stampAdapter and openFileOutput directly. JvmStatic also exposes them to Java as static
     * methods that take the activity as their first argument.
     */
    companion object {
        const val DEFAULT_FILTER_CODE = 0

        /** Filter & show stamps by category string */
        @JvmStatic
        fun StampMakerActivity.filterStampsByCategory(category: String) {
            // Both sides are lowercased under the root locale, so "Business" and "business" match
            // whatever the device language. A category with no matches hands the adapter an empty
            // list; it does not leave the previous list showing.
            stampAdapter.setStamps(
                stampsByCategory.filter { it.category.lowercase(Locale.ROOT) == category.lowercase(Locale.ROOT) }
            )
        }

        /** Write JSON string to internal storage */
        @JvmStatic
        fun StampMakerActivity.writeJsonFile(json: String, filename: String) {
            try {
                // MODE_PRIVATE replaces any existing file of the same name in the app's files
                // directory and keeps it readable only by the app. The use block closes the stream
                // even when write or flush throws.
                openFileOutput(filename, MODE_PRIVATE).use { fos ->
                    fos.write(json.toByteArray(Charsets.UTF_8))
                    fos.flush()
                }
                Log.d("SaveJson", "JSON saved successfully to internal storage.")
            } catch (e: IOException) {
                // Only IOException is caught here. It is printed and logged but not reported to
                // the caller, so saveStamp carries on whether or not the JSON was written.
                e.printStackTrace()
                Log.e("SaveJson", "Error saving JSON: ${e.message}")
            }
        }
    }

    /**
     * Seeds textStampLiveData with a new StampText built from initialText before the sheet opens,
     * so the canvas observers and the sheet see the same object. An empty string starts a new
     * text, as the main text button does. The sheet also receives selectedStampIndexValue, which
     * stays -1 unless editTextStamp set it.
     */
    fun openTextEditor(initialText: String) {
        stampEditorViewModel.textStampLiveData.value = StampText(initialText, null, 0, 0f, false, 0x1FFFFE)
        val sheet = TextInputFragment(selectedStampIndexValue, this)
        sheet.show(
            supportFragmentManager,
            "com.lorbevik.maker.creator.bottomsheets.StampTextBottomSheetFragment"
        )
    }

    /** Saves the stamp as PNG plus its JSON description under the app's "stamps" folder. */
    fun saveStamp(fileName: String) {
        // The "stamps" folder is created under internal storage on the first save. mkdirs also
        // creates any missing parent directories.
        val stampsDir = File(application.filesDir, "stamps")
        if (!stampsDir.exists()) {
            stampsDir.mkdirs()
        }
        // The PNG is named baseName plus ".png". If the file already exists, createNewFile leaves
        // it in place and FileOutputStream truncates it, so saving under a name already in use
        // overwrites the earlier stamp image.
        val file = resolveImageFile(stampsDir.absoluteFile, fileName)
        file.createNewFile()
        FileOutputStream(file).use { stream ->
            stampView.writePng(stream)
            // The toast joins a string resource with the absolute path of the PNG that was just
            // written.
            Toast.makeText(this, getString(2131952085) + file.absolutePath, Toast.LENGTH_SHORT).show()
            // serializeStamps divides every item's position and size by the screen width in place.
            // From here until the loop below multiplies them back, stampsToDraw holds ratios
            // rather than pixels.
            val json = serializeStamps(stampView.stampsToDraw)
            // The JSON name is the PNG name cut at its first dot. For example, "logo.png" gives
            // "logo.json", and "logo.v2.png" also gives "logo.json". writeJsonFile writes it to
            // the root of the files directory, not into the "stamps" folder that holds the PNG.
            writeJsonFile(json, file.name.split(".")[0] + ".json")
            // The editor stays under the saved-stamp screen, so its items go back to pixels.
            val w = resources.displayMetrics.widthPixels
            // Worked example on a 1080-pixel-wide screen: a circle at x 540 with radius 270 was
            // stored as 0.5 and 0.25, and is restored here to 540 and 270. The y coordinate is
            // scaled by the width as well, matching how serializeStamps divided it.
            stampView.stampsToDraw.forEach { s ->
                s.position.x *= w
                s.position.y *= w
                when (s) {
                    is CircleStampItem -> s.radius *= w
                    is StampText -> s.radius *= w
                    is ImageStampItem -> { s.width *= w; s.height *= w }
                    is StampRectangle -> { s.width *= w; s.height *= w }
                    is StampPolygon -> s.radius *= w
                }
            }
            // In the "forNew" case the caller receives the PNG path under "result", and the editor
            // closes straight away.
            if (openedForNew) {
                val intent = Intent()
                intent.putExtra("result", file.absolutePath)
                setResult(RESULT_OK, intent)
                finish()
            } else {
                // AdsManager is a lazily created singleton. onCreate uses the same check, so
                // whichever of the two runs first creates the shared instance.
                if (AdsManager.instance == null) {
                    AdsManager.instance = AdsManager()
                }
                val adsManager = AdsManager.instance!!
                // Runs exactly once, either immediately or from the ad's content callback. It sets
                // the result before launching the saved-stamp screen, so whatever later finishes
                // this activity still returns the PNG path.
                val onAdFinished: () -> Unit = {
                    val intent = Intent()
                    intent.putExtra("result", file.absolutePath)
                    setResult(RESULT_OK, intent)
                    // The saved-stamp screen comes next; its Done (result 402) finishes this one.
                    app.listeners.SaveViewLauncher(this, file).onNextAction()
                }
                // With a loaded interstitial, the result is set and the saved-stamp screen opens
                // from the ad's content callback. Without one, this happens immediately. Either
                // way the caller receives the PNG path under "result".
                val interstitialAd: InterstitialAd? = adsManager.interstitialAd
                if (interstitialAd != null) {
                    // The content callback receives onAdFinished together with the shared manager
                    // and this activity, so the result and the next screen follow the end of the
                    // ad rather than its start.
                    interstitialAd.fullScreenContentCallback =
                        InterstitialContentCallback(adsManager, onAdFinished, this)
                    adsManager.interstitialAd!!.show(this)
                } else {
                    onAdFinished()
                }
            }
        }
    }

    /**
     * Swaps the layers panel and the tools row. Opening builds a new LayerAdapter over the
     * canvas's live stampsToDraw list, so reordering rows in the panel changes the canvas's own
     * list. Closing only flips visibilities and keeps the adapter and helper in place.
     */
    fun toggleLayersPanel() {
        if (layersPreview.visibility == View.GONE) {
            layersPreview.visibility = View.VISIBLE
            toolsRow.visibility = View.GONE
            // A null selection on the view is passed to the adapter as -1.
            val selected = stampView.selectedStampIndex ?: -1

            layersAdapter = LayerAdapter(
                this,
                stampView,
                stampView.stampsToDraw,
                selected,
                GalleryActionCallback(this, 2)
            )
            layersRecyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
            layersRecyclerView.adapter = layersAdapter
            // The previous ItemTouchHelper is detached before a new one is attached to the same
            // RecyclerView. Without this step, each opening would stack another drag handler on
            // the list.
            val firstOpen = !::layersItemTouchHelper.isInitialized
            if (!firstOpen) layersItemTouchHelper.attachToRecyclerView(null)
            layersItemTouchHelper = ItemTouchHelper(LayerTouchCallback(layersAdapter))
            layersItemTouchHelper.attachToRecyclerView(layersRecyclerView)
            // The divider is added only on the first opening. Item decorations accumulate on a
            // RecyclerView, so adding one on every opening would draw extra dividers each time.
            if (firstOpen) {
                layersRecyclerView.addItemDecoration(
                    DividerItemDecoration(layersRecyclerView.context, DividerItemDecoration.VERTICAL)
                )
            }
        } else {
            layersPreview.visibility = View.GONE
            toolsRow.visibility = View.VISIBLE
        }
    }

    /**
     * Adds a picked bitmap as a 200 by 200 pixel image item at full alpha, centred on the canvas.
     * On a 1080 by 1200 view it lands at (540, 600). Its name starts with its 1-based layer
     * number, for example "3 - Image/Logo " when two items already exist.
     */
    fun addImageStamp(bitmap: Bitmap) {
        val position = PointF((stampView.width / 2).toFloat(), (stampView.height / 2).toFloat())
        val newStamp = ImageStampItem(
            position,
            "${stampView.stampsToDraw.size + 1} - Image/Logo ",
            0,
            200f,
            200f,
            0f,
            bitmap,
            255f
        )
        // The new item goes into both the drawing list and stampsToDrawUndo, the second list the
        // view keeps alongside it.
        stampView.stampsToDraw.add(newStamp)
        stampView.stampsToDrawUndo.add(newStamp)
        // The new last index is selected, and updateToolsForSelection then shows its option row at
        // once. The cast requires the view's listener to be this activity, which onCreate sets.
        stampView.selectedStampIndex = stampView.stampsToDraw.size - 1
        (stampView.onStampSelectedListener!! as StampMakerActivity).updateToolsForSelection()
        stampView.invalidate()
    }

    /**
     * The first argument is half the view width less 40, which is 500 on a 1080-pixel view. The
     * boolean tells the view whether to add a circle (false) or an oval (true).
     */
    fun addCircleStamp() {
        stampView.addCircle((stampView.width / 2).toFloat() - 40, false)
    }

    fun addOvalStamp() {
        stampView.addCircle((stampView.width / 2).toFloat() - 40, true)
    }

    /**
     * The default polygon is centred, uses colour 0 (Color.TRANSPARENT) and is unfilled. It has a
     * black stroke 6 wide, six sides, no rotation, no dotted stroke, alpha 255 and an empty
     * Shadow. Its radius is half the view width less 40, so 500 on a 1080-pixel view.
     */
    fun addPolygonStamp() {
        val radius = (stampView.width / 2).toFloat() - 40
        val position = PointF((stampView.width / 2).toFloat(), (stampView.height / 2).toFloat())
        val name = "${stampView.stampsToDraw.size + 1} - Polygon"
        val shadow = Shadow()
        val polygon = StampPolygon(
            position, name, 0, Color.BLACK, radius, 6.0f, 6, 0.0f, 0.0f, 0.0f, false, false, 255.0f,
            shadow, stampView.context, 0.0f
        )
        stampView.stampsToDraw.add(polygon)
        stampView.stampsToDrawUndo.add(polygon)
        stampView.selectedStampIndex = stampView.stampsToDraw.size - 1
        (stampView.onStampSelectedListener!! as StampMakerActivity).updateToolsForSelection()
        stampView.invalidate()
    }

    /**
     * The default rectangle is centred, transparent and unfilled, with a black stroke 6 wide, no
     * rotation, no corner and alpha 255. Its width is half the view width less 40 and its height
     * half the view height less 40, so 500 by 560 on a 1080 by 1200 view.
     */
    fun addRectangleStamp() {
        val width = (stampView.width / 2).toFloat() - 40
        val height = (stampView.height / 2).toFloat() - 40
        val position = PointF((stampView.width / 2).toFloat(), (stampView.height / 2).toFloat())
        val rectangle = StampRectangle(
            position, "${stampView.stampsToDraw.size + 1} - Rectangle", 0, Color.BLACK, width, height,
            0.0f, 6.0f, 0.0f, 0.0f, 0.0f, false, false, 255.0f, Shadow()
        )
        stampView.stampsToDraw.add(rectangle)
        stampView.stampsToDrawUndo.add(rectangle)
        stampView.selectedStampIndex = stampView.stampsToDraw.size - 1
        (stampView.onStampSelectedListener!! as StampMakerActivity).updateToolsForSelection()
        stampView.invalidate()
    }

    /* ------------------------------------------------------------- */
    /*  Parsing helpers                                              */
    /* ------------------------------------------------------------- */
    fun parseStampCollection(
        context: Context,
        jsonString: String,
    ): ArrayList<StampItem> {
        // Rebuilds canvas items from the JSON that serializeStamps writes. Each wrapper's type
        // string selects the serializable class, and its nested JSON string is decoded. The
        // position map becomes a PointF, with a missing x or y read as 0. Positions and sizes are
        // then multiplied by the screen width. Errors from Gson are not caught here and reach the
        // caller.
        val collection = gson.fromJson(jsonString, StampCollection::class.java)
        val stamps = ArrayList<StampItem>(collection.stamps.size)
        for (wrapper in collection.stamps) {
            // The screen width is read inside the loop, but it is the same value for every item.
            // It must match the width used when the file was saved for the items to keep their
            // pixel sizes; on another width they scale in proportion.
            val screenWidth = context.resources.displayMetrics.widthPixels
            val item: StampItem = when (wrapper.type) {
                "StampText" -> {
                    val s = Gson().fromJson(wrapper.stampData, SerializableStampText::class.java)
                    val map = s.position
                    val pos = PointF(map["x"] ?: 0.0f, map["y"] ?: 0.0f)
                    Log.e("TAG", "fromJson :  " + s.fontFamilyName)
                    // valueOf throws IllegalArgumentException when the stored text is not exactly
                    // the name of an Alignment constant, such as ALIGN_CENTER. serializeStamps
                    // stores alignment.name, so the two sides agree.
                    val alignment = Layout.Alignment.valueOf(s.alignment)
                    val textStamp = StampText(
                        s.text, pos, s.color, s.size, s.isRounded, s.rotation, s.radius, s.arc,
                        s.spacing, s.isBold, s.isItalic, s.isUnderline, s.isStrikeThrough, s.shadow,
                        s.strokeWidth, s.strokeColor, StampText.defaultTypeface, alignment,
                        s.isBottomCurve, s.fontFamilyName, s.type
                    )
                    // The text stamp is first built with StampText.defaultTypeface. A stored
                    // family name is then requested from the downloadable fonts provider at weight
                    // 400. TypefaceCallback is given the stamp, so any typeface that arrives is
                    // applied after this method has returned.
                    if (s.fontFamilyName != null) {
                        // Request the stored font from the downloadable fonts provider
                        val query = "name=" + s.fontFamilyName + "&weight=400&width=10&italic=0.0&besteffort=true"
                        FontsContractCompat.requestFont(context, FontRequest("com.google.android.gms.fonts", "com.google.android.gms", query, R.array.com_google_android_gms_fonts_certs), TypefaceCallback(textStamp, 3), StampText.fontRequestHandler)
                    } else {
                        Typeface.defaultFromStyle(s.fontStyle)
                    }
                    StampText.updateLayout(textStamp)
                    // Worked example on a 1080-pixel screen: a stored x of 0.5, y of 0.75 and
                    // radius of 0.3 become 540, 810 and 324.
                    textStamp.position.x = textStamp.position.x * screenWidth
                    textStamp.position.y *= screenWidth
                    textStamp.radius *= screenWidth
                    textStamp
                }

                "StampCircle" -> {
                    val s = Gson().fromJson(wrapper.stampData, SerializableStampCircle::class.java)
                    val map = s.position
                    val pos = PointF(map["x"] ?: 0.0f, map["y"] ?: 0.0f)
                    // Only the position and the radius are scaled back. The stroke width keeps its
                    // stored value, because serializeStamps never divided it.
                    CircleStampItem(
                        pos, s.name, s.color, s.strokeColor, s.radius, s.strokeWidth, s.strokeDotted,
                        s.strokeDottedSpace, s.isFilled, s.isOval, s.alpha, s.shadow, s.isStokeDotted, context
                    ).apply {
                        position.x = position.x * screenWidth
                        position.y *= screenWidth
                        radius *= screenWidth
                    }
                }

                "StampImage" -> {
                    val s = Gson().fromJson(wrapper.stampData, SerializableStampImage::class.java)
                    val map = s.position
                    val pos = PointF(map["x"] ?: 0.0f, map["y"] ?: 0.0f)
                    // The bitmap is stored as Base64-encoded PNG text inside the item's JSON. It
                    // is decoded back into bytes and then into a Bitmap.
                    val bytes = Base64.decode(s.bitmap, Base64.DEFAULT)
                    val bmp: Bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                    // Width and height are both multiplied by the screen width, mirroring how
                    // serializeStamps divided them.
                    ImageStampItem(
                        pos, s.name, s.color, s.width, s.height, s.rotation, bmp, s.alpha, s.shadow
                    ).apply {
                        position.x = position.x * screenWidth
                        position.y *= screenWidth
                        height *= screenWidth
                        width *= screenWidth
                    }
                }

                "StampRectangle" -> {
                    val s = Gson().fromJson(wrapper.stampData, SerializableStampRectangle::class.java)
                    val map = s.position
                    val pos = PointF(map["x"] ?: 0.0f, map["y"] ?: 0.0f)
                    // The rectangle's width and height are scaled by the screen width. Corner,
                    // stroke and dash values are used as stored.
                    StampRectangle(
                        pos, s.name, s.color, s.strokeColor, s.width, s.height, s.rotation,
                        s.strokeWidth, s.corner, s.strokeDotted, s.strokeDottedSpace, s.isFilled,
                        s.isStrokeDotted, s.alpha, s.shadow
                    ).apply {
                        position.x = position.x * screenWidth
                        position.y *= screenWidth
                        width = width * screenWidth
                        height = height * screenWidth
                    }
                }

                "StampPolyGon" -> {
                    // The tag is spelled "StampPolyGon" both here and in serializeStamps. The two
                    // must change together, or saved polygons will hit the unknown-type exception
                    // when loaded.
                    val s = Gson().fromJson(wrapper.stampData, SerializableStampPolyGon::class.java)
                    val map = s.position
                    val pos = PointF(map["x"] ?: 0.0f, map["y"] ?: 0.0f)
                    // Only the first radius is scaled back. The value passed last (radius1) is
                    // used as stored, matching serializeStamps, which divides only radius.
                    StampPolygon(
                        pos, s.name, s.color, s.strokeColor, s.radius, s.strokeWidth, s.sides,
                        s.rotation, s.strokeDotted, s.strokeDottedSpace, s.isFilled, s.isStrokeDotted, s.alpha,
                        s.shadow, context, s.radius1
                    ).apply {
                        position.x = position.x * screenWidth
                        position.y *= screenWidth
                        radius *= screenWidth
                    }
                }

                else -> throw IllegalArgumentException("Unknown Stamp type")
            }
            stamps.add(item)
        }
        return stamps
    }

    /**
     * Appends ".png" without checking baseName, so "a.png" would become "a.png.png".
     */
    fun resolveImageFile(parentDir: File, baseName: String) =
        File(parentDir, "$baseName.png")

    fun hideLayersPreview() {
        layersPreview.visibility = View.GONE
    }

    fun showToolsRow() {
        toolsRow.visibility = View.VISIBLE
    }

    /* ------------------------------------------------------------- */
    /*  UI initialisation helpers                                    */
    /* ------------------------------------------------------------- */
    fun bindViews() {
        // Must run after setContentView, because every lateinit view field is assigned here. The
        // main-bar buttons receive their click listeners directly in this method. The other tool
        // buttons get theirs later through configureToolButton.
        alignmentLayout = findViewById(R.id.alignmentLayout)
        findViewById<CustomToolButton>(R.id.maintemplate).setOnClickListener { showTemplateDialog() }
        // Request codes 125 and 121 tell onActivityResult to use the picked image as the
        // background or as a new image stamp, respectively.
        findViewById<CustomToolButton>(R.id.main_backgrounds).setOnClickListener { pickImage(125) }
        findViewById<CustomToolButton>(R.id.main_stickers).setOnClickListener { pickImage(121) }
        findViewById<CustomToolButton>(R.id.main_template).setOnClickListener { showTemplateDialog() }
        findViewById<CustomToolButton>(R.id.main_text).setOnClickListener { openTextEditor("") }
        findViewById<CustomToolButton>(R.id.main_shape).setOnClickListener { addRectangleStamp() }

        toolsRow = findViewById(R.id.tools_row)
        overlapButton = findViewById(R.id.overlapButton)
        previewImage = findViewById(R.id.preview_image)
        imagelayout = findViewById(R.id.imagelayout)
        stampView = findViewById(R.id.canvasContainer)
        zoomView = findViewById(R.id.zoomView)

        // The zoom view is handed to the canvas before any item is drawn. clearSelection later
        // hides it.
        stampView.setSetZoomView(zoomView)

        // The vibrator service is passed to the canvas for it to use.
        val vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator
        stampView.setVibration(vibrator)

        layersPreview = findViewById(R.id.layersPreview)
        closeLayerButton = findViewById(R.id.close_layer)

        addTextToolButton = findViewById(R.id.addTextToolButton)
        addCircleToolButton = findViewById(R.id.addCircleToolButton)
        addRectangleToolButton = findViewById(R.id.addRectangleToolButton)
        addOvalToolButton = findViewById(R.id.addOvalToolButton)
        addShapeToolButton = findViewById(R.id.addShapeToolButton)
        addPolygonButton = findViewById(R.id.addPolygonButton)
        addLogoToolButton = findViewById(R.id.addLogoToolButton)

        circleStrokeButton = findViewById(R.id.circleStrokeButton)
        circleStrokeColorButton = findViewById(R.id.circleStrokeColorButton)
        rectangleStrokeColorButton = findViewById(2131297069)
        circleFillColorButton = findViewById(R.id.circleFillColorButton)
        circleRadiusButton = findViewById(R.id.circleRadiusButton)
        circleLineBreakButton = findViewById(R.id.circleLineBreakButton)
        rectangleLineBreakButton = findViewById(R.id.rectangleLineBreakButton)
        rectangleCornerButton = findViewById(2131297054)
        rectangleStrokeButton = findViewById(R.id.rectangleStrokeButton)
        rectangleShadowButton = findViewById(R.id.rectangleShadowButton)
        circleShadowButton = findViewById(R.id.circleShadowButton)
        circleAlphaButton = findViewById(R.id.circleAlphaButton)

        polygonRadiusButton = findViewById(R.id.radiusButton)
        polygonStrokeColorButton = findViewById(R.id.strokeColorButton)
        polygonFillColorButton = findViewById(R.id.fillColorButton)
        polygonRotateButton = findViewById(2131297015)
        polygonAlignButton = findViewById(R.id.alignButton)
        polygonLineBreakButton = findViewById(2131297014)
        polygonShadowButton = findViewById(R.id.shadowButton)
        polygonAlphaButton = findViewById(R.id.alphaButton)

        rectangleRadiusButton = findViewById(R.id.rectangleRadiusButton)
        rectangleHeightButton = findViewById(R.id.rectangleHeightButton)
        rectangleRotateButton = findViewById(R.id.rectangleRotateButton)
        rectangleAlphaButton = findViewById(R.id.rectangleAlphaButton)
        rectangleFillColorButton = findViewById(R.id.rectangleFillColorButton)
        layersRecyclerView = findViewById(R.id.layersRecyclerView)

        textFont = findViewById(R.id.text_font)
        textEdit = findViewById(R.id.text_edit)
        addRoundedTextToolButton = findViewById(R.id.show_roundedtext)
        selectStampsTemplateToolButton = findViewById(R.id.show_stamps_templates)
        selectStampsToolButton = findViewById(R.id.show_stamps)
        backgroundColorPicker = findViewById(R.id.color)
        textColorPicker = findViewById(R.id.textcolor)
        textSpacingButton = findViewById(R.id.textspacing)
        textSizeButton = findViewById(R.id.size)
        textRadiusButton = findViewById(R.id.r)
        textCurveDirectionButton = findViewById(R.id.textCurveDirectionButton)
        rotateTextButton = findViewById(R.id.text_rotate)
        boldTextButton = findViewById(R.id.bold)
        italicTextButton = findViewById(R.id.italic)
        underlineTextButton = findViewById(R.id.underline)
        strikeThroughTextButton = findViewById(R.id.strike_through)
        shadowTextButton = findViewById(R.id.shadow)
        strokeTextButton = findViewById(R.id.text_stroke)
        polygonStrokeButton = findViewById(R.id.strokeButton)
        polygonSideButton = findViewById(R.id.sideButton1)
        polygonSideCornerButton = findViewById(R.id.cornerButton)
        polygonRadiusButton = findViewById(R.id.radiusButton)

        imageWidthButton = findViewById(R.id.imageWidthButton)
        imageShadowButton = findViewById(R.id.imageShadowButton)
        imageRotateButton = findViewById(R.id.imageRotateButton)
        imageAlphaButton = findViewById(R.id.imageAlphaButton)
        imageFillColorButton = findViewById(R.id.image_fill_color)

        textSpacingSlider = findViewById(2131297269)
        circleStrokeSlider = findViewById(R.id.circleStrokeSlider)
        circleRadiusSlider = findViewById(R.id.circleRadiusSlider)
        imageWidthSlider = findViewById(R.id.imageWidthSlider)
        imageRotateSlider = findViewById(R.id.imageRotateSlider)
        imageAlphaSlider = findViewById(R.id.imageAlphaSlider)
        rectangleStrokeSlider = findViewById(R.id.rectangleStrokeSlider)
        rectangleRadiusSlider = findViewById(R.id.rectangleRadiusSlider)
        rectangleHeightSlider = findViewById(R.id.rectangleHeightSlider)
        rectangleRotationSlider = findViewById(R.id.rectangleRotationSlider)
        rectangleAlphaSlider = findViewById(R.id.rectangleAlphaSlider)
        rectangleLineBreakSlider = findViewById(R.id.rectangleLineBreakSlider)
        rectangleCornerSlider = findViewById(R.id.rectangleCornerSlider)
        dottedRadiusSlider = findViewById(R.id.dottedRadiusSlider)
        circleAlphaSlider = findViewById(R.id.circleAlphaSlider)
        polygonStrokeSlider = findViewById(R.id.strokeSlider)
        polygonSideCountSlider = findViewById(R.id.sideCountSlider)
        polygonSideCornerSlider = findViewById(R.id.sideCornerSlider)
        polygonRadiusSlider = findViewById(R.id.radiusSlider)
        polygonRotationSlider = findViewById(R.id.rotationSlider)
        dottedPolygonSlider = findViewById(R.id.dottedPolygonSlider)
        polygonAlphaSlider = findViewById(R.id.alphaSlider)
        textSizeSlider = findViewById(R.id.textSizeSlider)
        textRadiusSlider = findViewById(R.id.textRadiusSlider)
        textArcSlider = findViewById(R.id.textArcSlider)
        textRotateSlider = findViewById(R.id.textRotateSlider)

        selectionOptionsRow = findViewById(R.id.selectionOptionsRow)
        circleSelectionOptionsRow = findViewById(R.id.circleSelectionOptionsRow)
        rectangleSelectionOptionsRow = findViewById(R.id.rectangleSelectionOptionsRow)
        polygonSelectionOptionsRow = findViewById(R.id.polygonSelectionOptionsRow)
        rectangleSelectionOptionsRow1 = findViewById(R.id.rectangleSelectionOptionsRow1)
        switchTextCurveDirection = findViewById(R.id.switchTextCurveDirection)
    }

    /**
     * Resets the editing area: no option rows, no alignment bar and no layers panel, with the
     * tools row visible. updateToolsForSelection calls this before showing the single row that
     * matches the selected type.
     */
    fun hideSelectionOptions() {
        selectionOptionsRow.visibility = View.GONE
        circleSelectionOptionsRow.visibility = View.GONE
        rectangleSelectionOptionsRow.visibility = View.GONE
        rectangleSelectionOptionsRow1.visibility = View.GONE
        polygonSelectionOptionsRow.visibility = View.GONE
        alignmentLayout.visibility = View.GONE
        hideLayersPreview()
        toolsRow.visibility = View.VISIBLE
    }

    /** Opens the text editor for the stamp at [index] when it is a text stamp. */
    fun editTextStamp(index: Int) {
        // The list is indexed before anything else, so index must be a valid position in
        // stampsToDraw. Items that are not text are ignored.
        val stamp = stampView.stampsToDraw[index]
        if (stamp is StampText) {
            selectedStampIndexValue = index
            val text = if (index >= 0 && index < stampView.stampsToDraw.size) stamp.text else ""
            openTextEditor(text)
            // Rounded text hides the underline and strike-through buttons. Straight text shows
            // both, and their selected states are set from the stamp's current flags.
            if (stamp.isRounded) {
                underlineTextButton.visibility = View.GONE
                strikeThroughTextButton.visibility = View.GONE
            } else {
                underlineTextButton.visibility = View.VISIBLE
                strikeThroughTextButton.visibility = View.VISIBLE
                underlineTextButton.setSelectedState(stamp.isUnderline)
                strikeThroughTextButton.setSelectedState(stamp.isStrikeThrough)
            }
        }
    }

    /**
     * The colour goes to whichever picker button is selected, tested in the order written here.
     * Only the first selected branch receives it, and the colour is dropped if none is selected.
     * Each branch changes the view model's current item in place and then assigns it back, which
     * makes the observers redraw and resync.
     */
    override fun onColorSelected(color: Int) {
        when {
            backgroundColorPicker.button.isSelected -> {
                stampEditorViewModel.backgroundColorLiveData.value = color
                try {
                    // Besides storing the colour, the background button's icon is rebuilt from the
                    // vector drawable with its "fill1" and "fill2" paths recoloured. A failure
                    // there is only printed, and the colour has already been stored by then.
                    val builder = ShapeDrawableBuilder(
                        this,
                        R.drawable.text_circle_canva_shape
                    )
                    builder.setPathColor(color, "fill1")
                    builder.setPathColor(color, "fill2")
                    val drawable: Drawable = builder.build()
                    backgroundColorPicker.setImage(drawable)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            textColorPicker.button.isSelected -> {
                val currentText = stampEditorViewModel.textStampLiveData.value
                if (currentText != null) {
                    currentText.color = color
                    // fillPaint is updated along with color, and updateLayout runs before the
                    // value is posted, so the next draw uses the new colour.
                    currentText.fillPaint.color = color
                    StampText.updateLayout(currentText)
                    stampEditorViewModel.textStampLiveData.value = currentText
                }
            }

            circleStrokeColorButton.button.isSelected -> {
                val currentCircle = stampEditorViewModel.circleStampLiveData.value
                if (currentCircle != null) {
                    currentCircle.strokeColor = color
                    stampEditorViewModel.circleStampLiveData.value = currentCircle
                }
            }

            rectangleStrokeColorButton.button.isSelected -> {
                val currentRectangle = stampEditorViewModel.rectangleStampLiveData.value
                if (currentRectangle != null) {
                    currentRectangle.strokeColor = color
                    stampEditorViewModel.rectangleStampLiveData.value = currentRectangle
                }
            }

            circleFillColorButton.button.isSelected -> {
                val currentCircle = stampEditorViewModel.circleStampLiveData.value
                if (currentCircle != null) {
                    currentCircle.apply {
                        this.color = color
                        // Choosing transparent turns the fill off, and any other colour turns it
                        // on. For example, Color.TRANSPARENT gives filled = false, while Color.RED
                        // gives true. The polygon and rectangle branches below follow the same
                        // rule.
                        this.filled = if (color == Color.TRANSPARENT) false else true
                    }
                    stampEditorViewModel.circleStampLiveData.value = currentCircle
                }
            }

            polygonFillColorButton.button.isSelected -> {
                val currentPolygon = stampEditorViewModel.polygonStampLiveData.value
                if (currentPolygon != null) {
                    currentPolygon.apply {
                        this.color = color
                        this.filled = if (color == Color.TRANSPARENT) false else true
                    }
                    stampEditorViewModel.polygonStampLiveData.value = currentPolygon
                }
            }

            rectangleFillColorButton.button.isSelected -> {
                val currentRectangle = stampEditorViewModel.rectangleStampLiveData.value
                if (currentRectangle != null) {
                    currentRectangle.apply {
                        this.color = color
                        this.isFilled = if (color == Color.TRANSPARENT) false else true
                    }
                    stampEditorViewModel.rectangleStampLiveData.value = currentRectangle
                }
            }

            // An image item only has its color changed here. The branch shows no fill flag.
            imageFillColorButton.button.isSelected -> {
                val currentImage = stampEditorViewModel.imageStampLiveData.value
                if (currentImage != null) {
                    currentImage.color = color
                    stampEditorViewModel.imageStampLiveData.value = currentImage
                }
            }

            polygonStrokeColorButton.button.isSelected -> {
                val currentPolygon = stampEditorViewModel.polygonStampLiveData.value
                if (currentPolygon != null) {
                    currentPolygon.strokeColor = color
                    stampEditorViewModel.polygonStampLiveData.value = currentPolygon
                }
            }
        }
    }

    /**
     * Rebuilds the tool UI from stampView.selectedStampIndex. All tools are deselected and the
     * shared rows reset, then the alignment bar is shown. The branch for the item's type then
     * shows its option row, marks its add button and pushes the view's selected item into the
     * matching LiveData. With no selection it only deselects the tools. It also runs on every
     * change the canvas posts through its drawing LiveData.
     */
    fun updateToolsForSelection() {
        // First, deselect all tools to reset the UI.
        deselectAllTools()

        val selectedIndex = stampView.selectedStampIndex
        if (selectedIndex != null) {
            // A non-null index must lie within stampsToDraw, otherwise this lookup throws.
            val selectedStamp = stampView.stampsToDraw[selectedIndex]
            hideSelectionOptions()
            alignmentLayout.visibility = View.VISIBLE

            when (selectedStamp) {
                is StampText -> {
                    // Rounded and straight text mark different add buttons, so the toolbar shows
                    // which kind of text is selected.
                    if (selectedStamp.isRounded) {
                        addRoundedTextToolButton.setSelectedState(true)
                    } else {
                        addTextToolButton.setSelectedState(true)
                    }
                    // Show text-specific options
                    selectionOptionsRow.visibility = View.VISIBLE
                    circleSelectionOptionsRow.visibility = View.GONE
                    polygonSelectionOptionsRow.visibility = View.GONE
                    // The text pushed to the view model comes from stampView.selectedText, not
                    // from the list element. The LiveData is left unchanged when that property is
                    // null.
                    val selectedText = stampView.selectedText
                    if (selectedText != null) {
                        stampEditorViewModel.textStampLiveData.value = selectedText
                    }

                    // Radius and curve direction appear only for rounded text. For straight text
                    // they and the curve switch are hidden; for rounded text this method does not
                    // touch the switch.
                    if (selectedText != null && selectedText.isRounded) {
                        textColorPicker.visibility = View.VISIBLE
                        rotateTextButton.visibility = View.VISIBLE
                        textSpacingButton.visibility = View.VISIBLE
                        textSizeButton.visibility = View.VISIBLE
                        textRadiusButton.visibility = View.VISIBLE
                        textCurveDirectionButton.visibility = View.VISIBLE
                    } else {
                        textColorPicker.visibility = View.VISIBLE
                        rotateTextButton.visibility = View.VISIBLE
                        textSpacingButton.visibility = View.VISIBLE
                        textSizeButton.visibility = View.VISIBLE
                        textRadiusButton.visibility = View.GONE
                        textCurveDirectionButton.visibility = View.GONE
                        switchTextCurveDirection.visibility = View.GONE
                    }
                    showToolsRow()
                }

                is CircleStampItem -> {
                    // Show circle-specific options
                    circleSelectionOptionsRow.visibility = View.VISIBLE
                    // The other shape branches follow the same steps: show the row, copy the
                    // view's selected item into its LiveData if non-null, show the tools row, hide
                    // the layers panel and mark the add button.
                    stampView.selectedCircle?.let { circleItem ->
                        stampEditorViewModel.circleStampLiveData.value = circleItem
                    }
                    showToolsRow()
                    hideLayersPreview()
                    addShapeToolButton.setSelectedState(true)
                }

                is StampRectangle -> {
                    rectangleSelectionOptionsRow.visibility = View.VISIBLE
                    circleSelectionOptionsRow.visibility = View.GONE
                    selectionOptionsRow.visibility = View.GONE
                    polygonSelectionOptionsRow.visibility = View.GONE
                    stampView.selectedRectangle?.let { rectangleItem ->
                        stampEditorViewModel.rectangleStampLiveData.value = rectangleItem
                    }
                    showToolsRow()
                    hideLayersPreview()
                    addShapeToolButton.setSelectedState(true)
                }

                is ImageStampItem -> {
                    rectangleSelectionOptionsRow1.visibility = View.VISIBLE
                    rectangleSelectionOptionsRow.visibility = View.GONE
                    circleSelectionOptionsRow.visibility = View.GONE
                    polygonSelectionOptionsRow.visibility = View.GONE
                    selectionOptionsRow.visibility = View.GONE
                    stampView.selectedImage?.let { imageItem ->
                        stampEditorViewModel.imageStampLiveData.value = imageItem
                    }
                    showToolsRow()
                    hideLayersPreview()
                    addLogoToolButton.setSelectedState(true)
                }

                is StampPolygon -> {
                    polygonSelectionOptionsRow.visibility = View.VISIBLE
                    rectangleSelectionOptionsRow.visibility = View.GONE
                    circleSelectionOptionsRow.visibility = View.GONE
                    selectionOptionsRow.visibility = View.GONE
                    stampView.selectedPolygon?.let { polygonItem ->
                        stampEditorViewModel.polygonStampLiveData.value = polygonItem
                    }
                    showToolsRow()
                    hideLayersPreview()
                    addShapeToolButton.setSelectedState(true)
                }
            }
        }
    }

    /**
     * Unlike hideSelectionOptions, this also resets selectedStampIndexValue and clears the circle,
     * rectangle, image and polygon LiveData, and it hides the zoom view. textStampLiveData keeps
     * its value. Callers clear stampView.selectedStampIndex themselves, because this method does
     * not touch the view.
     */
    fun clearSelection() {
        deselectAllTools()

        selectedStampIndexValue = -1
        // Setting these values to null notifies their observers, so each ToolPanelSync receives
        // null and the canvas redraws.
        with(stampEditorViewModel) {
            rectangleStampLiveData.value = null
            circleStampLiveData.value = null
            imageStampLiveData.value = null
            polygonStampLiveData.value = null
        }
        selectionOptionsRow.visibility = View.GONE
        circleSelectionOptionsRow.visibility = View.GONE
        rectangleSelectionOptionsRow.visibility = View.GONE
        rectangleSelectionOptionsRow1.visibility = View.GONE
        polygonSelectionOptionsRow.visibility = View.GONE
        zoomView.visibility = View.GONE
        alignmentLayout.visibility = View.GONE
        toolsRow.visibility = View.VISIBLE
        hideLayersPreview()
    }

    fun pickImage(requestCode: Int) {
        // The chosen image comes back to onActivityResult under the given request code. The MIME
        // type limits the picker to images.
        val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.INTERNAL_CONTENT_URI)
        intent.type = "image/*"
        try {
            startActivityForResult(intent, requestCode)
        } catch (e: ActivityNotFoundException) {
            // If no app can handle the pick intent, a toast is shown and nothing else changes.
            Toast.makeText(this, "No suitable app found to create a document.", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Deselects all tool buttons.
     */
    fun deselectAllTools() {
        // Clears the selected state that onColorSelected and onCancel test when routing a colour.
        // After this, no picker branch matches until a button is selected again. Some buttons are
        // cleared more than once, which has no further effect.
        addShapeToolButton.setSelectedState(false)
        addRoundedTextToolButton.setSelectedState(false)
        addTextToolButton.setSelectedState(false)
        backgroundColorPicker.setSelectedState(false)
        selectStampsToolButton.setSelectedState(false)
        textColorPicker.setSelectedState(false)
        textSpacingButton.setSelectedState(false)
        textSizeButton.setSelectedState(false)
        textRadiusButton.setSelectedState(false)
        textCurveDirectionButton.setSelectedState(false)
        rotateTextButton.setSelectedState(false)

        selectStampsToolButton.setSelectedState(false)
        shadowTextButton.setSelectedState(false)
        strokeTextButton.setSelectedState(false)

        // Circle
        circleStrokeButton.setSelectedState(false)
        circleFillColorButton.setSelectedState(false)
        circleRadiusButton.setSelectedState(false)
        circleStrokeColorButton.setSelectedState(false)
        circleLineBreakButton.setSelectedState(false)
        circleShadowButton.setSelectedState(false)
        circleAlphaButton.setSelectedState(false)

        // Rectangle
        rectangleStrokeButton.setSelectedState(false)
        rectangleStrokeColorButton.setSelectedState(false)
        rectangleRadiusButton.setSelectedState(false)
        rectangleFillColorButton.setSelectedState(false)
        rectangleLineBreakButton.setSelectedState(false)
        rectangleCornerButton.setSelectedState(false)
        rectangleHeightButton.setSelectedState(false)
        rectangleShadowButton.setSelectedState(false)
        rectangleRotateButton.setSelectedState(false)
        rectangleAlphaButton.setSelectedState(false)

        addOvalToolButton.setSelectedState(false)

        // Image
        imageWidthButton.setSelectedState(false)
        imageShadowButton.setSelectedState(false)
        imageAlphaButton.setSelectedState(false)
        imageRotateButton.setSelectedState(false)
        imageFillColorButton.setSelectedState(false)
        addLogoToolButton.setSelectedState(false)

        // Polygon
        addPolygonButton.setSelectedState(false)
        addShapeToolButton.setSelectedState(false)
        addTextToolButton.setSelectedState(false)
        addRoundedTextToolButton.setSelectedState(false)
        polygonStrokeButton.setSelectedState(false)
        polygonSideButton.setSelectedState(false)
        polygonSideCornerButton.setSelectedState(false)
        polygonRadiusButton.setSelectedState(false)
        polygonStrokeColorButton.setSelectedState(false)
        polygonFillColorButton.setSelectedState(false)
        polygonRotateButton.setSelectedState(false)
        polygonAlignButton.setSelectedState(false)
        polygonLineBreakButton.setSelectedState(false)
        polygonShadowButton.setSelectedState(false)
        polygonAlphaButton.setSelectedState(false)
    }

    /** Serializes the stamps to JSON; positions and sizes are stored as ratios of the screen width. */
    fun serializeStamps(stampList: List<StampItem>): String {
        // Divides in place, so the list passed in is changed. Afterwards its positions and sizes
        // are ratios of the screen width, and the caller must multiply them back by the same
        // width, as saveStamp does.
        val screenWidth = resources.displayMetrics.widthPixels
        Log.e("TAG", "screenWidth: 1${screenWidth}")

        // Convert all stamp positions into ratios based on screen width
        stampList.forEach { stamp ->
            stamp.apply {
                // Worked example on a 1080-pixel screen: x 540 becomes 0.5, and y 1620 becomes
                // 1.5, because y is also divided by the width rather than the height.
                position.x = position.x / screenWidth
                position.y /= screenWidth

                // Only the size fields listed per type are divided. Stroke widths, corners, dash
                // values and text size are stored in pixels.
                when (this) {
                    is CircleStampItem -> {
                        radius /= screenWidth
                    }

                    is StampText -> {
                        radius /= screenWidth
                    }

                    is ImageStampItem -> {
                        height /= screenWidth
                        width /= screenWidth
                    }

                    is StampRectangle -> {
                        width = width / screenWidth
                        height = height / screenWidth
                    }

                    is StampPolygon -> {
                        radius /= screenWidth
                    }
                }
            }
        }

        // Build wrapper objects for serialization based on stamp type
        val stamps = stampList.map { stamp ->
            when (stamp) {
                is CircleStampItem -> {
                    // The position is stored as a map with keys "x" and "y". parseStampCollection
                    // reads each back with 0 as the default.
                    val pos = stamp.position
                    val position = mapOf(
                        "x" to pos.x,
                        "y" to pos.y
                    )
                    StampWrapper(
                        "StampCircle",
                        Gson().toJson(
                            SerializableStampCircle(
                                position, stamp.name, stamp.color, stamp.strokeColor, stamp.radius,
                                stamp.strokeWidth, stamp.dashLength, stamp.dashGap, stamp.filled,
                                stamp.isOval, stamp.alpha, stamp.shadow, stamp.dashed
                            )
                        )
                    )
                }

                is ImageStampItem -> {
                    val pos = stamp.position
                    val position = mapOf(
                        "x" to pos.x,
                        "y" to pos.y
                    )
                    // Store the bitmap as a Base64 encoded PNG
                    val bitmap = stamp.bitmap
                    val byteArrayOutputStream = ByteArrayOutputStream()
                    // The quality argument is ignored for PNG, which is lossless. The Base64 text
                    // is embedded in the JSON string, so a large bitmap makes a large file.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream)
                    val bitmapBase64 = Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT)

                    StampWrapper(
                        "StampImage",
                        Gson().toJson(
                            SerializableStampImage(
                                position, stamp.name, stamp.color, stamp.width, stamp.height,
                                stamp.rotation, bitmapBase64, stamp.alpha, stamp.shadow
                            )
                        )
                    )
                }

                is StampText -> {
                    val pos = stamp.position
                    val position = mapOf(
                        "x" to pos.x,
                        "y" to pos.y
                    )
                    // The text stores its typeface style, its alignment by enum name and its
                    // family name. The loader turns the alignment back with valueOf and uses the
                    // family name to request the font.
                    StampWrapper(
                        "StampText",
                        Gson().toJson(
                            SerializableStampText(
                                stamp.text, position, stamp.color, stamp.textSize, stamp.isRounded,
                                stamp.rotation, stamp.radius, stamp.arc, stamp.letterSpacing,
                                stamp.isBold, stamp.isItalic, stamp.isUnderline, stamp.isStrikeThrough,
                                stamp.shadow, stamp.strokeWidth, stamp.strokeColor, stamp.fontFamilyName,
                                stamp.font.style, stamp.alignment.name, stamp.isBottomCurve
                            )
                        )
                    )
                }

                is StampRectangle -> {
                    // Whatever stamp.toJson produces must decode as SerializableStampRectangle,
                    // because that is how parseStampCollection reads the "StampRectangle" tag.
                    StampWrapper("StampRectangle", stamp.toJson())
                }

                is StampPolygon -> {
                    val pos = stamp.position
                    val position = mapOf(
                        "x" to pos.x,
                        "y" to pos.y
                    )
                    StampWrapper(
                        "StampPolyGon",
                        Gson().toJson(
                            SerializableStampPolyGon(
                                position, stamp.name, stamp.color, stamp.strokeColor, stamp.radius,
                                stamp.strokeWidth, stamp.sides, stamp.rotation, stamp.strokeDotted,
                                stamp.strokeDottedSpace, stamp.filled, stamp.strokeDottedEnabled, stamp.alpha,
                                stamp.shadow, stamp.innerRadius
                            )
                        )
                    )
                }

                else -> throw IllegalArgumentException("Unknown Stamp subclass")
            }
        }

        val collection = StampCollection(stamps)
        // The shared gson wraps every item's JSON string into one compact document. Without pretty
        // printing it is written on a single line.
        return gson.toJson(collection)
    }

    /**
     * Hides every slider as well as the curve-direction switch. showTemplateDialog calls it before
     * opening the adjustment sheet.
     */
    fun hideAllSliders() {
        circleAlphaSlider.visibility = View.GONE
        circleStrokeSlider.visibility = View.GONE
        circleRadiusSlider.visibility = View.GONE
        dottedRadiusSlider.visibility = View.GONE
        textSpacingSlider.visibility = View.GONE
        textArcSlider.visibility = View.GONE
        rectangleStrokeSlider.visibility = View.GONE
        rectangleRadiusSlider.visibility = View.GONE
        rectangleLineBreakSlider.visibility = View.GONE
        rectangleCornerSlider.visibility = View.GONE

        rectangleHeightSlider.visibility = View.GONE
        rectangleRotationSlider.visibility = View.GONE
        rectangleAlphaSlider.visibility = View.GONE

        imageWidthSlider.visibility = View.GONE
        imageRotateSlider.visibility = View.GONE
        imageAlphaSlider.visibility = View.GONE

        switchTextCurveDirection.visibility = View.GONE

        textRotateSlider.visibility = View.GONE
        textRadiusSlider.visibility = View.GONE
        textSizeSlider.visibility = View.GONE

        polygonStrokeSlider.visibility = View.GONE
        polygonSideCountSlider.visibility = View.GONE
        polygonSideCornerSlider.visibility = View.GONE
        polygonRadiusSlider.visibility = View.GONE
        polygonRotationSlider.visibility = View.GONE
        dottedPolygonSlider.visibility = View.GONE
        polygonAlphaSlider.visibility = View.GONE
    }

    /**
     * The range 0 to 255 matches the 255f given to new image stamps. Every slider set up below
     * follows the same pattern: the listener changes the current item in place and assigns it
     * back, and does nothing while the LiveData is null.
     */
    fun setupImageAlphaSlider() {
        imageAlphaSlider.valueFrom = 0.0f
        imageAlphaSlider.valueTo = 255.0f
        imageAlphaSlider.addOnChangeListener { _, value, _ ->
            stampEditorViewModel.imageStampLiveData.value?.let { image ->
                image.alpha = value
                stampEditorViewModel.imageStampLiveData.value = image
            }
        }
    }

    /**
     * Rotation runs from 0 to 360. The value is written unchanged into the image item's rotation.
     */
    fun setupImageRotateSlider() {
        imageRotateSlider.valueFrom = 0.0f
        imageRotateSlider.valueTo = 360.0f
        imageRotateSlider.addOnChangeListener { _, value, _ ->
            stampEditorViewModel.imageStampLiveData.value?.let { image ->
                image.rotation = value
                stampEditorViewModel.imageStampLiveData.value = image
            }
        }
    }

    fun setupImageWidthSlider() {
        imageWidthSlider.valueFrom = 1.0f
        // The upper bound is the canvas width less 10 at the moment this runs, for example 1070 on
        // a 1080-pixel canvas. The slider changes only the width; the height stays as it was.
        imageWidthSlider.valueTo = stampView.width.toFloat() - 10
        imageWidthSlider.addOnChangeListener { _, value, _ ->
            stampEditorViewModel.imageStampLiveData.value?.let { image ->
                image.width = value
                stampEditorViewModel.imageStampLiveData.value = image
            }
        }
    }

    /**
     * This slider sets the polygon's innerRadius within 0 to 100.
     */
    fun setupPolygonSideCornerSlider() {
        polygonSideCornerSlider.valueFrom = 0.0f
        polygonSideCornerSlider.valueTo = 100.0f
        polygonSideCornerSlider.addOnChangeListener { _, value, _ ->
            stampEditorViewModel.polygonStampLiveData.value?.let { polygon ->
                polygon.innerRadius = value
                stampEditorViewModel.polygonStampLiveData.value = polygon
            }
        }
    }

    fun setupPolygonRadiusSlider() {
        polygonRadiusSlider.valueFrom = 3.0f
        // The upper bound is half the canvas width at the moment this runs, for example 540 on a
        // 1080-pixel canvas.
        polygonRadiusSlider.valueTo = stampView.width / 2.0f
        polygonRadiusSlider.addOnChangeListener { _, value, _ ->
            stampEditorViewModel.polygonStampLiveData.value?.let { polygon ->
                polygon.radius = value
                stampEditorViewModel.polygonStampLiveData.value = polygon
            }
        }
    }

    fun setupPolygonRotationSlider() {
        polygonRotationSlider.valueFrom = 0.0f
        polygonRotationSlider.valueTo = 360.0f
        polygonRotationSlider.addOnChangeListener { _, value, _ ->
            stampEditorViewModel.polygonStampLiveData.value?.let { polygon ->
                polygon.rotation = value
                stampEditorViewModel.polygonStampLiveData.value = polygon
            }
        }
    }

    fun setupPolygonStrokeSlider() {
        polygonStrokeSlider.valueFrom = 0.0f
        polygonStrokeSlider.valueTo = 100.0f
        polygonStrokeSlider.addOnChangeListener { _, value, _ ->
            stampEditorViewModel.polygonStampLiveData.value?.let { polygon ->
                polygon.strokeWidth = value
                stampEditorViewModel.polygonStampLiveData.value = polygon
            }
        }
    }

    /* ------------------------------------------------------------- */
    /*  Lifecycle                                                    */
    /* ------------------------------------------------------------- */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only RESULT_OK results are handled. Code 402 finishes the editor. The other codes need a
        // data URI and are routed by their request code.
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            if (requestCode == 402) finish()
            if (data != null) {
                val uri = data.data
                if (uri != null) {
                    if (requestCode == requestImportImage) {
                        // For codes 1 and 2 the URI is a destination, and the canvas is written
                        // into it as a PNG or a PDF. openOutputStream can return null, in which
                        // case nothing is written.
                        contentResolver.openOutputStream(uri)?.use { stampView.writePng(it) }
                    } else if (requestCode == requestImportJson) {
                        contentResolver.openOutputStream(uri)?.use { stampView.writePdf(it) }
                    } else if (requestCode == 121) {
                        if (data.data != null) {
                            // For code 121 the picked image is decoded and added as a centred
                            // image stamp. If decoding fails it returns null, and nothing is
                            // added.
                            val bitmap = contentResolver.openInputStream(uri).use { BitmapFactory.decodeStream(it) }
                            if (bitmap != null) {
                                addImageStamp(bitmap)
                            }
                        }
                    } else if (requestCode == 125) {
                        // For code 125 the decoded bitmap becomes the background through the view
                        // model. The observers on that LiveData redraw the canvas and update the
                        // tool panel.
                        val bitmap = contentResolver.openInputStream(uri).use { BitmapFactory.decodeStream(it) }
                        bitmapBackground = StampAsset("", "", bitmap)
                        stampEditorViewModel.backgroundBitmapLiveData.value = bitmapBackground
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Edge-to-edge is enabled before setContentView, so the layout draws under the system
        // bars. The insets listener below compensates for this.
        enableEdgeToEdge()
        setContentView(R.layout.activity_main)

        // The root view gets bottom padding equal to the system bar inset. The insets are returned
        // unconsumed, so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { view, insets ->
            val systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.updatePadding(bottom = systemBarsInsets.bottom)
            insets
        }

        /* -------------  In-app review flow -------------- */
        val reviewHelper = ReviewHelper.getInstance(this)
        // The review flow is requested early. The ReviewInfo is stored on the shared helper only
        // when the request succeeds; a failure leaves it unset.
        val reviewManager = ReviewManagerFactory.create(reviewHelper.context)
        reviewHelper.reviewManager = reviewManager
        val reviewRequest = reviewManager.requestReviewFlow()
        reviewRequest.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                reviewHelper.reviewInfo = task.result
            }
        }

        // Read before bindViews and before any save path, because both the export menu item and
        // saveStamp branch on this value.
        openedForNew = intent.getBooleanExtra("forNew", false)
        bindViews()

        /* -------------  LOAD STAMP FILE (if provided) -------------- */
        val filePath = intent.getStringExtra("filepath")
        Log.d("TAG", "currentfile $filePath")

        // A missing or blank "filepath" extra opens an empty canvas.
        if (filePath != null && !filePath.isBlank()) {
            StampStore.currentDir = filePath
            // openFileInput resolves the name in the app's files directory and rejects any name
            // that contains a path separator. For example, the extra "logo" reads "logo.json".
            val jsonFileName = "${StampStore.currentDir}.json"

            val jsonString: String? = try {
                // Lines are joined without separators. Gson wrote the file on one line, so nothing
                // is lost.
                openFileInput(jsonFileName).use { fis ->
                    val stringBuilder = StringBuilder()
                    val reader = BufferedReader(InputStreamReader(fis))
                    var line: String? = reader.readLine()
                    while (line != null) {
                        stringBuilder.append(line)
                        line = reader.readLine()
                    }
                    stringBuilder.toString()
                }
            } catch (e: IOException) {
                // A read failure is logged and turned into null, which leaves the canvas empty.
                e.printStackTrace()
                Log.e("ReadJson", "Error reading JSON: ${e.message}")
                null
            }

            val loadedList: ArrayList<StampItem>? = if (jsonString != null) {
                parseStampCollection(this, jsonString)
            } else {
                null
            }
            if (loadedList != null) {
                // The loaded items are appended after anything the canvas already holds. Nothing
                // is selected afterwards unless the view itself sets a selection.
                stampView.stampsToDraw.addAll(loadedList)
            }

            stampView.invalidate()
            updateToolsForSelection()
        }

        // An interstitial is requested here so that one may be loaded by the time saveStamp checks
        // for it. The load callback receives the shared manager.
        if (AdsManager.instance == null) {
            AdsManager.instance = AdsManager()
        }
        val adsManager = AdsManager.instance!!
        adsManager.adUnitId = "ca-app-pub-0000000000000000/0000000000"
        InterstitialAd.load(
            this,
            "ca-app-pub-0000000000000000/0000000000",
            AdRequest.Builder().build(),
            InterstitialLoadCallback(adsManager)
        )

        // A tap on the background clears both the activity's selection state and the view's
        // selected index. Both are needed because clearSelection does not touch the view.
        findViewById<ConstraintLayout>(R.id.main).setOnClickListener {
            clearSelection()
            stampView.selectedStampIndex = null
            stampView.invalidate()
        }

        // 0 is PackageManager.PERMISSION_GRANTED, so the request is made only when read access has
        // not yet been granted.
        if (ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") != 0) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf("android.permission.READ_EXTERNAL_STORAGE"),
                permissionRequestCode
            )
        }

        // The add-stamp methods cast this listener back to StampMakerActivity. Until this line
        // runs, those casts fail.
        stampView.onStampSelectedListener = this

        val toolbar = findViewById<Toolbar>(R.id.main_toolbar)
        // Setting the toolbar as the support action bar is what lets onCreateOptionsMenu inflate
        // the export, layers, undo and redo items into it.
        setSupportActionBar(toolbar)

        // For the add buttons the last argument is false, and for the per-type option buttons it
        // is true. configureToolButton passes this flag to the button's click listener.
        configureToolButton(addTextToolButton, R.drawable.ic_text, getString(R.string.add_text), false)
        configureToolButton(addCircleToolButton, R.drawable.circle, getString(R.string.add_circle), false)
        configureToolButton(addRectangleToolButton, R.drawable.pentagon, getString(R.string.add_rectangle), false)
        configureToolButton(addPolygonButton, R.drawable.triangle, getString(R.string.add_polygon), false)
        configureToolButton(addOvalToolButton, R.drawable.ellipse, getString(R.string.add_oval), false)
        configureToolButton(addShapeToolButton, R.drawable.group_asset, getString(R.string.add_shape), false)
        configureToolButton(addLogoToolButton, R.drawable.gallery, getString(R.string.add_logo), false)

        configureToolButton(circleStrokeButton, R.drawable.ovalouterlining, getString(R.string.outline_width), true)
        configureToolButton(circleRadiusButton, R.drawable.cornerradious, getString(R.string.correction_radius), true)
        configureToolButton(circleStrokeColorButton, R.drawable.ic_stroke_line, getString(R.string.outline_color), true)
        configureToolButton(circleFillColorButton, R.drawable.coloricon, getString(R.string.color), true)
        configureToolButton(circleLineBreakButton, R.drawable.appliedshape, getString(R.string.line_brake_break), true)
        configureToolButton(circleShadowButton, R.drawable.shadow_text, getString(R.string.shadow), true)
        configureToolButton(circleAlphaButton, R.drawable.ic_hash, getString(R.string.opacity), true)

        configureToolButton(polygonRadiusButton, 2131231058, getString(R.string.correction_radius), true)
        configureToolButton(polygonStrokeColorButton, R.drawable.ic_stroke_line, getString(R.string.outline_color), true)
        configureToolButton(polygonFillColorButton, 2131231057, getString(R.string.color), true)
        configureToolButton(polygonRotateButton, R.drawable.ic_rotate_angle, getString(R.string.rotate), true)
        configureToolButton(polygonAlignButton, R.drawable.ic_align, getString(2131951659), true)
        configureToolButton(polygonLineBreakButton, 2131231068, getString(R.string.line_brake_break), true)
        configureToolButton(polygonShadowButton, 2131231060, getString(R.string.shadow), true)
        configureToolButton(polygonAlphaButton, R.drawable.ic_hash, getString(R.string.opacity), true)

        configureToolButton(rectangleStrokeButton, 2131231073, getString(R.string.outline_width), true)
        configureToolButton(rectangleRadiusButton, R.drawable.rcircledsharp, getString(R.string.rect_radius), true)
        configureToolButton(rectangleHeightButton, R.drawable.height, getString(R.string.height), true)
        configureToolButton(rectangleStrokeColorButton, 2131231066, getString(R.string.outline_color), true)
        configureToolButton(rectangleFillColorButton, 2131231069, getString(R.string.color), true)
        configureToolButton(rectangleLineBreakButton, 2131231065, getString(R.string.line_brake_break), true)
        configureToolButton(rectangleCornerButton, R.drawable.rcircledround, getString(R.string.corner), true)
        configureToolButton(rectangleShadowButton, 2131231071, getString(R.string.shadow), true)
        configureToolButton(rectangleRotateButton, 2131231064, getString(R.string.rotate), true)
        configureToolButton(rectangleAlphaButton, R.drawable.ic_hash, getString(R.string.opacity), true)

        configureToolButton(imageWidthButton, R.drawable.rcircledsharp, getString(2131952119), true)
        configureToolButton(imageShadowButton, R.drawable.shadow_text, getString(R.string.shadow), true)
        configureToolButton(imageAlphaButton, R.drawable.ic_hash, getString(R.string.opacity), true)
        configureToolButton(imageRotateButton, 2131231064, getString(R.string.rotate), true)
        configureToolButton(imageFillColorButton, 2131231069, getString(R.string.background), true)

        // Every change the canvas posts through its drawing LiveData re-runs
        // updateToolsForSelection. A selection made by touching the canvas reaches the tools this
        // way.
        stampView.drawing.observe(this) { updateToolsForSelection() }

        configureToolButton(addRoundedTextToolButton, R.drawable.ic_circle_text, getString(R.string.add_ovel_text), false)
        configureToolButton(selectStampsToolButton, R.drawable.sliders, getString(R.string.select_stamps), false)
        configureToolButton(selectStampsTemplateToolButton, R.drawable.ic_stamp_template, getString(R.string.select_template), false)
        configureToolButton(backgroundColorPicker, R.drawable.text_circle_canva_shape, getString(2131951675), true)

        // The back press is handed to a ToolPanelSync with code 0, which receives the callback
        // itself.
        onBackPressedDispatcher.addCallback(this) { app.listeners.ToolPanelSync(0, this@StampMakerActivity).invoke(this) }

        configureToolButton(textCurveDirectionButton, R.drawable.rtlcurve, getString(R.string.curve_direction), false)
        configureToolButton(textFont, R.drawable.ic_font, getString(R.string.select_font), false)
        configureToolButton(textEdit, R.drawable.text_edit, getString(R.string.edit), false)
        configureToolButton(textColorPicker, R.drawable.text_color, getString(R.string.text_color), false)
        configureToolButton(textSpacingButton, R.drawable.spacing, getString(R.string.text_spacing), true)
        configureToolButton(textSizeButton, R.drawable.ic_size, getString(2131952119), true)
        configureToolButton(textRadiusButton, R.drawable.ic_circle_text, getString(R.string.correction_radius), true)
        configureToolButton(rotateTextButton, 2131231098, getString(2131952066), true)
        configureToolButton(shadowTextButton, 2131231099, getString(R.string.shadow), true)
        configureToolButton(strokeTextButton, 2131231091, getString(R.string.outline_width), true)
        configureToolButton(polygonStrokeButton, 2131231062, getString(R.string.outline_width), true)
        configureToolButton(polygonSideButton, R.drawable.ic_sides, getString(R.string.sides), true)
        configureToolButton(polygonSideCornerButton, 2131231056, getString(R.string.corner), true)
        configureToolButton(underlineTextButton, R.drawable.ic_underline, getString(R.string.underline), true)
        configureToolButton(italicTextButton, R.drawable.textitalic, getString(R.string.italic), true)
        configureToolButton(boldTextButton, R.drawable.textbold, getString(R.string.bold), true)
        configureToolButton(strikeThroughTextButton, R.drawable.ic_strike_through, getString(R.string.strike_through), true)

        selectStampsToolButton.setSelectedState(false) // Initially not selected

        // Closing from the button matches the closing branch of toggleLayersPanel: the panel hides
        // and the tools row shows, while the adapter is kept.
        closeLayerButton.setOnClickListener {
            hideLayersPreview()
            showToolsRow()
        }

        // These observers only request a redraw. A second set of observers below passes each value
        // to a ToolPanelSync with codes 1 to 8, in the same order of LiveData.
        stampEditorViewModel.backgroundBitmapLiveData.observe(this) { stampView.invalidate() }
        stampEditorViewModel.backgroundEnabledLiveData.observe(this) { stampView.invalidate() }
        stampEditorViewModel.backgroundColorLiveData.observe(this) { stampView.invalidate() }
        stampEditorViewModel.circleStampLiveData.observe(this) { stampView.invalidate() }
        stampEditorViewModel.polygonStampLiveData.observe(this) { stampView.invalidate() }
        stampEditorViewModel.rectangleStampLiveData.observe(this) { stampView.invalidate() }
        stampEditorViewModel.imageStampLiveData.observe(this) { stampView.invalidate() }
        stampEditorViewModel.textStampLiveData.observe(this) { stampView.invalidate() }

        // Editor tools: the view model's items go to the sliders and tool states, the alignment
        // bar acts on the selection, and the stamp/logo/shape catalogue loads from the assets.
        stampEditorViewModel.backgroundBitmapLiveData.observe(this) { app.listeners.ToolPanelSync(1, this).invoke(it) }
        stampEditorViewModel.backgroundEnabledLiveData.observe(this) { app.listeners.ToolPanelSync(2, this).invoke(it) }
        stampEditorViewModel.backgroundColorLiveData.observe(this) { app.listeners.ToolPanelSync(3, this).invoke(it) }
        stampEditorViewModel.circleStampLiveData.observe(this) { app.listeners.ToolPanelSync(4, this).invoke(it) }
        stampEditorViewModel.polygonStampLiveData.observe(this) { app.listeners.ToolPanelSync(5, this).invoke(it) }
        stampEditorViewModel.rectangleStampLiveData.observe(this) { app.listeners.ToolPanelSync(6, this).invoke(it) }
        stampEditorViewModel.imageStampLiveData.observe(this) { app.listeners.ToolPanelSync(7, this).invoke(it) }
        stampEditorViewModel.textStampLiveData.observe(this) { app.listeners.ToolPanelSync(8, this).invoke(it) }
        // The listeners get the numbers 1 to 7 in list order, so alignCenterX is 1, alignRight is
        // 6 and imagelayout is 7.
        listOf(R.id.alignCenterX, R.id.alignCenterY, R.id.alignTop, R.id.alignBottom, R.id.alignLeft, R.id.alignRight, R.id.imagelayout)
            .forEachIndexed { i, id -> findViewById<View>(id).setOnClickListener(app.listeners.StampToolbarClickListener(i + 1, this)) }
        // The catalogue is loaded in lifecycleScope, so the coroutine is cancelled if the activity
        // is destroyed first.
        lifecycleScope.launch { app.listeners.StampCatalogLoader(this@StampMakerActivity).load() }

        overlapButton.setOnClickListener { toggleLayersPanel() }

        // Flipping the switch sets which side the rounded text curves toward, recomputes its
        // layout and posts the same object again.
        switchTextCurveDirection.setOnCheckedChangeListener { _, isChecked ->
            stampEditorViewModel.textStampLiveData.value?.let { text ->
                text.isBottomCurve = isChecked
                StampText.updateLayout(text)
                stampEditorViewModel.textStampLiveData.value = text
            }
        }

        // Each text slider sets its one property, calls updateLayout so the laid-out text matches,
        // and then reposts the object. A null textStampLiveData leaves the slider with no effect.
        textRotateSlider.valueFrom = 0.0f
        textRotateSlider.valueTo = 360.0f
        textRotateSlider.addOnChangeListener { _, value, _ ->
            stampEditorViewModel.textStampLiveData.value?.let { text ->
                text.rotation = value
                StampText.updateLayout(text)
                stampEditorViewModel.textStampLiveData.value = text
            }
        }
        // The value is assigned directly to letterSpacing, so the full slider range is 0 to 1.
        textSpacingSlider.valueFrom = 0.0f
        textSpacingSlider.valueTo = 1.0f
        textSpacingSlider.addOnChangeListener { _, value, _ ->
            stampEditorViewModel.textStampLiveData.value?.let { text ->
                text.letterSpacing = value
                StampText.updateLayout(text)
                stampEditorViewModel.textStampLiveData.value = text
            }
        }
        // The size runs from 6 to 400 and is written to textSize before the layout is recomputed.
        textSizeSlider.valueFrom = 6.0f
        textSizeSlider.valueTo = 400.0f
        textSizeSlider.addOnChangeListener { _, value, _ ->
            stampEditorViewModel.textStampLiveData.value?.let { text ->
                text.textSize = value
                StampText.updateLayout(text)
                stampEditorViewModel.textStampLiveData.value = text
            }
        }
        // The radius runs from 5 to 500. Only rounded text shows the button for it.
        textRadiusSlider.valueFrom = 5.0f
        textRadiusSlider.valueTo = 500.0f
        textRadiusSlider.addOnChangeListener { _, value, _ ->
            stampEditorViewModel.textStampLiveData.value?.let { text ->
                text.radius = value
                StampText.updateLayout(text)
                stampEditorViewModel.textStampLiveData.value = text
            }
        }
        textArcSlider.valueFrom = 0.0f
        textArcSlider.valueTo = 360.0f
        textArcSlider.addOnChangeListener { _, value, _ ->
            stampEditorViewModel.textStampLiveData.value?.let { text ->
                text.arc = value
                StampText.updateLayout(text)
                stampEditorViewModel.textStampLiveData.value = text
            }
        }
        // The circle, rectangle, image and polygon sliders are set up last, after bindViews has
        // assigned them.
        setupCircleStrokeSlider()
        setupCircleAlphaSlider()
        setupRectangleStrokeSlider()
        setupRectangleRadiusSlider()
        setupRectangleHeightSlider()
        setupDottedRadiusSlider()
        setupImageWidthSlider()
        setupImageRotateSlider()
        setupImageAlphaSlider()
        setupPolygonStrokeSlider()
        setupPolygonSideCountSlider()
        setupPolygonSideCornerSlider()
        setupPolygonRadiusSlider()
        setupPolygonRotationSlider()
    }

    /* ------------------------------------------------------------- */
    /*  Toolbar menu                                                 */
    /* ------------------------------------------------------------- */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.tool_bar_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val itemId = item.itemId
        // When the editor was opened "forNew", export clears the selection so no item is drawn as
        // selected, then saves immediately. Otherwise the export dialog opens.
        if (itemId == R.id.action_export) {
            if (openedForNew) {
                clearSelection()
                stampView.selectedStampIndex = null
                stampView.invalidate()
                // The name is "filename" followed by the day-month-year pattern, so two exports on
                // the same day get the same name and the second overwrites the first.
                saveStamp("filename" + SimpleDateFormat("dd-MM-yyyy").format(Date()))
            } else {
                showExportDialog()
            }
            return true
        } else if (itemId == R.id.action_layers) {
            toggleLayersPanel()
            return true
        }
        // Any exception thrown by redo or undo is swallowed, and the menu item still counts as
        // handled.
        try {
            if (itemId == R.id.action_redo) {
                stampView.redo()
                return true
            }
            if (itemId == R.id.action_undo) {
                stampView.undo()
                return true
            }
        } catch (e: Exception) {
            return true
        }
        // Other items fall through to the default handling.
        return super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean = super.onPrepareOptionsMenu(menu)

    /* ------------------------------------------------------------- */
    /*  Permissions Callback                                         */
    /* ------------------------------------------------------------- */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The result is read only when it carries this activity's request code and is not empty.
        if (requestCode == permissionRequestCode && grantResults.isNotEmpty()) {
            val readResult = grantResults[0]
        }
    }

    /**
     * The stroke width runs from 0 to 100, as it does for the circle and polygon stroke sliders.
     */
    fun setupRectangleStrokeSlider() {
        rectangleStrokeSlider.valueFrom = 0.0f
        rectangleStrokeSlider.valueTo = 100.0f
        rectangleStrokeSlider.addOnChangeListener { _, value, _ ->
            stampEditorViewModel.rectangleStampLiveData.value?.let { rectangle ->
                rectangle.strokeWidth = value
                stampEditorViewModel.rectangleStampLiveData.value = rectangle
            }
        }
    }

    fun setupRectangleHeightSlider() {
        rectangleHeightSlider.valueFrom = 3.0f
        // The upper bound is the canvas height at the moment this runs, for example 1200 on a
        // 1200-pixel canvas.
        rectangleHeightSlider.valueTo = stampView.height.toFloat()
        rectangleHeightSlider.addOnChangeListener { _, value, _ ->
            stampEditorViewModel.rectangleStampLiveData.value?.let { rectangle ->
                rectangle.height = value
                stampEditorViewModel.rectangleStampLiveData.value = rectangle
            }
        }
    }

    /**
     * This slider sets the rectangle's width, from 3 up to the canvas width at the moment it is
     * set up.
     */
    fun setupRectangleRadiusSlider() {
        rectangleRadiusSlider.valueFrom = 3.0f
        rectangleRadiusSlider.valueTo = stampView.width.toFloat()
        rectangleRadiusSlider.addOnChangeListener { _, value, _ ->
            stampEditorViewModel.rectangleStampLiveData.value?.let { rectangle ->
                rectangle.width = value
                stampEditorViewModel.rectangleStampLiveData.value = rectangle
            }
        }
    }

    fun setupPolygonSideCountSlider() {
        polygonSideCountSlider.valueFrom = 3.0f
        polygonSideCountSlider.valueTo = 100.0f
        // toInt truncates the value, so a slider value of 5.7 gives a polygon with 5 sides.
        polygonSideCountSlider.addOnChangeListener { _, value, _ ->
            stampEditorViewModel.polygonStampLiveData.value?.let { polygon ->
                polygon.sides = value.toInt()
                stampEditorViewModel.polygonStampLiveData.value = polygon
            }
        }
    }

    fun setupCircleAlphaSlider() {
        circleAlphaSlider.valueFrom = 0.0f
        circleAlphaSlider.valueTo = 255.0f
        circleAlphaSlider.addOnChangeListener { _, value, _ ->
            stampEditorViewModel.circleStampLiveData.value?.let { circle ->
                circle.alpha = value
                stampEditorViewModel.circleStampLiveData.value = circle
            }
        }
    }

    /**
     * Called when the picker is dismissed without a colour. It uses the same routing by selected
     * button as onColorSelected: the background goes transparent and the text returns to black.
     * Other pickers keep their colours.
     */
    override fun onCancel() {
        when {
            backgroundColorPicker.button.isSelected -> {
                stampEditorViewModel.backgroundColorLiveData.value = Color.TRANSPARENT
            }

            textColorPicker.button.isSelected -> {
                val currentText = stampEditorViewModel.textStampLiveData.value
                if (currentText != null) {
                    currentText.color = Color.BLACK
                    currentText.fillPaint.color = Color.BLACK
                    StampText.updateLayout(currentText)
                    stampEditorViewModel.textStampLiveData.value = currentText
                }
            }
        }
    }

    /**
     * Range 0 to 100. The value is written into the circle's strokeWidth.
     */
    fun setupCircleStrokeSlider() {
        circleStrokeSlider.valueFrom = 0.0f
        circleStrokeSlider.valueTo = 100.0f
        circleStrokeSlider.addOnChangeListener { _, value, _ ->
            stampEditorViewModel.circleStampLiveData.value?.let { circle ->
                circle.strokeWidth = value
                stampEditorViewModel.circleStampLiveData.value = circle
            }
        }
    }

    override fun onSelection(selection: PickerSelection) {
    }

    /**
     * Despite the name, this slider sets the circle's dashLength, from 0 to 360.
     */
    fun setupDottedRadiusSlider() {
        dottedRadiusSlider.valueFrom = 0.0f
        dottedRadiusSlider.valueTo = 360.0f
        dottedRadiusSlider.addOnChangeListener { _, value, _ ->
            stampEditorViewModel.circleStampLiveData.value?.let { circle ->
                circle.dashLength = value
                stampEditorViewModel.circleStampLiveData.value = circle
            }
        }
    }

    /**
     * Sets the icon and label, then installs a ToolButtonClickListener that receives the option
     * flag, this activity and the button itself.
     */
    fun configureToolButton(button: CustomToolButton, iconRes: Int, label: String, isOption: Boolean) {
        button.setImage(ContextCompat.getDrawable(this, iconRes))
        button.setText(label)
        button.setOnClickListener(app.listeners.ToolButtonClickListener(isOption, this, button))
    }

    fun showExportDialog() {
        // The selection is cleared first, so the flattened bitmaps are drawn without any item
        // shown as selected.
        clearSelection()
        stampView.selectedStampIndex = null
        stampView.invalidate()

        val saveDialog = SignSaveDialog()
        // Both dialog actions use StampSaveTask, with mode 0 for the sign action and 1 for the PDF
        // action.
        saveDialog.saveSignAction = app.listeners.StampSaveTask(this, saveDialog, 0)
        saveDialog.savePdfAction = app.listeners.StampSaveTask(this, saveDialog, 1)

        /* ---------- build flattened bitmap ---------- */
        val config = Bitmap.Config.ARGB_8888
        // The bitmap takes the view's current size. Bitmap.createBitmap throws
        // IllegalArgumentException for a zero width or height, so the canvas must already be laid
        // out.
        var bitmap = Bitmap.createBitmap(stampView.width, stampView.height, config)
        stampView.draw(Canvas(bitmap))

        // Only when the view's texture LiveData holds true is the first bitmap reworked. Otherwise
        // both bitmaps are plain draws of the canvas.
        if (stampView.texture.value == true) {
            // Cut the checkerboard texture out of the rendered stamp
            val patternBitmap = BitmapFactory.decodeResource(
                stampView.resources,
                R.drawable.texture
            )
            // REPEAT tiles the pattern across the whole bitmap, however small the drawable is.
            val patternShader = BitmapShader(
                patternBitmap,
                Shader.TileMode.REPEAT,
                Shader.TileMode.REPEAT
            )
            val width = bitmap.width
            val height = bitmap.height
            val backgroundPattern = Bitmap.createBitmap(width, height, config)
            val backgroundCanvas = Canvas(backgroundPattern)

            val backgroundPaint = Paint()
            backgroundPaint.shader = patternShader
            backgroundCanvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), backgroundPaint)

            val combinedBitmap = Bitmap.createBitmap(width, height, config)
            val combinedCanvas = Canvas(combinedBitmap)

            val combinedPaint = Paint()
            combinedCanvas.drawBitmap(bitmap, 0f, 0f, combinedPaint)
            // DST_OUT keeps the stamp pixels only where the pattern is transparent, with result
            // alpha equal to stamp alpha times (1 minus pattern alpha). A pattern alpha of 255
            // removes the pixel, 0 keeps it, and 128 roughly halves it.
            combinedPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
            combinedCanvas.drawBitmap(backgroundPattern, 0f, 0f, combinedPaint)
            combinedPaint.xfermode = null // Reset xfermode
            bitmap = combinedBitmap
        }

        // A second plain draw of the same view, without the cut. It gives the dialog a version
        // with no texture applied.
        val bitmap1 = Bitmap.createBitmap(stampView.width, stampView.height, config)
        stampView.draw(Canvas(bitmap1))

        // The dialog receives the cut bitmap, the plain one and the view itself.
        saveDialog.coloredBitmap = bitmap
        saveDialog.plainBitmap = bitmap1
        saveDialog.stampView = stampView
        saveDialog.show(supportFragmentManager, saveDialog.tag)
    }

    /**
     * "Yes" finishes the editor. The other two buttons only dismiss the dialog.
     */
    fun showConfirmDialog() {
        MaterialAlertDialogBuilder(this)
            .setTitle(getString(R.string.exit_edit))
            .setMessage(getString(R.string.exmsg))
            .setPositiveButton(getString(R.string.yes)) { _, _ -> finish() }
            .setNegativeButton(getString(R.string.no)) { dialog, _ -> dialog.dismiss() }
            .setNeutralButton(getString(2131951721)) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    fun showTemplateDialog() {
        // The sliders are hidden before the adjustment sheet opens, so none stays visible behind
        // it.
        hideAllSliders()
        val sheet = StampAdjustFragment()
        sheet.show(supportFragmentManager, sheet.tag)
    }
}
