/*
 * Hides and slides a FloatingActionButton away while a CoordinatorLayout sibling scrolls
 * vertically, then brings it back after scrolling ends. Scrolling down moves it off screen and
 * scrolling up moves it back. Each scroll stop posts a delayed re-show on mHandler, and the next
 * scroll start removes it. Both paths check the view tag set by handleGlobalFabBehaviour, so a FAB
 * tagged hidden stays hidden.
 */
package org.renverel.cineamo.view.android.button

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat

import com.google.android.material.floatingactionbutton.FloatingActionButton

@Suppress("MemberVisibilityCanBePrivate")
class FloatingActionButtonBehavior : CoordinatorLayout.Behavior<FloatingActionButton> {
    constructor() : super()

    /**
     * CoordinatorLayout needs this (Context, AttributeSet) constructor to create the behavior when
     * it is named in layout XML.
     */
    constructor(context: Context, attrs: AttributeSet): this()

    /**
     * Stays null until the first onStopNestedScroll, so scroll starts before that have nothing to
     * cancel.
     */
    internal var mHandler: Handler? = null

    companion object {
        /**
         * Only TAG_HIDDEN is checked by isDisabled; any other tag, TAG_SHOW included, leaves the
         * behavior active.
         */
        const val TAG_HIDDEN = "hidden"
        const val TAG_SHOW = "show"
    }

    // Hides the FAB while scrolling and cancels any pending re-show.
    override fun onStartNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: FloatingActionButton,
        directTargetChild: View,
        target: View,
        axes: Int,
        type: Int
    ): Boolean {
        // Returning false for a non-vertical scroll means no other nested callbacks arrive for
        // that scroll.
        if (axes != ViewCompat.SCROLL_AXIS_VERTICAL)
            return false
        child.hide()
        // The handler exists only after an earlier stop; removeMessages(0) targets its pending
        // messages with what 0, then translation is reset so the next show starts from rest.
        if (mHandler != null) {
            mHandler!!.removeMessages(0)
            child.animate()
                .translationY(0.0f)
                .setInterpolator(LinearInterpolator())
                .start()
            child.hide()
        }

        return axes == ViewCompat.SCROLL_AXIS_VERTICAL
    }

    private fun isDisabled(child: FloatingActionButton) : Boolean{
        // Kotlin's nullable equals returns false for a null tag, so an untagged FAB counts as
        // enabled.
        return child.tag.equals(TAG_HIDDEN)
    }

    @Deprecated("Deprecated in Java")
    override fun onNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: FloatingActionButton,
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        type: Int
    ) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type)
        if (isDisabled(child))
            return

        // A zero dyConsumed matches neither branch and leaves the button where it is.
        if (dyConsumed > 0) {
            val layoutParams = child.layoutParams as CoordinatorLayout.LayoutParams
            val fabBottomMargin = layoutParams.bottomMargin
            // With height 56 px and bottom margin 16 px, the button moves down 72 px, just past
            // the bottom edge.
            val distanceToScroll = child.height + fabBottomMargin
            child.animate()
                .translationY(distanceToScroll.toFloat())
                .setInterpolator(LinearInterpolator())
                .start()
        } else if (dyConsumed < 0) {
            child.animate()
                .translationY(0.0f)
                .setInterpolator(LinearInterpolator())
                .start()
        }
    }

    override fun onStopNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: FloatingActionButton,
        target: View,
        type: Int
    ) {
        super.onStopNestedScroll(coordinatorLayout, child, target, type)
        if (mHandler == null)
            // The main looper makes the delayed runnable run on the UI thread, where view
            // animation is allowed.
            mHandler = Handler(Looper.getMainLooper())

        mHandler!!.postDelayed({
            // The tag is read when the runnable runs, so a hide requested during the one-second
            // delay still applies.
            if (isDisabled(child))
                return@postDelayed

            child.animate()
                .translationY(0.0f)
                .setInterpolator(LinearInterpolator())
                .start()
            child.show()
        }, 1000)
    }
}
