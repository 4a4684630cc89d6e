/*
 * Profile row that shows the user's movie ratings as a horizontal list, loaded from the movie
 * rating repository. initialize records the user id and puts it into the query parameters before
 * the base setup runs. initData and loadMore then fetch through processPageLoad.
 * embeddedListItemsAccessor refreshes the header count from each response and returns its ratings,
 * and initAdapter wraps those ratings in MyMovieRatingsAdapter. Tapping a rating opens the detail
 * screen of the rated movie.
 */
package org.renverel.cineamo.view.profile.rows.myMovieRatings

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import org.renverel.cineamo.R
import org.renverel.cineamo.backend.ApplicationController
import org.renverel.cineamo.custom.view.dotSeparatedLabel.DotSeparatedLabel
import org.renverel.cineamo.custom.view.dotSeparatedLabel.DotSeparatedLabelPart
import org.renverel.cineamo.databinding.ViewProfileMyMovieRatingsRowBinding
import org.renverel.cineamo.model.adapter.AbstractRecycleAdapter
import org.renverel.cineamo.system.extensions.getString
import org.renverel.cineamo.view.android.AbstractApiHorizontalListContent
import org.renverel.cineamo.view.android.AbstractFragment
import org.renverel.cineamo.view.android.intent.fragment.FragmentIntent
import org.renverel.cineamo.view.profile.rows.ProfileRowInterface
import org.renverel.cineamoMp.api.models.HalResponse
import org.renverel.cineamoMp.api.models.movieRating.MovieRatingDto
import org.renverel.cineamoMp.api.models.movieRating.MovieRatingList
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameterKey

class ProfileMyMovieRatingsRow(context: Context, attrs: AttributeSet?) : AbstractApiHorizontalListContent<ViewProfileMyMovieRatingsRowBinding, MovieRatingList, MovieRatingDto, MovieRatingDto>(
    context,
    attrs
), ProfileRowInterface {

    /**
     * Null until initialize is called. After that it holds the same id that goes into the query
     * parameters.
     */
    private var userId: Int? = null

    private val movieRatingsListLabel: DotSeparatedLabel
        get() = _binding.movieRatingsListLabel

    /**
     * Read from the hosting stack activity each time, and throws when the row is not attached to
     * one. The setter discards any value.
     */
    override var applicationController: ApplicationController
        get() = stackActivity?.applicationController ?: throw Exception()
        set(_) {}

    override fun getItemModelClass() = MovieRatingDto::class.java

    override fun initData() {
        // initData and loadMore make the same call, so any difference between the first load and
        // later pages is left to processPageLoad.
        processPageLoad(applicationController.apiMovieRatingRepository, false)
    }

    override fun loadMore() {
        processPageLoad(applicationController.apiMovieRatingRepository, false)
    }

    /**
     * Rewrites the header on every response. A _total_items of 5 gives the my_movie_ratings text
     * followed by 5 in colorWhite50, and a missing total gives "-". A response without an embedded
     * block yields null.
     */
    override fun embeddedListItemsAccessor(content: HalResponse<MovieRatingList>): List<MovieRatingDto>? {
        //update ui
        movieRatingsListLabel.setStyledParts(
            listOf(
                DotSeparatedLabelPart(context.getString(R.string.my_movie_ratings)),
                DotSeparatedLabelPart(content._total_items?.toString() ?: "-", context?.let { ContextCompat.getColor(it, R.color.colorWhite50) })
            )
        )

        return content._embedded?.movieRatings
    }

    override fun onListItemClick(l: RecyclerView?, v: View?, model: MovieRatingDto, position: Int) {
        // If the embedded movie or its cineamoId is missing, the handler returns early, so such a
        // tap opens nothing.
        val cineamoId = model._embedded?.cineamoMovie?.cineamoId ?: return
        val intent = FragmentIntent("movie_detail")
        intent.setParameter("cineamo_movie_id", cineamoId)
        stackActivity?.openFragment(intent)
    }

    override fun initAdapter(list: ArrayList<MovieRatingDto>): AbstractRecycleAdapter<*, MovieRatingDto, *> {
        return MyMovieRatingsAdapter(context, stackActivity, list)
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean) = ViewProfileMyMovieRatingsRowBinding.inflate(inflater, container, attachToParent)

    override fun getSwipeContainer(): SwipeRefreshLayout? {
        return null
    }

    override fun getProgressBarHolder(): FrameLayout? {
        // Looks up the holder in the hosting activity and returns null when there is no stack
        // activity.
        return stackActivity?.findViewById(R.id.progress_bar_holder)
    }

    override fun initValues(typedArray: TypedArray) {

    }

    override fun initialize(parentFragment: AbstractFragment<*>, userId: Int) {
        this.userId = userId
        // Set before super.initialize, so the user id is already in place for anything that call
        // triggers.
        urlQueryParameters.set(UrlQueryParameterKey.UserId, userId)
        super.initialize(parentFragment)
    }

}
