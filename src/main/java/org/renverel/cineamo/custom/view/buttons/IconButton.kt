/*
 * Compound view around an inflated ViewIconButtonBinding whose iconButton is the real button. Five
 * private properties hold the background, ripple, icon, tint and corner radius, and every setter
 * pushes all five onto iconButton through updateView. initValues reads the XML attributes, falling
 * back to the current values, and setupView applies the state once more.
 */
package org.renverel.cineamo.custom.view.buttons

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

import kotlin.math.roundToInt

import org.renverel.cineamo.R
import org.renverel.cineamo.custom.view.CustomView
import org.renverel.cineamo.databinding.ViewIconButtonBinding

class IconButton(context: Context, attrs: AttributeSet? = null) : CustomView<ViewIconButtonBinding>(context, R.styleable.IconButton, attrs) {

    /**
     * Initial values bypass the setter, so these defaults reach iconButton only when updateView
     * later runs.
     */
    private var mBackgroundColor = ContextCompat.getColor(context, R.color.colorCyan)
        set(value) {
            field = value
            updateView()
        }
    private var mRippleColor = ContextCompat.getColor(context, R.color.colorDarkBlue20)
        set(value) {
            field = value
            updateView()
        }
    /**
     * Zero stays when ibIcon is absent and is passed as is to setIconResource.
     */
    @DrawableRes
    private var mIcon: Int = 0
        set(value) {
            field = value
            updateView()
        }
    private var mIconTint = ContextCompat.getColor(context, R.color.colorDarkBlue)
        set(value) {
            field = value
            updateView()
        }
    /**
     * Held in pixels as read by getDimension and rounded in updateView. For example, 7.6 px
     * becomes a radius of 8.
     */
    private var mCornerRadius: Float = 0f
        set(value) {
            field = value
            updateView()
        }

    private val iconButton get() = _binding.iconButton

    /**
     * Each assignment fires its setter, so updateView runs five times here. A missing attribute
     * keeps the current default.
     */
    override fun initValues(typedArray: TypedArray) {
        mBackgroundColor = typedArray.getColor(R.styleable.IconButton_ibBackgroundColor, mBackgroundColor)
        mRippleColor = typedArray.getColor(R.styleable.IconButton_ibRippleColor, mRippleColor)
        mIcon = typedArray.getResourceId(R.styleable.IconButton_ibIcon, mIcon)
        mIconTint = typedArray.getColor(R.styleable.IconButton_ibIconTint, mIconTint)
        mCornerRadius = typedArray.getDimension(R.styleable.IconButton_ibCornerRadius, mCornerRadius)
    }

    /**
     * Writes all five values at once, not only the changed one, which keeps iconButton in step
     * with the fields.
     */
    private fun updateView() {
        iconButton.backgroundTintList = ColorStateList.valueOf(mBackgroundColor)
        iconButton.rippleColor = ColorStateList.valueOf(mRippleColor)
        iconButton.setIconResource(mIcon)
        iconButton.iconTint = ColorStateList.valueOf(mIconTint)
        iconButton.cornerRadius = mCornerRadius.roundToInt()
    }

    override fun setupView(view: View) {
        updateView()
    }

    /**
     * Forwards the listener to the inner button so that clicks on it reach l. super is not called,
     * so the outer view gets no listener from this call.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        iconButton.setOnClickListener(l)
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean): ViewIconButtonBinding = ViewIconButtonBinding.inflate(inflater, container, attachToParent)
}
