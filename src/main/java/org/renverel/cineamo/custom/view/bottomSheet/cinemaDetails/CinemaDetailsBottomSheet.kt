/*
 * Shows one cinema in a bottom sheet. It builds a CinemaDetailsBottomSheetContent, hands it the
 * cinema and the current fragment, and closes itself when any of the content's three buttons is
 * clicked.
 */
package org.renverel.cineamo.custom.view.bottomSheet.cinemaDetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import org.renverel.cineamo.custom.view.bottomSheet.AbstractBottomSheet
import org.renverel.cineamo.view.android.AbstractFragment
import org.renverel.cineamo.view.android.activity.AbstractFragmentStackActivity
import org.renverel.cineamoMp.api.models.cinema.CinemaDto

class CinemaDetailsBottomSheet(
    stackActivity: AbstractFragmentStackActivity<*>,
    private val cinema: CinemaDto
) : AbstractBottomSheet(stackActivity) {
    private val content = CinemaDetailsBottomSheetContent(stackActivity)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Set before super.onCreateView runs.
        showDivider = false
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun getContentView(): View {
        (stackActivity.currentFragment as? AbstractFragment<*>)?.let {
            content.parent = it
        }

        content.cinema = cinema
        // The content calls each callback after its own click handling, so every button press also
        // dismisses the sheet.
        content.onEventRequestButtonClick = {
            dismiss()
        }
        content.onDealsButtonClick = {
            dismiss()
        }
        content.onInfoButtonClick = {
            dismiss()
        }
        return content
    }
}
