/*
 * Shows the deal category filter content in a bottom sheet and passes its changes on. The
 * constructor hands the starting active filters to the content, which marks them selected, and
 * registers this sheet as the content's listener. Every change then goes through onFiltersChange
 * before reaching filterGroupListener, and the header is refreshed.
 */
package org.renverel.cineamo.custom.view.bottomSheet.dealsListFilterBottomSheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import org.renverel.cineamo.custom.view.bottomSheet.AbstractBottomSheet
import org.renverel.cineamo.custom.view.filterGroup.FilterGroupListener
import org.renverel.cineamo.view.android.activity.AbstractFragmentStackActivity
import org.renverel.cineamoMp.constants.filter.Filter

class DealsListFilterBottomSheet(stackActivity: AbstractFragmentStackActivity<*>,
                                 private var activeFilters: List<Filter>) : AbstractBottomSheet(stackActivity),
    FilterGroupListener {

    private val content: DealsListFilterBottomSheetContent
    var filterGroupListener: FilterGroupListener? = null

    init {
        content = DealsListFilterBottomSheetContent(stackActivity).apply {
            this.activeFilters = this@DealsListFilterBottomSheet.activeFilters
        }
        content.filterGroupListener = this
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        showDivider = false
        // Refreshes the header count before the base class builds the view, so the subtitle
        // reflects the filters given at construction.
        content.updateHeaderView()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun getContentView(): View {
        return content
    }

    override fun onFiltersChange(filters: List<Filter>) {
        // Keeps only the selected filters here, but the listener still receives the full list,
        // unselected ones included.
        activeFilters = filters.filter { it.state }
        filterGroupListener?.onFiltersChange(filters)
        content.updateHeaderView()
    }
}
