/*
 * A collapsible section with a header made of an icon, a title, a subtitle and a rotating
 * decorator. While this view has no children, addView adds the child directly. After that,
 * children go into dropdownContent, which becomes the collapsible body. Tapping the toggle area
 * flips mIsExpanded. updateView then re-applies the whole state from the fields and reads
 * _binding, so it must run only once the binding exists.
 */
package org.renverel.cineamo.custom.view.dropdown

import android.content.Context
import android.content.res.TypedArray
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import org.renverel.cineamo.R
import org.renverel.cineamo.custom.view.CustomView
import org.renverel.cineamo.databinding.ViewDropdownBinding

class Dropdown(context: Context, attrs: AttributeSet) : CustomView<ViewDropdownBinding>(context, R.styleable.Dropdown, attrs) {
    private var mIsExpanded: Boolean = false
    private var mTitle: String? = null
    private var mTitleColor: Int = ContextCompat.getColor(context, android.R.color.white)
    private var mIcon: Int = 0
    /**
     * Nullable so that null can mean no tint. setIconColor(null) clears both the color filter and
     * the tint list.
     */
    private var mIconColor: Int? = ContextCompat.getColor(context, android.R.color.white)
    private var mSub: String? = null
    private var mSubColor: Int = ContextCompat.getColor(context, R.color.secondary_text)
    private var mDecoratorColor: Int = ContextCompat.getColor(context, android.R.color.white)

    private val dropdownContent: LinearLayout
        get() = _binding.dropdownContent

    private var mTitleProperty: String?
        get() = this.mTitle
        set(value) {
            this.mTitle = value
            updateView()
        }

    /**
     * An attribute that is absent keeps the field's current default, for example a white title
     * color. The icon falls back to 0, which means no icon.
     */
    override fun initValues(array: TypedArray) {
        mTitle = array.getString(R.styleable.Dropdown_dropdownTitle)
        updateView()

        mTitleColor = array.getColor(R.styleable.Dropdown_dropdownTitleColor, mTitleColor)
        updateView()

        mSub = array.getString(R.styleable.Dropdown_dropdownSub)
        updateView()

        mSubColor = array.getColor(R.styleable.Dropdown_dropdownSubColor, mSubColor)
        updateView()

        mIcon = array.getResourceId(R.styleable.Dropdown_dropdownIcon, 0)
        updateView()

        // The fallback is the current color, or 0 if the color is null. getColor therefore always
        // returns a value here, so after this line mIconColor is never null.
        mIconColor = array.getColor(R.styleable.Dropdown_dropdownIconColor, mIconColor ?: 0)
        updateView()

        mDecoratorColor = array.getColor(R.styleable.Dropdown_dropdownDecoratorColor, mDecoratorColor)
        updateView()

        mIsExpanded = array.getBoolean(R.styleable.Dropdown_dropdownExpanded, mIsExpanded)
        updateView()
    }

    override fun setupView(view: View) {
        _binding.dropdownToggleArea.setOnClickListener {
            mIsExpanded = !mIsExpanded
            updateView()
        }

        updateView()
    }

    /**
     * A collapsed body gets height 0 rather than GONE, so it stays attached but takes no space.
     * Expanding sets WRAP_CONTENT.
     */
    private fun updateView() {
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            if (mIsExpanded)
                LinearLayout.LayoutParams.WRAP_CONTENT
            else 0
        )
        dropdownContent.layoutParams = layoutParams

        val dropdownIconImageView = _binding.dropdownIcon.also {
            // The drawable is replaced only for a non-zero id. setIcon(0) therefore hides the icon
            // but keeps the old drawable in the view.
            if (mIcon != 0)
                it.setImageDrawable(ContextCompat.getDrawable(context, mIcon))

            if (mIconColor != null)
                it.setColorFilter(mIconColor!!, PorterDuff.Mode.SRC_IN)
            else {
                ImageViewCompat.setImageTintList(it, null)
                it.clearColorFilter()
            }

            it.visibility = if (mIcon == 0) View.GONE else View.VISIBLE
        }

        val dropdownTitleTextView = _binding.dropdownTitle.also {
            it.text = mTitle
            it.setTextColor(mTitleColor)
            // The title and subtitle are hidden when they are null or empty, so an unset attribute
            // removes that row.
            it.visibility = if (mTitle.isNullOrEmpty()) View.GONE else View.VISIBLE
        }

        val dropdownSubTextView = _binding.dropdownSub.also {
            it.text = mSub
            it.setTextColor(mSubColor)
            it.visibility = if (mSub.isNullOrEmpty()) View.GONE else View.VISIBLE
        }

        val dropdownDecoratorImageView = _binding.dropdownDecorator.also {
            // The decorator rotates to -180° when expanded and back to 0° when collapsed, over 250
            // ms. Re-running updateView without a state change animates to the angle it already
            // has, so nothing visibly moves.
            it.animate()
                .rotation(if (mIsExpanded) 180f * -1 else 0f)
                .setDuration(250L)

            it.setColorFilter(mDecoratorColor, PorterDuff.Mode.SRC_IN)
        }
    }

    /**
     * The first child added goes into this view itself. Every later child goes into
     * dropdownContent and collapses with it. In the other overloads, index and params apply inside
     * dropdownContent once routing switches there.
     */
    override fun addView(child: View?) {
        if (childCount == 0)
            super.addView(child)
        else
            dropdownContent.addView(child)
    }

    override fun addView(child: View?, params: ViewGroup.LayoutParams?) {
        if (childCount == 0)
            super.addView(child, params)
        else
            dropdownContent.addView(child, params)
    }

    override fun addView(child: View?, index: Int) {
        if (childCount == 0)
            super.addView(child, index)
        else
            dropdownContent.addView(child, index)
    }

    override fun addView(child: View?, width: Int, height: Int) {
        if (childCount == 0)
            super.addView(child, width, height)
        else
            dropdownContent.addView(child, width, height)
    }

    override fun addView(child: View?, index: Int, params: ViewGroup.LayoutParams?) {
        if (childCount == 0)
            super.addView(child, index, params)
        else
            dropdownContent.addView(child, index, params)
    }

    override fun getViewBinding(inflater: LayoutInflater, view: ViewGroup?, attachToParent: Boolean): ViewDropdownBinding =
        ViewDropdownBinding
            .inflate(inflater, view, attachToParent)

    /**
     * Goes through mTitleProperty so that the view refreshes right away.
     */
    fun setTitle(value: String?) {
        mTitleProperty = value
    }

    fun setIcon(value: Int) {
        mIcon = value
        updateView()
    }

    fun setIconColor(value: Int?) {
        mIconColor = value
        updateView()
    }
}
