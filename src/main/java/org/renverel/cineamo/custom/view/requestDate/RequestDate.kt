/*
 * Custom view that shows a date as weekday, date and time labels, a row of tags, and an optional
 * tinted status icon. Each public property writes its private backing field and then calls
 * updateView, which redraws every part from those fields. setupView runs the same redraw once the
 * binding is available. initValues reads no styleable attributes, so all state arrives through the
 * setters.
 */
package org.renverel.cineamo.custom.view.requestDate

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.widget.ImageViewCompat

import java.util.Date

import org.renverel.cineamo.R
import org.renverel.cineamo.custom.view.CustomView
import org.renverel.cineamo.custom.view.editTagLayout.TagsEditText
import org.renverel.cineamo.databinding.ViewRequestDateBinding
import org.renverel.cineamo.util.date._formatDateCustom
import org.renverel.cineamo.util.date._formatTimeFromDate
import org.renverel.cineamo.util.date._getWeekdayNameShortFromDate
import org.renverel.cineamo.view.util.EventTypeHelper

class RequestDate(
    context: Context,
    attrs: AttributeSet? = null
) : CustomView<ViewRequestDateBinding>(context, R.styleable.RequestDate, attrs) {

    // region Views
    private val dayLabel: TextView get() = _binding.dayLabel
    private val dateLabel: TextView get() = _binding.dateLabel
    private val timeLabel: TextView get() = _binding.timeLabel
    private val tagsContainer: TagsEditText get() = _binding.tagsContainer
    private val statusIconView: ImageView get() = _binding.statusIcon
    // endregion

    // region Attrs
    private var mStatusIcon: Int = 0
    var statusIcon: Int
        get() = mStatusIcon
        set(value) {
            mStatusIcon = value
            updateView()
        }

    private var mStatusIconColor: Int = 0
    var statusIconColor: Int
        get() = mStatusIconColor
        set(value) {
            mStatusIconColor = value
            updateView()
        }

    private var mDate: Date? = null
    var date: Date?
        get() = mDate
        set(value) {
            mDate = value
            updateView()
        }

    private var mTags: ArrayList<EventTypeHelper.EventTypeSpecial> = arrayListOf()
    var tags: ArrayList<EventTypeHelper.EventTypeSpecial>
        get() = mTags
        set(value) {
            mTags = value
            updateView()
        }
    // endregion

    // region Setup Methods
    override fun initValues(typedArray: TypedArray) {

    }

    private fun updateView() {
        // With a null date the three labels are left untouched, so they keep whatever they showed
        // before.
        mDate?.let { date ->
            dayLabel.text = _getWeekdayNameShortFromDate(date)
            // The pattern only yields ".," when the abbreviated month itself ends in a period, so
            // for example "Okt.," becomes "Okt" while "Mar," stays as it is.
            dateLabel.text = _formatDateCustom("dd. MMM, yyyy", date).replace(".,", "")
            timeLabel.text = _formatTimeFromDate(date)
        }

        // An empty list skips setTags, so clearing the tags leaves the previously set tags on
        // screen.
        if (mTags.size > 0) {
            tagsContainer.setTags(mTags.map { it.stringValue }.toTypedArray())
        }

        // Set the status icon and tint
        statusIconView.setImageResource(mStatusIcon)
        // Zero means no tint, so the tint list and any color filter are cleared. Since 0 is also
        // fully transparent ARGB, a transparent tint cannot be set.
        if(mStatusIconColor != 0){
            ImageViewCompat.setImageTintList(statusIconView, ColorStateList.valueOf(mStatusIconColor))
        }else{
            ImageViewCompat.setImageTintList(statusIconView, null)
            statusIconView.clearColorFilter()
        }
        // A resource id of 0 hides the icon, matching the empty image that setImageResource(0)
        // above leaves.
        statusIconView.visibility = if (mStatusIcon == 0) View.GONE else View.VISIBLE
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): ViewRequestDateBinding {
        return ViewRequestDateBinding.inflate(inflater, container, attachToParent)
    }

    override fun setupView(view: View) {
        updateView()
    }
    // endregion
}
