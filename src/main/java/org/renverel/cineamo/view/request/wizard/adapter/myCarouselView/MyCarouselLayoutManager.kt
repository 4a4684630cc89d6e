package org.renverel.cineamo.view.request.wizard.adapter.myCarouselView

import android.graphics.Rect
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt

/**
 * Lays every visible item out at the same place, given by gravity, and leaves their arrangement to
 * the view transformer, which gets each item's position relative to the current one (0 is the
 * current item, 1 the next, -1 the previous; fractional while scrolling). Scrolling by one item
 * length moves the carousel by one position.
 */
class MyCarouselLayoutManager : RecyclerView.LayoutManager() {

    enum class CarouselScrollOrientation {
        HORIZONTAL,
        VERTICAL
    }

    /**
     * Turns a scroll distance in px into the carousel's movement; applied twice it gives the
     * distance back. The default keeps the direction.
     */
    open class Scroller {
        open fun scrollBy(distance: Int): Int = distance
    }

    var scrollDirection = CarouselScrollOrientation.HORIZONTAL
        set(value) {
            field = value
            requestLayout()
        }

    var scroller: Scroller = Scroller()

    /**
     * Android Gravity flags placing the items in the carousel; 0 puts them top left.
     */
    var gravity: Int = Gravity.CENTER
        set(value) {
            field = value
            requestLayout()
        }

    var drawOrder: MyCarouselView.DrawOrder = MyCarouselView.DrawOrder.CenterFront

    var transformer: MyCarouselView.ViewTransformer? = null
        set(value) {
            field = value
            requestLayout()
        }

    /**
     * Infinite carousels repeat the items in both directions.
     */
    var isInfinite = false
        set(value) {
            field = value
            requestLayout()
        }

    /**
     * Carousel position at the centre; with an infinite carousel it may run past the item count.
     */
    private var offset = 0f

    private val childPositions = HashMap<View, Float>()

    val currentPosition: Int
        get() = offset.roundToInt()

    fun adapterPosition(position: Int): Int = if (itemCount == 0) 0 else Math.floorMod(position, itemCount)

    /**
     * Position of the child relative to the current one, as last given to the transformer.
     */
    fun relativePosition(child: View): Float = childPositions[child] ?: 0f

    fun carouselPosition(child: View): Int = (relativePosition(child) + offset).roundToInt()

    override fun generateDefaultLayoutParams() = RecyclerView.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    )

    override fun canScrollHorizontally() = scrollDirection == CarouselScrollOrientation.HORIZONTAL

    override fun canScrollVertically() = scrollDirection == CarouselScrollOrientation.VERTICAL

    override fun onAdapterChanged(oldAdapter: RecyclerView.Adapter<*>?, newAdapter: RecyclerView.Adapter<*>?) {
        offset = 0f
        removeAllViews()
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        offset = clamp(offset)
        fill(recycler)
    }

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State) =
        scrollBy(dx, recycler)

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State) =
        scrollBy(dy, recycler)

    override fun scrollToPosition(position: Int) {
        offset = clamp(position.toFloat())
        requestLayout()
    }

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        val distance = scroller.scrollBy(((clamp(position.toFloat()) - offset) * itemExtent()).roundToInt())
        if (scrollDirection == CarouselScrollOrientation.HORIZONTAL) recyclerView.smoothScrollBy(distance, 0)
        else recyclerView.smoothScrollBy(0, distance)
    }

    /**
     * Scroll distance in px that brings the nearest item to the current place.
     */
    fun alignmentDistance(): Int = scroller.scrollBy(((currentPosition - offset) * itemExtent()).roundToInt())

    private fun scrollBy(distance: Int, recycler: RecyclerView.Recycler): Int {
        if (itemCount == 0) return 0
        val extent = itemExtent()
        val target = clamp(offset + scroller.scrollBy(distance) / extent)
        // What could not be moved past the ends is left unconsumed.
        val consumed = scroller.scrollBy(((target - offset) * extent).roundToInt())
        offset = target
        fill(recycler)
        return consumed
    }

    private fun clamp(position: Float): Float =
        if (isInfinite || itemCount == 0) position else position.coerceIn(0f, (itemCount - 1).toFloat())

    /**
     * Length of one item along the scroll direction, the carousel's own length before any item is
     * laid out.
     */
    private fun itemExtent(): Float {
        val child = getChildAt(0)
        val extent = if (scrollDirection == CarouselScrollOrientation.HORIZONTAL) {
            child?.let { getDecoratedMeasuredWidth(it) } ?: width
        } else {
            child?.let { getDecoratedMeasuredHeight(it) } ?: height
        }
        return extent.coerceAtLeast(1).toFloat()
    }

    private fun fill(recycler: RecyclerView.Recycler) {
        detachAndScrapAttachedViews(recycler)
        childPositions.clear()
        if (itemCount == 0) return

        val bounds = Rect(paddingLeft, paddingTop, width - paddingRight, height - paddingBottom)
        val childRect = Rect()
        val center = currentPosition
        for (position in center - SIDE_COUNT..center + SIDE_COUNT) {
            if (!isInfinite && position !in 0 until itemCount) continue
            val child = recycler.getViewForPosition(adapterPosition(position))
            addView(child)
            measureChildWithMargins(child, 0, 0)
            Gravity.apply(gravity, getDecoratedMeasuredWidth(child), getDecoratedMeasuredHeight(child), bounds, childRect)
            layoutDecoratedWithMargins(child, childRect.left, childRect.top, childRect.right, childRect.bottom)

            val relativePosition = position - offset
            childPositions[child] = relativePosition
            transformer?.transform(child, relativePosition)
        }
        // Items that moved out of range are not needed any more.
        recycler.scrapList.toList().forEach { recycler.recycleView(it.itemView) }
    }

    companion object {
        /**
         * Items laid out on each side of the current one.
         */
        private const val SIDE_COUNT = 3
    }
}
