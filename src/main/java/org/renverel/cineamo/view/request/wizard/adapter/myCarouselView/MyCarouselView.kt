/*
 * Wraps a RecyclerView around its own MyCarouselLayoutManager, which places the items, and adds
 * reactions to touch and scroll. Taps go to a GestureDetector fed by an item touch listener and
 * are matched against the children from front to back, using the same drawingOrder list that sets
 * the child drawing order. When a scroll stops, the view either starts a snap scroll to the
 * nearest item or tells the selection listener. lastSelectedPosition, reset by the adapter
 * observer, keeps one position from being reported twice.
 */
package org.renverel.cineamo.view.request.wizard.adapter.myCarouselView

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

/**
 * Carousel of adapter items arranged by a ViewTransformer. When a scroll comes to rest the item
 * at the current place is reported as selected, after snapping to it when scrolling aligns to
 * views.
 */
class MyCarouselView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    enum class DrawOrder {
        /** The item with the lowest position is in front. */
        FirstFront,

        /** The current item is in front, the farthest at the back. */
        CenterFront
    }

    interface ViewTransformer {
        fun onAttach(layoutManager: MyCarouselLayoutManager)

        /**
         * @param position relative to the current item, 0 for the current one.
         */
        fun transform(view: View, position: Float)
    }

    interface OnItemClickListener {
        /**
         * position is the carousel position, which may run past the item count in an infinite
         * carousel. adapterPosition is that position wrapped into the adapter's range.
         */
        fun onItemClick(adapter: Adapter<ViewHolder>?, view: View, position: Int, adapterPosition: Int)
    }

    interface OnItemSelectedListener {
        fun onItemSelected(carouselView: MyCarouselView, position: Int, adapterPosition: Int, adapter: Adapter<ViewHolder>)
    }

    private val carouselLayoutManager = MyCarouselLayoutManager()
    private var scrollingAlignToViews = false
    private var enableFling = true
    private var onItemClickListener: OnItemClickListener? = null
    private var onItemSelectedListener: OnItemSelectedListener? = null

    /**
     * Cleared whenever the items change, so the current item is reported again.
     */
    private var lastSelectedPosition: Int? = null

    /**
     * Only change, insert and remove are watched; moves and item range changes leave the last
     * selection standing.
     */
    private val dataObserver = object : AdapterDataObserver() {
        override fun onChanged() {
            lastSelectedPosition = null
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            lastSelectedPosition = null
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            lastSelectedPosition = null
        }
    }

    private val tapDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            val listener = onItemClickListener ?: return false
            // Front-most item under the tap; scaling is not taken into account.
            val child = drawingOrder().reversed()
                .mapNotNull { getChildAt(it) }
                .firstOrNull { child ->
                    e.x >= child.left + child.translationX && e.x <= child.right + child.translationX &&
                        e.y >= child.top + child.translationY && e.y <= child.bottom + child.translationY
                } ?: return false
            // The relative position plus offset, rounded. Example: a child at relative position 1
            // with offset 4.2 gives 5, and adapterPosition maps 5 to 0 when there are five items.
            val position = carouselLayoutManager.carouselPosition(child)
            @Suppress("UNCHECKED_CAST")
            listener.onItemClick(adapter as Adapter<ViewHolder>?, child, position, carouselLayoutManager.adapterPosition(position))
            return true
        }
    })

    init {
        layoutManager = carouselLayoutManager
        // For each drawing step i, RecyclerView asks which child to draw. drawingOrder lists the
        // indexes from back to front, so children drawn later appear on top.
        setChildDrawingOrderCallback { _, i -> drawingOrder()[i] }
        addOnItemTouchListener(object : SimpleOnItemTouchListener() {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                // Returning false never takes the gesture from the RecyclerView, so scrolling
                // keeps working while the detector only watches for taps.
                tapDetector.onTouchEvent(e)
                return false
            }
        })
    }

    fun setTransformer(transformer: ViewTransformer) {
        transformer.onAttach(carouselLayoutManager)
        carouselLayoutManager.transformer = transformer
    }

    fun setScrollingAlignToViews(align: Boolean) {
        scrollingAlignToViews = align
    }

    fun setEnableFling(enable: Boolean) {
        enableFling = enable
    }

    fun setInfinite(infinite: Boolean) {
        carouselLayoutManager.isInfinite = infinite
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        onItemClickListener = listener
    }

    fun setOnItemSelectedListener(listener: OnItemSelectedListener?) {
        onItemSelectedListener = listener
    }

    override fun setAdapter(adapter: Adapter<*>?) {
        this.adapter?.unregisterAdapterDataObserver(dataObserver)
        super.setAdapter(adapter)
        adapter?.registerAdapterDataObserver(dataObserver)
        lastSelectedPosition = null
    }

    /**
     * With fling off, the fling is refused, so the scroll goes no further than the drag took it.
     */
    override fun fling(velocityX: Int, velocityY: Int): Boolean = enableFling && super.fling(velocityX, velocityY)

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        if (state != SCROLL_STATE_IDLE) return
        // Example: offset 2.4 with 100 px items gives currentPosition 2 and -40 px with the
        // default scroller. The snap scroll then goes idle with distance 0, which notifies.
        val distance = carouselLayoutManager.alignmentDistance()
        if (scrollingAlignToViews && distance != 0) {
            if (carouselLayoutManager.canScrollHorizontally()) smoothScrollBy(distance, 0) else smoothScrollBy(0, distance)
        } else {
            notifySelection()
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // Posted, so the listener may change other views outside this layout pass.
        if (scrollState == SCROLL_STATE_IDLE) post { notifySelection() }
    }

    /**
     * Child indexes from back to front, as the draw order wants them.
     */
    private fun drawingOrder(): List<Int> = (0 until childCount).sortedByDescending { index ->
        val position = carouselLayoutManager.relativePosition(getChildAt(index))
        // Sorting by descending key draws the highest key first. With FirstFront, the lowest
        // position is drawn last and ends up on top. With CenterFront, the farthest item is drawn
        // first and the current one last.
        if (carouselLayoutManager.drawOrder == DrawOrder.FirstFront) position else abs(position)
    }

    private fun notifySelection() {
        val adapter = adapter ?: return
        if (adapter.itemCount == 0) {
            lastSelectedPosition = null
            return
        }
        val listener = onItemSelectedListener ?: return
        val position = carouselLayoutManager.currentPosition
        // Layout passes repeat often, so an unchanged position is not reported again.
        if (position == lastSelectedPosition) return
        lastSelectedPosition = position
        @Suppress("UNCHECKED_CAST")
        listener.onItemSelected(
            this,
            position,
            carouselLayoutManager.adapterPosition(position),
            adapter as Adapter<ViewHolder>
        )
    }
}
