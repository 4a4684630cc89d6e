/*
 * Callbacks for filter selection events; FilterContainer calls only onFilterChange.
 */
package org.renverel.cineamo.custom.view.filterGroup

import org.renverel.cineamoMp.constants.filter.Filter

interface FilterListener{
    fun onFilterSelect(filter: Filter)
    fun onFilterUnselect(filter: Filter)
    fun onFilterChange(filters: List<Filter>)
}
