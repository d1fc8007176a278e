/*
 * Maps each toolbar button, chosen by the action code given at construction, to an edit of the
 * stamp canvas. Code 0 toggles the layers panel and code 7 toggles the grid. Codes 1 to 6 align
 * the selected stamp to the view's centre or an edge and add a copy of it to stampsToDrawUndo. Any
 * other code clears the selection. Codes 1 to 6 need a selected stamp, because the index is read
 * with !! before the try block, so a null index is not caught there.
 */
package app.listeners

import android.view.View
import com.lorbevik.maker.creator.StampMakerActivity
import stamp.StampItem

internal class StampToolbarClickListener(
    private val action: Int,
    private val activity: StampMakerActivity
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> activity.toggleLayersPanel()
            // Centres the stamp horizontally. x becomes half the view width, so a view 1080 px
            // wide gives x = 540, and y is left as it is.
            1 -> activity.let { a ->
                val source = a.stampView.let { view ->
                    view.stampsToDraw[view.selectedStampIndex!!]
                }
                try {
                    // The clone is taken before the move, so the undo entry holds the state before
                    // the alignment. Any failure after the clone is swallowed and leaves no entry.
                    val undoItem = source.duplicate() as StampItem
                    val position = source.position
                    position.x = (a.stampView.width / 2).toFloat()
                    // The copy is given the source's id, so the undo entry carries the same id as
                    // the stamp it was taken from.
                    undoItem.id = source.id
                    a.stampView.stampsToDrawUndo.add(undoItem)
                    a.stampView.invalidate()
                } catch (e: Exception) { }
            }
            // Centres the stamp vertically in the same way, using half the view height, and leaves
            // x unchanged.
            2 -> activity.let { a ->
                val source = a.stampView.let { view ->
                    view.stampsToDraw[view.selectedStampIndex!!]
                }
                try {
                    val undoItem = source.duplicate() as StampItem
                    val position = source.position
                    position.y = (a.stampView.height / 2).toFloat()
                    undoItem.id = source.id
                    a.stampView.stampsToDrawUndo.add(undoItem)
                    a.stampView.invalidate()
                } catch (e: Exception) { }
            }
            // Top edge: with a diameter of 200 at scale 1.5, y = 0 + 200 * 1.5 / 2 = 150.
            3 -> activity.let { a ->
                val source = a.stampView.let { view ->
                    view.stampsToDraw[view.selectedStampIndex!!]
                }
                try {
                    val undoItem = source.duplicate() as StampItem
                    val position = source.position
                    // y is half the scaled height (diameter), as for the bottom edge.
                    position.y = 0.0f + source.getDiameter() * source.getScale(source.matrix) / 2
                    undoItem.id = source.id
                    a.stampView.stampsToDrawUndo.add(undoItem)
                    a.stampView.invalidate()
                } catch (e: Exception) {
                }
            }
            // Bottom edge: with a view height of 1600, a diameter of 200 and scale 1, y = 1600 -
            // 100 = 1500.
            4 -> activity.let { a ->
                val source = a.stampView.let { view ->
                    view.stampsToDraw[view.selectedStampIndex!!]
                }
                try {
                    val undoItem = source.duplicate() as StampItem
                    val position = source.position
                    // The vertical offset uses the diameter (height), the horizontal ones the extent.
                    position.y = a.stampView.height.toFloat() - source.getDiameter() * source.getScale(source.matrix) / 2
                    undoItem.id = source.id
                    a.stampView.stampsToDrawUndo.add(undoItem)
                    a.stampView.invalidate()
                } catch (e: Exception) {
                }
            }
            // Left edge: x is half the scaled extent, so an extent of 300 at scale 2 gives x =
            // 300.
            5 -> activity.let { a ->
                val source = a.stampView.let { view ->
                    view.stampsToDraw[view.selectedStampIndex!!]
                }
                try {
                    val undoItem = source.duplicate() as StampItem
                    val position = source.position
                    position.x = 0.0f + source.getExtent() * source.getScale(source.matrix) / 2
                    undoItem.id = source.id
                    a.stampView.stampsToDrawUndo.add(undoItem)
                    a.stampView.invalidate()
                } catch (e: Exception) { }
            }
            // Right edge: with a view width of 1080, an extent of 300 and scale 1, x = 1080 - 150
            // = 930.
            6 -> activity.let { a ->
                val source = a.stampView.let { view ->
                    view.stampsToDraw[view.selectedStampIndex!!]
                }
                try {
                    val undoItem = source.duplicate() as StampItem
                    val position = source.position
                    position.x = a.stampView.width.toFloat() - source.getScale(source.matrix) * source.getExtent() / 2
                    undoItem.id = source.id
                    a.stampView.stampsToDrawUndo.add(undoItem)
                    a.stampView.invalidate()
                } catch (e: Exception) {
                }
            }
            7 -> activity.let { a ->
                // Toggle the grid and switch the button icon to match.
                val grid = a.stampView.grid
                // grid.value is read with !!, so the grid flag must be set before the first click.
                // The new value then picks the icon for the on or off state.
                grid.value = !grid.value!!
                if (a.stampView.grid.value == true) {
                    a.imagelayout.setImageResource(2131231014)
                } else {
                    a.imagelayout.setImageResource(2131231013)
                }
                a.stampView.invalidate()
            }
            else -> activity.clearSelection().also {
                // After clearSelection, the view's selected index is set to null and the view is
                // redrawn. The alignment codes then need a new selection before they can run.
                activity.stampView.selectedStampIndex = null
                activity.stampView.invalidate()
            }
        }
    }
}
