/*
 * Serves as a base PagerAdapter for the header gallery that also draws the page indicator dots
 * into a LinearLayout. Subclasses supply the page count, the page views and onPageSelected.
 * addIndicator rebuilds every dot from the current count, so it has to be called again whenever
 * the count or the selected page changes.
 */
package org.renverel.cineamo.view.mainViewComponents.appbar

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.viewpager.widget.PagerAdapter

import org.renverel.cineamo.R

abstract class HeaderGalleryAdapter(
    var context: Context, var viewPagerIndicator: LinearLayout?
) : PagerAdapter() {

    /**
     * Clearing the container first keeps repeated calls from adding extra dots. If the container
     * is null, the dots are created but never attached.
     */
    fun addIndicator(position: Int = 0) {
        val indicator = mutableListOf<TextView>()
        viewPagerIndicator?.removeAllViews()
        for (i in 0 until count) {
            indicator.add(i, TextView(context))
            indicator[i].text = HtmlCompat.fromHtml("&#9679;", HtmlCompat.FROM_HTML_MODE_LEGACY)
            indicator[i].textSize = 12f
            indicator[i].letterSpacing = 0.6f
            indicator[i].setTypeface(Typeface.DEFAULT, Typeface.NORMAL)
            indicator[i].includeFontPadding = false
            indicator[i].setTextColor(ContextCompat.getColor(context, R.color.colorWhite50))
            viewPagerIndicator?.addView(indicator[i])
        }
        // With a count of 0, the container is left empty and nothing is highlighted.
        if (indicator.size > 0) {
            // Only the upper end is clamped: with count 3, position 5 highlights index 2. The
            // position must not be negative.
            val pos = if(position >= indicator.size) indicator.size-1 else position
            indicator[pos].setTypeface(Typeface.DEFAULT, Typeface.BOLD)
            indicator[pos].text = HtmlCompat.fromHtml("&#9679;", HtmlCompat.FROM_HTML_MODE_LEGACY)
            indicator[pos].setTextColor(ContextCompat.getColor(context, R.color.colorCyan))
        }
    }

    /**
     * Indicator zum "Paging" füllen
     */
    abstract fun onPageSelected(position: Int)

    /**
     * Sets how many dots addIndicator creates.
     */
    abstract override fun getCount(): Int

    abstract override fun isViewFromObject(view: View, `object`: Any): Boolean

    abstract override fun destroyItem(container: ViewGroup, position: Int, `object`: Any)
}
