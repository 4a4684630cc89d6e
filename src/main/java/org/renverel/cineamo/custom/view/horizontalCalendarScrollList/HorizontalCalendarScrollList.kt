/*
 * Shows a horizontally scrolling row of date items, one per day starting from today, and keeps one
 * of them selected. initCalendarList rebuilds the row from the display-all flag and the day count,
 * and can put an extra item with no date in front. It then selects the first item and applies the
 * padding and colours. Every selection path goes through the private onCalendarItemClick, which
 * updates selectedItem and currentIndex, highlights the item, scrolls it to the centre and then
 * notifies the listener. The style fields use observable delegates, so assigning any of them
 * rebuilds the row or recolours it straight away.
 */
package org.renverel.cineamo.custom.view.horizontalCalendarScrollList

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import java.util.Date

import kotlin.properties.Delegates.observable

import org.renverel.cineamo.R
import org.renverel.cineamo.custom.view.CustomView
import org.renverel.cineamo.databinding.ViewHorizontalCalendarScrollListBinding
import org.renverel.cineamo.system.extensions.DateExtension.Functions.toISODateString_yyyyMMdd
import org.renverel.cineamo.system.extensions.getString

class HorizontalCalendarScrollList(context: Context, attrs: AttributeSet? = null) :
    CustomView<ViewHorizontalCalendarScrollListBinding>(
        context,
        R.styleable.HorizontalCalendarScrollList,
        attrs
    ),
    View.OnClickListener {

    private var mDisplayAllOption: Boolean by observable(false) { _, _, _ -> this.initCalendarList() }
    private var mHorizontalInset: Float by observable(0F) { _, _, _ -> updateView() }
    private var mListener: CalendarItemListener? = null
    private var mItemBackgroundColor: Int by observable(ContextCompat.getColor(context, R.color.colorWhite10)) { _, _, _ -> updateView() }
    private var mSelectionColor: Int by observable(ContextCompat.getColor(context, R.color.colorSecondaryFirst)) { _, _, _ -> updateView() }
    private var mItemTextColor: Int by observable(ContextCompat.getColor(context, R.color.colorWhite)) { _, _, _ -> updateView() }
    private val items: MutableList<CalendarListItem> = mutableListOf()
    private var mDays: Int by observable(14) { _, _, _ -> initCalendarList() }

    private val calendarList: LinearLayout
        get() = _binding.calendarList

    var initialIndex = 0
        private set

    var currentIndex = 0
        private set

    override fun onClick(v: View?) {
        onCalendarItemClick(v as CalendarListItem)
    }

    fun onCalendarItemClick(item: CalendarListItem) {
        onCalendarItemClick(item, items.indexOf(item))
    }

    /**
     * Skips the work when the item is already selected. Each rebuild makes new item views, so
     * after one the first selection always goes through. atIndex must be a valid index into items:
     * the public overload passes indexOf, which gives -1 for an item not in the list.
     */
    private fun onCalendarItemClick(
        item: CalendarListItem,
        atIndex: Int,
        animated: Boolean = true,
    ) {
        if (this.selectedItem == item) {
            return
        }
        this.selectedItem?.select(false)
        this.selectedItem = item
        highlightItem(atIndex, animated)
        this.currentIndex = atIndex
        // The listener is called last, so it already sees the new currentIndex and selectedItem.
        mListener?.onCalendarItemClick(item, atIndex, animated)
    }

    override fun initValues(typedArray: TypedArray) {
        this.mItemBackgroundColor =
            typedArray.getColor(
                R.styleable.HorizontalCalendarScrollList_calendarItemBackgroundColor,
                mItemBackgroundColor
            )
        this.mSelectionColor =
            typedArray.getColor(
                R.styleable.HorizontalCalendarScrollList_calendarItemSelectionColor,
                mSelectionColor
            )
        this.mItemTextColor =
            typedArray.getColor(
                R.styleable.HorizontalCalendarScrollList_calendarItemTextColor,
                mItemTextColor
            )

        this.mHorizontalInset =
            typedArray.getDimension(
                R.styleable.HorizontalCalendarScrollList_calendarHorizontalInset,
                this.mHorizontalInset
            )

        // The display-all flag is assigned last here, and its delegate rebuilds the whole row
        // rather than just recolouring it.
        this.mDisplayAllOption =
            typedArray.getBoolean(
                R.styleable.HorizontalCalendarScrollList_calendarDisplayAllOption,
                this.mDisplayAllOption
            )
    }

    override fun setupView(view: View) {
        this.initCalendarList()
    }


    private fun initCalendarList() {
        this.calendarList.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        this.calendarList.dividerDrawable =
            ContextCompat.getDrawable(context, R.drawable.divider_6)
        val calendarList = mutableListOf<CalendarListItem>()
        // The dateless item labelled with the uppercased "all" string takes index 0, which moves
        // every day item up by one.
        if (this.mDisplayAllOption) {
            CalendarListItem(context).also { calendarListItem ->
                calendarListItem.init(0, getString(calendarListItem.context, R.string.all).uppercase())
                calendarListItem.date = null
                calendarList.add(calendarListItem)
            }
        }
        (0 until mDays).forEach { index ->
            // one day in milliseconds
            val date = Date(Date().time + index * 86400000)
            // index runs from 0 to mDays - 1, so with the default 14 the last item is 13 days
            // ahead of now.
            CalendarListItem(context).also { calendarListItem ->
                calendarListItem.init(date)
                calendarList.add(calendarListItem)
            }
        }
        this.addItems(calendarList)
        // Index 0 is the "all" item when that option is on, and today otherwise.
        this.setSelectedItem(0)
        this.updateView()
    }

    fun getItems(): List<CalendarListItem> {
        return this.items
    }

    private fun updateView() {
        // Only the left and right padding come from the inset; its Float value is truncated to
        // whole pixels.
        _binding.calendarListContainer.setPadding(
            this.mHorizontalInset.toInt(),
            0,
            this.mHorizontalInset.toInt(),
            0
        )

        items.forEach { item ->
            item.setItemTextColor(this.mItemTextColor)
            item.setItemBackgroundColor(this.mItemBackgroundColor)
            item.setSelectionColor(this.mSelectionColor)
        }
    }

    fun setCalendarItemListener(listener: CalendarItemListener) {
        this.mListener = listener
    }

    fun addItem(calendarItem: CalendarListItem) {
        // Appending at the current size keeps the view's position in the LinearLayout equal to its
        // index in items, and the index-based lookups depend on that.
        val index = this.items.size
        calendarItem.isClickable = true
        calendarItem.setOnClickListener(this)
        calendarList.addView(calendarItem, index)
        this.items.add(index, calendarItem)
    }

    private fun addItems(calendarItems: List<CalendarListItem>) {
        // Both the views and the list are cleared together so that they stay aligned.
        this.calendarList.removeAllViews()
        this.items.clear()
        calendarItems.forEach { calendarItem ->
            this.addItem(calendarItem)
        }
    }

    fun getItem(index: Int): CalendarListItem {
        return this.items[index]
    }


    fun setInitialDate(date: Date) {
        // Dates are compared as yyyyMMdd strings, so the time of day is ignored. If no item
        // matches, nothing changes.
        this.items.find {
            it.date?.let { itemDate ->
                itemDate.toISODateString_yyyyMMdd()
            } == date.toISODateString_yyyyMMdd()
        }?.let {
            this.setInitialItem(this.items.indexOf(it))
        }
    }

    /**
     * Selects without animation and also records the index as initialIndex.
     */
    fun setInitialItem(index: Int) {
        this.initialIndex = index
        this.onCalendarItemClick(getItem(index), index, false)
    }

    var selectedItem: CalendarListItem? = null
        private set


    fun setSelectedItem(index: Int, animated: Boolean = false) {
        this.onCalendarItemClick(getItem(index), index, animated)
    }

    fun setSelectedDate(date: Date?) {
        // A null date matches an item whose date is null, so setSelectedDate(null) selects the
        // "all" item when it exists.
        this.items.find {
            it.date?.let { itemDate ->
                itemDate.toISODateString_yyyyMMdd()
            } == date?.let { selected ->
                selected.toISODateString_yyyyMMdd()
            }
        }?.let {
            val index = this.items.indexOf(it)
            this.onCalendarItemClick(getItem(index), index, false)
        }
    }

    private fun highlightItem(atIndex: Int, animated: Boolean) {
        items.forEach { it.select(false) }
        items[atIndex].select(true)
        // Posted so that the item's left and right are read after layout has placed it.
        post {
            if (animated) {
                // The scroll offset puts the item's centre at the middle of the view. For example,
                // with left 300, right 380 and width 400, the offset is (680 - 400) / 2 = 140, and
                // the item's centre at 340 lands at 140 + 200.
                _binding.root.smoothScrollTo(
                    (items[atIndex].left + items[atIndex].right - _binding.root.width) / 2,
                    0
                )
            } else {
                _binding.root.scrollTo(
                    (items[atIndex].left + items[atIndex].right - _binding.root.width) / 2,
                    0
                )
            }
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): ViewHorizontalCalendarScrollListBinding {
        return ViewHorizontalCalendarScrollListBinding.inflate(inflater, container, attachToParent)
    }

    /**
     * Receives the item, its index and whether the change was animated. Selections made through
     * setInitialItem, setSelectedItem and setSelectedDate report false by default.
     */
    interface CalendarItemListener {
        fun onCalendarItemClick(
            item: CalendarListItem,
            atIndex: Int,
            animated: Boolean = false
        )
    }
}
