/*
 * Handles clicks in the watermark editor, with an integer action code fixed at construction
 * selecting the behavior. The codes cover: opening the stamp maker, switching among text, image
 * and stamp watermark types, stepping the page range, picking a saved stamp from a bottom sheet,
 * saving, placing the watermark under or over the page, picking an image, going back and showing a
 * full-size preview. Any other code opens the color picker. Each branch reads and updates state
 * held on the activity directly.
 */
package app.watermark

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.gallery.ClickAction
import app.gallery.MixedFileAdapter
import app.listeners.StampSaveTask
import colorpicker.ColorPickerFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.lorbevik.maker.creator.R
import com.lorbevik.maker.creator.StampMakerActivity
import com.lorbevik.maker.creator.WaterMark.WatermarkActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

class WatermarkClickListener(
    val activity: WatermarkActivity,
    val action: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            12 -> { // Create New Stamp
                val intent = Intent(activity, StampMakerActivity::class.java)

                activity.startActivity(intent)
            }
            14 -> { // Select Stamp Tab
                // postValue hands the new type to observers later, on the main thread. The tab
                // styling below therefore changes before observers react.
                activity.viewModel.mutableType.postValue(WatermarkType.Stamp)

                // Update tab visual state
                activity.updateStyleTabs(v as LinearLayout)
                activity.tintIcons(activity.binding.stampIcon)

            }
            13 -> { // Select Image Tab
                activity.viewModel.mutableType.postValue(WatermarkType.Image)

                // Update tab visual state
                activity.updateStyleTabs(v as LinearLayout)
                activity.tintIcons(activity.binding.imageIcon)

            }
            10 -> { // Select Text Tab
                activity.viewModel.mutableType.postValue(WatermarkType.Text)

                // Update tab visual state
                activity.updateStyleTabs(v as LinearLayout)
                activity.tintIcons(activity.binding.textIcon)
            }
            // Start page stays within 1..toPage and end page within fromPage..totalPages, so start
            // never passes end. Each change is copied into its text field.
            7 -> { // Increase start page
                // With fromPage 3 and toPage 3, the increase is refused and both pages stay at 3.
                if (activity.fromPage < activity.toPage) {
                    activity.fromPage++
                    activity.binding.startPageText.setText(activity.fromPage.toString())
                }
            }

            9 -> { // Increase end page
                if (activity.toPage < activity.totalPages) {
                    activity.toPage++
                    activity.binding.endPageText.setText(activity.toPage.toString())
                }
            }

            8 -> { // Decrease start page
                if (activity.fromPage > 1) {
                    activity.fromPage--
                    activity.binding.startPageText.setText(activity.fromPage.toString())
                }
            }

            11 -> { // Decrease end page
                // With fromPage 4 and toPage 4, the decrease is refused, so the range always keeps
                // at least one page.
                if (activity.toPage > activity.fromPage) {
                    activity.toPage--
                    activity.binding.endPageText.setText(activity.toPage.toString())
                }
            }

            2 -> { // Select stamp from saved stamps
                val dialog = BottomSheetDialog(activity)
                dialog.setContentView(R.layout.dialog_stamp_selector)

                // View references
                val stampRecyclerView = dialog.findViewById<RecyclerView>(R.id.stampRecyclerView)
                val editButton = dialog.findViewById<Button>(R.id.btnEdit)
                // The edit button reuses action 12, so it opens the stamp maker from inside the
                // dialog.
                editButton?.setOnClickListener(WatermarkClickListener(activity, 12))
                val titleTextView = dialog.findViewById<TextView>(R.id.tvStampTitle)
                // If the layout lacks a view, findViewById returns null and the !! throws. The
                // grid shows three stamps per row.
                stampRecyclerView!!.setLayoutManager(GridLayoutManager(activity, 3))

                val stampList = emptyList<File>()
                val policy = IgnoreFileCallback()

                val clickAction = StampLoader(activity, dialog, 0)

                val saveListener = StampSaveTask(activity, dialog, 2)

                // Adapter setup
                val mixedFileAdapter = MixedFileAdapter(activity, policy, clickAction, saveListener)
                stampRecyclerView.setAdapter(mixedFileAdapter)

                // Local stamp directory
                val stampDirectory = File(activity.application.filesDir, "stamps")

                // listFiles returns null on an I/O error. In that case the adapter's files are
                // left unchanged.
                if (stampDirectory.exists() && stampDirectory.isDirectory) {
                    val localFiles = stampDirectory.listFiles()
                    if (localFiles != null) {
                        val localFileList = localFiles.toList()

                        // Placeholder entry first, then the local files
                        val combinedList: MutableList<File> = mutableListOf(File(""))
                        combinedList.addAll(localFileList)

                        // The whole list is replaced, so every visible item is rebound.
                        mixedFileAdapter.files = combinedList
                        mixedFileAdapter.notifyDataSetChanged()
                    }
                } else {
                    // No stamp directory - placeholder entry only
                    val defaultList: MutableList<File> = mutableListOf(File(""))
                    defaultList.addAll(stampList)

                    mixedFileAdapter.files = defaultList
                    mixedFileAdapter.notifyDataSetChanged()
                }

                titleTextView!!.text = activity.getString(R.string.watermarkstamps)
                dialog.show()
            }


            3 -> {
                // The save runs in a new IO-dispatcher scope of its own, whose job is not a child
                // of any activity scope.
                CoroutineScope(Dispatchers.IO).launch {
                    activity.refreshCoroutine()
                }
            }

            5 -> { // Watermark under the page
                // placeOnTop chooses the merge argument order in renderWatermarkCoroutine. The
                // preview is refreshed right after so the new order shows.
                activity.placeOnTop = false
                activity.updateTabBackgrounds(v as LinearLayout)

                WatermarkActivity.updateWatermarkPreview(activity)
            }

            4 -> { // Watermark over the page
                activity.placeOnTop = true
                activity.updateTabBackgrounds(v as LinearLayout)

                WatermarkActivity.updateWatermarkPreview(activity)
            }

            1 -> { // Select Image
                activity.imagePickerLauncher.launch(
                    PickVisualMediaRequest.Builder()
                        .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly)
                        .build()
                )
            }

            6 -> { // Navigate back
                activity.onBackPressedDispatcher.onBackPressed()
            }

            0 -> { // Show merged image in the preview overlay
                // Nothing happens until a merged result exists. resultBitmap is set at the end of
                // renderWatermarkCoroutine.
                val finalBitmap = activity.resultBitmap ?: return

                // Create capture image view
                val imageView = ImageView(v.context).apply {
                    val params = RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    ).apply {
                        // Layout margins are in pixels, so this is 32 px on each side at any
                        // screen density.
                        marginStart = 32
                        marginEnd = 32
                    }
                    layoutParams = params
                    scaleType = ImageView.ScaleType.FIT_CENTER

                    // Set final bitmap with white background
                    val background = Bitmap.createBitmap(finalBitmap.width, finalBitmap.height, Bitmap.Config.ARGB_8888)
                    val canvas = Canvas(background)

                    canvas.drawRect(
                        0f, 0f, canvas.width.toFloat(), canvas.height.toFloat(),
                        Paint().apply { color = Color.WHITE }
                    )

                    // Draw final bitmap on background
                    canvas.drawBitmap(finalBitmap, 0f, 0f, null)
                    setImageBitmap(background)

                    // Tap to dismiss
                    setOnClickListener(ClickAction(activity.binding.previewContainer, 5))
                }

                val blurredBg = activity.captureBlurredBackground()
                activity.binding.previewContainer.background = BitmapDrawable(activity.resources, blurredBg)

                // A new ImageView is added on every click of this action.
                activity.binding.previewContainer.addView(imageView)

                // Show overlay
                activity.binding.previewContainer.visibility = View.VISIBLE
            }

            else -> { // Open color picker fragment
                // Any action code not matched above reaches this branch. The tag identifies the
                // picker in the fragment manager.
                val fragment = ColorPickerFragment.newInstance()
                fragment.show(
                    activity.supportFragmentManager,
                    "colorPdfWatermark"
                )
            }
        }
    }
}
