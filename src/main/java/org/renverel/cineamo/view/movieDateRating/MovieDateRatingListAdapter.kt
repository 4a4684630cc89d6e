/*
 * Shows a list of users together with each user's rating for one movie, with every RecyclerView
 * row drawn as Compose content. When a position is first bound, a row data object is built from
 * the user and cached under that position. A background request then fetches the user's rating,
 * filtered by cineamoMovieId. The answer replaces the cached data and redraws the row if it still
 * shows that position. updateItems switches rating visibility for every cached row and rebinds all
 * rows.
 */
package org.renverel.cineamo.view.movieDateRating

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.renverel.cineamo.databinding.ListItemMovieDateRatingBinding
import org.renverel.cineamo.model.adapter.AbstractRecycleAdapter
import org.renverel.cineamo.view.android.activity.AbstractFragmentStackActivity
import org.renverel.cineamo.view.movieDateRating.components.MovieDateRatingListItem
import org.renverel.cineamo.view.movieDateRating.components.MovieDateRatingListItemData
import org.renverel.cineamoMp.api.ApiResultHandler
import org.renverel.cineamoMp.api.models.movieRating.MovieRatingDto
import org.renverel.cineamoMp.api.models.user.UserDto
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameter
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameterKey
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameters

/**
 * Receives the first rating found for the user, or null when the response holds none.
 */
private typealias OnGetMovieRating = (
    movieRating: MovieRatingDto?
) -> Unit

class MovieDateRatingListAdapter(
    private val stackActivity: AbstractFragmentStackActivity<*>?,
    val cineamoMovieId: String?,
    var hideRating: Boolean = true,
    list: ArrayList<UserDto>
) : AbstractRecycleAdapter<ListItemMovieDateRatingBinding, UserDto, MovieDateRatingListAdapter.ViewHolder>(
    stackActivity,
    list
) {
    /**
     * Keyed by adapter position, not by user id, so each entry stays tied to whatever user is
     * bound at that position.
     */
    private val itemViewModels: HashMap<Int, MovieDateRatingListItemData> = hashMapOf()

    fun updateItems(hideRating: Boolean) {
        this.hideRating = hideRating
        // Only positions that were already bound have an entry; the others hit continue and read
        // the hideRating field when first bound. For example, with entries at 0 and 1 and
        // itemCount 5, only two copies are made.
        for (position in 0 until itemCount) {
            itemViewModels[position] = itemViewModels[position]?.copy(
                hideRating = hideRating
            ) ?: continue
        }
        notifyDataSetChanged()
    }

    override fun buildViewHolder(rowViewBinding: ListItemMovieDateRatingBinding): ViewHolder {
        return ViewHolder(rowViewBinding)
    }

    override fun loadView(viewHolder: ViewHolder, model: UserDto, position: Int) {
        var itemData = itemViewModels[position]
        if (itemData == null) {
            // A user with no username shows an empty name.
            itemData = MovieDateRatingListItemData(
                profileImageUrl = model.profileImageUrl,
                userName = model.username ?: "",
                rating = 0,
                hideRating = hideRating
            )
            itemViewModels[position] = itemData
            // The rating is requested only the first time a position is bound, because the cached
            // entry makes later binds skip this block. The row shows rating 0 until the response
            // arrives; a row recycled for another position by then is left alone, and picks up
            // the cached rating when it is bound at this position again.
            getMovieRating(model) {
                val data = itemData.copy(
                    rating = it?.rating,
                    hideRating = hideRating
                )
                itemViewModels[position] = data
                // adapterPosition is compared so that a holder already reused for another row is
                // not overwritten with this user's data.
                if (viewHolder.adapterPosition == position) updateView(viewHolder, data)
            }
        }
        updateView(viewHolder, itemData)
    }

    private fun updateView(viewHolder: ViewHolder, itemData: MovieDateRatingListItemData) {
        viewHolder.composeView.apply {
            // The composition is disposed only when the view tree's lifecycle is destroyed, not
            // when the row is detached.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            // The content is replaced on every bind, so the row always shows exactly the data
            // passed in.
            setContent {
                MovieDateRatingListItem(data = itemData)
            }
        }
    }

    /**
     * The request runs in a fresh scope on Dispatchers.IO. The callback is skipped, leaving the
     * row at rating 0, when the user has no id, when the activity, controller or repository is
     * null, and on failure, which the empty failureCallback ignores.
     */
    private fun getMovieRating(user: UserDto, callback: OnGetMovieRating) {
        val coroutineContext = Dispatchers.IO
        CoroutineScope(coroutineContext).launch {
            stackActivity?.applicationController?.apiUserRepository?.getMovieRatings(
                userId = user.id ?: return@launch,
                parameters = UrlQueryParameters(
                    queryParameters = listOf(
                        UrlQueryParameter(
                            key = UrlQueryParameterKey.CineamoMovieId,
                            value = cineamoMovieId
                        )
                    )
                ),
                apiResultHandler = ApiResultHandler.createPagination(
                    callback = {
                        val movieRating = it._embedded?.movieRatings?.firstOrNull()
                        callback.invoke(movieRating)
                    },
                    failureCallback = { _, _ -> }
                )
            )
        }
    }

    class ViewHolder(
        val rowViewBinding: ListItemMovieDateRatingBinding,
        val rowView: View = rowViewBinding.root
    ) : RecyclerView.ViewHolder(rowView) {
        /**
         * The row's ComposeView, which updateView fills with content on each bind.
         */
        var composeView: ComposeView = rowViewBinding.composeView
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): ListItemMovieDateRatingBinding {
        // Inflates the row layout for the base adapter, which passes the binding on to
        // buildViewHolder.
        return ListItemMovieDateRatingBinding.inflate(
            inflater,
            container,
            attachToParent
        )
    }
}
