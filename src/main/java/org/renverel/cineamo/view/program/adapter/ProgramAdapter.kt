/*
 * Binds a list of ShowingDto items to program rows followed by one footer, on top of
 * AbstractRecycleWithFooterAdapter. The base class asks for bindings through getViewBinding and
 * getFooterViewBinding, wraps them with buildViewHolder, and then fills them in loadNormalView or
 * loadFooterView. Each row shows a movie header, an image card and a horizontal ticket slider, all
 * set up with this adapter's time range and its query parameters. Ticket clicks, ticket long
 * clicks and the footer's rent action open screens through parentFragment, so that field has to be
 * set before binding.
 */
package org.renverel.cineamo.view.program.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import java.util.ArrayList
import java.util.Date
import java.util.Locale

import org.renverel.cineamo.custom.view.bottomSheet.addShowingToMovieDateBottomSheet.AddShowingToMovieDateBottomSheet
import org.renverel.cineamo.custom.view.bottomSheet.showtimesAndTickets.ShowtimesAndTicketsBottomSheet
import org.renverel.cineamo.custom.view.horizontalTicketSlider.HorizontalTicketSlider
import org.renverel.cineamo.custom.view.movieImageAndTrailerCard.MovieImageAndTrailerCard
import org.renverel.cineamo.custom.view.movieInfoHeader.MovieInfoHeader
import org.renverel.cineamo.custom.view.rentCinemaCard.RentCinemaCardCarousel
import org.renverel.cineamo.databinding.ListItemProgramBinding
import org.renverel.cineamo.databinding.ViewProgramListFooterBinding
import org.renverel.cineamo.model.adapter.AbstractRecycleWithFooterAdapter
import org.renverel.cineamo.view.android.intent.fragment.FragmentIntent
import org.renverel.cineamo.view.program.ProgramFragment
import org.renverel.cineamoMp.api.models.showing.ShowingDto
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameterKey
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameters

import org.renverel.cineamo.system.extensions.LocaleExtension

class ProgramAdapter(
    context: Context?,
    list: ArrayList<ShowingDto>,
    urlQueryParameters: UrlQueryParameters,
    private val startDatetime: Date,
    private val endDatetime: Date?,
) : AbstractRecycleWithFooterAdapter<ShowingDto>(context, list) {

    /**
     * Built from the given parameters' queryParameters. This single instance is shared by every
     * row, and loadNormalView changes it on each bind.
     */
    var urlQueryParameters = UrlQueryParameters(urlQueryParameters.queryParameters)

    /**
     * Set by the owner. While it is null, rows are not filled, the footer click is not hooked up
     * and the ticket handlers do nothing.
     */
    var parentFragment: ProgramFragment? = null

    /**
     * Holds the row binding and the three custom views that loadNormalView fills.
     */
    class ViewHolder(
        val rowViewBinding: ListItemProgramBinding,
        val rowView: View = rowViewBinding.root
    ) : RecyclerView.ViewHolder(rowView) {
        var movieInfoHeader: MovieInfoHeader = rowViewBinding.movieInfoHeader
        var movieImageAndTrailerCard: MovieImageAndTrailerCard = rowViewBinding.movieImageAndTrailerCard
        var horizontalTicketSlider: HorizontalTicketSlider = rowViewBinding.horizontalTicketSlider
    }

    /**
     * Footer holder that exposes the rent-cinema carousel.
     */
    class FooterViewHolder(
        val rowViewBinding: ViewProgramListFooterBinding,
        val rowView: View = rowViewBinding.root
    ) : AbstractRecycleWithFooterAdapter.FooterViewHolder(rowView) {
        var rentCinemaCard: RentCinemaCardCarousel = rowViewBinding.rentCinemaCard
    }

    /**
     * Chooses the holder by binding class. A footer binding becomes a FooterViewHolder, and any
     * other binding is cast to ListItemProgramBinding, which throws ClassCastException if the
     * binding is of some other type.
     */
    override fun buildViewHolder(rowViewBinding: ViewBinding): RecyclerView.ViewHolder {
        return if (rowViewBinding is ViewProgramListFooterBinding) {
            FooterViewHolder(rowViewBinding)
        } else {
            ViewHolder(rowViewBinding as ListItemProgramBinding)
        }
    }

    /**
     * The rent click runs the fragment's event-request requirement check. On success it opens
     * "request_edit" with reuse turned off. On failure the error code goes to
     * handleErrorCodeEventRequest with finishOnClose set to false.
     */
    override fun loadFooterView(viewHolder: AbstractRecycleWithFooterAdapter.FooterViewHolder) {
        parentFragment?.let { fragment ->
            (viewHolder as FooterViewHolder).rentCinemaCard.onRentCinemaClick = {
                fragment.checkRequirementsEventRequest(
                    fragment = fragment,
                    successCallback = {
                        fragment.openFragment(
                            FragmentIntent(
                                fragmentId = "request_edit",
                                reuse = false
                            )
                        )
                    },
                    failureCallback = { errorCode ->
                        fragment.handleErrorCodeEventRequest(
                            fragment = fragment,
                            code = errorCode,
                            finishOnClose = false
                        )
                    }
                )
            }
        }
    }

    override fun loadNormalView(
        viewHolder: RecyclerView.ViewHolder,
        model: ShowingDto,
        position: Int
    ) {
        val holder = viewHolder as ViewHolder
        // Needs both the fragment and its applicationController. If either is null, nothing is
        // set, and a recycled holder keeps the content of its previous row.
        parentFragment?.applicationController?.let { applicationController ->
            val movieDto = model._embedded?.cineamoMovie?.toMovieDto()
            // The title is the showing's own name in the device language, not the movie title.
            holder.movieInfoHeader.title = model.getName(Locale.getDefault().language, null)
            holder.movieInfoHeader.movie = movieDto

            holder.movieImageAndTrailerCard.showing = model

            // These four keys are removed from the shared instance before it goes to the slider.
            // Because the same object serves every row, the removal repeats on each bind with the
            // same result. The row's content id is passed to the slider separately.
            urlQueryParameters.remove(UrlQueryParameterKey.CineamoMovieId)
            urlQueryParameters.remove(UrlQueryParameterKey.Name)
            urlQueryParameters.remove(UrlQueryParameterKey.Group)
            urlQueryParameters.remove(UrlQueryParameterKey.Embed)
            holder.horizontalTicketSlider.initData(
                applicationController = applicationController,
                contentId = model.contentId.toString(),
                startDatetime = startDatetime,
                endDatetime = endDatetime,
                urlQueryParameters = urlQueryParameters
            )

            // The lambda's urlQueryParameters is the slider's value and hides the adapter
            // property. The row's contentId is captured here so the bottom sheet knows which
            // content was tapped.
            holder.horizontalTicketSlider.onTicketItemClick = { urlQueryParameters, dateTimeStart, showingsWithSalaName ->
                onTicketItemClick(
                    urlQueryParameters = urlQueryParameters,
                    ticketDatetime = dateTimeStart,
                    showingsForStartDatetime = showingsWithSalaName,
                    contentId = model.contentId
                )
            }

            // A showing can only be added to a movie date when the ticket stands for exactly one showing
            holder.horizontalTicketSlider.onTicketItemLongClick = { _, _, showingsWithSalaName ->
                if (showingsWithSalaName.size == 1) {
                    onTicketItemLongClick(showing = showingsWithSalaName.first())
                }
            }
        }
    }

    /**
     * Opens the showtimes sheet for the tapped ticket, using the adapter's start and end
     * datetimes, not the ticket's own time. The title is the first showing's embedded movie title
     * in the current locale, falling back to that showing's name. It is null when the list is
     * empty. movieId is always null here.
     */
    private fun onTicketItemClick(
        urlQueryParameters: UrlQueryParameters,
        ticketDatetime: Date,
        showingsForStartDatetime: List<ShowingDto>,
        contentId: Int?
    ) {
        parentFragment?.let { fragment ->
            ShowtimesAndTicketsBottomSheet(
                stackActivity = fragment.stackActivity,
                urlQueryParameters = urlQueryParameters,
                startDatetime = startDatetime,
                endDatetime = endDatetime,
                showings = showingsForStartDatetime,
                true,
                showingTitle = (showingsForStartDatetime.firstOrNull()?._embedded?.cineamoMovie?.getTitle(
                    LocaleExtension.getCurrentLocale(Locale.getDefault()),
                    null
                ) ?: showingsForStartDatetime.firstOrNull()?.getName(Locale.getDefault().language)),
                contentId = contentId,
                movieId = null
            ).show(fragment.childFragmentManager)
        }
    }

    /**
     * Reached only when the ticket covers exactly one showing. Opens the sheet that adds that
     * showing to a movie date.
     */
    private fun onTicketItemLongClick(showing: ShowingDto) {
        parentFragment?.let { fragment ->
            AddShowingToMovieDateBottomSheet(
                stackActivity = fragment.stackActivity,
                showing = showing
            ).show(fragment.childFragmentManager)
        }
    }

    /**
     * Inflates the footer layout with the inflater, container and attach flag that the base class
     * supplies.
     */
    override fun getFooterViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): ViewProgramListFooterBinding {
        return ViewProgramListFooterBinding.inflate(inflater, container, attachToParent)
    }

    /**
     * Inflates one program row. Its binding type is what makes buildViewHolder create a ViewHolder
     * rather than a footer.
     */
    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): ListItemProgramBinding {
        return ListItemProgramBinding.inflate(inflater, container, attachToParent)
    }
}
