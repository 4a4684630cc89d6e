/*
 * A row of tab cells inside a rounded card, built from a list of labels, with one tab highlighted
 * and thin dividers between neighbours. Assigning tabs or maxVisibleTabs rebuilds every TabItem
 * and divider through setupTabs, which copies the item colours in at build time. Pressing a tab
 * marks it active, fades the dividers beside it and then reports it to tabItemClickListener.
 * Labels past maxVisibleTabs are folded into a trailing "..." tab, and selectedIndex highlights a
 * tab from code without calling the listener.
 */
package org.renverel.cineamo.custom.view.tabs

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import org.renverel.cineamo.R
import org.renverel.cineamo.custom.view.CustomView
import org.renverel.cineamo.databinding.ViewTabsBinding
import org.renverel.cineamo.util.date._dpToPx

class Tabs(context: Context, attrs: AttributeSet?) : CustomView<ViewTabsBinding>(context, R.styleable.Tabs, attrs) {

    private val tabsView: LinearLayout get() = _binding.tabs

    private var mTabsCornerRadius: Float = 0f
    set(value) {
        field = value
        updateView()
    }

    /**
     * Null shows every label, and a negative value makes take throw. Zero leaves only the "..."
     * tab when any labels exist.
     */
    var maxVisibleTabs: Int? = null
    set(value) {
        field = value
        setupTabs()
        updateView()
    }

    /**
     * Null or an index with no tab is stored but changes nothing on screen. setupTabs does not
     * reapply it, so set it again after changing tabs.
     */
    var selectedIndex: Int? = null
        set(value) {
            field = value
            value?.let { tabItems.getOrNull(it)?.let { item -> setTabItemActive(item) } }
        }

    var tabItemClickListener: TabItemClickListener? = null

    private var mTabsBackgroundColor: Int = ContextCompat.getColor(context, R.color.colorWhite20)
    set(value) {
        field = value
        updateView()
    }

    /**
     * This and the three colours below are copied into each TabItem only when that item is built;
     * updateView does not pass later changes to existing items.
     */
    private var mTabItemBackgroundColor: Int = ContextCompat.getColor(context, android.R.color.transparent)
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

    private val tabItems: ArrayList<TabItem> = ArrayList()
    private val dividerItems: ArrayList<View> = ArrayList()

    var tabs: List<String> = listOf()
    set(value) {
        field = value
        setupTabs()
    }

    private fun setupTabs(){
        tabsView.removeAllViews()
        tabItems.clear()
        dividerItems.clear()

        // Example: five labels with maxVisibleTabs 3 give A, B, C and then the overflow tab, with
        // three dividers between the four items.
        val maxVisibleTabs = maxVisibleTabs ?: tabs.size
        tabs.take(maxVisibleTabs).forEach { item ->
            addTabItem(item) { index, tab -> tabItemClickListener?.onTabItemClick(index, tab) }
        }

        // Overflow tab reports the index of the first hidden tab together with this view
        if (maxVisibleTabs < tabs.size) {
            addTabItem("...") { _, _ -> tabItemClickListener?.onTabItemClick(maxVisibleTabs, this)  }
        }
    }

    private fun addTabItem(label: String, onTabItemClick: ((Int, TabItem) -> Unit)) {
        val tabItem = TabItem(context)
        // The item's position in tabItems, captured for its click lambda. A divider is added
        // before every item except the first, so divider i sits between items i and i+1.
        val tabItemIndex = tabItems.size

        if (tabItemIndex > 0) {
            val view = View(context)
            view.layoutParams = LinearLayout.LayoutParams(_dpToPx(1f), ViewGroup.LayoutParams.MATCH_PARENT)
            view.setBackgroundColor(ContextCompat.getColor(view.context, R.color.colorWhite20))
            dividerItems.add(view)
            tabsView.addView(view)
        }

        tabItem.layoutParams = LinearLayout.LayoutParams(_dpToPx(48f), ViewGroup.LayoutParams.MATCH_PARENT)
        tabItem.label = label
        tabItem.setBackgroundColor(mTabItemBackgroundColor)
        tabItem.setActiveBackgroundColor(mTabItemActiveBackgroundColor)
        tabItem.setTextColor(mTabItemTextColor)
        // The tab is highlighted before the callback runs, so the listener already sees the
        // pressed tab as active.
        tabItem.setOnClickListener {
            setTabItemActive(tabItem)
            onTabItemClick.invoke(tabItemIndex, tabItem)
        }

        tabItems.add(tabItem)
        tabsView.addView(tabItem)
    }

    private fun setTabItemActive(tabItem: TabItem) {
        tabItems.forEach { item ->
            item.isActive = false
        }

        dividerItems.forEach { item ->
            item.animate().setDuration(100).alpha(1f)
        }

        // The dividers on both sides of the active tab are faded. For tab 0 only divider 0 exists,
        // and for the last tab only the divider before it. An item not in the list gives index -1
        // and fades nothing.
        dividerItems.getOrNull(tabItems.indexOf(tabItem) - 1)?.animate()?.setDuration(100)?.alpha(0f)
        dividerItems.getOrNull(tabItems.indexOf(tabItem))?.animate()?.setDuration(100)?.alpha(0f)

        tabItem.isActive = true
    }

    private fun updateView(){
        _binding.root.radius = mTabsCornerRadius
        // The view's own background is kept transparent so that the colour shows only on the
        // rounded root.
        super.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))
        _binding.root.setCardBackgroundColor(mTabsBackgroundColor)
    }

    /**
     * Sends the colour to the card root instead of this view.
     */
    override fun setBackgroundColor(color: Int) {
        super.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))
        mTabsBackgroundColor = color
    }

    override fun initValues(typedArray: TypedArray) {
        mTabsCornerRadius = typedArray.getDimension(R.styleable.Tabs_tabs_cardCornerRadius, mTabsCornerRadius)
        mTabsBackgroundColor = typedArray.getColor(R.styleable.Tabs_android_background, mTabsBackgroundColor)

        mTabItemBackgroundColor = typedArray.getColor(R.styleable.Tabs_tabs_tabItem_background, mTabItemBackgroundColor)
        mTabItemActiveBackgroundColor = typedArray.getColor(R.styleable.Tabs_tabs_tabItem_activeBackground, mTabItemActiveBackgroundColor)
        mTabItemTextColor = typedArray.getColor(R.styleable.Tabs_tabs_tabItem_textColor, mTabItemTextColor)
        mTabItemActiveTextColor = typedArray.getColor(R.styleable.Tabs_tabs_tabItem_activeTextColor, mTabItemActiveTextColor)
    }

    override fun setupView(view: View) {
        updateView()
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): ViewTabsBinding {
        return ViewTabsBinding.inflate(inflater, container, attachToParent)
    }
}
