/*
 * A bottom bar that holds one inner button, with the bar's background color set on the root. Text,
 * icon, icon resource and icon gravity are stored in private fields. The setters of those fields
 * call updateView, which copies every value onto the inner button each time, and the public
 * setters only write the fields. Values can also come from XML attributes in initValues.
 */
package org.renverel.cineamo.custom.view.buttons

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import com.google.android.material.button.MaterialButton

import org.renverel.cineamo.R
import org.renverel.cineamo.custom.view.CustomView
import org.renverel.cineamo.databinding.ViewBottomButtonBinding
import org.renverel.cineamoMp.system.deferred.PromiseInterface

class BottomButton(context: Context, set: AttributeSet?): CustomView<ViewBottomButtonBinding>(context, R.styleable.BottomButton, set) {
    private val button get() = _binding.button
    private var mBackgroundColor: Int = ContextCompat.getColor(context, R.color.colorDarkBlue50)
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

    override fun initValues(typedArray: TypedArray) {
        mBackgroundColor = typedArray.getColor(R.styleable.BottomButton_android_background, mBackgroundColor)
        mText = typedArray.getString(R.styleable.BottomButton_android_text)
        // The icon drawable and the icon resource id both come from the same attribute, and
        // updateView passes both on, the resource id last.
        mIcon = typedArray.getDrawable(R.styleable.BottomButton_android_icon)
        mIconResourceId = typedArray.getResourceId(R.styleable.BottomButton_android_icon, mIconResourceId)
        // Gravity values below MaterialButton.ICON_GRAVITY_START are raised to it.
        mIconPosition = Math.max(typedArray.getInt(R.styleable.BottomButton_bottomButton_iconPosition, mIconPosition), MaterialButton.ICON_GRAVITY_START)
    }

    override fun setupView(view: View) {
        updateView()
    }

    private fun updateView() {
        // The color goes on the bar's root, not on the inner button.
        _binding.root.setBackgroundColor(mBackgroundColor)
        button.setText(mText)
        button.setIcon(mIcon)
        button.setIconResourceId(mIconResourceId)
        button.setIconGravity(mIconPosition)
    }

    fun setText(text: String?) {
        mText = text
    }
    fun setIcon(icon: Drawable?) {
        mIcon = icon
    }
    fun setIconResourceId(iconResourceId: Int) {
        mIconResourceId = iconResourceId
    }
    fun setIconGravity(iconGravity: Int) {
        mIconPosition = iconGravity
    }
    /**
     * The listener is set on the inner button, not on the bar.
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        button.setOnClickListener(listener)
    }
    /**
     * Besides setting the callback, this forces the inner button to enabled and clickable, so a
     * button that was disabled before can be used after this call.
     */
    fun setOnClickListenerPromise(listenerCallback: (view: View) -> PromiseInterface?) {
        button.setOnClickListenerPromise(listenerCallback)
        button.isEnabled = true
        button.isClickable = true
    }
    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean): ViewBottomButtonBinding {
        return ViewBottomButtonBinding.inflate(inflater, container, attachToParent)
    }
}
