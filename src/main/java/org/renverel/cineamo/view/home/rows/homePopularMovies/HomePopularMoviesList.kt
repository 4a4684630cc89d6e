/*
 * Shows a horizontal row of movies from the movie repository, sorted by popularity in descending
 * order. The base list class does the paging. initData and loadMore both request a page through
 * processPageLoad. embeddedListItemsAccessor pulls the movie entries out of each HAL response, and
 * initAdapter wraps the accumulated list in HomePopularMoviesListAdapter. Tapping a row opens the
 * movie detail fragment on the hosting stack activity.
 */
package org.renverel.cineamo.view.home.rows.homePopularMovies

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import java.util.ArrayList

import org.renverel.cineamo.R
import org.renverel.cineamo.backend.ApplicationController
import org.renverel.cineamo.databinding.ViewHomePopularMoviesListBinding
import org.renverel.cineamo.model.adapter.AbstractRecycleAdapter
import org.renverel.cineamo.view.android.AbstractApiHorizontalListContent
import org.renverel.cineamo.view.android.activity.AbstractFragmentStackActivity
import org.renverel.cineamo.view.android.intent.fragment.FragmentIntent
import org.renverel.cineamoMp.api.models.HalResponse
import org.renverel.cineamoMp.api.models.movie.MovieDto
import org.renverel.cineamoMp.api.models.movie.MovieList
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameterKey
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameterValue

class HomePopularMoviesList (
    context: Context,
    attrs: AttributeSet?
) : AbstractApiHorizontalListContent<ViewHomePopularMoviesListBinding, MovieList, MovieDto, MovieDto>(context, attrs){

    override fun setupView(view: View) {
        // The sort, order and type parameters go into the shared query map before super.setupView
        // runs, so the map already holds them when the base setup starts.
        urlQueryParameters[UrlQueryParameterKey.Sort] = UrlQueryParameterValue.Popularity
        urlQueryParameters[UrlQueryParameterKey.Order] = UrlQueryParameterValue.Descending
        urlQueryParameters[UrlQueryParameterKey.Type] = UrlQueryParameterValue.Movie
        super.setupView(view)
        // The label takes a list of parts; here it has a single part, the localized heading.
        _binding.popularMoviesListLabel.setParts(listOf(resources.getString(R.string.popular_movies)))
    }

    override fun getItemModelClass() = MovieDto::class.java

    // Always taken from the hosting activity; assignments are ignored
    override var applicationController: ApplicationController
        get() = stackActivity?.applicationController ?: throw Exception()
        set(_) {}

    override fun initValues(typedArray: TypedArray) {}

    override fun getProgressBarHolder(): FrameLayout? = stackActivity?.findViewById(R.id.progress_bar_holder)

    override fun initData() {
        // The first load and each further load make the identical call, so which page comes next
        // is decided inside processPageLoad.
        processPageLoad(applicationController.apiMovieRepository, false)
    }

    override fun loadMore() {
        processPageLoad(applicationController.apiMovieRepository, false)
    }

    override fun embeddedListItemsAccessor(content: HalResponse<MovieList>): List<MovieDto>? {
        // Returns null when the response carries no embedded section.
        return content._embedded?.movies
    }

    override fun onListItemClick(l: RecyclerView?, v: View?, model: MovieDto, position: Int) {
        val cineamoId = model.cineamoId
        // A movie without a cineamo id cannot be opened, so its click is ignored. Nothing opens
        // either when the view has no hosting stack activity.
        if(cineamoId != null) {
            stackActivity?.openFragment(
                FragmentIntent("movie_detail").apply { setParameter("cineamo_movie_id", cineamoId) })
        }
    }

    /**
     * This row provides no swipe-to-refresh container.
     */
    override fun getSwipeContainer(): SwipeRefreshLayout? = null;

    override fun initAdapter(list: ArrayList<MovieDto>): AbstractRecycleAdapter<*, MovieDto, *> {
        return HomePopularMoviesListAdapter(context, list)
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): ViewHomePopularMoviesListBinding {
        val viewBinding = ViewHomePopularMoviesListBinding.inflate(inflater, container, attachToParent)
        return viewBinding
    }
}
