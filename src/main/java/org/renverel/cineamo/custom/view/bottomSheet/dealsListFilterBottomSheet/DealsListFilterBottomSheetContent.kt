/*
 * Builds a single-choice deal category filter with product, ticket and miscellaneous options, and
 * keeps a list of known options whose state flags track selection. Setting activeFilters marks the
 * matching group options as selected and merges them into that list. Selections and group changes
 * update the flags and forward the list to a FilterGroupListener. The header subtitle counts the
 * options whose state is true, and the reset button clears the group and every known option before
 * notifying.
 */
package org.renverel.cineamo.custom.view.bottomSheet.dealsListFilterBottomSheet

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import org.renverel.cineamo.R
import org.renverel.cineamo.custom.view.CustomView
import org.renverel.cineamo.custom.view.buttons.ButtonTextOnly
import org.renverel.cineamo.custom.view.filterGroup.FilterGroup
import org.renverel.cineamo.custom.view.filterGroup.FilterGroupListener
import org.renverel.cineamo.custom.view.filterGroup.FilterListener
import org.renverel.cineamo.custom.view.titleAndSubtitleView.TitleAndSubtitleView
import org.renverel.cineamo.databinding.ViewDealsListFilterBottomSheetContentBinding
import org.renverel.cineamo.system.extensions.getString
import org.renverel.cineamo.view.android.helper.CheckUserInterface
import org.renverel.cineamo.view.android.intent.result.ResultIntent
import org.renverel.cineamoMp.constants.filter.Filter
import org.renverel.cineamoMp.constants.filter.FilterKey

class DealsListFilterBottomSheetContent(context: Context, attrs: AttributeSet? = null) :
    CustomView<ViewDealsListFilterBottomSheetContentBinding>(
        context,
        intArrayOf(), attrs
    ),
    CheckUserInterface, FilterListener {

    private val titleAndSubtitle: TitleAndSubtitleView
        get() = this._binding.titleAndSubtitle
    private val filterGroupContainer: LinearLayout
        get() = this._binding.filterGroupContainer
    private val dealCategoryFilterGroup: FilterGroup
        get() = this._binding.dealCategoryFilterGroup

    private val resetFilterButton: ButtonTextOnly
        get() = this._binding.resetFilterButton

    /**
     * Assigning runs init(), so the group's checked state follows the new list; the initial
     * emptyList() is written straight to the field and does not run init().
     */
    var activeFilters: List<Filter> = emptyList()
        set(value) {
            field = value
            init()
        }
    /**
     * Mirrors the group's options; updateHeaderView counts those whose state is true.
     */
    private var filterOptions: List<Filter>

    var filterGroupListener: FilterGroupListener? = null
    private var filterListener: FilterListener? = null

    init {
        // setupView runs before filterOptions is assigned, so nothing called from setupView may
        // read it; the reset listener reads it only later, on click.
        setupView(this)
        filterOptions = emptyList()
    }

    override fun setupView(view: View) {
        dealCategoryFilterGroup.listener = this
        // Turns off multiselect, so only one category is meant to be chosen at a time.
        dealCategoryFilterGroup.enableMultiselect = false
        dealCategoryFilterGroup.addFilter(
            Filter(
                "0",
                getString(context, R.string.product),
                FilterKey.CategoryProduct,
                "", false
            )
        )
        dealCategoryFilterGroup.addFilter(
            Filter(
                "1",
                getString(context, R.string.ticket),
                FilterKey.CategoryTicket,
                "", false
            )
        )
        dealCategoryFilterGroup.addFilter(
            Filter(
                "2",
                getString(context, R.string.miscellaneous),
                FilterKey.CategoryMiscellaneous,
                "", false
            )
        )

        // Clears both the group's selection and the state flags in filterOptions, so the header
        // count drops to zero.
        resetFilterButton.setOnClickListener {
            dealCategoryFilterGroup.resetFilter()
            filterOptions.forEach {
                it.state = false
            }
            filterGroupListener?.onFiltersChange(filterOptions)
            updateHeaderView()
        }

        updateView()
    }

    fun updateHeaderView() {
        val filtersCount: Int = filterOptions.filter { it.state }.size
        // One active option uses the singular text; any other count, zero included, goes through
        // n_filters_active, so two active options give that string with 2.
        if (filtersCount == 1) {
            titleAndSubtitle.setSubtitle(getString(context, R.string.one_filter_active))
        } else {
            titleAndSubtitle.setSubtitle(getString(context, R.string.n_filters_active, filtersCount.toString()))
        }
    }

    override fun onFilterSelect(filter: Filter) {
        // Changes the matching Filter in place; the header is refreshed not here but by whoever
        // receives onFiltersChange, such as the bottom sheet.
        filterOptions.find { it.id == filter.id }?.state = true
        filterListener?.onFilterSelect(filter)
        filterGroupListener?.onFiltersChange(filterOptions)
    }

    override fun onFilterUnselect(filter: Filter) {
        filterOptions.find { it.id == filter.id }?.state = false
        filterListener?.onFilterUnselect(filter)
        filterGroupListener?.onFiltersChange(filterOptions)
    }

    override fun onFilterChange(filters: List<Filter>) {
        // Replaces each known option with the incoming filter that has the same key, and keeps the
        // old one when none matches.
        filterOptions = filterOptions.map { option ->
            filters.find { filter -> filter.key == option.key } ?: option
        }
        filterListener?.onFilterChange(filterOptions)
        filterGroupListener?.onFiltersChange(filterOptions)
    }

    // Marks the group's options that are active and adds them to the known options
    private fun init() {
        val filterGroupOptions = dealCategoryFilterGroup.filterOptions
        filterGroupOptions.forEach { filterOption ->
            filterOption.state = activeFilters.find { it.id == filterOption.id } != null
        }
        dealCategoryFilterGroup.filterOptions = filterGroupOptions

        filterOptions = filterOptions + filterGroupOptions
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): ViewDealsListFilterBottomSheetContentBinding {
        // Ignores the given parent and attach flag, and inflates into this view, attaching it.
        return ViewDealsListFilterBottomSheetContentBinding.inflate(inflater, this, true)
    }

    private fun updateView() {

    }

    override fun finish(resultIntent: ResultIntent?) {

    }

    override fun initValues(typedArray: TypedArray) {

    }
}
