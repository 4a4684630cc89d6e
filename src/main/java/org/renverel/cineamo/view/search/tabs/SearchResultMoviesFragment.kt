/*
 * Lists movies from the movie repository for a search term, keeping the request's filters in the
 * inherited urlQueryParameters map. updateSorting chooses the order: with no term the list is
 * sorted by popularity, descending, and once a term is given both sort keys are dropped. onSearch
 * sets the query, resets the page and reruns updateSorting before reload. initData and loadMore
 * both hand the movie repository to processPageLoad. Each response is reported to
 * searchResultCallback in embeddedListItemsAccessor, and onContentAdd decides whether the
 * no-results placeholder shows.
 */
package org.renverel.cineamo.view.search.tabs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import java.util.ArrayList

import kotlin.jvm.JvmStatic

import org.renverel.cineamo.R
import org.renverel.cineamo.databinding.FragmentSearchResultsBinding
import org.renverel.cineamo.view.android.AbstractApiListContentFragment
import org.renverel.cineamo.view.android.intent.fragment.FragmentIntent
import org.renverel.cineamo.view.search.MovieSearchAdapter
import org.renverel.cineamo.view.search.SearchResultFragmentInterface
import org.renverel.cineamo.view.search.ViewPagerFragmentInterface
import org.renverel.cineamoMp.api.models.HalResponse
import org.renverel.cineamoMp.api.models.movie.MovieDto
import org.renverel.cineamoMp.api.models.movie.MovieList
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameterKey
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameterValue

class SearchResultMoviesFragment : AbstractApiListContentFragment<FragmentSearchResultsBinding, MovieList, MovieDto, MovieDto>(),
    ViewPagerFragmentInterface, SearchResultFragmentInterface {

    var searchTerm: String? = null

    companion object {
        const val FRAGMENT_ID = "search_result_movies"
        @JvmStatic
        fun newInstance(): SearchResultMoviesFragment {
            val fragment = SearchResultMoviesFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

    override var searchResultCallback: ((response: HalResponse<*>) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        this.enableNestedAutoRefresh = true

        // searchTerm is still null here unless onSearch ran earlier, so the first request normally
        // sorts by popularity.
        updateSorting(searchTerm)

        super.onCreate(savedInstanceState)
    }

    private fun updateSorting(searchTerm: String?) {
        // For example, null or "" sets Sort to Popularity and Order to Descending, while "dune"
        // removes both keys and leaves neither in the map.
        if (searchTerm.isNullOrEmpty()) {
            urlQueryParameters[UrlQueryParameterKey.Sort] = UrlQueryParameterValue.Popularity
            urlQueryParameters[UrlQueryParameterKey.Order] = UrlQueryParameterValue.Descending
        } else {
            urlQueryParameters.remove(UrlQueryParameterKey.Sort)
            urlQueryParameters.remove(UrlQueryParameterKey.Order)
        }
    }

    // search methods
    override fun onSearch(searchTerm: String) {
        this.searchTerm = searchTerm
        // Page goes back to 1 so the results for the new term start from the first page.
        urlQueryParameters[UrlQueryParameterKey.Page] = 1
        urlQueryParameters[UrlQueryParameterKey.Query] = searchTerm

        updateSorting(searchTerm)
        reload()
    }

    // abstract methods
    override val title
        get() = context?.getString(R.string.movies)
    override fun getFragmentId(): String = FRAGMENT_ID
    override fun getItemModelClass() = MovieDto::class.java
    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ) = FragmentSearchResultsBinding.inflate(inflater, container, attachToParent)

    override fun init() {}
    override fun initReAttach() {}

    override fun getSwipeContainer(): SwipeRefreshLayout? {
        return _binding?.swipeContainer
    }

    /**
     * No initialized flag gates this, so it loads whenever the base class calls it.
     */
    override fun initData() {
        this.processPageLoad(applicationController.apiMovieRepository, false)
    }

    override fun loadMore() {
        this.processPageLoad(applicationController.apiMovieRepository, false)
    }


    override fun embeddedListItemsAccessor(content: HalResponse<MovieList>): List<MovieDto>? {
        // Each loaded page's full response goes to the callback before the movies are taken out; a
        // missing embedded section yields null.
        searchResultCallback?.invoke(content)
        return content._embedded?.movies
    }

    override fun onContentAdd(content: List<MovieDto>) {
        super.onContentAdd(content)
        checkEmptyListPlaceholder(
            content,
            _binding?.noSearchResults,
            placeholderDescription = context?.getString(R.string.no_results_found_for_query, searchTerm ?: "")
        )
    }

    override fun onListItemClick(l: RecyclerView?, v: View?, model: MovieDto, position: Int) {
        // A movie without a cineamoId ignores the click, because the detail screen is opened only
        // with cineamoId and never with any other id.
        model.cineamoId?.let {
            val intent = FragmentIntent("movie_detail")
            intent.setParameter("cineamo_movie_id", it)
            openFragment(intent)
        }
    }

    override fun initAdapter(list: ArrayList<MovieDto>) = MovieSearchAdapter(context, list)
}
