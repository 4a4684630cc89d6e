/*
 * Wraps one inner button and sets its look from private fields: background tint, stroke, ripple,
 * text color and size, vertical padding, text, icon, icon size, gravity and tint, plus enabled and
 * clickable state. Every field setter, and also setEnabled and setClickable, runs updateView,
 * which copies all fields onto the inner button again. This makes the wrapper the one place that
 * holds the state, so values set directly on the inner button can be overwritten. initValues fills
 * the fields from XML attributes, and setupView draws the first state.
 */
package org.renverel.cineamo.custom.view.buttons

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import com.google.android.material.button.MaterialButton

import org.renverel.cineamo.R
import org.renverel.cineamo.custom.view.CustomView
import org.renverel.cineamo.databinding.ViewButtonCustomizableBinding
import org.renverel.cineamo.system.extensions.setOnClickListenerPromise
import org.renverel.cineamoMp.system.deferred.PromiseInterface

open class ButtonCustomizable(context: Context, set: AttributeSet?): CustomView<ViewButtonCustomizableBinding>(context, R.styleable.ButtonCustomizable, set) {
    private val button_customizable get() = _binding.buttonCustomizable
    private var mBackgroundColor: Int = ContextCompat.getColor(context, android.R.color.background_light)
        set(value) {
            field = value
            updateView()
        }
    /**
     * The default is android transparent, whose value is 0. updateView skips a stroke color of 0,
     * so no stroke color is set until one is given.
     */
    private var mStrokeColor: Int = ContextCompat.getColor(context, android.R.color.transparent)
        set(value) {
            field = value
            updateView()
        }
    private var mStrokeWidth: Int = 0
        set(value) {
            field = value
            updateView()
        }
    private var mRippleColor: Int = ContextCompat.getColor(context, android.R.color.background_dark)
        set(value) {
            field = value
            updateView()
        }
    private var mTextColor: Int = ContextCompat.getColor(context, android.R.color.background_dark)
        set(value) {
            field = value
            updateView()
        }
    private var mTextSize: Int = context.resources.getDimensionPixelSize(R.dimen.font_size_14)
        set(value) {
            field = value
            updateView()
        }
    /**
     * -1 means the button keeps its own vertical padding; any value of 0 or more is the total,
     * split between top and bottom.
     */
    private var mPaddingVertical: Int = -1
        set(value) {
            field = value
            updateView()
        }
    private var mText: String? = null
        set(value) {
            field = value
            updateView()
        }
    private var mIcon: Drawable? = null
        set(value) {
            field = value
            updateView()
        }
    private var mIconSize: Int = 0
        set(value) {
            field = value
            updateView()
        }
    private var mIconResourceId: Int = 0
        set(value) {
            field = value
            updateView()
        }
    private var mIconPosition = MaterialButton.ICON_GRAVITY_TEXT_START
        set(value) {
            field = value
            updateView()
        }
    private var mIconTint: ColorStateList? = null
        set(value) {
            field = value
            updateView()
        }
    /**
     * Enabled and clickable state for the inner button, kept here because the wrapper's own flags
     * are forced to false.
     */
    private var mIsEnabled = true
    private var mIsClickable = true

    override fun initValues(typedArray: TypedArray) {
        mBackgroundColor = typedArray.getColor(R.styleable.ButtonCustomizable_backgroundColor, mBackgroundColor)
        mRippleColor = typedArray.getColor(R.styleable.ButtonCustomizable_rippleColor, mRippleColor)
        mTextColor = typedArray.getColor(R.styleable.ButtonCustomizable_android_textColor, mTextColor)
        mTextSize = typedArray.getDimensionPixelSize(R.styleable.ButtonCustomizable_android_textSize, mTextSize)
        mPaddingVertical = typedArray.getDimensionPixelSize(R.styleable.ButtonCustomizable_android_paddingVertical, mPaddingVertical)
        mText = typedArray.getString(R.styleable.ButtonCustomizable_android_text)
        mIcon = typedArray.getDrawable(R.styleable.ButtonCustomizable_android_icon)
        mIconSize = typedArray.getDimensionPixelSize(R.styleable.ButtonCustomizable_iconSize, mIconSize)
        mIconResourceId = typedArray.getResourceId(R.styleable.ButtonCustomizable_android_icon, mIconResourceId)
        // Gravity values below MaterialButton.ICON_GRAVITY_START are raised to it.
        mIconPosition = Math.max(typedArray.getInt(R.styleable.ButtonCustomizable_iconPosition, mIconPosition), MaterialButton.ICON_GRAVITY_START)
        // Without the attribute, the icon tint falls back to the text color, so mIconTint is
        // non-null after this line.
        mIconTint = ColorStateList.valueOf(typedArray.getColor(R.styleable.ButtonCustomizable_android_iconTint, mTextColor))
    }

    override fun setupView(view: View) {
        updateView()
    }

    private fun updateView() {
        button_customizable.isEnabled = mIsEnabled
        button_customizable.isClickable = mIsClickable
        button_customizable.backgroundTintList = ColorStateList.valueOf(mBackgroundColor)
        // For stroke, ripple and text color, a value of 0 (fully transparent) counts as unset and
        // leaves the inner button's current color as it is.
        if(mStrokeColor != 0) button_customizable.strokeColor = ColorStateList.valueOf(mStrokeColor)
        button_customizable.strokeWidth = mStrokeWidth
        if(mRippleColor != 0) button_customizable.rippleColor = ColorStateList.valueOf(mRippleColor)
        if(mTextColor != 0) button_customizable.setTextColor(mTextColor)
        // mTextSize is in pixels from getDimensionPixelSize, so the unit is given as PX and the
        // size is not scaled again.
        button_customizable.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize.toFloat())
        // Example: 24 px gives 12 px at the top and 12 px at the bottom. Integer division makes 25
        // px also give 12 each. Left and right padding are kept.
        if(mPaddingVertical >= 0) button_customizable.setPadding(button_customizable.paddingLeft, mPaddingVertical / 2, button_customizable.paddingRight, mPaddingVertical / 2)
        button_customizable.text = mText
        // A non-zero resource id wins over the drawable; the drawable is used only when the id is
        // 0.
        if(mIconResourceId == 0) button_customizable.setIcon(mIcon)
        else button_customizable.setIconResource(mIconResourceId)
        // A size of 0 or less leaves the button's own icon size.
        if(mIconSize > 0) button_customizable.iconSize = mIconSize
        button_customizable.iconGravity = mIconPosition
        button_customizable.iconTint = mIconTint
    }

    // the wrapper itself stays non-clickable; the state goes to the inner button
    override fun setClickable(clickable: Boolean) {
        super.setClickable(false)
        // The state is stored and applied in updateView, so it stays in force each time updateView
        // copies the fields to the inner button.
        mIsClickable = clickable
        updateView()
    }

    // the wrapper itself stays disabled; the state goes to the inner button
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(false)
        mIsEnabled = enabled
        updateView()
    }

    /**
     * Overrides View's own setBackgroundColor, so the color becomes the inner button's background
     * tint, not the wrapper's background.
     */
    override fun setBackgroundColor(backgroundColor: Int) {
        mBackgroundColor = backgroundColor
    }
    fun setStrokeColor(strokeColor: Int) {
        mStrokeColor = strokeColor
    }
    fun setStrokeWidth(strokeWidth: Int) {
        mStrokeWidth = strokeWidth
    }
    fun setRippleColor(rippleColor: Int) {
        mRippleColor = rippleColor
    }
    fun setTextColor(textColor: Int) {
        mTextColor = textColor
    }
    fun setText(text: String?) {
        mText = text
    }
    fun setIcon(icon: Drawable?) {
        mIcon = icon
    }
    fun setIconSize(iconSize: Int) {
        mIconSize = iconSize
    }
    fun setIconResourceId(iconResourceId: Int) {
        mIconResourceId = iconResourceId
    }
    fun setIconGravity(iconGravity: Int) {
        mIconPosition = iconGravity
    }
    fun setIconTint(iconTint: ColorStateList?) {
        mIconTint = iconTint
    }
    /**
     * The listener goes to the inner button, since the wrapper itself is kept disabled.
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        button_customizable.setOnClickListener(listener)
    }
    /**
     * Attaches the promise-based listener to the inner button without changing mIsEnabled or
     * mIsClickable.
     */
    fun setOnClickListenerPromise(listenerCallback: (view: View) -> PromiseInterface?) {
        button_customizable.setOnClickListenerPromise(listenerCallback)
    }
    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean): ViewButtonCustomizableBinding {
        return ViewButtonCustomizableBinding.inflate(inflater, container, attachToParent)
    }
}
