/*
 * Shows the favourite-cinema picker as a bottom sheet without a divider, and passes each cinema
 * click from its content fragment out through onCinemaClick.
 */
package org.renverel.cineamo.custom.view.bottomSheet.addFavoriteCinemas

import org.renverel.cineamo.custom.view.bottomSheet.AbstractBottomSheet
import org.renverel.cineamo.view.android.activity.AbstractFragmentStackActivity
import org.renverel.cineamo.view.android.intent.fragment.FragmentIntent
import org.renverel.cineamoMp.api.models.cinema.CinemaDto

class AddFavoriteCinemasBottomSheet(stackActivity: AbstractFragmentStackActivity<*>) : AbstractBottomSheet(stackActivity) {

    var onCinemaClick: ((CinemaDto) -> Unit)? = null

    init {

        showDivider = false
    }

    override fun setContentView() {

        openFragment(FragmentIntent("add_favorite_cinemas_bottom_sheet_content", false))

        (getFragment() as? AddFavoriteCinemasBottomSheetContentFragment)?.onCinemaClick = {

            onCinemaClick?.invoke(it)
        }
    }
}
