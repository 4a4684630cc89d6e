/*
 * Wraps a FilterContainer under a title label and relays its filter events to an outside listener.
 * Properties set here are pushed straight into the container, and filterOptions, addFilter and
 * resetFilter all end in a full badge rebuild. No layout attributes are read, since the styleable
 * array is empty.
 */
package org.renverel.cineamo.custom.view.filterGroup

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.textview.MaterialTextView
import org.renverel.cineamo.custom.view.CustomView
import org.renverel.cineamo.custom.view.filterContainer.FilterContainer
import org.renverel.cineamo.databinding.ViewFilterGroupBinding
import org.renverel.cineamoMp.constants.filter.Filter

/**
 *  A titled group of filter options that forwards filter events to its listener.
 */
class FilterGroup(
    context: Context,
    attributeSet: AttributeSet? = null
) : CustomView<ViewFilterGroupBinding>(context, intArrayOf(), attributeSet), FilterListener {

    val titleLabel: MaterialTextView
        get() = _binding.titleLabel

    val filterContainer: FilterContainer
        get() = _binding.filterContainer

    override fun setupView(view: View) {}

    override fun initValues(typedArray: TypedArray) {}

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean) =
        ViewFilterGroupBinding.inflate(inflater, container, attachToParent)

    var title: String? = null
        set(value) {
            field = value
            titleLabel.text = field
        }
    var enableMultiselect = false
        set(value) {
            field = value
            filterContainer.enableMultiselect = enableMultiselect
        }
    /**
     * The container always reports to this group, never to the assigned listener directly, so a
     * null listener only silences the forwarding methods below.
     */
    var listener: FilterListener? = null
        set(value) {
            field = value
            filterContainer.filterListener = this
        }
    var filterOptions = listOf<Filter>()
        set(value) {
            field = value
            filterContainer.filterOptions = filterOptions
        }

    /**
     * Builds a new list one item longer and reassigns it, which rebuilds every badge rather than
     * appending one.
     */
    fun addFilter(filter: Filter) {
        filterOptions = filterOptions.toMutableList().also { it.add(filter) }
    }

    override fun onFilterSelect(filter: Filter) {
        listener?.onFilterSelect(filter)
    }

    override fun onFilterUnselect(filter: Filter) {
        listener?.onFilterUnselect(filter)
    }

    override fun onFilterChange(filters: List<Filter>) {
        listener?.onFilterChange(filters)
    }

    fun resetFilter() {
        // Clears state on the same Filter objects the caller holds, then reassigns them so the
        // badges redraw unselected. No listener is notified.
        filterOptions = filterOptions.toMutableList().onEach { it.state = false }
    }

}
