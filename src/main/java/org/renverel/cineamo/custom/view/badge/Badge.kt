/*
 * Renders a small rounded card holding a text label, styled from XML attributes or from code.
 * Seven private fields hold the corner radius, text, text size, fill colour, text colour and
 * padding. Each public property writes its field and then calls updateView, which pushes all seven
 * values onto the bound card and label at once. initValues overrides the field defaults with the
 * Badge styleable attributes through those same setters, and setupView applies whatever the fields
 * currently hold.
 */
package org.renverel.cineamo.custom.view.badge

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import org.renverel.cineamo.R
import org.renverel.cineamo.custom.view.CustomView
import org.renverel.cineamo.databinding.ViewBadgeBinding
import org.renverel.cineamo.util.date._dpToPx

class Badge(context: Context, attr: AttributeSet? = null) :
    CustomView<ViewBadgeBinding>(context, R.styleable.Badge, attr) {

    private var mBadgeText: String? = null

    /**
     * Default corner radius of 2dp converted to pixels, kept as a Float because the card's radius
     * property takes a Float.
     */
    private var mBadgeRadius: Float = _dpToPx(2f).toFloat()

    private var mBadgeTextSize =
        context.resources.getDimension(R.dimen.font_size_12)

    private var mBadgeColor: Int = ContextCompat.getColor(context, R.color.colorCyan20)

    private var mBadgeTextColor: Int = ContextCompat.getColor(context, R.color.colorCyan)

    private var mPaddingHorizontal: Int = _dpToPx(8f)

    private var mPaddingVertical: Int = _dpToPx(3f)

    /**
     * Exposed in whole pixels: the getter truncates the stored Float, so a radius of 2.75px reads
     * back as 2.
     */
    var badgeRadius: Int
        get() = mBadgeRadius.toInt()
        set(value) {
            mBadgeRadius = value.toFloat()
            updateView()
        }

    var badgeText: String?
        get() = mBadgeText
        set(value) {
            mBadgeText = value
            updateView()
        }

    /**
     * In pixels, not sp: updateView passes it with COMPLEX_UNIT_PX, so a caller wanting 12sp must
     * convert it first.
     */
    var badgeTextSize: Float
        get() = mBadgeTextSize
        set(value) {
            mBadgeTextSize = value
            updateView()
        }

    var badgeColor: Int
        get() = mBadgeColor
        set(value) {
            mBadgeColor = value
            updateView()
        }

    var badgeTextColor: Int
        get() = mBadgeTextColor
        set(value) {
            mBadgeTextColor = value
            updateView()
        }

    var paddingHorizontal: Int
        get() = mPaddingHorizontal
        set(value) {
            mPaddingHorizontal = value
            updateView()
        }

    var paddingVertical: Int
        get() = mPaddingVertical
        set(value) {
            mPaddingVertical = value
            updateView()
        }

    /**
     * Reapplies every field rather than only the changed one, so after any setter the card and
     * label match all the fields.
     */
    private fun updateView() {
        _binding.badgeMain.radius = mBadgeRadius
        _binding.badgeMain.setCardBackgroundColor(mBadgeColor)
        _binding.badgeMain.setPadding(
            mPaddingHorizontal,
            mPaddingVertical,
            mPaddingHorizontal,
            mPaddingVertical
        )
        _binding.badgeLabel.text = mBadgeText
        _binding.badgeLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, mBadgeTextSize)
        _binding.badgeLabel.setTextColor(mBadgeTextColor)
    }

    /**
     * Each default is the current field value, so an absent attribute keeps the constructor
     * default. badgeText has no default and becomes null when the attribute is unset. Because
     * every assignment goes through a setter, updateView runs once per property here.
     */
    override fun initValues(typedArray: TypedArray) {
        badgeRadius =
            typedArray.getDimensionPixelSize(
                R.styleable.Badge_badgeRadius,
                mBadgeRadius.toInt()
            )
        badgeText = typedArray.getString(R.styleable.Badge_badgeText)
        badgeTextSize = typedArray.getDimension(R.styleable.Badge_badgeTextSize, mBadgeTextSize)
        badgeColor = typedArray.getColor(R.styleable.Badge_badgeColor, mBadgeColor)
        badgeTextColor = typedArray.getColor(R.styleable.Badge_badgeTextColor, mBadgeTextColor)
        paddingHorizontal =
            typedArray.getDimensionPixelSize(R.styleable.Badge_android_paddingHorizontal, mPaddingHorizontal)
        paddingVertical =
            typedArray.getDimensionPixelSize(R.styleable.Badge_android_paddingVertical, mPaddingVertical)
    }

    /**
     * Ignores the passed view and works only through _binding.
     */
    override fun setupView(view: View) {
        updateView()
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): ViewBadgeBinding {
        return ViewBadgeBinding.inflate(inflater, container, attachToParent)
    }
}
