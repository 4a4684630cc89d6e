/*
 * Wraps the cinema picker list fragment in a bottom sheet. Setting the content opens that fragment
 * and hooks its click callback, so a pick is passed to onCinemaClick and then the sheet is
 * dismissed.
 */
package org.renverel.cineamo.custom.view.bottomSheet.cinemaPicker

import org.renverel.cineamo.custom.view.bottomSheet.AbstractBottomSheet
import org.renverel.cineamo.view.android.activity.AbstractFragmentStackActivity
import org.renverel.cineamo.view.android.intent.fragment.FragmentIntent
import org.renverel.cineamoMp.api.models.cinema.CinemaDto

class CinemaPickerBottomSheet(
    stackActivity: AbstractFragmentStackActivity<*>,
) : AbstractBottomSheet(stackActivity) {

    /**
     * This is read when a cinema is clicked, so it can be assigned after setContentView.
     */
    var onCinemaClick: ((CinemaDto) -> Unit)? = null

    init {
        showDivider = false
    }

    override fun setContentView() {
        openFragment(
            FragmentIntent(fragmentId = CinemaPickerBottomSheetContentFragment.FRAGMENT_ID)
        )
        (getFragment() as? CinemaPickerBottomSheetContentFragment)?.onCinemaClick = {
            onCinemaClick?.invoke(it)
            dismiss()
        }
    }

}
