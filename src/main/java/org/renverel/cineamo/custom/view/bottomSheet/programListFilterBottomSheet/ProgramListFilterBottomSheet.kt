/*
 * A bottom sheet that hosts ProgramListFilterBottomSheetContent as its content view and relays
 * that content's filter changes to whoever set filterGroupListener. The constructor hands the
 * starting filters and the time-filter flag to the content before calling its init(). It then
 * registers the sheet as the content's group listener, so each change comes back through
 * onFiltersChange. From there the change is passed on outward and the header subtitle is
 * refreshed.
 */
package org.renverel.cineamo.custom.view.bottomSheet.programListFilterBottomSheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import org.renverel.cineamo.custom.view.bottomSheet.AbstractBottomSheet
import org.renverel.cineamo.custom.view.filterGroup.FilterGroupListener
import org.renverel.cineamo.view.android.activity.AbstractFragmentStackActivity
import org.renverel.cineamoMp.constants.filter.Filter

class ProgramListFilterBottomSheet(
    stackActivity: AbstractFragmentStackActivity<*>,
    private var activeFilters: List<Filter>,
    hideTimeFilters: Boolean,
) : AbstractBottomSheet(stackActivity), FilterGroupListener {
    var filterGroupListener: FilterGroupListener? = null
    private val content: ProgramListFilterBottomSheetContent = ProgramListFilterBottomSheetContent(stackActivity)

    init {
        content.activeFilters = activeFilters
        content.hideTimeFilters = hideTimeFilters
        // activeFilters and hideTimeFilters must be assigned before this call, because init()
        // reads both to mark the preselected options and to decide whether the showtimes group is
        // included.
        content.init()

        content.filterGroupListener = this
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        showDivider = false

        // Refreshing here makes the subtitle count match the preselected options each time the
        // view is created.
        content.updateHeaderView()

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun getContentView(): View {
        return content
    }

    override fun onFiltersChange(filters: List<Filter>) {
        // Only the selected entries are kept locally, but the listener below still receives the
        // full list with both selected and unselected options.
        activeFilters = filters.filter { it.state }

        filterGroupListener?.onFiltersChange(filters)

        content.updateHeaderView()
    }
}
