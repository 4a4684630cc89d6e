/*
 * Adds swipe gestures to rows of a list backed by AbstractRecycleAdapter. getMovementFlags enables
 * directions from the configured actions. onSwiped looks up the row's item, forwards it to the
 * actions interface, then rebinds the row. onChildDraw paints each side's background and icon
 * under the row while it moves. Dragging to reorder is disabled.
 */
package org.renverel.cineamo.util.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import it.xabaras.android.recyclerview.swipedecorator.RecyclerViewSwipeDecorator
import org.renverel.cineamo.R
import org.renverel.cineamo.model.adapter.AbstractRecycleAdapter

class SwipeController<DataType>(
    var context: Context,
    private var adapter: AbstractRecycleAdapter<*, DataType, *>,
    private val swipeControllerActions: SwipeControllerActionsInterface<DataType>,
    val swipeLeftAction: SwipeAction? = null,
    val swipeRightAction: SwipeAction? = null
) : ItemTouchHelper.Callback() {

    /**
     * Adapter position of the last swiped row, overwritten at the start of each onSwiped.
     */
    var currentItemPosition = 0

    /**
     * Rebuilt on every onChildDraw call from that frame's offsets, so it is only set after the
     * first draw.
     */
    lateinit var decorator: RecyclerViewSwipeDecorator.Builder

    var read = false

    override fun getMovementFlags(
        recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder
    ): Int {
        // Only left set gives LEFT, and only right set gives RIGHT. Both set or both null enable
        // both directions, which then draw DEFAULT and hit the interface's no-op defaults.
        val swipeFlags = if (
            (swipeLeftAction != null) && (swipeRightAction == null)
        ) {
            ItemTouchHelper.LEFT
        } else {
            if ((swipeLeftAction == null) && (swipeRightAction != null)) {
                ItemTouchHelper.RIGHT
            } else {
                ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
            }
        }
        // Drag flags of 0 mean rows can only be swiped, never dragged.
        return makeMovementFlags(0, swipeFlags)
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        currentItemPosition = viewHolder.absoluteAdapterPosition
        try {
            // An invalid position makes this lookup throw. The catch logs it instead of crashing
            // the touch handling.
            val modelObject = adapter.list[currentItemPosition]
            when (direction) {
                ItemTouchHelper.LEFT -> swipeControllerActions.onLeftSwiped(
                    viewHolder, currentItemPosition, modelObject
                )
                ItemTouchHelper.RIGHT -> swipeControllerActions.onRightSwiped(
                    viewHolder, currentItemPosition, modelObject
                )
            }
        } catch (e: Exception) {
            Log.e("SwipeController.kt", "${e.message ?: e}")
        }
        // Runs even when the handler failed, so the row is rebound and redrawn in place instead of
        // staying swiped out.
        adapter.notifyItemChanged(currentItemPosition)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        // Never accepts a move, consistent with drag being disabled.
        return false
    }

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        decorator = RecyclerViewSwipeDecorator.Builder(
            c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive
        )
        // A side without an action falls back to DEFAULT resources. Color ids are resolved through
        // the context here, while the icon id is passed straight to the decorator.
        decorator.addSwipeLeftBackgroundColor(
            ContextCompat.getColor(
                context,
                (swipeLeftAction ?: SwipeAction.DEFAULT).backgroundColor
            )
        ).addSwipeLeftActionIcon(
            (swipeLeftAction ?: SwipeAction.DEFAULT).icon
        ).setSwipeLeftActionIconTint(
            ContextCompat.getColor(context, (swipeLeftAction ?: SwipeAction.DEFAULT).iconTint)
        ).addSwipeRightBackgroundColor(
            ContextCompat.getColor(
                context,
                (swipeRightAction ?: SwipeAction.DEFAULT).backgroundColor
            )
        ).addSwipeRightActionIcon(
            (swipeRightAction ?: SwipeAction.DEFAULT).icon
        ).setSwipeRightActionIconTint(
            ContextCompat.getColor(context, (swipeRightAction ?: SwipeAction.DEFAULT).iconTint)
        ).setSwipeRightLabelColor(
            Color.WHITE
        ).setSwipeLeftLabelColor(
            Color.WHITE
        ).create().decorate()
        // Called after the decoration is painted, so the super call moves the row over the painted
        // background.
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
    }

    /**
     * Each entry holds a drawable resource for the icon and color resources for its tint and the
     * swipe background.
     */
    enum class SwipeAction(val icon: Int, val iconTint: Int, val backgroundColor: Int) {
        DEFAULT(
            android.R.drawable.ic_notification_clear_all,
            R.color.colorWhite,
            R.color.colorWhite
        ),
        READ(R.drawable.ic_views, R.color.colorWhite, R.color.colorSecondaryFirst),
        DELETE(R.drawable.ic_delete_black_24dp, R.color.colorWhite, R.color.colorError)
    }
}
