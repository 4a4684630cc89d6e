/*
 * A large button built on a card-style root, with an icon and a label inside. The root's
 * background color and corner radius come from mBackgroundColor and cornerRadius. Every property
 * setter, and also setEnabled, calls updateView, which pushes all values onto the inner views
 * again. Click listeners go to the inner backgroundView, not to this wrapper.
 */
package org.renverel.cineamo.custom.view.buttonLarge

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import org.renverel.cineamo.R
import org.renverel.cineamo.custom.view.CustomView
import org.renverel.cineamo.databinding.ViewButtonLargeBinding
import org.renverel.cineamo.system.extensions.setOnClickListenerPromise
import org.renverel.cineamoMp.system.deferred.PromiseInterface

class ButtonLarge(context: Context, set: AttributeSet? = null) : CustomView<ViewButtonLargeBinding>(context, R.styleable.ButtonLarge, set) {

    private val backgroundView get() = _binding.backgroundView
    private val buttonImage get() = _binding.buttonImage
    private val buttonLabel get() = _binding.buttonLabel
    private lateinit var enabledBackground: Drawable

    var icon: Int = 0
        set(value) {
            field = value
            updateView()
        }
    var label: String? = null
        set(value) {
            field = value
            updateView()
        }
    /**
     * This color is applied to the root card, not to this view's own background, and
     * setBackgroundColor is routed here for that reason.
     */
    var mBackgroundColor: Int = ContextCompat.getColor(context, R.color.colorWhite)
        set(value) {
            field = value
            updateView()
        }
    override fun setBackgroundColor(color: Int) { mBackgroundColor = color }
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        updateView()
    }

    var cornerRadius: Float = 0f
        set(value) {
            field = value
            updateView()
        }

    override fun initValues(typedArray: TypedArray) {
        isEnabled = typedArray.getBoolean(R.styleable.ButtonLarge_android_enabled, isEnabled)
        icon = typedArray.getResourceId(R.styleable.ButtonLarge_android_icon, icon)
        // getString gives null when the attribute is missing, so the label is cleared instead of
        // keeping its earlier value.
        label = typedArray.getString(R.styleable.ButtonLarge_android_label)
        mBackgroundColor = typedArray.getColor(R.styleable.ButtonLarge_buttonLargeBackgroundColor, mBackgroundColor)
        cornerRadius = typedArray.getDimension(R.styleable.ButtonLarge_buttonLargeCornerRadius, cornerRadius)
    }

    override fun setupView(view: View) {
        updateView()
    }

    private fun updateView() {
        buttonImage.setImageResource(icon)
        buttonLabel.text = label
        _binding.root.setCardBackgroundColor(mBackgroundColor)
        _binding.root.radius = cornerRadius
        // A disabled button has its backgroundView made transparent. Its earlier background is kept
        // and set back when the button is enabled again.
        if(!isEnabled) {
            // Only the first disable saves the background, and only if backgroundView has one; if
            // it has none, re-enabling leaves it transparent. While the button is enabled, each
            // update sets the saved background back, and before any disable nothing is saved and
            // the background is left alone.
            if(!::enabledBackground.isInitialized) backgroundView.background?.let { enabledBackground = it }
            backgroundView.background = ColorDrawable(ContextCompat.getColor(context, android.R.color.transparent))
        } else if(::enabledBackground.isInitialized) backgroundView.background = enabledBackground
    }

    /**
     * The listener goes to backgroundView, the same view whose background changes with the enabled
     * state.
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        backgroundView.setOnClickListener(listener)
    }

    /**
     * Uses the same target as setOnClickListener, through the extension that takes a callback
     * returning a PromiseInterface.
     */
    fun setOnClickListenerPromise(listenerCallback:(view: View) -> PromiseInterface) {
        backgroundView.setOnClickListenerPromise(listenerCallback)
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean): ViewButtonLargeBinding {
        return ViewButtonLargeBinding.inflate(inflater, container, attachToParent)
    }

}
