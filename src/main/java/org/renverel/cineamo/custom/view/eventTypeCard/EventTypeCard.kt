/*
 * A selectable card that shows an optional illustration, title and description, with a checkbox
 * and an info button. initValues reads the layout attributes into private properties. Each
 * property setter calls updateView, which pushes the whole state into the bound layout, so every
 * assignment re-renders the entire card. When checked, the main card gets a 1 dp stroke in the
 * checked stroke color; when unchecked, that color is cleared. The info button listener is set
 * directly on the binding, either as a View listener or wrapped from a Kotlin lambda.
 */
package org.renverel.cineamo.custom.view.eventTypeCard

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import org.renverel.cineamo.R
import org.renverel.cineamo.custom.view.CustomView
import org.renverel.cineamo.databinding.ViewEventTypeCardBinding
import org.renverel.cineamo.util.date._dpToPx

class EventTypeCard(context: Context, attrs: AttributeSet?) :
    CustomView<ViewEventTypeCardBinding>(
        context,
        R.styleable.EventTypeCard,
        attrs
    ) {

    /**
     * @return Whether view is checked
     */
    /**
     * Set whether view is checked or not
     *
     * @param value is checked value
     */
    var isChecked = false
        set(value) {
            // Every change re-renders the whole card, so toggling from code keeps the checkbox and
            // the stroke in step with this value.
            field = value
            updateView()
        }

    //region PROPERTIES
    private var mIllustrationResId = 0
        set(value) {
            field = value
            updateView()
        }
    private var mIllustration: Drawable? = null
        set(value) {
            field = value
            updateView()
        }
    private var mTitle: String? = null
        set(value) {
            field = value
            updateView()
        }
    private var mDescription: String? = null
        set(value) {
            field = value
            updateView()
        }
    private var mCheckedStrokeColor: Int =
        ContextCompat.getColor(context, R.color.colorCyan)
        set(value) {
            field = value
            updateView()
        }

    //endregion

    private fun updateView() {
        // Illustration
        _binding!!.illustration.apply {
            setImageDrawable(mIllustration)
            // The image shows when either a resource id or a drawable is set. With id 0 and no
            // drawable it becomes GONE rather than INVISIBLE, so it takes up no space.
            visibility =
                if (mIllustrationResId == 0 && mIllustration == null) View.GONE else View.VISIBLE
        }

        // Title
        _binding!!.title.apply {
            text = mTitle
            // A null or empty title is removed from the layout entirely; the description below
            // follows the same rule.
            visibility = if (mTitle.isNullOrEmpty()) View.GONE else View.VISIBLE
        }

        // Description
        _binding!!.description.apply {
            text = mDescription
            visibility = if (mDescription.isNullOrEmpty()) View.GONE else View.VISIBLE
        }

        // Checkbox
        _binding!!.checkbox.isChecked = isChecked

        // Main view
        _binding!!.mainView.apply {
            // Only the checked branch sets the width. The unchecked branch sets color 0, which is
            // fully transparent, so any width left over draws nothing.
            if (isChecked) {
                strokeWidth = _dpToPx(1f)
                strokeColor = mCheckedStrokeColor
            }
            else strokeColor = 0
        }
    }

    /**
     * Inits object from attributes
     *
     * @param typedArray attributes
     */
    override fun initValues(typedArray: TypedArray) {
        mIllustrationResId =
            typedArray.getResourceId(R.styleable.EventTypeCard_android_src, mIllustrationResId)
        // The fallback passed above is the initial 0, so a missing android:src leaves the id at 0,
        // loads no drawable, and keeps mIllustration null.
        if (mIllustrationResId != 0)
            mIllustration = ContextCompat.getDrawable(context, mIllustrationResId)

        mTitle = typedArray.getString(R.styleable.EventTypeCard_android_title)
        mDescription = typedArray.getString(R.styleable.EventTypeCard_android_description)

        // The current value is the fallback, so a card without the checked attribute stays
        // unchecked.
        isChecked = typedArray.getBoolean(R.styleable.EventTypeCard_checked, isChecked)
    }

    /**
     * Sets the view up
     *
     * @param view view as parameter
     */
    override fun setupView(view: View) {        updateView()
    }

    /**
     * Set on info button clicked listener
     *
     * @param l action to execute
     */
    fun setOnInfoClickListener(l: OnClickListener?) {
        _binding!!.buttonInfo.setOnClickListener(l)
    }

    /**
     * Set on info button clicked listener
     *
     * @param l action to execute
     */
    fun setOnInfoClickListener(l: (() -> Unit)?) {
        // The lambda is wrapped in a View listener. A null lambda still installs a listener, one
        // that does nothing when clicked.
        setOnInfoClickListener(View.OnClickListener { l?.invoke() })
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): ViewEventTypeCardBinding {
        return ViewEventTypeCardBinding.inflate(inflater, container, attachToParent)
    }
}
