/*
 * Makes the ViewPager2 at the binding root into a carousel that can advance by itself and loop.
 * Assigning adapter runs setupView, which swaps the page-change callback, starts on page 1 and
 * jumps between the edge pages and the inner pages whenever scrolling settles. Auto-scroll is a
 * single Runnable posted on a main-looper Handler. Each page selection, window attach or return to
 * VISIBLE removes any pending run before posting it again after autoScrollInterval, so at most one
 * advance is queued at a time.
 */
package org.renverel.cineamo.custom.view.carouselView

import android.content.Context
import android.content.res.TypedArray
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import org.renverel.cineamo.R
import org.renverel.cineamo.custom.view.CustomView
import org.renverel.cineamo.databinding.ViewCarouselViewBinding

class HorizontalCarouselView(context: Context, attrs: AttributeSet?) :
    CustomView<ViewCarouselViewBinding>(context, R.styleable.HorizontalCarouselView, attrs) {

    /**
     * Assigning a new adapter rebuilds the pager through setupView. Assigning null leaves the
     * pager as it was, because setupView returns early.
     */
    var adapter: RecyclerView.Adapter<*>? = null
        set(value) {
            field = value
            setupView(this)
        }

    /**
     * Delay between automatic advances. Zero or less turns auto-scroll off, because every post is
     * guarded by a greater-than-zero check.
     */
    var autoScrollInterval: Long = 0L
        set(value) {
            field = value
            updateView()
        }

    var infiniteScroll = false
        set(value) {
            field = value
            updateView()
        }

    private val scrollHandler = Handler(Looper.getMainLooper())

    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    /**
     * Advances one page with animation and wraps after the last page: with 5 items at page 4,
     * (4+1)%5 gives 0. It does not repost itself; onPageSelected schedules the next run once the
     * page changes. With a single item the next page is the current one.
     */
    private val scrollRunnable = object : Runnable {
        override fun run() {
            val adapter = adapter ?: return
            if (adapter.itemCount == 0) return
            val nextItem = (carousel.currentItem + 1) % adapter.itemCount
            carousel.setCurrentItem(nextItem, true)

        }
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean): ViewCarouselViewBinding {
        return ViewCarouselViewBinding.inflate(inflater, container, attachToParent)
    }

    private fun updateView() {
    }

    override fun initValues(typedArray: TypedArray) {
        autoScrollInterval = typedArray.getInt(R.styleable.HorizontalCarouselView_hcv_scrollInterval, autoScrollInterval.toInt()).toLong()
        infiniteScroll = typedArray.getBoolean(R.styleable.HorizontalCarouselView_hcv_infiniteScroll, infiniteScroll)
    }

    override fun setupView(view: View) {
        val adapter = adapter ?: return
        // Unregistering the old callback first keeps repeated adapter assignments from stacking
        // callbacks that would each jump pages and repost the runnable.
        pageChangeCallback?.let { carousel.unregisterOnPageChangeCallback(it) }
        carousel.adapter = adapter

        carousel.setCurrentItem(1, false)

        pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                // Jump between the edge pages once scrolling stops to emulate endless scrolling
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    // With 5 pages (0 to 4), settling on page 4 jumps to page 1 and settling on
                    // page 0 jumps to page 3, both without animation. The loop looks seamless only
                    // if page 4 matches page 1 and page 0 matches page 3.
                    when (carousel.currentItem) {
                        adapter.itemCount - 1 -> {
                            carousel.setCurrentItem(1, false)
                        }
                        0 -> {
                            carousel.setCurrentItem(adapter.itemCount - 2, false)
                        }
                    }
                }
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Any selection, whether manual or automatic, restarts the countdown, so a swipe
                // by hand postpones the next automatic advance by a full interval.
                if (autoScrollInterval > 0L) {
                    try {
                        scrollHandler.removeCallbacks(scrollRunnable)
                    }catch (e: Exception) {
                    }
                    scrollHandler.postDelayed(scrollRunnable, autoScrollInterval)
                }
            }
        }.also { carousel.registerOnPageChangeCallback(it) }
        updateView()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        scrollHandler.removeCallbacks(scrollRunnable)
        if (autoScrollInterval > 0L && adapter != null) {
            scrollHandler.postDelayed(scrollRunnable, autoScrollInterval)
        }
    }

    override fun onDetachedFromWindow() {
        scrollHandler.removeCallbacks(scrollRunnable)
        super.onDetachedFromWindow()
    }

    /**
     * INVISIBLE leaves a pending advance untouched. On VISIBLE the post has no adapter check, but
     * the runnable returns early by itself when no adapter is set.
     */
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        when (visibility) {
            View.VISIBLE -> {
                try {
                    scrollHandler.removeCallbacks(scrollRunnable)
                }catch (e: Exception) {
                }
                if (autoScrollInterval > 0L) {
                    scrollHandler.postDelayed(scrollRunnable, autoScrollInterval)
                }
            }
            View.GONE -> {
                try {
                    scrollHandler.removeCallbacks(scrollRunnable)
                }catch (e: Exception) {
                }
            }
        }
        super.onVisibilityChanged(changedView, visibility)
    }

    private val carousel: ViewPager2
        get() = _binding.root
}
