/*
 * Renders one calendar strip item: an optional icon, title, subtitle and event-count badge on a
 * card whose colors switch with the selected state. Every state change goes through a private
 * property whose setter stores the value and then calls updateView. updateView rebuilds every
 * child view from the current fields, so the order of updates does not matter. initValues
 * overrides the default colors from styled attributes, and setupView draws the first state.
 * Callers fill the item with one of the init overloads and then toggle it with select.
 */
package org.renverel.cineamo.custom.view.horizontalCalendarScrollList

import android.content.Context
import android.content.res.TypedArray
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import java.util.Date
import org.renverel.cineamo.R
import org.renverel.cineamo.custom.view.CustomView
import org.renverel.cineamo.databinding.CalendarListItemIconBinding
import org.renverel.cineamo.util.date._formatDateCustom

class CalendarListItem @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    CustomView<CalendarListItemIconBinding>(context, R.styleable.CalendarListItem, attrs) {
    /**
     * Stored in identifier by init; nothing in this class reads it for drawing.
     */
    enum class ItemType{
        DEFAULT,
        CINEAMO_EVENTS
    }
    /**
     * 0 means no icon, and updateView hides the icon view in that case.
     */
    private var mIconResource : Int = 0
    private var mTitle : String? = null
    private var mSubtitle : String? = null
    /**
     * Null hides the badge. Values above 99 show as "99+".
     */
    private var mEventsCount : Int? = null
    /**
     * These resource colors are defaults that initValues replaces when the matching attribute is
     * set.
     */
    private var mItemBackgroundColor = ContextCompat.getColor(context, R.color.colorWhite10)
    private var mItemBackgroundColorSelectedColor = ContextCompat.getColor(context, R.color.colorSecondaryFirst)
    private var mItemTextColor = ContextCompat.getColor(context, R.color.colorWhite)
    private var mItemTextColorSelected = ContextCompat.getColor(context, R.color.colorDarkBlue)
    /**
     * The badge colors are fixed and cannot be changed through attributes or setters.
     */
    private val eventsCountColor = ContextCompat.getColor(context, R.color.colorDarkGrey)
    private val eventsCountSelectedColor = ContextCompat.getColor(context, R.color.colorDarkBlue50)
    var identifier = ItemType.DEFAULT; private set
    /**
     * Set to the construction time, and replaced only by the date overload of init. No code in
     * this class reads it.
     */
    var date : Date? = Date()

    private val calendarListItemBackground
        get() = _binding.calendarListItemBackground
    private val calendarListItemIcon
        get() = _binding.calendarListItemIcon
    private val calendarListItemContainer
        get() = _binding.calendarListItemContainer
    private val calendarListItemTitle
        get() = _binding.calendarListItemTitle
    private val calendarListItemSubtitle
        get() = _binding.calendarListItemSubtitle
    private val calendarListItemEventsCount
        get() = _binding.calendarListItemEventsCount

    /**
     * The setter is private, so callers change this only through select. Each write redraws the
     * item.
     */
    var mStatusSelected = false
        private set(value) {
            field = value
            updateView()
        }

    /**
     * This and the following Change properties store the value in their backing field, then
     * redraw. Writing a backing field directly skips the redraw.
     */
    private var mIconResourceChange: Int
        get() = mIconResource
        set(value) {
            mIconResource = value
            updateView()
        }
    private var mTitleChange: String?
        get() = mTitle
        set(value) {
            mTitle = value
            updateView()
        }
    private var mSubtitleChange: String?
        get() = mSubtitle
        set(value) {
            mSubtitle = value
            updateView()
        }
    private var mEventsCountChange: Int?
        get() = mEventsCount
        set(value) {
            mEventsCount = value
            updateView()
        }
    private var mItemBackgroundColorChange: Int
        get() = mItemBackgroundColor
        set(value) {
            mItemBackgroundColor = value
            updateView()
        }
    private var mItemBackgroundColorSelectedColorChange: Int
        get() = mItemBackgroundColorSelectedColor
        set(value) {
            mItemBackgroundColorSelectedColor = value
            updateView()
        }
    private var mItemTextColorChange: Int
        get() = mItemTextColor
        set(value) {
            mItemTextColor = value
            updateView()
        }
    private var mItemTextColorSelectedChange: Int
        get() = mItemTextColorSelected
        set(value) {
            mItemTextColorSelected = value
            updateView()
        }

    /**
     * Redraws once for the icon and once for the title. The subtitle and event count are left as
     * they are, so an item that was first filled by the date overload keeps its old subtitle.
     */
    fun init(iconResource : Int = 0, title : String? = null, identifier : ItemType = ItemType.DEFAULT) {
        mIconResourceChange = iconResource
        mTitleChange = title
        this.identifier = identifier
    }
    /**
     * The title uses the pattern "E" in uppercase, and the subtitle uses "dd.MM.". The icon keeps
     * its previous value.
     */
    fun init(date : Date, identifier : ItemType = ItemType.DEFAULT) {
        this.date = date
        mTitleChange = "E".let { _formatDateCustom(it, date).uppercase() }
        mSubtitleChange = "dd.MM.".let { _formatDateCustom(it, date) }
        this.identifier = identifier
    }

    fun select(selectedStatus : Boolean) {
        mStatusSelected = selectedStatus
    }


    /**
     * An absent attribute falls back to the current value. Each assignment redraws the item.
     */
    override fun initValues(typedArray: TypedArray) {
        mItemBackgroundColorChange = typedArray.getColor(R.styleable.CalendarListItem_itemBackgroundColor, mItemBackgroundColor)
        mItemBackgroundColorSelectedColorChange = typedArray.getColor(R.styleable.CalendarListItem_itemBackgroundColorSelected, mItemBackgroundColorSelectedColor)
        mItemTextColorChange = typedArray.getColor(R.styleable.CalendarListItem_itemTextColor, mItemTextColor)
        mItemTextColorSelectedChange = typedArray.getColor(R.styleable.CalendarListItem_itemTextColorSelected, mItemTextColorSelected)
    }

    override fun setupView(view: View) {
        updateView()
    }

    private fun updateView() {
        // One color is shared by the icon tint, the title and the subtitle.
        val textColor = when(mStatusSelected) {
            true -> mItemTextColorSelected
            false -> mItemTextColor
        }
        mIconResource.let { icon ->
            calendarListItemIcon.apply{
                setImageResource(icon)
                setColorFilter(textColor, PorterDuff.Mode.SRC_IN)
                // A zero resource gives GONE, so a cleared icon takes no space.
                visibility = icon.takeIf { it != 0 }?.let { View.VISIBLE } ?: View.GONE
            }
        }
        // The container is hidden only when both the title and the subtitle are null or empty.
        calendarListItemContainer.apply{ isGone = mTitle.isNullOrEmpty() && mSubtitle.isNullOrEmpty() }
        calendarListItemTitle.apply {
            text = mTitle
            setTextColor(textColor)
            isGone = mTitle.isNullOrEmpty()
        }
        calendarListItemSubtitle.apply {
            text = mSubtitle
            setTextColor(textColor)
            isGone = mSubtitle.isNullOrEmpty()
        }
        calendarListItemEventsCount.apply {
            // 150 shows "99+" and 7 shows "7". When the count is null, the old text is left in
            // place, but the view is hidden below.
            mEventsCount?.let{ text = if (it > 99) "99+" else "$it" }
            setTextColor(when (mStatusSelected){
                true -> eventsCountSelectedColor
                false -> eventsCountColor
            })
            isGone = mEventsCount == null
        }
        // The card background follows the selection: the selected color when selected, otherwise
        // the normal one.
        calendarListItemBackground.setCardBackgroundColor(when(mStatusSelected) {
            true -> mItemBackgroundColorSelectedColor
            false -> mItemBackgroundColor
        })
    }

    /**
     * Each public setter goes through a Change property, so it redraws right away. The getters
     * return the stored values.
     */
    fun setItemBackgroundColor(backgroundColor : Int){
        mItemBackgroundColorChange = backgroundColor
    }
    fun getItemBackgroundColor() : Int{
        return mItemBackgroundColor
    }
    fun setSelectionColor(backgroundColor : Int) {
        mItemBackgroundColorSelectedColorChange = backgroundColor
    }
    fun getSelectionColor(): Int {
        return mItemBackgroundColorSelectedColor
    }
    fun setItemTextColor(textColor: Int) {
        mItemTextColorChange = textColor
    }
    fun getItemTextColor() : Int {
        return mItemTextColor
    }
    /**
     * Reads the stored count. Writing goes through mEventsCountChange, so the badge updates
     * immediately.
     */
    var eventsCount: Int?
        get() = mEventsCount
        set(value) {
            mEventsCountChange = value
        }

    /**
     * The base CustomView calls this to inflate the binding that the private view getters read.
     */
    override fun getViewBinding(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): CalendarListItemIconBinding {
        return CalendarListItemIconBinding.inflate(inflater, parent, attachToParent)
    }
}
