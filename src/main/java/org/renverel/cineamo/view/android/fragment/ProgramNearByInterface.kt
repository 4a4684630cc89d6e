/*
 * Declares callbacks for changes to a location-and-distance filter and its on/off state.
 */
package org.renverel.cineamo.view.android.fragment

import org.renverel.cineamoMp.backend.model.Position

interface ProgramNearByInterface {

    fun onLocationAndDistanceFilterChange(location: Position, distance: Int)

    fun onUseLocationFilterChange(state: Boolean)
}
