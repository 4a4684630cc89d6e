/*
 * Fades in containers as they come into view inside the activity's nested scroll view. The
 * constructor zeroes every container's alpha, keeps the visible ones pending and collapses the
 * rest, then hooks app bar and scroll listeners to checkContainerIsOnScreen. startAnimation,
 * called later, animates the pending containers already on screen with staggered offsets. Alpha 0
 * marks a container as not yet revealed.
 */
package org.renverel.cineamo.view.layout.animation

import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.core.widget.NestedScrollView
import org.renverel.cineamo.R
import org.renverel.cineamo.view.android.AbstractFragment

/**
 * Plays the animation given by animationResource on each visible container
 * once it scrolls into the nested scroll view.
 */
class ContainerAnimator(val parent: AbstractFragment<*>,
                        containers: ArrayList<View>,
                        private val animationResource: Int) {

    /**
     * Pending containers: only those VISIBLE at construction enter it, and
     * checkContainerIsOnScreen removes each one once it has been revealed.
     */
    private val containersToAnimate = arrayListOf<View>()

    init {
        // set alpha as 0
        for (cont in containers) {
            cont.alpha = 0F
            if (cont.visibility == View.VISIBLE) {
                this.containersToAnimate.add(cont)
            } else {
                // Non-visible containers become GONE, so they take no space and are never
                // animated.
                cont.visibility = View.GONE
            }
        }

        // SCROLL LISTENERS
        parent.stackActivity.globalLayoutHandler.getAppBarLayoutOnOffsetChangeListener().getListener { isCollapsed, isExpanded, isChanging ->
            if (!isCollapsed && !isExpanded && isChanging) {
                // Rechecks only while the app bar is moving between collapsed and expanded, not
                // once it has settled.
                checkContainerIsOnScreen()
            }
        }

        // If the scroll view is missing at construction, no scroll listener is set.
        this.nestedScrollView?.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, _, _, _ ->
            checkContainerIsOnScreen()
        })
    }

    /**
     * Starts one freshly loaded animation per item, then recurses to the next index. Recursion
     * stops when index reaches the size, so an empty list does nothing.
     */
    private fun initiallyVisibleItemsAnimator(itemsToAnimate: ArrayList<View>, index: Int) {
        if (index == itemsToAnimate.size) {
            return
        }

        // Finally, start animation
        val customAnimation = AnimationUtils.loadAnimation(parent.context, animationResource)
        customAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                // Alpha stays 0 until the offset animation actually starts, so an item does not
                // appear before its turn.
                itemsToAnimate[index].alpha = 1F
            }
            override fun onAnimationEnd(animation: Animation) {}
            override fun onAnimationRepeat(animation: Animation) {}
        })
        // Falls back to 1000 ms when the resource gives no positive duration.
        customAnimation.duration = when {customAnimation.duration <= 0L -> 1000L else -> customAnimation.duration  }
        // Without an offset in the resource, items stagger by 25 ms each: index 0 starts at once
        // and index 3 starts after 75 ms.
        customAnimation.startOffset = when {customAnimation.startOffset <= 0L -> (index * 25L) else -> customAnimation.startOffset}
        itemsToAnimate[index].requestLayout()
        itemsToAnimate[index].startAnimation(customAnimation)
        initiallyVisibleItemsAnimator(itemsToAnimate, index + 1)
    }

    private fun checkContainerIsOnScreen() {
        for (cont in containersToAnimate) {
            if (cont.alpha == 0F) {
                this.nestedScrollView?.let {nsv ->
                    if (nsv.isViewVisible(cont)) {
                        // Alpha is set before the animation starts, so a later scroll event skips
                        // this container.
                        cont.alpha = 1F

                        val customAnimation = AnimationUtils.loadAnimation(parent.context, animationResource)
                        customAnimation.duration = when {customAnimation.duration <= 0L -> 1000L else -> customAnimation.duration  }
                        cont.requestLayout()
                        cont.startAnimation(customAnimation)
                        // Removal is posted rather than done at once, so the list is not modified
                        // while this loop is iterating over it.
                        cont.postOnAnimation {
                            this.containersToAnimate.remove(cont)
                        }
                    }
                }
            }
        }
    }

    /**
     * Looked up from the activity on every access, so it is null whenever that id is not in the
     * current layout.
     */
    private val nestedScrollView: NestedScrollView?
        get() {
            return parent.stackActivity.findViewById(R.id.nestedscrollview)
        }

    /**
     * Returns an empty list if the scroll view is missing.
     */
    private fun getInitiallyVisibleItems(): ArrayList<View> {
        val initiallyVisible = arrayListOf<View>()
        for (cont in containersToAnimate) {
            if (cont.alpha == 0F) {
                this.nestedScrollView?.let {nsv ->
                    if (nsv.isViewVisible(cont)) {
                        initiallyVisible.add(cont)
                    }
                }
            }
        }
        return initiallyVisible
    }

    private fun isVisible(view: View?): Boolean {
        if (view == null) {
            return false
        } else if (view.visibility == View.GONE || view.visibility == View.INVISIBLE) {
            return false
        } else {
            val scrollBounds = Rect()
            view.getLocalVisibleRect(scrollBounds)

            val rect = Rect(nestedScrollView?.scrollX ?: 0, nestedScrollView?.scrollY ?: 0, (nestedScrollView?.scrollX ?: 0) + (nestedScrollView?.width
                    ?: 0), (nestedScrollView?.scrollY ?: 0) + (nestedScrollView?.height ?: 0))
            if (Rect.intersects(rect, scrollBounds)) {
                return true
            } else {
                return false
            }
        }
    }

    /**
     * Posts to the main thread after delay milliseconds. postDelay runs right after the animations
     * are started, whether or not any were.
     */
    fun startAnimation(delay: Long = 0, postDelay: (() -> Unit)? = null) {
        Handler(Looper.getMainLooper()).postDelayed({
            // ANIMATE ALL VISIBLE ITEMS form list
            val initiallyVisibleItems = getInitiallyVisibleItems()
            if (initiallyVisibleItems.size > 0) {
                initiallyVisibleItemsAnimator(initiallyVisibleItems,0)
            }
            postDelay?.invoke()
        }, delay)
    }

}

/**
 * A view counts as visible when its summed top lies strictly inside the scroll view's drawing
 * rect, which includes the scroll offset. Example: scrollY 400 and height 800 give 400..1200, so a
 * y of 1000 is visible and 1300 is not.
 */
fun NestedScrollView.isViewVisible(view: View): Boolean {
    try {
        val itemRectHitbox = Rect()
        this.getDrawingRect(itemRectHitbox)
        var childY = 0F
        var viewOrParent: Any = view

        // Sum the y offsets of the view and its ancestors up to the scroll view
        outered@ while (true) {
            // With no NestedScrollView ancestor, the walk reaches a non-View parent, the cast
            // throws, and the catch returns false.
            if (viewOrParent !is NestedScrollView) {
                childY += (viewOrParent as View).y
                viewOrParent = viewOrParent.parent
                continue
            }
            break@outered
        }

        if (itemRectHitbox.top < childY && itemRectHitbox.bottom > childY) {
            return true
        }
    } catch(ex: java.lang.Exception) {
        return false
    }
    return false
}
