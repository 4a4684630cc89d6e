/*
 * Bottom sheet that opens the favourite-genres content fragment by its FRAGMENT_ID, with the
 * divider already turned off during construction.
 */
package org.renverel.cineamo.custom.view.bottomSheet.manageFavoriteGenres

import org.renverel.cineamo.custom.view.bottomSheet.AbstractBottomSheet
import org.renverel.cineamo.view.android.activity.AbstractFragmentStackActivity

class ManageFavoriteGenresBottomSheet(stackActivity: AbstractFragmentStackActivity<*>) :
    AbstractBottomSheet(stackActivity) {

    init {
        showDivider = false
    }

    override fun setContentView() {
        openFragment(ManageFavoriteGenresBottomSheetContentFragment.FRAGMENT_ID)
    }
}
