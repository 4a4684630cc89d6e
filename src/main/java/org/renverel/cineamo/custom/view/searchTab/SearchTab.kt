/*
 * Tab label with a count badge. Assigning text or count writes both values into the inflated
 * layout, and selection sets the badge to full opacity, or half when unselected.
 */
package org.renverel.cineamo.custom.view.searchTab

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.renverel.cineamo.custom.view.CustomView
import org.renverel.cineamo.custom.view.badge.Badge
import org.renverel.cineamo.databinding.ViewSearchTabBinding

class SearchTab(context: Context, attrs: AttributeSet?) :
    CustomView<ViewSearchTabBinding>(context, intArrayOf(), attrs) {

    private val textView: TextView
        get() = _binding.textView
    private val tabBadge: Badge
        get() = _binding.tabBadge

    /**
     * Each assignment pushes both count and text to the views through updateView, so setting
     * either one also refreshes the other.
     */
    var count: Int = 0
        set(value) {
            field= value
            updateView()
        }

    var text: String? = null
        set(value) {
            field= value
            updateView()
        }


    init {
        setupView(this)
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        tabBadge.alpha = if(selected) 1F else 0.5F
    }

    override fun initValues(typedArray: TypedArray) {

    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): ViewSearchTabBinding {
        return ViewSearchTabBinding.inflate(inflater, container, attachToParent)
    }

    override fun setupView(view: View) {
    }

    private fun updateView(){
        textView.text = text
        // Counts above 2000 are rounded up to thousands: 2500 gives ceil(2.5) = "3k" and 2001 also
        // gives "3k", while 2000 itself stays "2000".
        tabBadge.badgeText = if(count> 2000) Math.ceil(count.toDouble() / 1000).toInt().toString().plus("k")  else count.toString()
    }
}
