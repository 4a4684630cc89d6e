/*
 * Shows a price block: an upper-cased price heading above a formatted price value, followed by a
 * per-ticket suffix for ticket prices and nothing for room rent. The public price and type
 * properties delegate to private backing fields whose setters redraw the view on every assignment.
 * setupView draws the view once with whatever values are set at that point.
 */
package org.renverel.cineamo.custom.view.requestPrice

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import org.renverel.cineamo.R
import org.renverel.cineamo.custom.view.CustomView
import org.renverel.cineamo.databinding.ViewRequestPriceBinding
import org.renverel.cineamo.system.extensions.getString
import org.renverel.cineamo.util.date._priceAsString

class RequestPrice(context: Context, attrSet: AttributeSet? = null) : CustomView<ViewRequestPriceBinding>(context, intArrayOf(), attrSet) {

    enum class PriceType {
        Ticket, RoomRent
    }

    private val priceLabel get() = _binding.priceLabel
    private val priceValueLabel get() = _binding.priceValueLabel

    /**
     * Reads and writes go through mPrice and mType, so each assignment runs the backing setter and
     * refreshes both labels.
     */
    var price: Int? by this::mPrice
    var type: PriceType by this::mType

    private var mPrice: Int? = null
        set(value) {
            field = value
            updateView()
        }
    private var mType: PriceType = PriceType.Ticket
        set(value) {
            field = value
            updateView()
        }

    private fun updateView() {
        priceLabel.text = getString(context, R.string.price).uppercase()

        // The price string comes from _priceAsString, and the type suffix is appended to it.
        var text = _priceAsString(context, mPrice)

        // For a Ticket price the text becomes the price string plus "/" and the ticket string, for
        // example price text + "/" + ticket; RoomRent appends an empty string, so the price shows
        // alone.
        text += when (mType) {
            PriceType.Ticket -> "/" + getString(context, R.string.ticket)
            PriceType.RoomRent -> ""
        }
        priceValueLabel.text = text
    }

    override fun setupView(view: View) {
        updateView()
    }

    override fun initValues(typedArray: TypedArray) {

    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?, addToParent: Boolean)
            = ViewRequestPriceBinding.inflate(inflater, container, addToParent)
}
