/*
 * Lets the user place a text, image or logo watermark on a chosen picture or PDF, preview it and
 * save the result. The settings live in this activity's public fields. The activity passes itself,
 * with an integer selector, to listener and coroutine helpers, and the companion functions read
 * the fields back through that reference. updateWatermarkPreview turns the fields into a
 * WatermarkSettings request that is rendered on the IO dispatcher against sourceBitmap.
 * saveWatermarkPng writes resultBitmap as a numbered PNG, and exportWatermarkedPdf stamps
 * overlayBitmap on a page range of the PDF at uri, reusing the password openPdfWithPassword
 * accepted; each then opens a viewer and finishes this activity.
 */
package com.lorbevik.maker.creator.WaterMark

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.OpenableColumns
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.text.InputType
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.core.view.allViews
import androidx.core.view.children
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import colorpicker.PickerListener
import com.google.android.material.color.MaterialColors
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.elevation.ElevationOverlayProvider
import com.itextpdf.text.Image
import com.itextpdf.text.exceptions.BadPasswordException
import com.itextpdf.text.pdf.PdfReader
import com.itextpdf.text.pdf.PdfStamper
import com.lorbevik.maker.creator.R
import com.lorbevik.maker.creator.StampViewActivity
import com.lorbevik.maker.creator.StamponDocument.pdfviewer.pdfeditor.activity.PDFViewActivity
import databinding.ActivityWatermarkBinding
import helper.AppHelper
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.model.Alignment
import app.model.WatermarkSettings
import com.lorbevik.maker.creator.StampApplication
import selection.PickerSelection
import stamp.StampEditorViewModel
import app.watermark.ActivityItemClickListener
import app.watermark.DialogButtonListener
import app.watermark.DialogCancelListener
import app.watermark.DialogTextClickListener
import app.watermark.loadPreviewCoroutine
import app.watermark.MultiMimeContract
import app.watermark.MultiTextWatcher
import app.watermark.PredictiveBackHandler
import app.watermark.PreviewBackgroundCoroutine
import app.watermark.renderWatermarkCoroutine
import app.watermark.SeekBarListener
import app.watermark.ShowPreviewLayoutCoroutine
import app.watermark.WatermarkClickListener
import watermark.WatermarkHelperListener
import app.watermark.WatermarkResultHandler
import app.watermark.WatermarkSpinnerListener
import app.watermark.WatermarkStateUpdater
import app.watermark.WatermarkType
import app.watermark.WatermarkViewModel
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Date

class WatermarkActivity : AppCompatActivity(), PickerListener {

    /**
     * Rotation in degrees, copied into every WatermarkSettings that updateWatermarkPreview builds;
     * it starts at -45.
     */
    @JvmField var rotationAngle = -45.0f
    /**
     * updateWatermarkPreview branches on this value's ordinal, so reordering WatermarkType's
     * constants changes which bitmap and settings are used.
     */
    @JvmField var watermarkType = WatermarkType.Text
    @JvmField var alignment = Alignment.TILE
    @JvmField var watermarkText = "Watermark"
    @JvmField var watermarkAlpha = 127
    /**
     * In text mode this is the text size. In the two bitmap modes it is the side length in pixels
     * of the square the image or logo is scaled to, so there it must be above zero or
     * createScaledBitmap throws.
     */
    @JvmField var watermarkSize = 14
    /**
     * Used only as the text color; the bitmap modes always pass black.
     */
    @JvmField var watermarkColor = 0
    /**
     * Both are assigned near the start of onCreate, and touching either before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityWatermarkBinding
    lateinit var viewModel: WatermarkViewModel
    /**
     * Base picture for the preview; while it is null, updateWatermarkPreview does nothing.
     */
    @JvmField var sourceBitmap: Bitmap? = null
    /**
     * Bitmap used when the type ordinal is 1.
     */
    @JvmField var imageBitmap: Bitmap? = null
    /**
     * Bitmap used at ordinal 2; onActivityResult fills it from a decoded file path under request
     * code 121.
     */
    @JvmField var logoBitmap: Bitmap? = null
    /**
     * Stamped into the PDF by exportWatermarkedPdf. The cast there throws when this is null, and
     * that failure is handled like any other export error.
     */
    var overlayBitmap: Bitmap? = null
    /**
     * Written out as a PNG by saveWatermarkPng.
     */
    var resultBitmap: Bitmap? = null
    /**
     * Inclusive 1-based page range for the PDF export loop.
     */
    var fromPage = 1
    var toPage = 1
    var totalPages = 1
    /**
     * True stamps the page's over content and false its under content, so the watermark lands
     * above or beneath the existing page marks.
     */
    var placeOnTop = true
    /**
     * Read only by updateMenuVisibility, so a change shows up only when that method runs again.
     */
    @JvmField var showSaveMenu = false
    @JvmField var isImage = false
    /**
     * Set by openPdfWithPassword only after a successful open; exportWatermarkedPdf treats null
     * and empty the same, as no password.
     */
    @JvmField var password: String? = null
    /**
     * onCreate sets it from the path extra just before loadWatermarkImage, and
     * exportWatermarkedPdf reads it; reading it unset throws UninitializedPropertyAccessException.
     */
    lateinit var uri: Uri
    /**
     * registerForActivityResult must run while the activity is being constructed, before it
     * reaches STARTED. That is why launchers are created in initializers, which run in
     * textual order.
     */
    val imagePickerLauncher = registerForActivityResult(ActivityResultContracts.PickVisualMedia(), WatermarkResultHandler(this, 1))

    /**
     * Uses the same handler class as the image launcher, told apart by the integer passed to it.
     */
    @JvmField val pdfPickerLauncher = registerForActivityResult(ActivityResultContracts.GetContent(), WatermarkResultHandler(this, 2))

    @JvmField val documentPickerLauncher = registerForActivityResult(MultiMimeContract(0), WatermarkResultHandler(this, 3))

    /**
     * Returns a blurred, mutable copy of a snapshot of the whole watermark screen. The root must
     * already be laid out with a non-zero size, because the drawing cache is used without a null
     * check. The intrinsic blur uses radius 25, the largest value ScriptIntrinsicBlur accepts. The
     * RenderScript context is destroyed before returning, so every call creates and releases its
     * own.
     */
    fun captureBlurredBackground(): Bitmap {
        val root = binding.watermarkRoot
        root.isDrawingCacheEnabled = true
        val originalBitmap = Bitmap.createBitmap(root.drawingCache)
        root.isDrawingCacheEnabled = false
        val ctx = applicationContext
        val config = originalBitmap.config ?: Bitmap.Config.ARGB_8888
        val blurredBitmap = originalBitmap.copy(config, true)
        val renderScript = RenderScript.create(ctx)
        val inputAllocation = Allocation.createFromBitmap(renderScript, originalBitmap, Allocation.MipmapControl.MIPMAP_NONE, 1)
        val outputAllocation = Allocation.createTyped(renderScript, inputAllocation.type)
        val script = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript))
        script.setRadius(25f)
        script.setInput(inputAllocation)
        script.forEach(outputAllocation)
        outputAllocation.copyTo(blurredBitmap)
        renderScript.destroy()
        return blurredBitmap
    }

    // Opens the PDF and returns its page count; asks for a password when the document is protected.
    suspend fun openPdfWithPassword(uri: Uri?, password: String?): Int {
        // Returns -1 when uri is null or the resolver gives no stream; otherwise the result is the
        // page count or the outcome of the retry below.
        val inputStream = uri?.let { contentResolver.openInputStream(it) } ?: return -1
        return inputStream.use {
            try {
                val pdfReader = if (password != null) PdfReader(inputStream, password.toByteArray(Charsets.UTF_8)) else PdfReader(inputStream, null)
                val pageCount = pdfReader.numberOfPages
                pdfReader.close()
                // Stored only once the reader has opened, so a rejected password never reaches
                // exportWatermarkedPdf.
                this.password = password
                pageCount
            } catch (e: Exception) {
                // A bad password prompts again and retries recursively with the new text, which
                // opens a fresh stream each time. The cycle stops when a password works or when
                // askPassword returns null, after which the toast is shown and -1 returned. Any
                // other exception goes straight to the toast. Because of the dialog and the toast,
                // this must run on the main thread.
                if (e is BadPasswordException) {
                    val enteredPassword = askPassword()
                    if (enteredPassword != null) {
                        return@use openPdfWithPassword(uri, enteredPassword)
                    }
                }
                Toast.makeText(this, "Failed to load PDF", Toast.LENGTH_SHORT).show()
                -1
            }
        }
    }

    /**
     * Reads colorOnPrimary from the current theme, or 0 when the attribute is missing; the
     * TypedArray is recycled even if reading throws.
     */
    fun getThemeColor(): Int {
        val typedArray = theme.obtainStyledAttributes(intArrayOf(R.attr.colorOnPrimary))
        return try {
            typedArray.getColor(0, 0)
        } finally {
            typedArray.recycle()
        }
    }

    /**
     * Shows the current range and binds the four stepper buttons. Calling it again replaces the
     * earlier listeners rather than adding more.
     */
    fun updatePageFields() {
        binding.fromPageText.setText(fromPage.toString())
        binding.toPageText.setText(toPage.toString())
        binding.fromPlusImage.setOnClickListener(WatermarkClickListener(this, 7))
        binding.fromMinusImage.setOnClickListener(WatermarkClickListener(this, 8))
        binding.toPlusImage.setOnClickListener(WatermarkClickListener(this, 9))
        binding.toMinusImage.setOnClickListener(WatermarkClickListener(this, 11))
    }

    /**
     * The toolbar menu must already contain item_save, since findItem's result is used without a
     * null check.
     */
    fun updateMenuVisibility() {
        val menuItem = binding.toolbar.menu.findItem(R.id.item_save)
        menuItem.isVisible = showSaveMenu
    }

    /**
     * Starts loadPreviewCoroutine on the main dispatcher in a fresh scope, so this call returns at
     * once and the load carries on afterwards.
     */
    fun loadWatermarkImage() {
        CoroutineScope(Dispatchers.Main).launch { loadPreviewCoroutine() }
    }

    /**
     * The color goes to the view model, not straight into watermarkColor.
     */
    override fun onColorSelected(color: Int) {
        viewModel.mutableColor.value = color
    }

    /**
     * Shows a password dialog and suspends until one of its three listeners sends into the
     * channel. Channel() with no capacity is a rendezvous channel, so receive waits for that send
     * and returns whatever was sent. It must be called on the main thread because it builds and
     * shows a dialog.
     */
    suspend fun askPassword(): String? {
        val channel = Channel<String?>()
        val input = EditText(this)
        input.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        val builder = MaterialAlertDialogBuilder(this)
        builder.setTitle(getString(R.string.str_enter_password))
        builder.setMessage(getString(R.string.str_enter_password_developer))
        builder.setView(input)
        builder.setPositiveButton(getString(R.string.str_ok), DialogTextClickListener(input, channel, 0))
        builder.setNegativeButton(getString(R.string.str_cancel), DialogButtonListener(channel, 0))
        builder.setOnCancelListener(DialogCancelListener(channel, 0))
        builder.show()
        return channel.receive()
    }

    /**
     * Resets both tab backgrounds to the stroke shape, then marks the active one. Padding is
     * applied again afterwards because setting a background drawable can replace a view's padding
     * with the drawable's own.
     */
    fun updateTabBackgrounds(activeLayout: LinearLayout) {
        binding.underlayTabLayout.setBackgroundResource(R.drawable.stroke_tabs)
        binding.overlayTabLayout.setBackgroundResource(R.drawable.stroke_tabs)
        activeLayout.setBackgroundResource(R.drawable.trans_cir_shape_corner)
        setDefaultPadding(binding.underlayTabLayout)
        setDefaultPadding(binding.overlayTabLayout)
    }

    /**
     * Tints all three icons with colorOnPrimary, then retints the selected one with
     * colorOnSurfaceVariant. Only when the selected view is one of the three does exactly one icon
     * stand out.
     */
    fun tintIcons(selected: ImageView) {
        binding.textTabIcon.imageTintList = ColorStateList.valueOf(getThemeColor())
        binding.imageTabIcon.imageTintList = ColorStateList.valueOf(getThemeColor())
        binding.logoTabIcon.imageTintList = ColorStateList.valueOf(getThemeColor())
        val typedArray = theme.obtainStyledAttributes(intArrayOf(R.attr.colorOnSurfaceVariant))
        val colorOnSurfaceVariant = try {
            typedArray.getColor(0, 0)
        } finally {
            typedArray.recycle()
        }
        selected.imageTintList = ColorStateList.valueOf(colorOnSurfaceVariant)
    }

    /**
     * Same reset-then-mark sequence as updateTabBackgrounds, applied to the three style tabs.
     */
    fun updateStyleTabs(linearLayout: LinearLayout) {
        binding.textTabLayout.setBackgroundResource(R.drawable.stroke_tabs)
        binding.imageTabLayout.setBackgroundResource(R.drawable.stroke_tabs)
        binding.logoTabLayout.setBackgroundResource(R.drawable.stroke_tabs)
        linearLayout.setBackgroundResource(R.drawable.trans_cir_shape_corner)
        setDefaultPadding(binding.textTabLayout)
        setDefaultPadding(binding.imageTabLayout)
        setDefaultPadding(binding.logoTabLayout)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only successful results are handled, and the two request codes are checked
        // independently; 402 just finishes the activity.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 402) {
                finish()
            }
            if (requestCode == 121) {
                // The "result" extra is a file path. If it is missing or cannot be decoded,
                // decodeFile returns null and copyBitmap passes that on. logoBitmap and the
                // preview image are then cleared, and a logo-mode preview is not rendered.
                val imagePath = data?.getStringExtra("result")
                val bitmap = copyBitmap(BitmapFactory.decodeFile(imagePath))
                logoBitmap = bitmap
                binding.logoPreviewImage.setImageBitmap(bitmap)
                binding.logoPickText.text = getString(R.string.select_image)
                updateWatermarkPreview(this)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding has to exist before any view is touched, so inflation and setContentView
        // come first.
        binding = ActivityWatermarkBinding.inflate(layoutInflater)
        val root = binding.root
        setContentView(root)
        if (Build.VERSION.SDK_INT >= 27) {
            root.systemUiVisibility = -2147475440
        } else {
            root.systemUiVisibility = -2147475456
        }
        val toolbarElevation = resources.getDimension(R.dimen.dp_3)
        val themeColor = MaterialColors.getColor(this, R.attr.colorSurfaceContainer, 0)
        // Blends the elevation overlay into the surface color at the toolbar's elevation, so the
        // toolbar, status bar and navigation bar share one color.
        val elevatedColor = ElevationOverlayProvider(this).compositeOverlayIfNeeded(themeColor, toolbarElevation)
        binding.toolbar.setBackgroundColor(elevatedColor)
        window.statusBarColor = elevatedColor
        window.navigationBarColor = elevatedColor
        binding.toolbar.setNavigationOnClickListener(WatermarkClickListener(this, 6))
        binding.toolbar.setOnMenuItemClickListener(WatermarkResultHandler(this, 0))
        // The view model is fetched before the observers below. Observing with this activity as
        // owner ties each WatermarkStateUpdater to its lifecycle, and each updater gets a distinct
        // selector.
        viewModel = ViewModelProvider(this)[WatermarkViewModel::class.java]
        ViewModelProvider(this)[StampEditorViewModel::class.java]
        val vm = viewModel
        vm.type.observe(this, Observer(WatermarkStateUpdater(this, 2)))
        vm.gravity.observe(this, Observer(WatermarkStateUpdater(this, 3)))
        vm.text.observe(this, Observer(WatermarkStateUpdater(this, 0)))
        vm.textSize.observe(this, Observer(WatermarkStateUpdater(this, 4)))
        vm.rotation.observe(this, Observer(WatermarkStateUpdater(this, 1)))
        vm.alpha.observe(this, Observer(WatermarkStateUpdater(this, 5)))
        vm.fontName.observe(this, Observer(WatermarkStateUpdater(this, 6)))
        vm.color.observe(this, Observer(WatermarkStateUpdater(this, 7)))
        binding.textTabLayout.setOnClickListener(WatermarkClickListener(this, 10))
        binding.watermarkTextInput.addTextChangedListener(MultiTextWatcher(this, 0))
        binding.imageTabLayout.setOnClickListener(WatermarkClickListener(this, 13))
        binding.logoTabLayout.setOnClickListener(WatermarkClickListener(this, 14))
        binding.saveButton.setOnClickListener(WatermarkClickListener(this, 15))
        // Each spinner gets its listener before setSelection, so the default position is reported
        // through that listener.
        binding.positionSpinner.onItemSelectedListener = WatermarkSpinnerListener(this, 0)
        binding.positionSpinner.setSelection(9)
        binding.rotationAngleSpinner.onItemSelectedListener = WatermarkSpinnerListener(this, 1)
        binding.rotationAngleSpinner.setSelection(2)
        binding.alphaSpinner.onItemSelectedListener = WatermarkSpinnerListener(this, 2)
        binding.alphaSpinner.setSelection(2)
        // One mutable box shared by all four pick listeners, so a value changed through one of
        // them is seen by the others.
        val fileType = Ref.ObjectRef<String>()
        fileType.element = "application/pdf;image/*"
        binding.pickFileLayout.setOnClickListener(ActivityItemClickListener(this, fileType, 0))
        binding.pickFileImage.setOnClickListener(ActivityItemClickListener(this, fileType, 1))
        binding.pickImageCard.setOnClickListener(ActivityItemClickListener(this, fileType, 2))
        binding.pickPdfCard.setOnClickListener(ActivityItemClickListener(this, fileType, 3))
        // Registered with this activity as lifecycle owner, so the back callback is removed when
        // the activity is destroyed.
        onBackPressedDispatcher.addCallback(this, PredictiveBackHandler(this, 0))
        binding.watermarkSeekBar.setOnSeekBarChangeListener(SeekBarListener(this, 0))
        binding.firstActionLayout.setOnClickListener(WatermarkClickListener(this, 1))
        binding.secondActionLayout.setOnClickListener(WatermarkClickListener(this, 2))
        binding.actionButton.setOnClickListener(WatermarkClickListener(this, 3))
        binding.underlayTabLayout.setOnClickListener(WatermarkClickListener(this, 4))
        binding.overlayTabLayout.setOnClickListener(WatermarkClickListener(this, 5))
        // showSaveMenu is still false at this point, so the save item starts hidden.
        updateMenuVisibility()
        val pathImage = intent.getStringExtra("path_image")
        // A non-empty path_image extra skips file selection: the path becomes a file uri and the
        // preview loads at once. Without it, only the file-selection layout is shown.
        if (pathImage != null && pathImage.length != 0) {
            val pathUri = Uri.fromFile(File(pathImage))
            uri = pathUri
            loadWatermarkImage()
        } else {
            binding.selectFileLayout.visibility = View.VISIBLE
            binding.optionsScrollView.visibility = View.GONE
            binding.previewLayout.visibility = View.GONE
        }
        binding.closeImage.setOnClickListener(WatermarkClickListener(this, 0))
        AppHelper.getInstance(this).attach(WatermarkHelperListener())
    }

    override fun onCancel() {
        // Cancelling the picker resets the color to black instead of keeping the previous choice.
        viewModel.mutableColor.value = Color.BLACK
    }

    override fun onSelection(item: PickerSelection) {
    }

    companion object {
        const val DEFAULT_POSITION = 0

        @JvmStatic
        suspend fun saveWatermarkPng(ctx: WatermarkActivity) {
            // Runs PreviewBackgroundCoroutine on the main dispatcher and waits for it to finish
            // before any file work starts.
            withContext(Dispatchers.Main, PreviewBackgroundCoroutine(ctx, null) as suspend CoroutineScope.() -> Unit)
            // The name is "WaterMark" followed by the date and a counter. With files numbered 1
            // and 2 already present, the loop tries 1 and 2 and then writes 3.
            val date = SimpleDateFormat("dd-MM-yyyy").format(Date())
            val fileName = "WaterMark" + date
            // The folder sits in internal app storage, and mkdirs also creates any missing parent
            // directories.
            val folder = File(ctx.application.filesDir, "stampsImages")
            if (!folder.exists()) folder.mkdirs()
            val directory = folder.absoluteFile
            var index = 1
            // Picks the first free numbered file name.
            while (true) {
                val file = File(directory, fileName + index + ".png")
                index++
                if (!file.exists()) {
                    // The file is created and then filled; the quality argument has no effect for
                    // lossless PNG. IO errors are not caught here and propagate to the caller.
                    // After the write, the stamp viewer gets the absolute path and this activity
                    // finishes, so the loop ends after the first write.
                    file.createNewFile()
                    val fileOutputStream = FileOutputStream(file)
                    fileOutputStream.use {
                        ctx.resultBitmap?.compress(Bitmap.CompressFormat.PNG, 100, it)
                    }
                    ctx.startActivity(Intent(ctx, StampViewActivity::class.java).putExtra("stamp", file.absolutePath))
                    ctx.finish()
                    break
                }
            }
        }

        @JvmStatic
        suspend fun exportWatermarkedPdf(ctx: WatermarkActivity) {
            // Runs ShowPreviewLayoutCoroutine on the main dispatcher and waits for it before
            // opening the document.
            withContext(Dispatchers.Main, ShowPreviewLayoutCoroutine(ctx, null) as suspend CoroutineScope.() -> Unit)
            // These track the output file and stream while stamping. partialOutput is cleared once
            // the stamper has closed, so a later failure, for example in FileProvider or
            // startActivity, keeps the finished PDF instead of deleting it.
            var partialFile: File? = null
            var partialOutput: FileOutputStream? = null
            try {
                val password = ctx.password
                // iText's PdfReader reads a stream in full when it is constructed, so the stream
                // is closed by use right after and the reader keeps working without it.
                val pdfReader = ctx.contentResolver.openInputStream(ctx.uri).use { inputStream ->
                    if (password != null && password.length != 0) PdfReader(inputStream, password.toByteArray(Charsets.UTF_8)) else PdfReader(inputStream, null)
                }
                // A null external files dir throws here. Like every other failure in this block,
                // it is printed, the screen is put back and a toast shown.
                val externalFilesDir = ctx.applicationContext.getExternalFilesDir("")!!
                if (!externalFilesDir.exists()) externalFilesDir.mkdir()
                val timestamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
                val file = File(externalFilesDir.absolutePath, "watermark_doc${timestamp}.pdf")
                Log.e("TAG", "applyFinalWatermark: ${file.absolutePath}")
                val outputStream = FileOutputStream(file)
                partialFile = file
                partialOutput = outputStream
                // The stamper copies the document to outputStream, applying the page changes made
                // through it.
                val stamper = PdfStamper(pdfReader, outputStream)
                val bitmap = ctx.overlayBitmap as Bitmap
                val pageWidth = pdfReader.getPageSize(1).width
                val pageHeight = pdfReader.getPageSize(1).height
                val byteArrayOutputStream = ByteArrayOutputStream()
                // PNG keeps the bitmap's alpha channel, so transparent parts of the overlay stay
                // clear on the page.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream)
                // The overlay is fitted to the first page and stamped on every page from fromPage to toPage.
                val image = Image.getInstance(byteArrayOutputStream.toByteArray())
                // Anchored at the origin of PDF user space, the bottom-left corner, and scaled to
                // fit within the first page's size while keeping its aspect ratio.
                image.setAbsolutePosition(0f, 0f)
                image.scaleToFit(pageWidth, pageHeight)
                // page is incremented before use, so stamping is 1-based and covers fromPage
                // through toPage. For example, fromPage = 3 and toPage = 5 stamp pages 3 to 5.
                var page = ctx.fromPage - 1
                val pageCount = ctx.toPage
                // If fromPage is larger than toPage, the body never runs and the copy is saved
                // without any stamp.
                while (page < pageCount) {
                    page++
                    if (ctx.placeOnTop) {
                        stamper.getOverContent(page).addImage(image)
                    } else {
                        stamper.getUnderContent(page).addImage(image)
                    }
                }
                // Closing the stamper finishes the PDF and closes outputStream, which is why
                // partialOutput is cleared only after this succeeds.
                stamper.close()
                partialOutput = null
                pdfReader.close()
                // The authority must match a FileProvider the app declares; otherwise
                // getUriForFile throws IllegalArgumentException, which lands in the catch with the
                // finished file kept.
                val pdfUri = FileProvider.getUriForFile(ctx, ctx.packageName + ".provider", file)
                val intent = Intent(ctx, PDFViewActivity::class.java)
                intent.putExtra("external_document_request_uri", pdfUri)
                ctx.startActivity(intent)
                ctx.finish()
            } catch (e: Exception) {
                // Runs only while stamping was unfinished: the half-written stream is closed,
                // ignoring errors from close, and its file removed.
                partialOutput?.let {
                    runCatching { it.close() }
                    partialFile?.delete()
                }
                e.printStackTrace()
                // No file is opened, so the preview state is undone and the user is told.
                withContext(Dispatchers.Main) {
                    ctx.binding.progressView.visibility = View.GONE
                    ctx.binding.previewView.visibility = View.GONE
                    ctx.binding.controlsLayout.allViews.forEach { it.isEnabled = true }
                    ctx.binding.actionsLayout.allViews.forEach { it.isEnabled = true }
                    Toast.makeText(ctx, "Failed to save PDF", Toast.LENGTH_SHORT).show()
                }
            }
        }

        @JvmStatic
        fun copyBitmap(source: Bitmap?): Bitmap? {
            // Draws the source into a new bitmap of the same size and config, so the result stays
            // usable after the source is recycled. Null, recycled input and any exception during
            // allocation or drawing all give null. A null config falls back to ARGB_8888.
            if (source == null) return null
            try {
                val safeBitmap = WeakReference(source).get()
                if (safeBitmap != null && !safeBitmap.isRecycled) {
                    val config = safeBitmap.config ?: Bitmap.Config.ARGB_8888
                    val newBitmap = Bitmap.createBitmap(safeBitmap.width, safeBitmap.height, config)
                    Canvas(newBitmap).drawBitmap(safeBitmap, 0f, 0f, null)
                    return newBitmap
                }
            } catch (ignored: Exception) {
            }
            return null
        }

        @JvmStatic
        fun updateWatermarkPreview(activity: WatermarkActivity) {
            val base = activity.sourceBitmap
            if (base != null) {
                val previewRequest = Ref.ObjectRef<WatermarkSettings>()
                // A blank ARGB_8888 bitmap the same size as the base; the render coroutine
                // receives both of them.
                val previewBitmap = Bitmap.createBitmap(base.width, base.height, Bitmap.Config.ARGB_8888)
                // Branches on the ordinal, so this depends on WatermarkType's constant order; any
                // further constant would reach the else branch and throw.
                when (activity.watermarkType.ordinal) {
                    0 -> previewRequest.element = WatermarkSettings().apply {
                        baseBitmap = previewBitmap
                        textSize = activity.watermarkSize.toFloat()
                        textColor = activity.watermarkColor
                        position = activity.alignment
                        text = activity.watermarkText
                        overlayBitmap = null
                        alpha = activity.watermarkAlpha
                        rotation = activity.rotationAngle
                        offsetX = 0
                        offsetY = 0
                    }
                    1 -> {
                        // If this bitmap is not loaded yet, element stays null and no render is
                        // started.
                        val imageBitmap = activity.imageBitmap
                        if (imageBitmap != null) {
                            // Scaled to a square of watermarkSize pixels regardless of aspect
                            // ratio, so a 400 × 200 image with size 14 becomes 14 × 14.
                            // createScaledBitmap throws for a size of zero or less.
                            val scaledLogo = Bitmap.createScaledBitmap(imageBitmap, activity.watermarkSize, activity.watermarkSize, true)
                            previewRequest.element = WatermarkSettings().apply {
                                baseBitmap = previewBitmap
                                textSize = 40f
                                textColor = Color.BLACK
                                position = activity.alignment
                                text = null
                                overlayBitmap = scaledLogo
                                alpha = activity.watermarkAlpha
                                rotation = activity.rotationAngle
                                offsetX = 50
                                offsetY = 50
                            }
                        }
                    }
                    2 -> {
                        val logoBitmap = activity.logoBitmap
                        if (logoBitmap != null) {
                            // Same square scaling as the image branch: a size of 30 turns any logo
                            // into 30 × 30 pixels.
                            val scaledLogo = Bitmap.createScaledBitmap(logoBitmap, activity.watermarkSize, activity.watermarkSize, true)
                            previewRequest.element = WatermarkSettings().apply {
                                baseBitmap = previewBitmap
                                textSize = 40f
                                textColor = Color.BLACK
                                position = activity.alignment
                                text = null
                                overlayBitmap = scaledLogo
                                alpha = activity.watermarkAlpha
                                rotation = activity.rotationAngle
                                offsetX = 50
                                offsetY = 50
                            }
                        }
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                val outputDispatcher = StampApplication.instance
                // Each call launches its own render job on the IO dispatcher in a new scope, and
                // nothing here cancels an earlier job.
                if (previewRequest.element != null) {
                    CoroutineScope(Dispatchers.IO).launch { activity.renderWatermarkCoroutine(outputDispatcher, previewRequest, base) }
                }
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun loadScaledBitmap(context: Context, uri: Uri): Bitmap? {
            // Decodes the whole image at full resolution, since no sampling option is set, and
            // turns it upright using getImageRotation, which opens the uri a second time. A failed
            // decode or any exception gives null. Only the close in finally can throw IOException
            // out of this method.
            var inputStream: InputStream? = null
            try {
                inputStream = context.contentResolver.openInputStream(uri)
                val options = BitmapFactory.Options()
                options.inJustDecodeBounds = false
                val bitmap = BitmapFactory.decodeStream(inputStream, null, options)
                val angle = getImageRotation(context, uri)
                return if (bitmap != null) rotateBitmap(bitmap, angle.toFloat()) else null
            } catch (e: Exception) {
                e.printStackTrace()
                return null
            } finally {
                inputStream?.close()
            }
        }

        @JvmStatic
        fun rotateBitmap(src: Bitmap, degrees: Float): Bitmap {
            // The output takes the rotated bounds, so 90 or 270 degrees swap the sides: 4000 ×
            // 3000 becomes 3000 × 4000. Filtering smooths angles that are not multiples of 90.
            val width = src.width
            val height = src.height
            val matrix = Matrix()
            matrix.postRotate(degrees)
            return Bitmap.createBitmap(src, 0, 0, width, height, matrix, true)
        }

        @JvmStatic
        fun getImageRotation(context: Context, imageUri: Uri): Int {
            // Returns 0 when no orientation is found or anything fails, including a null stream on
            // API 24 and later, where the !! throws.
            var rotation = 0
            var inputStream: InputStream? = null
            var query: Cursor? = null
            try {
                inputStream = context.contentResolver.openInputStream(imageUri)
                // The orientation column is queried on every API level but read only below 24.
                // From 24 on, EXIF is read from the stream, because ExifInterface(InputStream)
                // requires that level.
                query = context.contentResolver.query(imageUri, arrayOf("orientation"), null, null, null)
                val orientation: Int? = if (Build.VERSION.SDK_INT >= 24) {
                    ExifInterface(inputStream!!).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
                } else if (query != null && query.moveToFirst()) {
                    // The column holds degrees, so they are mapped to the matching EXIF codes.
                    when (query.getInt(0)) {
                        90 -> ExifInterface.ORIENTATION_ROTATE_90
                        180 -> ExifInterface.ORIENTATION_ROTATE_180
                        270 -> ExifInterface.ORIENTATION_ROTATE_270
                        else -> ExifInterface.ORIENTATION_NORMAL
                    }
                } else {
                    null
                }
                // These three EXIF orientations are the plain rotations. Any other value, including
                // mirrored ones, yields 0 degrees.
                if (orientation == ExifInterface.ORIENTATION_ROTATE_180) return 180
                if (orientation == ExifInterface.ORIENTATION_ROTATE_90) return 90
                // Example: EXIF ROTATE_90 returns 90 at once, while ROTATE_270 sets rotation and
                // reaches the final return; either way the finally block closes both resources
                // first.
                if (orientation == ExifInterface.ORIENTATION_ROTATE_270) rotation = 270
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                runCatching { inputStream?.close() }
                runCatching { query?.close() }
            }
            return rotation
        }

        @JvmStatic
        fun getMimeType(context: Context, uri: Uri): String? {
            // The resolver's type is used when present. Otherwise the result is the extension
            // MimeTypeMap.getFileExtensionFromUrl takes from the path, for example "pdf" for a
            // path ending in .pdf, or null when the uri has no path.
            val type = context.contentResolver.getType(uri)
            return if (type != null) type else
                uri.path?.let { MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(File(it)).toString()) }
        }

        @JvmStatic
        fun getFileName(context: Context, uri: Uri): String? {
            // The provider's display name, or else the last segment of the uri's path.
            context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
                // use closes the cursor both on this early return and when falling through;
                // getString can still give null for a row whose name is null.
                if (it.moveToFirst()) return it.getString(0)
            }
            return uri.lastPathSegment
        }

        @JvmStatic
        fun disableViewTree(view: View) {
            // Disables the view and, recursively, every descendant. Only a failed PDF export re-enables them.
            view.isEnabled = false
            // Walks the tree depth-first. Disabled views ignore clicks, so the whole subtree stops
            // responding.
            if (view is ViewGroup) {
                for (child in view.children) {
                    disableViewTree(child)
                }
            }
        }

        @JvmStatic
        fun setDefaultPadding(layout: LinearLayout) {
            // Converts 8 dp to pixels, rounding by adding 0.5 before truncating: density 2.75
            // gives 22.5, so 22 px, and density 3 gives 24.5, so 24 px.
            val padding = (8 * layout.context.resources.displayMetrics.density + 0.5f).toInt()
            layout.setPadding(padding, padding, padding, padding)
        }
    }
}
