/*
 * Shows a bottom sheet for choosing a showing, built from a header with a close icon, a fragment
 * body and a Compose footer that all share one view model. The sheet hands its view model, the
 * optional starting showing and a validity callback to the content fragment, and that callback
 * keeps isAllValid in step with the selection. The onAddClick set in init sends the selected
 * showing to onConfirm and closes the sheet, but does nothing while no showing is selected.
 */
package org.renverel.cineamo.custom.view.bottomSheet.createMovieDateOption

import android.view.View

import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment

import org.renverel.cineamo.R
import org.renverel.cineamo.custom.view.bottomSheet.AbstractBottomSheet
import org.renverel.cineamo.custom.view.bottomSheet.SimpleBottomSheetHeader
import org.renverel.cineamo.view.android.activity.AbstractFragmentStackActivity
import org.renverel.cineamo.view.android.intent.fragment.FragmentIntent
import org.renverel.cineamoMp.api.models.showing.ShowingDto

class CreateMovieDateOptionBottomSheet(
    stackActivity: AbstractFragmentStackActivity<*>,
    private val showing: ShowingDto? = null,
    private val onConfirm: ((ShowingDto) -> Unit)? = null
) :
    AbstractBottomSheet(stackActivity) {
    private var footerView: View? = null
    private val viewModel = CreateMovieDateOptionBottomSheetViewModel()
    private val headerView = SimpleBottomSheetHeader(stackActivity)

    init {
        showDragBar = false
        showDivider = false

        // isNew is true exactly when the sheet opens without a showing.
        viewModel.isNew.value = showing == null
        viewModel.onAddClick = {
            val showing = viewModel.selectedMovieDateOptionProperties.value.showing
            if (showing != null) {
                // If onConfirm is null, the sheet still dismisses without reporting the choice.
                onConfirm?.invoke(showing)
                dismiss()
            }
        }
    }

    override fun getHeaderView(): View {
        headerView.title = requireContext().getString(R.string.select_showing)
        headerView.trailingIcon = R.drawable.ic_close_24pt
        headerView.onTrailingIconClick = { dismiss() }
        return headerView
    }

    override fun setContentView() {
        openFragment(FragmentIntent("create_movie_date_option_bottom_sheet_content"))
        val fragment: Fragment? = getFragment()
        (fragment as? CreateMovieDateOptionBottomSheetContentFragment)?.apply {
            this.viewModel = this@CreateMovieDateOptionBottomSheet.viewModel
            this.movieDateOption = this@CreateMovieDateOptionBottomSheet.showing
            // Validity is simply whether a showing is selected, so a null selection sets
            // isAllValid to false.
            this.revalidateIsShowingSelected = {
                val sheetViewModel = this@CreateMovieDateOptionBottomSheet.viewModel
                sheetViewModel.isAllValid.value =
                    sheetViewModel.selectedMovieDateOptionProperties.value.showing != null
            }
        }
    }

    override fun getFooterView(): View? {
        val composeView = ComposeView(stackActivity).apply {
            setContent { CreateMovieDateOptionBottomSheetFooter(viewModel = viewModel) }
        }
        footerView = composeView
        return composeView
    }
}
