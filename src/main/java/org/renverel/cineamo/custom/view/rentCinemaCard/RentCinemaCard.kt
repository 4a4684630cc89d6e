/*
 * Card view with a title and a rent button that passes taps to a callback set by the caller; it
 * reads no styled attributes, and its child views come from the inflated binding.
 */
package org.renverel.cineamo.custom.view.rentCinemaCard

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.renverel.cineamo.custom.view.CustomView
import org.renverel.cineamo.custom.view.buttons.ButtonCyanFilled
import org.renverel.cineamo.databinding.ViewRentCinemaCardBinding

class RentCinemaCard(context: Context, attrs: AttributeSet? = null) :
    CustomView<ViewRentCinemaCardBinding>(context, intArrayOf(), attrs) {
    override fun initValues(typedArray: TypedArray) {}

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): ViewRentCinemaCardBinding {
        return ViewRentCinemaCardBinding.inflate(inflater, container, attachToParent)
    }

    private val titleLabel: TextView get() = _binding.titleLabel
    private val rentButton: ButtonCyanFilled get() = _binding.rentButton

    /**
     * Set by the host; while it is null, button taps do nothing.
     */
    var onRentCinemaClick: (() -> (Unit))? = null
    override fun setupView(view: View) {
        // The callback is read at tap time, so assigning it after setupView still takes effect.
        rentButton.setOnClickListener {
            onRentCinemaClick?.invoke()
        }
    }
}
