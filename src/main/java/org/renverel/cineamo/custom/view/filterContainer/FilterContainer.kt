/*
 * Lays out one Badge per Filter in a wrapping flexbox and keeps each filter's state in step with
 * its badge's selection. Replacing filterOptions discards all badges and builds new ones. A badge
 * click toggles the badge, writes the result back into the shared Filter object, and reports the
 * whole list through filterListener.onFilterChange. With enableMultiselect off, a click first
 * clears every other selection.
 */
package org.renverel.cineamo.custom.view.filterContainer

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import androidx.core.view.children
import com.google.android.flexbox.FlexboxLayout
import org.renverel.cineamo.R
import org.renverel.cineamo.custom.view.badge.Badge
import org.renverel.cineamo.custom.view.filterGroup.FilterListener
import org.renverel.cineamoMp.constants.filter.Filter

/**
 * Shows a list of filter options as selectable badges with fixed styling.
 */
class FilterContainer(
    context: Context,
    attributeSet: AttributeSet? = null
) : FlexboxLayout(context, attributeSet) {
    var filterOptions: List<Filter> = listOf()
        set(value) {
            field = value
            removeAllViews()
            // Badges are created in list order and start from each filter's current state, so
            // assigning the same list again redraws the existing selections.
            value.forEach { filter ->
                addView(Badge(context, null).apply {
                    badgeTextSize = context.resources.getDimension(R.dimen.font_size_12)
                    badgeText = filter.name
                    isSelected = filter.state
                    updateBadge(this)
                    badgeTextColor = ContextCompat.getColor(context, R.color.colorDarkBlue)
                    setOnClickListener {
                        // Check if we should reset all the filter selections
                        if (!enableMultiselect && filterOptions.any { it != filter && it.state }) {
                            resetAllViews()
                        }
                        // toggle select
                        isSelected = !isSelected
                        updateBadge(this)
                        // assume select state
                        filter.state = isSelected
                        filterListener?.onFilterChange(filterOptions)
                    }
                })
            }
        }
    var enableMultiselect: Boolean = false
    var filterListener: FilterListener? = null

    var currentSelectedBadge: Badge? = null
    var currentSelectedFilter: Filter? = null

    private fun updateBadge(badge: Badge?) {
        badge?.badgeColor =
            ContextCompat.getColor(context, if (badge?.isSelected == true) R.color.colorCyan else R.color.colorLightGrey)
    }

    private fun resetAllViews() {
        children.forEach {
            filterOptions.forEach { filter -> filter.state = false }
            val badge = (it as? Badge)
            badge?.isSelected = false
            updateBadge(badge)
        }
    }

    init {
        setDividerDrawable(ContextCompat.getDrawable(context, R.drawable.divider_6))
        setShowDivider(SHOW_DIVIDER_MIDDLE)
    }
}
