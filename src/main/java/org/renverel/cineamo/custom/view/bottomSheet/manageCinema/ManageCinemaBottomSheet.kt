/*
 * Bottom sheet that hosts the manage_cinema fragment without a divider and adds a footer whose
 * button opens an AddFavoriteCinemasBottomSheet as a child dialog. Picking a cinema there reloads
 * the list of the hosted ManageCinemaFragment, which is kept in contentController once
 * setContentView has run.
 */
package org.renverel.cineamo.custom.view.bottomSheet.manageCinema

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import org.renverel.cineamo.custom.view.bottomSheet.AbstractBottomSheet
import org.renverel.cineamo.custom.view.bottomSheet.addFavoriteCinemas.AddFavoriteCinemasBottomSheet
import org.renverel.cineamo.view.android.activity.AbstractFragmentStackActivity
import org.renverel.cineamo.view.android.intent.fragment.FragmentIntent
import org.renverel.cineamo.view.cinema.settings.ManageCinemaFragment

class ManageCinemaBottomSheet(stackActivity: AbstractFragmentStackActivity<*>) :
    AbstractBottomSheet(stackActivity) {

    private var contentController: ManageCinemaFragment? = null
    private var footerView: ManageCinemaBottomSheetFooter? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        showDivider = false
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun setContentView() {
        openFragment(FragmentIntent("manage_cinema", false))
        // Stays null if the opened fragment is not a ManageCinemaFragment, and the reload in the
        // footer callback is then skipped.
        contentController = getFragment() as? ManageCinemaFragment
    }

    override fun getFooterView(): View? {
        // A new footer is built on each call, and null is returned when the sheet has no context.
        footerView = context?.let { context -> ManageCinemaBottomSheetFooter(context) } ?: return null
        footerView?.onAddCinemaClick = {
            val dialog = AddFavoriteCinemasBottomSheet(stackActivity)
            dialog.onCinemaClick = { contentController?.reloadList() }
            dialog.show(childFragmentManager)
        }
        return footerView
    }
}
