/*
 * Shows a box with an optional uppercase title, up to two buttons that each take text and an icon,
 * and a slot for any content view. Each public property stores its backing field and then calls
 * updateView, which redraws everything from all five fields, so the properties can be set in any
 * order. setupView sends button clicks to the overridable onLeftButtonClicked and
 * onRightButtonClicked hooks and then draws the current state. initValues reads no styleable
 * attributes, so every value is set from code.
 */
package org.renverel.cineamo.custom.view.infoBoxWithActions

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import org.renverel.cineamo.R
import org.renverel.cineamo.custom.view.CustomView
import org.renverel.cineamo.databinding.ViewInfoBoxWithActionsBinding
import org.renverel.cineamo.util.date._dpToPx

open class InfoBoxWithActions(context: Context, attrs: AttributeSet? = null) : CustomView<ViewInfoBoxWithActionsBinding>(
    context,
    R.styleable.InfoBoxWithActions,
    attrs
) {

    private val titleLabel get() = _binding.titleLabel
    private val leftButton get() = _binding.leftButton
    private val rightButton get() = _binding.rightButton
    private val buttonContainer get() = _binding.buttonContainer
    private val contentView get() = _binding.contentView


    private var mTitle: String? = null
    private var mLeftButtonText: String? = null
    /**
     * 0 means no icon. Any other value is used as a drawable resource id.
     */
    private var mLeftButtonIcon: Int = 0
    private var mRightButtonText: String? = null
    private var mRightButtonIcon: Int = 0

    var title: String?
        set(value) {
            mTitle = value
            updateView()
        }
        get() = mTitle

    var leftButtonIcon: Int
        set(value) {
            mLeftButtonIcon = value
            updateView()
        }
        get() = mLeftButtonIcon

    var leftButtonText: String?
        set(value) {
            mLeftButtonText = value
            updateView()
        }
        get() = mLeftButtonText

    var rightButtonIcon: Int
        set(value) {
            mRightButtonIcon = value
            updateView()
        }
        get() = mRightButtonIcon

    var rightButtonText: String?
        set(value) {
            mRightButtonText = value
            updateView()
        }
        get() = mRightButtonText

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): ViewInfoBoxWithActionsBinding {
        return ViewInfoBoxWithActionsBinding.inflate(inflater, container, attachToParent)
    }

    // region Update View

    private fun updateView() {
        // A null title gives null text. The label is also hidden when the title is empty, so an
        // empty string leaves no blank label.
        titleLabel.text = mTitle?.uppercase()
        titleLabel.isVisible = !mTitle.isNullOrEmpty()

        leftButton.setText(mLeftButtonText)

        // A non-zero icon is drawn at 16dp converted to pixels. Setting the icon back to 0 clears
        // any icon shown before.
        if (mLeftButtonIcon != 0) {
            leftButton.setIcon(ContextCompat.getDrawable(context, mLeftButtonIcon))
            leftButton.setIconSize(_dpToPx(16.0f))
        } else {
            leftButton.setIcon(null)
        }

        // A button shows if it has text or an icon. For example, null text with icon 0 hides it.
        leftButton.isVisible = !mLeftButtonText.isNullOrEmpty() || mLeftButtonIcon != 0

        rightButton.setText(mRightButtonText)

        if (mRightButtonIcon != 0) {
            rightButton.setIcon(ContextCompat.getDrawable(context, mRightButtonIcon))
            rightButton.setIconSize(_dpToPx(16.0f))
        } else {
            rightButton.setIcon(null)
        }

        rightButton.isVisible = !mRightButtonText.isNullOrEmpty() || mRightButtonIcon != 0

        // The container is hidden only when both buttons are hidden, which repeats the two button
        // rules above.
        buttonContainer.isVisible = !mLeftButtonText.isNullOrEmpty() ||
                mLeftButtonIcon != 0 ||
                !mRightButtonText.isNullOrEmpty() ||
                mRightButtonIcon != 0
    }

    // endregion
    override fun initValues(typedArray: TypedArray) {
    }

    // region Callbacks

    open fun onLeftButtonClicked() {

    }

    /**
     * Both click hooks do nothing here. Subclasses override them to react to the clicks that
     * setupView sends to them.
     */
    open fun onRightButtonClicked() {

    }

    // endregion

    // region Override

    override fun setupView(view: View) {
        // Callbacks
        leftButton.setOnClickListener { onLeftButtonClicked() }
        rightButton.setOnClickListener { onRightButtonClicked() }

        // Draws the current fields right after the listeners are attached, so the first display
        // matches the properties.
        updateView()
    }

    // endregion

    // region MIscellaneous

    public fun setContent(view: View) {
        // Clearing first keeps at most one content child, so each call replaces the one before.
        contentView.removeAllViews()
        // Replaces the view's own layout params: full width, and height wrapped to its content.
        view.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        contentView.addView(view)
    }

    // endregion
}
