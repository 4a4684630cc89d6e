/*
 * Draws a divider drawable between its children and can hide itself when none of them is visible.
 * Attributes are read once in init and decide which dividers are drawn. Every addView overload
 * calls super first and then onAddView. onAddView hooks the child's layout passes so that a later
 * visibility change in any child re-runs updateView. updateView acts only when
 * hideIfAllChildrenGone is set.
 */
package org.renverel.cineamo.custom.view.dividerLineContainer

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import org.renverel.cineamo.R

class DividerLineContainer(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs)
{
    private var mHideIfAllChildrenGone: Boolean = false
    private var mHideFirstDivider: Boolean = false
    private var mHideLastDivider: Boolean = false

    init
    {
        val array = context.theme.obtainStyledAttributes(attrs, R.styleable.DividerLineContainer, 0, 0)

        mHideIfAllChildrenGone = array.getBoolean(R.styleable.DividerLineContainer_hideIfAllChildrenGone, mHideIfAllChildrenGone)
        mHideFirstDivider = array.getBoolean(R.styleable.DividerLineContainer_hideFirstDivider, mHideFirstDivider)
        mHideLastDivider = array.getBoolean(R.styleable.DividerLineContainer_hideLastDivider, mHideLastDivider)
        array.recycle()

        // Middle dividers are always shown. Beginning is added unless hideFirstDivider is set, and
        // end unless hideLastDivider is set. For example, hideLast=true with hideFirst=false gives
        // MIDDLE|BEGINNING.
        showDividers = if (mHideLastDivider) (SHOW_DIVIDER_MIDDLE or if (!mHideFirstDivider) SHOW_DIVIDER_BEGINNING else 0) else (SHOW_DIVIDER_MIDDLE or SHOW_DIVIDER_END or if (!mHideFirstDivider) SHOW_DIVIDER_BEGINNING else 0)
        dividerDrawable = ContextCompat.getDrawable(context, R.drawable.divider_1_white20)

        // No children exist yet here, so with hideIfAllChildrenGone set the container starts GONE
        // until a visible child arrives.
        updateView()
    }

    override fun addView(child: View?)
    {
        super.addView(child)
        onAddView(child)
    }

    override fun addView(child: View?, index: Int)
    {
        super.addView(child, index)
        onAddView(child)
    }

    override fun addView(child: View?, params: ViewGroup.LayoutParams?)
    {
        super.addView(child, params)
        onAddView(child)
    }

    override fun addView(child: View?, index: Int, params: ViewGroup.LayoutParams?)
    {
        super.addView(child, index, params)
        onAddView(child)
    }

    override fun addView(child: View?, width: Int, height: Int)
    {
        super.addView(child, width, height)
        onAddView(child)
    }

    /**
     * The visibility is captured when the child is added and compared on every global layout pass.
     * It is stored again only after a change, so updateView runs once per change rather than once
     * per pass. The listener stays registered for as long as the child's tree observer lives. A
     * null child skips the listener but still triggers updateView.
     */
    private fun onAddView(child: View?)
    {
        if (child != null)
        {
            var currentChildVisibility = child.visibility
            child.viewTreeObserver.addOnGlobalLayoutListener {
                if (child.visibility != currentChildVisibility)
                {
                    updateView()
                    currentChildVisibility = child.visibility
                }
            }
        }

        updateView()
    }

    /**
     * Becomes VISIBLE at the first child whose visibility is VISIBLE. INVISIBLE children count as
     * not visible, so a container with zero children, or with only INVISIBLE and GONE children,
     * ends up GONE.
     */
    private fun checkAndHideIfAllChildrenGone()
    {
        val count = childCount
        for (i in 0 until count)
        {
            if (childAtIndexIsVisible(i) && childCount > 0)
            {
                visibility = VISIBLE
                return
            }
        }

        visibility = GONE
    }

    private fun childAtIndexIsVisible(index: Int): Boolean
    {
        return getChildAt(index).visibility == VISIBLE
    }

    private fun updateView()
    {
        if (mHideIfAllChildrenGone)
        {
            checkAndHideIfAllChildrenGone()
        }
    }
}
