/*
 * A single tab cell whose background and label colours switch between an inactive and an active
 * pair according to isActive. The label, isActive and every colour have setters that call
 * updateView, so any change repaints the container and the text at once. initValues fills the
 * colours and the starting state from styled attributes, and the init block paints once more after
 * construction. The outer view's own background stays transparent, and the chosen colour goes to
 * the inner container instead.
 */
package org.renverel.cineamo.custom.view.tabs

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import org.renverel.cineamo.R
import org.renverel.cineamo.custom.view.CustomView
import org.renverel.cineamo.databinding.ViewTabItemBinding

class TabItem(context: Context, attrs: AttributeSet? = null) : CustomView<ViewTabItemBinding>(context, R.styleable.TabItem, attrs) {

    private val tabItemContainer: LinearLayout get() = _binding.tabItemContainer
    private val textViewLabel: TextView get() =_binding.textViewLabel

    var label: String? = null
    set(value) {
        field = value
        updateView()
    }

    var isActive: Boolean = false
    set(value) {
        field = value
        updateView()
    }

    /**
     * Inactive background, applied to the inner container rather than to this view.
     */
    private var mTabItemBackgroundColor: Int = ContextCompat.getColor(context, R.color.colorWhite20)
    set(value) {
        field = value
        updateView()
    }

    private var mTabItemActiveBackgroundColor: Int = ContextCompat.getColor(context, R.color.colorWhite)
    set(value) {
        field = value
        updateView()
    }

    private var mTabItemTextColor: Int = ContextCompat.getColor(context, R.color.colorWhite)
    set(value) {
        field = value
        updateView()
    }

    private var mTabItemActiveTextColor: Int = ContextCompat.getColor(context, R.color.colorDarkBlue)
    set(value) {
        field = value
        updateView()
    }

    init {
        setupView(this)
    }

    /**
     * Picks one of the two colour pairs; for example, isActive true gives the active background
     * and the active text colour.
     */
    private fun updateView(){
        tabItemContainer.setBackgroundColor(if (isActive) mTabItemActiveBackgroundColor else mTabItemBackgroundColor)
        textViewLabel.setTextColor(if (isActive)  mTabItemActiveTextColor else mTabItemTextColor)
        textViewLabel.text = label
    }

    /**
     * The view itself stays transparent and the given colour becomes the inactive container
     * colour, so callers such as Tabs can style an item with the usual setter.
     */
    override fun setBackgroundColor(color: Int) {
        super.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))
        mTabItemBackgroundColor = color
    }

    fun setActiveBackgroundColor(color: Int){
        mTabItemActiveBackgroundColor = color
    }

    fun setTextColor(color: Int){
        mTabItemTextColor = color
    }

    /**
     * Each read falls back to the current value when the attribute is missing, and every
     * assignment repaints through its setter.
     */
    override fun initValues(typedArray: TypedArray) {
        mTabItemBackgroundColor = typedArray.getColor(R.styleable.TabItem_android_background, mTabItemBackgroundColor)
        mTabItemActiveBackgroundColor = typedArray.getColor(R.styleable.TabItem_tabItem_activeBackground, mTabItemActiveBackgroundColor)
        mTabItemTextColor = typedArray.getColor(R.styleable.TabItem_android_textColor, mTabItemTextColor)
        mTabItemActiveTextColor = typedArray.getColor(R.styleable.TabItem_tabItem_activeTextColor, mTabItemActiveTextColor)
        isActive = typedArray.getBoolean(R.styleable.TabItem_tabItem_isActive, isActive)
    }

    override fun setupView(view: View) {
        updateView()
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): ViewTabItemBinding {
        return ViewTabItemBinding.inflate(inflater, container, attachToParent)
    }
}
