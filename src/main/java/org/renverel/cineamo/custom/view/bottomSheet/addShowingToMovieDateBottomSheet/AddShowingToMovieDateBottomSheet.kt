/*
 * Shows a bottom sheet for adding the given showing to a movie date, with a title and close icon
 * in the header, a content fragment as the body and a Compose button in the footer. setContentView
 * opens the content fragment by id and then hands it the showing. The footer button opens a nested
 * sheet for creating a movie date, and after a date is created it asks the content fragment to
 * reload its list.
 */
package org.renverel.cineamo.custom.view.bottomSheet.addShowingToMovieDateBottomSheet

import android.view.View
import androidx.compose.ui.platform.ComposeView
import org.renverel.cineamo.R
import org.renverel.cineamo.custom.view.bottomSheet.AbstractBottomSheet
import org.renverel.cineamo.custom.view.bottomSheet.SimpleBottomSheetHeader
import org.renverel.cineamo.custom.view.bottomSheet.createMovieDate.CreateMovieDateBottomSheet
import org.renverel.cineamo.view.android.activity.AbstractFragmentStackActivity
import org.renverel.cineamo.view.android.intent.fragment.FragmentIntent
import org.renverel.cineamoMp.api.models.showing.ShowingDto

class AddShowingToMovieDateBottomSheet(
    stackActivity: AbstractFragmentStackActivity<*>,
    private val showing: ShowingDto,
) : AbstractBottomSheet(stackActivity) {

    private val headerView = SimpleBottomSheetHeader(stackActivity)

    init {
        showDragBar = false
        showDivider = false
    }

    /**
     * Looked up again on each access, not cached; it is null when the current fragment is missing
     * or of another type, so the safe calls below then do nothing.
     */
    private val addShowingToMovieDateBottomSheetContentFragment
        get() = this.getFragment() as? AddShowingToMovieDateBottomSheetContentFragment

    override fun getHeaderView(): View {
        headerView.title = getString(R.string.add_to_movie_date)
        headerView.trailingIcon = R.drawable.ic_close_24pt
        headerView.onTrailingIconClick = {
            dismiss()
        }
        return headerView
    }

    override fun setContentView() {
        openFragment(
            FragmentIntent(
                AddShowingToMovieDateBottomSheetContentFragment.FRAGMENT_ID
            )
        )
        // Must come after openFragment because the getter only finds the fragment once it has been
        // opened; when the getter returns null, the showing is not passed on.
        addShowingToMovieDateBottomSheetContentFragment?.showing = showing
    }

    override fun getFooterView(): View {
        return ComposeView(requireContext()).apply {
            setContent {
                AddShowingToMovieDateBottomSheetFooter() {
                    // The nested sheet is shown on this sheet's childFragmentManager, and its
                    // callback reloads the list so the new movie date can appear.
                    CreateMovieDateBottomSheet(
                        stackActivity,
                        afterMovieDateCreationCallback = {
                            addShowingToMovieDateBottomSheetContentFragment?.reloadList()
                        }
                    ).show(childFragmentManager)
                }
            }
        }
    }
}
