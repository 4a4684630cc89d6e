/*
 * A filter panel with three groups of fixed options (showtimes, single-select; type and language,
 * multi-select), a header showing how many options are selected, and a reset button. The init
 * block calls setupView, which adds the options and registers this view as each group's listener.
 * The caller then sets activeFilters and hideTimeFilters and calls init(), which gathers the
 * groups' options into filterOptions with their selected state. Select, unselect and change
 * callbacks update that shared list and pass the whole list to filterGroupListener.
 */
package org.renverel.cineamo.custom.view.bottomSheet.programListFilterBottomSheet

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
import org.renverel.cineamo.databinding.ViewProgramListFilterBottomSheetContentBinding
import org.renverel.cineamo.system.extensions.getString
import org.renverel.cineamo.view.android.helper.CheckUserInterface
import org.renverel.cineamo.view.android.intent.result.ResultIntent
import org.renverel.cineamoMp.constants.filter.Filter
import org.renverel.cineamoMp.constants.filter.FilterKey

class ProgramListFilterBottomSheetContent(
    context: Context,
    attrs: AttributeSet? = null,
) : CustomView<ViewProgramListFilterBottomSheetContentBinding>(context, intArrayOf(), attrs),
    CheckUserInterface,
    FilterListener {

    var filterGroupListener: FilterGroupListener? = null
    private var filterListener: FilterListener? = null

    private val titleAndSubtitle: TitleAndSubtitleView
        get() = _binding.titleAndSubtitle

    private val showtimesFilter: LinearLayout
        get() = _binding.showtimesFilter

    private val showtimesFilterGroup: FilterGroup
        get() = _binding.showtimesFilterGroup

    private val typeFilterGroup: FilterGroup
        get() = _binding.typeFilterGroup

    private val languageFilterGroup: FilterGroup
        get() = _binding.languageFilterGroup

    private val resetFilterButton: ButtonTextOnly
        get() = _binding.resetFilterButton

    /**
     * Combined options of all included groups, filled only by init(). The groups hold the same
     * Filter objects, so state changes made here also show in them.
     */
    private var filterOptions: List<Filter> = listOf()
    var activeFilters: List<Filter> = listOf()
    var hideTimeFilters: Boolean = false

    init {
        setupView(this)
    }

    /**
     * The count comes from the state flags in filterOptions; the local name hides the
     * activeFilters property. Example: two selected options take the n_filters_active string with
     * "2", and zero selected also takes that string, with "0".
     */
    fun updateHeaderView() {
        val activeFilters = filterOptions.filter { it.state }
        val filtersCount = activeFilters.count()

        if (filtersCount == 1) {
            titleAndSubtitle.setSubtitle(
                getString(context, R.string.one_filter_active)
            )
        } else {
            titleAndSubtitle.setSubtitle(
                getString(context, R.string.n_filters_active, filtersCount.toString())
            )
        }
    }

    /**
     * The lookup is by id, so an option missing from filterOptions (for example a showtimes option
     * when time filters are hidden) changes nothing, yet the listeners are still notified.
     */
    override fun onFilterSelect(filter: Filter) {
        filterOptions.find { it.id == filter.id }?.state = true

        filterListener?.onFilterSelect(filter)
        filterGroupListener?.onFiltersChange(filterOptions)
    }

    override fun onFilterUnselect(filter: Filter) {
        filterOptions.find { it.id == filter.id }?.state = false

        filterListener?.onFilterUnselect(filter)
        filterGroupListener?.onFiltersChange(filterOptions)
    }

    /**
     * Entries are replaced by key rather than id. Each of the seven options added in setupView has
     * a distinct key, so each incoming filter replaces at most one entry, and entries with no
     * match are kept.
     */
    override fun onFilterChange(filters: List<Filter>) {
        filterOptions = filterOptions.map { filter ->
            filters.find { it.key == filter.key } ?: filter
        }

        filterListener?.onFilterChange(filterOptions)
        filterGroupListener?.onFiltersChange(filterOptions)
    }

    /**
     * Each call appends to filterOptions again, so it is meant to run once, after the caller has
     * set activeFilters and hideTimeFilters.
     */
    fun init() {
        showtimesFilter.visibility = if (hideTimeFilters) View.GONE else View.VISIBLE
        if (!hideTimeFilters) {
            // onEach sets each option's state in place: true if its id appears in activeFilters,
            // false otherwise. The same list is then stored back in the group and appended to
            // filterOptions.
            filterOptions += showtimesFilterGroup.filterOptions.onEach { f ->
                f.state = activeFilters.any { it.id == f.id }
            }.also {
                showtimesFilterGroup.filterOptions = it
            }
        }

        filterOptions += typeFilterGroup.filterOptions.onEach { f ->
            f.state = activeFilters.any { it.id == f.id }
        }.also {
            typeFilterGroup.filterOptions = it
        }

        filterOptions += languageFilterGroup.filterOptions.onEach { f ->
            f.state = activeFilters.any { it.id == f.id }
        }.also {
            languageFilterGroup.filterOptions = it
        }
    }

    private fun updateView() {

    }

    /**
     * Runs from the init block, before any caller can set activeFilters, so every option starts
     * unselected here.
     */
    override fun setupView(view: View) {
        showtimesFilterGroup.listener = this
        showtimesFilterGroup.enableMultiselect = false

        // The ids "0" to "6" are unique across all three groups, which the id lookups in
        // onFilterSelect and onFilterUnselect depend on.
        showtimesFilterGroup.addFilter(
            Filter(
                "0",
                "< 18:00",
                FilterKey.EndDatetime,
                "",
                false
            )
        )

        showtimesFilterGroup.addFilter(
            Filter(
                "1",
                "18:00 - 22:00",
                FilterKey.DatetimeRange,
                "",
                false
            )
        )

        showtimesFilterGroup.addFilter(
            Filter(
                "2",
                "> 22:00",
                FilterKey.StartDatetime,
                "",
                false
            )
        )

        typeFilterGroup.listener = this
        typeFilterGroup.enableMultiselect = true

        typeFilterGroup.addFilter(
            Filter(
                "3",
                "2D",
                FilterKey.TwoDimensional,
                "",
                false
            )
        )

        typeFilterGroup.addFilter(
            Filter(
                "4",
                "3D",
                FilterKey.ThreeDimensional,
                "",
                false
            )
        )

        typeFilterGroup.addFilter(
            Filter(
                "5",
                "Cineamo-Event",
                FilterKey.CineamoEvent,
                "",
                false
            )
        )

        languageFilterGroup.listener = this
        languageFilterGroup.enableMultiselect = true

        languageFilterGroup.addFilter(
            Filter(
                "6",
                "OV",
                FilterKey.OriginalLanguage,
                "",
                false
            )
        )


        // Clears the selection in each group and in the shared list, then notifies the listener
        // and refreshes the header so the count drops to zero.
        resetFilterButton.setOnClickListener {
            showtimesFilterGroup.resetFilter()
            typeFilterGroup.resetFilter()
            languageFilterGroup.resetFilter()

            filterOptions.forEach {
                it.state = false
            }

            filterGroupListener?.onFiltersChange(filterOptions)
            updateHeaderView()
        }

        updateView()
    }

    override fun finish(resultIntent: ResultIntent?) {
        // Do nothing
    }

    override fun initValues(typedArray: TypedArray) {
    }

    /**
     * The layout is always inflated into this view and attached to it; the container and
     * attachToParent arguments are not used.
     */
    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean,
    ): ViewProgramListFilterBottomSheetContentBinding {
        return ViewProgramListFilterBottomSheetContentBinding.inflate(
            inflater,
            this,
            true
        )
    }


}
