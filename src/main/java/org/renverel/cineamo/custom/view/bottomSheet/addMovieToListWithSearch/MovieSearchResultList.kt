/*
 * Search list of movies loaded page by page from the movie repository, sorted by popularity in
 * descending order, with the search term carried in the Query URL parameter. Text typed into
 * inputName goes through a SearchHelper, which calls back onSearch or onEmptySearchString; these
 * update currentSearchTerm and the page, and initData copies the term into the parameters before
 * loading. Results replace the adapter's contents and show or hide an empty-list placeholder, and
 * a click on a row is passed to onMovieClick.
 */
package org.renverel.cineamo.custom.view.bottomSheet.addMovieToListWithSearch

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.material.textfield.TextInputEditText

import java.util.ArrayList

import org.renverel.cineamo.R
import org.renverel.cineamo.backend.ApplicationController
import org.renverel.cineamo.databinding.EmptyListPlaceholderBinding
import org.renverel.cineamo.databinding.ViewMovieSearchResultListBinding
import org.renverel.cineamo.model.adapter.AbstractRecycleAdapter
import org.renverel.cineamo.view.android.AbstractApiListContent
import org.renverel.cineamo.view.android.AbstractFragment
import org.renverel.cineamo.view.request.SearchHelper
import org.renverel.cineamo.view.request.SearchInitiatorInterface
import org.renverel.cineamoMp.api.models.HalResponse
import org.renverel.cineamoMp.api.models.movie.MovieDto
import org.renverel.cineamoMp.api.models.movie.MovieList
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameterKey
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameterValue

class MovieSearchResultList(context: Context, attrs: AttributeSet?) :
    AbstractApiListContent<ViewMovieSearchResultListBinding, MovieList, MovieDto, MovieDto>(context, attrs),
    SearchInitiatorInterface {

    // Always taken from the stack activity, assignments are ignored
    override var applicationController: ApplicationController
        get() = stackActivity?.applicationController ?: throw Exception()
        set(_) {}

    /**
     * Set by the owning fragment; while it is null, row clicks do nothing.
     */
    var onMovieClick: ((MovieDto) -> Unit)? = null

    private val inputName: TextInputEditText
        get() = _binding.inputName
    private val noMovieSearchResult: EmptyListPlaceholderBinding
        get() = _binding.noMovieSearchResult

    private var searchHelper: SearchHelper? = null

    /**
     * Declared before the init block so it already holds an empty string when init writes it into
     * the Query parameter.
     */
    private var currentSearchTerm = ""

    init {
        urlQueryParameters[UrlQueryParameterKey.Sort] = UrlQueryParameterValue.Popularity
        urlQueryParameters[UrlQueryParameterKey.Order] = UrlQueryParameterValue.Descending

        resetSearchUrlQueryParameters()
    }

    // region Search
    private fun resetSearchUrlQueryParameters() {
        urlQueryParameters[UrlQueryParameterKey.Query] = currentSearchTerm
    }
    // endregion Search


    override fun getItemModelClass(): Class<MovieDto> {
        return MovieDto::class.java
    }

    override fun initData() {
        resetSearchUrlQueryParameters()

        // The term is written to the parameters first, so each fresh load queries the latest
        // currentSearchTerm.
        processPageLoad(applicationController.apiMovieRepository, false)
    }

    override fun loadMore() {
        // Unlike initData, this leaves the Query parameter unchanged, so further pages keep the
        // term used for the first page.
        processPageLoad(applicationController.apiMovieRepository, false)
    }

    override fun embeddedListItemsAccessor(content: HalResponse<MovieList>): List<MovieDto>? {
        return content._embedded?.movies
    }

    override fun onListItemClick(
        l: RecyclerView?,
        v: View?,
        model: MovieDto,
        position: Int
    ) {
        onMovieClick?.invoke(model)
    }

    override fun initAdapter(list: ArrayList<MovieDto>): AbstractRecycleAdapter<*, MovieDto, *> {
        return MovieSearchResultListAdapter(context, list)
    }

    override fun setNewAdapterElements(list: List<MovieDto>) {
        val adapter = dataAdapter

        // The adapter's list is replaced, not appended to, so it shows exactly the given list; an
        // empty list brings up the placeholder with the empty-search image.
        adapter?.list?.clear()
        adapter?.list?.addAll(list)
        adapter?.notifyDataSetChanged()

        checkEmptyListPlaceHolder(list, noMovieSearchResult, R.drawable.im_empty_movie_search)
    }

    override fun onEmptySearchString() {
        currentSearchTerm = ""
        // Clearing the field returns to page 1 with an empty query and reloads at once.
        currentPage = 1
        reload()
    }

    override fun onSearch(searchTerm: String) {
        currentPage = 1

        // Takes the term from the field's current text and resets to page 1, but does not reload
        // here.
        currentSearchTerm = inputName.text.toString()
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): ViewMovieSearchResultListBinding {
        return ViewMovieSearchResultListBinding.inflate(inflater, container, attachToParent)
    }

    override fun getProgressBarHolder(): FrameLayout? {
        // Looks up the shared progress holder in the stack activity; the result is null when no
        // activity is attached.
        return stackActivity?.findViewById(R.id.progress_bar_holder)
    }

    override fun initialize(parent: AbstractFragment<*>) {
        // The helper receives this list's urlQueryParameters map and is attached to the field
        // before super.initialize, so typing only triggers searches after initialize has been
        // called.
        searchHelper = SearchHelper(urlQueryParameters, this)
        inputName.addTextChangedListener(searchHelper)

        super.initialize(parent)
    }

    override fun getSwipeContainer(): SwipeRefreshLayout? {
        return null
    }

    override fun initValues(typedArray: TypedArray) {

    }
}
