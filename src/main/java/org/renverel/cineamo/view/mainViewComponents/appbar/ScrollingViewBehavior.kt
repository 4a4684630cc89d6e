package org.renverel.cineamo.view.mainViewComponents.appbar

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.google.android.material.appbar.AppBarLayout

/**
 * Scrolling view behaviour that can be switched off. While off, the content no longer depends on
 * the app bar and is laid out from the top of the screen.
 */
class ScrollingViewBehavior(context: Context?, attrs: AttributeSet?) : AppBarLayout.ScrollingViewBehavior(context, attrs) {

    private var isEnabled = true

    fun setEnabled(enabled: Boolean) {
        isEnabled = enabled
    }

    override fun layoutDependsOn(parent: CoordinatorLayout, child: View, dependency: View): Boolean =
        isEnabled && super.layoutDependsOn(parent, child, dependency)
}
