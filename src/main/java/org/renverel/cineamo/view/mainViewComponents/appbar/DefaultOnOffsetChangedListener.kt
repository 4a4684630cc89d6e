/*
 * Turns AppBarLayout offset callbacks into three states (fully collapsed, fully expanded, in
 * between). Each state is reported first to the optional constructor interface and then to the
 * optional action lambda.
 */
package org.renverel.cineamo.view.mainViewComponents.appbar

import com.google.android.material.appbar.AppBarLayout

/**
 * default AppBar Offset Change Listener
 * returns states to given listener interface
 */
class DefaultOnOffsetChangedListener(private val defaultOnOffsetChangedListenerInterface: DefaultOnOffsetChangedListenerInterface? = null) : AppBarLayout.OnOffsetChangedListener {

    /**
     * The flags are, in order, collapsed, expanded and changing, and exactly one is true per
     * callback.
     */
    var action: ((Boolean, Boolean, Boolean) -> Unit)? = null

    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        when {
            // The collapsed test runs first: with totalScrollRange 300, an offset of -300 is
            // collapsed and -120 is changing. If the range is 0, an offset of 0 is reported as
            // collapsed, not expanded.
            appBarLayout != null && Math.abs(verticalOffset) == appBarLayout.totalScrollRange -> {
                defaultOnOffsetChangedListenerInterface?.onIsCollapsed()
                action?.invoke(true,false,false)
            }
            verticalOffset == 0 -> {
                defaultOnOffsetChangedListenerInterface?.onIsExpand()
                action?.invoke(false,true,false)
            }
            else -> {
                defaultOnOffsetChangedListenerInterface?.onChanging()
                action?.invoke(false,false,true)
            }
        }
    }

    /**
     * Stores the action and returns the constructor interface, which may be null, rather than this
     * listener.
     */
    fun getListener(action: ((Boolean, Boolean, Boolean) -> Unit)? = null) = defaultOnOffsetChangedListenerInterface.also {
        this.action = action
    }
}
