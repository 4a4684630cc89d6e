/*
 * Binds a list of movie dates with polls to rows, each showing a Compose rating item for the
 * showing of the chosen poll option. A bind first finds the movie date, its selected option and
 * that option's showing. It then builds display data and mutable state once per movie date and
 * caches them in a map. The first build starts background requests for the user's own rating, the
 * average rating and the ratings count. Their results are written into the cached state that every
 * later bind of that movie date renders.
 */
package org.renverel.cineamo.view.buddyGroup.lastVisits

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.recyclerview.widget.RecyclerView
import java.io.Serializable
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.renverel.cineamo.databinding.ListItemLastVisitsBinding
import org.renverel.cineamo.model.adapter.AbstractRecycleAdapter
import org.renverel.cineamo.system.extensions.DateExtension.Functions.fromString_yyyyMMddTHHmmssZ
import org.renverel.cineamo.view.buddyGroup.components.MovieDateRatingListItem
import org.renverel.cineamo.view.buddyGroup.components.MovieDateRatingListItemData
import org.renverel.cineamo.view.buddyGroup.components.MovieDateRatingListItemState
import org.renverel.cineamoMp.api.ApiResultHandler
import org.renverel.cineamoMp.api.models.movieDate.MovieDateDto
import org.renverel.cineamoMp.api.models.showing.ShowingDto
import org.renverel.cineamoMp.api.custom.MovieDateWithPolls
import org.renverel.cineamoMp.api.models.analytics.MovieRatingsAverageDto
import org.renverel.cineamoMp.api.models.movieDateRating.MovieDateRatingList
import org.renverel.cineamoMp.api.models.movieRating.MovieRatingDto
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameter
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameterKey
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameters

class BuddyGroupLastVisitsAdapter(val parent: BuddyGroupLastVisitsFragment,
                                  list: ArrayList<MovieDateWithPolls>): AbstractRecycleAdapter<ListItemLastVisitsBinding, MovieDateWithPolls, BuddyGroupLastVisitsAdapter.ViewHolder>(parent.context, list) {


    /**
     * Exposes the row's ComposeView; rowView defaults to the binding root, so the holder wraps the
     * inflated layout itself.
     */
    class ViewHolder(val rowViewBinding: ListItemLastVisitsBinding, val rowView: View = rowViewBinding.root): RecyclerView.ViewHolder(rowView) {

        val movieDateRatingListItem: ComposeView = rowViewBinding.movieDateRatingListItem

    }

    /**
     * ViewModels of the items, keyed by the item's movie date
     */
    private val itemViewModels = HashMap<MovieDateDto, ItemViewModel>()
    /**
     * Returns null when the position is out of range, the item has no movie date, or that movie
     * date has never been bound, because entries are only added in updateView.
     */
    fun getItemViewModelByPosition(position: Int): ItemViewModel? {
        return list.getOrNull(position)?.movieDate?.let { itemViewModels[it] }
    }

    /**
     * Both overloads inflate the same row layout and ignore viewType, so all rows share one
     * layout; createNewView is passed as the attach-to-parent flag.
     */
    override fun getViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        viewType: Int,
        createNewView: Boolean
    ): ListItemLastVisitsBinding {
        return ListItemLastVisitsBinding.inflate(inflater, parent, createNewView)
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        createNewView: Boolean
    ): ListItemLastVisitsBinding {
        return ListItemLastVisitsBinding.inflate(inflater, parent, createNewView)
    }

    override fun buildViewHolder(rowViewBinding: ListItemLastVisitsBinding): ViewHolder {
        return ViewHolder(rowViewBinding)
    }

    override fun loadView(viewHolder: ViewHolder, model: MovieDateWithPolls, position: Int) {

        // If any link from the selected option to its showing is missing, nothing is bound and the
        // row is left empty, so a recycled row does not keep its previous content.
        viewHolder.movieDateRatingListItem.setContent {}
        val movieDate = model.movieDate ?: return

        val selectedOptionId = movieDate.selectedOptionId ?: return

        // Only the first option whose id equals the selected option id is used; options with a
        // null inner option never match.
        val movieDateOptionWithVotes = model.movieDateOptionsWithVotes.find { option ->
            option.movieDateOption?.id == selectedOptionId
        }  ?: return

        val showing = movieDateOptionWithVotes.showing ?: return

        updateView(viewHolder, position, movieDate, showing)

    }

    /**
     * Starts a coroutine in a new IO scope that is not tied to any lifecycle. With a null id
     * neither callback runs. On success ratedCallback runs before finallyCallback(true); on
     * failure only finallyCallback(false) runs.
     */
    private fun getMovieRatingMe(cineamoMovieId: String?, ratedCallback: (movieRating: MovieRatingDto) -> Unit, finallyCallback: (movieRatingMeFound: Boolean) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            if (cineamoMovieId != null) {
                parent.applicationController.apiMovieRatingRepository.getMovieRatingMe(cineamoMovieId,
                    ApiResultHandler.createSingle<MovieRatingDto>(callback = { crud ->
                        ratedCallback.invoke(crud)
                        finallyCallback.invoke(true)
                    }, failureCallback = { _, _ ->
                        finallyCallback.invoke(false)
                    })
                )
            }
        }
    }

    /**
     * Passes null as the second argument and reads only the pagination total, using 0 when it is
     * absent. On failure the callback never runs, so the count in the state keeps its initial
     * value.
     */
    private fun getRatingsCount(movieDate: MovieDateDto, callback: (count: Int) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            parent.applicationController.apiMovieDateRepository.getRatings(movieDate.id, null,
                ApiResultHandler.createPagination<MovieDateRatingList>(callback = { paginationDto ->
                    val totalItems = paginationDto._total_items ?: 0
                    callback.invoke(totalItems)
                }, failureCallback = { _, _ ->
                })
            )
        }
    }

    /**
     * Asks the analytics API for the average, filtered by this movie date's id. A null average is
     * passed on as is, and a failure never calls the callback.
     */
    private fun getRatingsAverage(movieDate: MovieDateDto, callback: (averageValue: Float?) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            val parameters = UrlQueryParameters(
                listOf(
                    UrlQueryParameter(UrlQueryParameterKey.MovieDateId, movieDate.id)
                )
            )
            parent.applicationController.apiAnalyticsRepository.getMovieRatingsAverage(parameters,
                ApiResultHandler.createSingle<MovieRatingsAverageDto>(callback = { averageDto ->
                    val averageValue = averageDto.average
                    callback.invoke(averageValue)
                }, failureCallback = { _, _ ->
                }
                ))
        }
    }

    private fun updateView(viewHolder: ViewHolder, position: Int, movieDate: MovieDateDto, showing: ShowingDto) {

        // Keyed by the movie date. Only the first bind of a movie date builds the item and starts
        // the network fetches. Later binds of that movie date reuse it, at whatever position.
        val itemViewModel = itemViewModels[movieDate] ?: run {

            // Only the language code of the default locale is used for the poster and the showing
            // name.
            val locale = Locale.getDefault().language

            val poster = showing.getPosterImageUrl(true, locale, null)
            val name = movieDate.name
            // A missing showing name becomes an empty string, and a missing start time leaves the
            // date null.
            val movieName = showing.getName(locale) ?: ""
            val date = showing.startDatetime?.let { fromString_yyyyMMddTHHmmssZ(it) }

            val data = MovieDateRatingListItemData(
                date = date,
                posterUrl = poster,
                movieDateName = name,
                showingName = movieName
            )
            val state = MovieDateRatingListItemState()

            val viewModel = ItemViewModel(data = data, state = state)

            // The entry is stored before any request starts, so the callbacks below can find it
            // through the map. This also keeps a rebind from starting the requests again.
            itemViewModels[movieDate] = viewModel

            // Without a movie id no request runs and the state keeps its defaults. The average is
            // only fetched when the user's own rating exists. The count is fetched in both cases,
            // and one is subtracted when the user has rated: 5 ratings including the user's own
            // give a votesCount of 4.
            showing.cineamoMovieId?.let { cineamoMovieId ->
                getMovieRatingMe(cineamoMovieId = cineamoMovieId,
                    ratedCallback = {
                        getRatingsAverage(
                            movieDate = movieDate,
                            callback = { average: Float? ->
                                itemViewModels[movieDate]?.state?.cineamoRating = average
                            }
                        )

                    },
                    finallyCallback = { movieRatingMeFound: Boolean ->

                        getRatingsCount(
                            movieDate = movieDate,
                            callback = { count: Int ->
                                itemViewModels[movieDate]?.state?.votesCount = if (movieRatingMeFound) count - 1 else count
                            }
                        )

                    }
                )
            }

            viewModel
        }

        viewHolder.movieDateRatingListItem.apply {
            // Dispose of the Composition when the view tree's lifecycle owner is destroyed
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

            // Content is set on every bind and renders the cached data and state of this movie
            // date.
            setContent {
                MovieDateRatingListItem(
                    data = itemViewModel.data,
                    state = itemViewModel.state
                )
            }
        }

    }

    /**
     * Pairs the fixed display data with the state that the background callbacks change after the
     * row is bound.
     */
    class ItemViewModel(val data: MovieDateRatingListItemData, val state: MovieDateRatingListItemState): Serializable
}
