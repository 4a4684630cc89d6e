package org.renverel.cineamo.view.locationFilter

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.LinearLayout

/**
 * [LinearLayout] implementation that intercepts all touch events of its children while disabled.
 */
class LinearLayoutWithTouchInterceptor constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {
    /**
     * While disabled, returning true keeps every touch away from the children; enabled, children
     * get touches normally.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return !isEnabled
    }
}
