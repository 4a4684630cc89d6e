/*
 * Shows a price block with a struck-through old price, a current price and a coloured badge whose
 * look depends on a DiscountType. Six public properties forward to private backing fields, and
 * each backing setter calls updateView. updateView redraws every part from all current values, so
 * the order in which properties are assigned does not change the final result. Defaults come from
 * berry colour resources and from styled attributes in initValues, and setupView draws once more.
 */
package org.renverel.cineamo.custom.view.discountView

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import org.renverel.cineamo.R
import org.renverel.cineamo.custom.view.CustomView
import org.renverel.cineamo.databinding.ViewDiscountViewBinding
import org.renverel.cineamo.system.extensions.getString
import org.renverel.cineamo.util.date._priceAsString

class DiscountView(context: Context, attributeSet: AttributeSet? = null) :
    CustomView<ViewDiscountViewBinding>(context, R.styleable.DiscountView, attributeSet) {
    private var mBadgeText: String? = null
        set(value) {
            field = value
            updateView()
        }

    private var mOldPrice: Int = 0
        set(value) {
            field = value
            updateView()
        }

    private var mCurrentPrice: Int = 0
        set(value) {
            field = value
            updateView()
        }

    /**
     * This berry shade also acts as the marker for no custom colour. FREE mode compares against
     * it, so setting exactly this colour by hand still yields cyan in FREE mode.
     */
    private var mBadgeBackgroundColor: Int =
        ContextCompat.getColor(context, R.color.colorBerry20)
        set(value) {
            field = value
            updateView()
        }

    private var mBadgeTextColor: Int = ContextCompat.getColor(context, R.color.colorBerry)
        set(value) {
            field = value
            updateView()
        }

    private var mDiscountType: DiscountType = DiscountType.DISCOUNT
        set(value) {
            field = value
            updateView()
        }

    var oldPrice: Int
        set(value) {
            mOldPrice = value
        }
        get() {
            return mOldPrice
        }

    var currentPrice: Int
        set(value) {
            mCurrentPrice = value
        }
        get() {
            return mCurrentPrice
        }

    var badgeText: String?
        set(value) {
            mBadgeText = value
        }
        get() {
            return mBadgeText
        }

    var badgeBackgroundColor: Int
        set(value) {
            mBadgeBackgroundColor = value
        }
        get() {
            return mBadgeBackgroundColor
        }

    var badgeTextColor: Int
        set(value) {
            mBadgeTextColor = value
        }
        get() {
            return mBadgeTextColor
        }

    var discountType: DiscountType
        set(value) {
            mDiscountType = value
        }
        get() {
            return mDiscountType
        }

    override fun initValues(typedArray: TypedArray) {
        // Each assignment here goes through a setter that calls updateView, so the view is redrawn
        // after every line.
        mOldPrice = typedArray.getInt(R.styleable.DiscountView_oldPrice, 0)
        mCurrentPrice = typedArray.getInt(R.styleable.DiscountView_currentPrice, 0)
        mBadgeText = typedArray.getString(R.styleable.DiscountView_discountBadgeText)
        mBadgeBackgroundColor = typedArray.getColor(R.styleable.DiscountView_discountBadgeBackgroundColor, mBadgeBackgroundColor)
        mBadgeTextColor = typedArray.getColor(R.styleable.DiscountView_discountBadgeTextColor, mBadgeTextColor)
        // The stored integer is used as an index into the enum order, so 0 gives DISCOUNT and 1
        // gives FREE, and any other value throws an index out of bounds exception.
        mDiscountType = DiscountType.values()[typedArray.getInt(R.styleable.DiscountView_discountType, 0)]
    }

    override fun setupView(view: View) {
        updateView()
    }

    private fun updateView() {
        _binding.apply {
            oldPrice.apply {
                text = _priceAsString(context, mOldPrice)
                // Adding the flag with or leaves it set if it already is, so repeated redraws keep
                // the strike-through without toggling it off.
                paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                // A price of 0 or less hides the old price. For example, oldPrice 0 with
                // currentPrice 900 shows only 900.
                visibility = if (mOldPrice > 0) View.VISIBLE else View.GONE
            }
            currentPrice.apply {
                text = _priceAsString(context, mCurrentPrice, false)
                // The current price is hidden only when both prices match and are 0 or less. Old 0
                // with current 0 hides it, while old 500 with current 0 keeps it visible.
                visibility = if (mCurrentPrice == mOldPrice && mCurrentPrice <= 0) View.GONE else View.VISIBLE
            }
            badge.apply {
                text = mBadgeText
                setTextColor(mBadgeTextColor)
                setBackgroundColor(mBadgeBackgroundColor)
                visibility = if (mBadgeText.isNullOrEmpty()) View.GONE else View.VISIBLE
            }

            // This runs after the generic badge setup and overrides it. FREE always shows the
            // badge, in cyan unless custom colours are set. DISCOUNT keeps text and visibility
            // and uses the badge colours, which default to berry.
            when (mDiscountType) {
                DiscountType.FREE -> {
                    badge.apply {
                        // A missing badge text falls back to the free string resource. An empty
                        // string is kept as is, and the badge is still shown.
                        text = mBadgeText ?: getString(context, R.string.free)
                        // Only the default berry text colour is swapped for cyan, and any other
                        // custom colour is kept unchanged.
                        setTextColor(if (mBadgeTextColor == ContextCompat.getColor(context, R.color.colorBerry)) ContextCompat.getColor(context, R.color.colorCyan) else mBadgeTextColor)
                        setBackgroundColor(if (mBadgeBackgroundColor == ContextCompat.getColor(context, R.color.colorBerry20)) ContextCompat.getColor(context, R.color.colorCyan20) else mBadgeBackgroundColor)
                        visibility = View.VISIBLE
                    }
                }
                DiscountType.DISCOUNT -> {
                    badge.apply {
                        // These calls reapply the same colours as the generic block above, so the
                        // DISCOUNT result matches that block.
                        setTextColor(mBadgeTextColor)
                        setBackgroundColor(mBadgeBackgroundColor)
                    }
                }
            }
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): ViewDiscountViewBinding = ViewDiscountViewBinding.inflate(inflater, container, attachToParent)

    /**
     * Order matters because initValues maps the discountType attribute by position, so reordering
     * would change which attribute value means FREE.
     */
    enum class DiscountType {
        DISCOUNT,
        FREE
    }
}
