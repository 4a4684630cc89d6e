/*
 * Hosts a Compose screen where the user builds a movie date option step by step: a date, a cinema,
 * a content and then a showing. The view model's selectedMovieDateOptionProperties holds the
 * shared selection. Each picker callback writes its choice into it through update, clears the
 * choices that depend on the changed value, and then calls revalidateIsShowingSelected. The
 * content and showing pickers build their list queries from the earlier selections. viewModel must
 * be assigned before the view is created, and collectData reads the final selection back out.
 */
package org.renverel.cineamo.custom.view.bottomSheet.createMovieDateOption

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import org.renverel.cineamo.custom.view.bottomSheet.createMovieDateOption.components.CreateMovieDateOptionScreen
import org.renverel.cineamo.custom.view.bottomSheet.createMovieDateOption.components.DatePickerFragment
import org.renverel.cineamo.custom.view.bottomSheet.createMovieDateOption.lists.MinimalCinemaListFragment
import org.renverel.cineamo.custom.view.bottomSheet.createMovieDateOption.lists.MinimalContentListFragment
import org.renverel.cineamo.custom.view.bottomSheet.createMovieDateOption.lists.MinimalShowingListFragment
import org.renverel.cineamo.databinding.ComposeBinding
import org.renverel.cineamo.system.extensions.DateExtension.Functions.logicalEndDatetime
import org.renverel.cineamo.system.extensions.DateExtension.Functions.logicalStartDatetime
import org.renverel.cineamo.system.extensions.DateExtension.Functions.toISODateString_yyyyMMddTHHmmssZ
import org.renverel.cineamo.system.extensions.update
import org.renverel.cineamo.view.android.AbstractApiContentFragment
import org.renverel.cineamoMp.api.models.movieDateOption.MovieDateOptionDto
import org.renverel.cineamoMp.api.models.movieDateOption.MovieDateOptionInputDto
import org.renverel.cineamoMp.api.models.showing.ShowingDto
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameter
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameterKey
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameterValue
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameters

class CreateMovieDateOptionBottomSheetContentFragment: AbstractApiContentFragment<ComposeBinding, MovieDateOptionInputDto, MovieDateOptionDto>() {
    /**
     * Must be assigned by the owner before onCreateView runs, or that method throws
     * NotImplementedError. It holds the selection and receives the picker listener set below.
     */
    var viewModel: CreateMovieDateOptionBottomSheetViewModel? = null
    /**
     * If this is set before onCreateView, it is passed to set on the selection, so the sheet opens
     * with these values already filled in.
     */
    var movieDateOption: ShowingDto? = null
    var movieDateOptionID: Int? = null
    /**
     * Called after every change this fragment makes to the selection. By default it does nothing,
     * so the owner assigns it to react to each change.
     */
    var revalidateIsShowingSelected: () -> Unit = {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            it
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Fails fast when viewModel is missing, so neither the listener nor the Compose content is
        // ever wired up without state.
        val viewModel = viewModel ?: throw NotImplementedError("viewModel must be set!")

        movieDateOption?.let { option ->
            viewModel.selectedMovieDateOptionProperties?.update {
                this.set(option)

                revalidateIsShowingSelected()
            }
        }

        // Connects the screen's four picker clicks to dialogs. Each dialog writes the picked value
        // back into the same selection.
        this.viewModel?.listener = object : CreateMovieDateOptionBottomSheetViewModel.CreateMovieDateOptionPickerListener {
            override fun onShowDatePickerClick() {
                val datePicker = DatePickerFragment()

                // A new date clears content and showing, because both of those lists are queried
                // for the chosen date.
                datePicker.onDateSelected = { date ->
                    this@CreateMovieDateOptionBottomSheetContentFragment.viewModel?.selectedMovieDateOptionProperties?.update {
                        this.date = date
                        this.content = null
                        this.showing = null

                        revalidateIsShowingSelected()
                    }
                }

                datePicker.show(childFragmentManager, "DatePickerDialog")
            }

            override fun onShowCinemaPickerClick() {
                // Declared lateinit because the click lambda refers to the dialog before it is
                // constructed. It is assigned before show is called, so it is initialized by the
                // time any cinema click fires.
                lateinit var dialog: PopoverDialogFragment
                val cinemaList = MinimalCinemaListFragment.newInstance()

                cinemaList.onCinemaClick = { cinema ->
                    this@CreateMovieDateOptionBottomSheetContentFragment.viewModel?.selectedMovieDateOptionProperties?.update {
                        // A new cinema also clears content and showing, because both list queries
                        // filter on the cinema id.
                        this.cinema = cinema
                        this.content = null
                        this.showing = null

                        revalidateIsShowingSelected()
                    }

                    dialog.dismiss()
                }

                dialog = PopoverDialogFragment(cinemaList)

                dialog.show(childFragmentManager, "CinemaPickerPopoverDialog")
            }

            override fun onShowContentPickerClick() {
                // Returns without opening anything when the date or cinema is not chosen yet. The
                // user gets no message in that case.
                val date = this@CreateMovieDateOptionBottomSheetContentFragment.viewModel?.selectedMovieDateOptionProperties?.value?.date ?: return
                val cinema = this@CreateMovieDateOptionBottomSheetContentFragment.viewModel?.selectedMovieDateOptionProperties?.value?.cinema ?: return

                lateinit var dialog: PopoverDialogFragment
                val contentList = MinimalContentListFragment.newInstance()
                // Limits the contents to those showing at the chosen cinema between
                // logicalStartDatetime and logicalEndDatetime of the chosen date. Both bounds are
                // formatted by toISODateString_yyyyMMddTHHmmssZ, and the Embed parameter asks for
                // the movie data.
                contentList.customUrlQueryParameters = UrlQueryParameters(listOf(
                    UrlQueryParameter(UrlQueryParameterKey.ShowingStartDateTime, date.logicalStartDatetime().toISODateString_yyyyMMddTHHmmssZ()),
                    UrlQueryParameter(UrlQueryParameterKey.ShowingEndDateTime, date.logicalEndDatetime().toISODateString_yyyyMMddTHHmmssZ()),
                    UrlQueryParameter(UrlQueryParameterKey.CinemaId, cinema.id),
                    UrlQueryParameter(UrlQueryParameterKey.Embed, UrlQueryParameterValue.Movie)
                ))

                contentList.onContentClick = { content ->
                    this@CreateMovieDateOptionBottomSheetContentFragment.viewModel?.selectedMovieDateOptionProperties?.update {
                        this.content = content
                        // Only the showing depends on the content. The date and cinema stay as
                        // they are.
                        this.showing = null

                        revalidateIsShowingSelected()
                    }

                    dialog.dismiss()
                }

                dialog = PopoverDialogFragment(contentList)

                dialog.show(childFragmentManager, "ContentPickerPopoverDialog")
            }

            override fun onShowShowingPickerClick() {
                val date = this@CreateMovieDateOptionBottomSheetContentFragment.viewModel?.selectedMovieDateOptionProperties?.value?.date ?: return
                // The showing picker needs the date, the content and the cinema. If any one of
                // them is missing, the click does nothing.
                val contentId = this@CreateMovieDateOptionBottomSheetContentFragment.viewModel?.selectedMovieDateOptionProperties?.value?.content?.id ?: return
                val cinemaId = this@CreateMovieDateOptionBottomSheetContentFragment.viewModel?.selectedMovieDateOptionProperties?.value?.cinema?.id ?: return

                lateinit var dialog: PopoverDialogFragment
                val showingList = MinimalShowingListFragment.newInstance()
                // Uses different keys from the content query: StartDatetime and EndDatetime
                // instead of the ShowingStart and ShowingEnd keys, and CinemaIds carrying the
                // single chosen cinema id.
                showingList.customUrlQueryParameters = UrlQueryParameters(listOf(
                    UrlQueryParameter(UrlQueryParameterKey.StartDatetime, date.logicalStartDatetime().toISODateString_yyyyMMddTHHmmssZ()),
                    UrlQueryParameter(UrlQueryParameterKey.EndDatetime, date.logicalEndDatetime().toISODateString_yyyyMMddTHHmmssZ()),
                    UrlQueryParameter(UrlQueryParameterKey.ContentId, contentId),
                    UrlQueryParameter(UrlQueryParameterKey.CinemaIds, cinemaId)
                ))

                showingList.onShowingClick = { showing ->
                    this@CreateMovieDateOptionBottomSheetContentFragment.viewModel?.selectedMovieDateOptionProperties?.update {
                        // The showing is the last step, so nothing else is cleared here.
                        this.showing = showing

                        revalidateIsShowingSelected()
                    }

                    dialog.dismiss()
                }

                dialog = PopoverDialogFragment(showingList)

                dialog.show(childFragmentManager, "ShowingPickerPopoverDialog")
            }
        }

        (view as? ViewGroup)?.let { group ->
            val composeView = ComposeView(requireContext())
            // The field is read again at composition time. If it has become null by then, the
            // Compose content renders nothing instead of crashing.
            composeView.setContent {
                val viewModel = this@CreateMovieDateOptionBottomSheetContentFragment.viewModel ?: return@setContent
                CreateMovieDateOptionScreen(viewModel)
            }

            // The Compose screen is attached only when the inflated root is a ViewGroup. Otherwise
            // the fragment shows just that root.
            group.addView(composeView)
        }

        return view
    }

    /**
     * Returns the same string as FRAGMENT_ID, and getScreenName reuses it.
     */
    override fun getFragmentId(): String = "create_movie_date_option_bottom_sheet_content"

    override fun getScreenName(): String = getFragmentId()

    override fun init() {
    }

    override fun initReAttach() {
    }

    /**
     * Returns the current selection, or a new empty SelectedMovieDateOptionProperties when there
     * is no view model or no value. Callers therefore never receive null.
     */
    fun collectData(): SelectedMovieDateOptionProperties {
        return viewModel?.selectedMovieDateOptionProperties?.value ?: SelectedMovieDateOptionProperties()
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ) = ComposeBinding.inflate(inflater, container, attachToParent)

    companion object {
        const val FRAGMENT_ID: String = "create_movie_date_option_bottom_sheet_content"

        @JvmStatic
        fun newInstance() =
            CreateMovieDateOptionBottomSheetContentFragment().apply {
                arguments = Bundle().apply {

                }
            }
    }

    override fun setContent(content: MovieDateOptionDto) {
        TODO("Not yet implemented")
    }

    override fun notify(success: Boolean, resultValue: String?, requestId: String) {
        TODO("Not yet implemented")
    }
}
