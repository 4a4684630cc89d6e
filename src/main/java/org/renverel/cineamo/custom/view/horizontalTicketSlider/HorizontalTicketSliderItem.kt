/*
 * Custom view that inflates the same row layout the slider adapter uses but binds no data to it.
 * An empty attribute array goes to CustomView, and its hooks do no work of their own.
 */
package org.renverel.cineamo.custom.view.horizontalTicketSlider

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import org.renverel.cineamo.custom.view.CustomView
import org.renverel.cineamo.databinding.ViewHorizontalTicketSliderItemBinding

class HorizontalTicketSliderItem(
    context: Context,
    attrs: AttributeSet? = null
) : CustomView<ViewHorizontalTicketSliderItemBinding>(context, intArrayOf(), attrs) {

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): ViewHorizontalTicketSliderItemBinding {
        return ViewHorizontalTicketSliderItemBinding.inflate(inflater, container, attachToParent)
    }

    override fun initValues(typedArray: TypedArray) {
    }

    /**
     * setupView only forwards to updateView, and both updateView and initValues are empty, so the
     * view shows the layout exactly as inflated.
     */
    override fun setupView(view: View) {
        updateView()
    }

    private fun updateView() {
    }
}
