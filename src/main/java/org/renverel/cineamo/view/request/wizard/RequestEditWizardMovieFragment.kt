/*
 * Runs the wizard step where the user names an event request or, for a cinematic request, searches
 * for and picks a movie or series. Text typed into inputName goes to a SearchHelper created in
 * onCreate. It calls back onSearch, onEmptySearchString and setNewAdapterElements, which switch
 * between the recommended list and a three-column grid of results. Clicking a result marks its
 * cell, stores the movie on the model and updates the continue button. collectData then writes the
 * chosen movie or the typed name into the model. onCreate has to build the helper before
 * onViewCreated attaches it as the text listener.
 */
package org.renverel.cineamo.view.request.wizard

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.textfield.TextInputEditText

import kotlin.jvm.JvmStatic

import org.renverel.cineamo.R
import org.renverel.cineamo.databinding.FragmentRequestEditWizardMovieBinding
import org.renverel.cineamo.system.extensions.getString
import org.renverel.cineamo.view.request.SearchHelper
import org.renverel.cineamo.view.request.SearchInitiatorInterface
import org.renverel.cineamo.view.request.adapter.RequestRecommendedListAdapter
import org.renverel.cineamo.view.request.adapter.RequestSearchResultAdapter
import org.renverel.cineamoMp.api.models.cinema.CinemaDto
import org.renverel.cineamoMp.api.models.movie.MovieDto
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameterKey
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameterValue
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameters
import org.renverel.cineamoMp.backend.repository.helper.FailureHelperInterface
import org.renverel.cineamoMp.constants.EventRequestCategory

class RequestEditWizardMovieFragment : AbstractWizardFragment<FragmentRequestEditWizardMovieBinding>(),
    SearchInitiatorInterface, FailureHelperInterface {

    private val requestEditWizardMovieOrSerialListSearchResult
        get() = _binding?.requestEditWizardMovieOrSerialListSearchResult

    private val requestEditWizardRecommendedList
        get() = _binding?.requestEditWizardRecommendedList

    private val inputName: TextInputEditText?
        get() = _binding?.inputName

    private val searchContainer: LinearLayout?
        get() = _binding?.searchContainer

    /**
     * Replaced, along with recommendedByAdapter, each time setAdapters runs, which happens on
     * every onStart of a cinematic request.
     */
    var arrayAdapter: RequestSearchResultAdapter? = null
    var recommendedByAdapter: RequestRecommendedListAdapter? = null
    var searchHelper: SearchHelper? = null

    /**
     * Holds the last term passed to onSearch and is still null when onCreate calls updateSorting.
     */
    var searchTerm: String? = null

    /**
     * Handed to SearchHelper in onCreate; updateSorting later changes this same object in place
     * rather than replacing it.
     */
    val urlQueryParameters = UrlQueryParameters()
    /**
     * The result cell that currently shows the selection marker, or null when nothing is selected;
     * it is reset on every new or empty search because the grid is refilled.
     */
    var lastSelectedSearchResult: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // searchTerm is null at this point, so this sets Sort to Popularity and Order to
        // Descending, the same values the next two lines set again.
        updateSorting(searchTerm)
        urlQueryParameters.set(UrlQueryParameterKey.Sort, UrlQueryParameterValue.Popularity)
        urlQueryParameters.set(UrlQueryParameterKey.Order, UrlQueryParameterValue.Descending)
        super.onCreate(savedInstanceState)
        arguments?.let {
        }

        searchHelper = SearchHelper(urlQueryParameters, this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Requires searchHelper from onCreate; each text change is passed to the helper.
        inputName?.addTextChangedListener(searchHelper)
    }

    override fun onStart() {
        super.onStart()
        // Only cinematic requests get the search UI; otherwise the field stays a plain name input
        // read by collectData.
        if (isCinematicRequest()) {
            showCinematicRequest()
        }
        listener?.setFinished(false)
    }

    /**
     * Example: null or "" gives Sort=Popularity and Order=Descending, while "Alien" removes both
     * keys so no sort is sent with the search.
     */
    private fun updateSorting(searchTerm: String?) {
        if (searchTerm.isNullOrEmpty()) {
            urlQueryParameters.set(UrlQueryParameterKey.Sort, UrlQueryParameterValue.Popularity)
            urlQueryParameters.set(UrlQueryParameterKey.Order, UrlQueryParameterValue.Descending)
        } else {
            urlQueryParameters.remove(UrlQueryParameterKey.Sort)
            urlQueryParameters.remove(UrlQueryParameterKey.Order)
        }
    }

    override fun collectData() {
        val name = inputName?.text.toString()

        // For a cinematic request the movie comes from requestWizardStore; otherwise a non-empty
        // typed name overwrites model.name, and an empty field keeps the previous name.
        if (isCinematicRequest()) {
            requestWizardStore.movie?.let {
                setModelByMovie(it)
            }
        } else {
            if (name != "") {
                model.name = name
            }
        }
    }

    override fun onDetach() {
        super.onDetach()
        arrayAdapter?.list?.clear()
        recommendedByAdapter?.list?.clear()
    }

    private fun setStaticAdapter() {
        setAdapters(null)
    }

    private fun setAdapters(currentCinema: CinemaDto?) {
        // Two fixed entries; setStaticAdapter passes null, so the second one here always uses the
        // generic cinema label.
        val recommendedBy = arrayListOf<String>(
            getString(R.string.request_edit_wizard_recommended_by_movie_distributors),
            getString(R.string.request_edit_wizard_recommended_by_cinema, currentCinema?.name ?: context.getString(R.string.navigation_drawer_cinema))
        )
        val arrayAdapter = RequestSearchResultAdapter(context, ArrayList())
        val recommendedByAdapter = RequestRecommendedListAdapter(
            context, this, recommendedBy,
            listener
        ).also { it.parentView = requestEditWizardRecommendedList }
        arrayAdapter.parentView = requestEditWizardMovieOrSerialListSearchResult
        this.arrayAdapter = arrayAdapter
        this.recommendedByAdapter = recommendedByAdapter

        requestEditWizardRecommendedList?.adapter = recommendedByAdapter
        requestEditWizardRecommendedList?.layoutManager = LinearLayoutManager(context)
        requestEditWizardMovieOrSerialListSearchResult?.adapter = arrayAdapter
        requestEditWizardMovieOrSerialListSearchResult?.layoutManager = GridLayoutManager(context, 3)
    }

    private fun showCinematicRequest() {
        setContent()
        val name = inputName?.text.toString()
        // Text already in the field when the step starts triggers a search at the end of this
        // method.
        val searchByName = name.isNotBlank()

        setStaticAdapter()

        inputName?.imeOptions = EditorInfo.IME_ACTION_SEARCH
        inputName?.hint = getString(R.string.movie_or_series_title)

        // Opens the soft keyboard when the field gains focus and closes it when focus leaves.
        inputName?.setOnFocusChangeListener { v, hasFocus ->
            (stackActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.let {
                if (hasFocus) {
                    it.showSoftInput(inputName, 0)
                } else {
                    it.hideSoftInputFromWindow(inputName?.windowToken, 0)
                }
            }
        }

        arrayAdapter?.setOnItemClickListener { v, movie, _ ->
            onMovieItemClicked(v, movie)
        }

        // Continue is enabled only if the model already holds a movie, e.g. one chosen on an
        // earlier visit.
        listener?.showContinueButton(model.cineamoMovie != null)

        if (searchByName) {
            searchHelper?.search(name)
        }
    }

    fun onMovieItemClicked(view: View, movie: MovieDto?) {
        if (movie == null) return
        // lockSearch stays true while the selection and the model change and is released at the
        // end of the method.
        searchHelper?.lockSearch = true

        // The previous cell's marker is hidden first, so at most one marker is visible.
        lastSelectedSearchResult?.let {
            if (it != null) {
                it.findViewById<View>(R.id.selection_view)?.visibility = View.INVISIBLE
            }
        }

        // Clicking the already selected result again deselects it
        if (lastSelectedSearchResult != null && view == lastSelectedSearchResult) {
            lastSelectedSearchResult = null
            clearModelByMovie()
        } else {
            lastSelectedSearchResult = view
            view.findViewById<View>(R.id.selection_view)?.visibility = View.VISIBLE
            setModelByMovie(movie)
        }
        // The continue button follows the model: a new selection enables it and a deselection
        // disables it.
        listener?.showContinueButton(model.cineamoMovie != null)
        searchHelper?.lockSearch = false
    }

    override fun isSkipped(): Boolean {
        // The step is shown only for the MOVIE_SERIES and EDUCATION categories; any other category
        // skips it.
        return model.category != EventRequestCategory.MOVIE_SERIES.value &&
            model.category != EventRequestCategory.EDUCATION.value
    }

    /**
     * An empty search returns to the recommended list and drops both the selected cell and the
     * movie on the model.
     */
    override fun onEmptySearchString() {
        searchContainer?.visibility = View.GONE
        requestEditWizardRecommendedList?.visibility = View.VISIBLE
        lastSelectedSearchResult = null
        clearModelByMovie()
        listener?.showContinueButton(false)
        listener?.hideLoadingOverlay()
    }

    override fun onSearch(searchTerm: String) {
        updateSorting(searchTerm)
        this.searchTerm = searchTerm

        searchContainer?.visibility = View.VISIBLE
        requestEditWizardRecommendedList?.visibility = View.GONE
        // The grid is about to receive new results, so the old cell reference no longer applies.
        lastSelectedSearchResult = null
    }

    override fun setNewAdapterElements(list: List<MovieDto>) {
        // Replaces the whole result list and redraws it fully instead of merging with the previous
        // results.
        arrayAdapter?.list?.clear()
        arrayAdapter?.list?.addAll(list)
        arrayAdapter?.notifyDataSetChanged()
    }

    override fun failure(message: String?, code: Int?) {
        listener?.failure(message, code)
    }

    /**
     * Field names are mapped for errors only in the cinematic case; otherwise the list is empty.
     */
    override fun getErrorMapping(): List<String> = if (!isCinematicRequest()) emptyList() else listOf(
        "duration", "countPeople", "name", "description", "private",
        "hospitality", "externalId", "originalVoice"
    )

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): FragmentRequestEditWizardMovieBinding = FragmentRequestEditWizardMovieBinding.inflate(inflater, container, attachToParent)

    fun setContent() {
    }

    companion object {

        /**
         * Creates the fragment with an empty arguments bundle.
         */
        @JvmStatic
        fun newInstance() =
            RequestEditWizardMovieFragment().apply {
                arguments = Bundle().apply {
                }
            }
    }
}
