/*
 * Callback receiving the full list of filters after a change.
 */
package org.renverel.cineamo.custom.view.filterGroup

import org.renverel.cineamoMp.constants.filter.Filter

interface FilterGroupListener{
    fun onFiltersChange(filters: List<Filter>)
}
