/*
 * Bottom sheet that shows the location_filter_bottom_sheet fragment without a divider and hands it
 * a change callback taking a Boolean and two Ints when the content is built.
 */
package org.renverel.cineamo.custom.view.bottomSheet.locationFilter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import org.renverel.cineamo.custom.view.bottomSheet.AbstractBottomSheet
import org.renverel.cineamo.view.android.activity.AbstractFragmentStackActivity
import org.renverel.cineamo.view.locationFilter.LocationFilterBottomSheetFragment

class LocationFilterBottomSheet(stackActivity: AbstractFragmentStackActivity<*>) :
    AbstractBottomSheet(stackActivity) {

    /**
     * Assign before setContentView runs, since only the value held at that moment is passed to the
     * fragment.
     */
    var onChange: ((Boolean, Int, Int) -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        showDivider = false
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun setContentView() {
        openFragment("location_filter_bottom_sheet")
        // If the opened fragment is not a LocationFilterBottomSheetFragment, the cast yields null
        // and the callback is not passed on.
        val sheet = getFragment() as? LocationFilterBottomSheetFragment
        sheet?.onChange = onChange
    }
}
