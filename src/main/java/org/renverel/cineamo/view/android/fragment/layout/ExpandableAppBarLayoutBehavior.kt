/*
 * Blocks or allows collapsing from two sources together: setScrollBehavior stores the flag checked
 * in onStartNestedScroll and installs a drag callback returning the same value.
 */
package org.renverel.cineamo.view.android.fragment.layout

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.google.android.material.appbar.AppBarLayout

/**
 * App bar behaviour whose collapsing by scroll or drag can be switched off, for screens without an
 * expandable header.
 */
class ExpandableAppBarLayoutBehavior(context: Context?, attrs: AttributeSet?) : AppBarLayout.Behavior(context, attrs) {

    private var isScrollEnabled = true

    fun setScrollBehavior(enabled: Boolean) {
        isScrollEnabled = enabled
        // Each call replaces the previous callback with one that captures enabled as it was at
        // that moment.
        setDragCallback(object : DragCallback() {
            override fun canDrag(appBarLayout: AppBarLayout): Boolean = enabled
        })
    }

    /**
     * When disabled, returning false refuses the nested scroll so the base behaviour never moves
     * the bar.
     */
    override fun onStartNestedScroll(
        parent: CoordinatorLayout,
        child: AppBarLayout,
        directTargetChild: View,
        target: View,
        nestedScrollAxes: Int,
        type: Int
    ): Boolean = isScrollEnabled && super.onStartNestedScroll(parent, child, directTargetChild, target, nestedScrollAxes, type)
}
