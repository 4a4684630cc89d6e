/*
 * Shows a carousel of movies taken from the distributor movie list in the parent
 * RequestEditFragment's wizard store, for cinematic requests in the DISCOVER category. On start
 * and resume it posts loadData, which reads the list, fetches every page of its items and builds a
 * fresh carousel adapter that the fetched items later fill. Picking a carousel item fills the
 * title, year and runtime, and description views, points both detail buttons at that movie, and
 * stores it in the model. Paging is recursive: each page is requested on the IO dispatcher, and
 * its items are merged on the UI thread before the next page is asked for.
 */
package org.renverel.cineamo.view.request.wizard

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Locale
import org.renverel.cineamo.databinding.FragmentMoviePickerBinding
import org.renverel.cineamo.util.date._formatTimeFromMinutes
import org.renverel.cineamo.view.android.helper.StringHelper
import org.renverel.cineamo.view.android.intent.fragment.FragmentIntent
import org.renverel.cineamo.view.request.RequestEditFragment
import org.renverel.cineamo.view.request.wizard.adapter.RequestMoviePickerAdapter
import org.renverel.cineamo.view.request.wizard.adapter.myCarouselView.MyCarouselView
import org.renverel.cineamo.view.request.wizard.adapter.myCarouselView.MyTimeMachineViewTransformer
import org.renverel.cineamoMp.api.ApiResultHandler
import org.renverel.cineamoMp.api.models.HalResponse
import org.renverel.cineamoMp.api.models.distributorMovieList.DistributorMovieListDto
import org.renverel.cineamoMp.api.models.distributorMovieListItem.DistributorMovieListItemDto
import org.renverel.cineamoMp.api.models.distributorMovieListItem.DistributorMovieListItemList
import org.renverel.cineamoMp.api.models.movie.ReleaseDateType
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameter
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameters
import org.renverel.cineamoMp.backend.repository.helper.FailureHelperInterface
import org.renverel.cineamoMp.constants.EventRequestCategory
import org.renverel.cineamo.system.extensions.LocaleExtension

class RequestEditWizardMoviePickerFragment :
    AbstractWizardFragment<FragmentMoviePickerBinding>(),
    FailureHelperInterface {
    /**
     * Each view accessor reads through the nullable _binding, so it yields null when no binding is
     * present and every ?. call on it below then does nothing.
     */
    private val moviePicker get() = _binding?.moviePicker
    private val titleView get() = _binding?.title
    private val movieReleaseYearDurationView get() = _binding?.movieReleaseYearDuration
    private val containerMoviePickerDescriptionView get() = _binding?.containerMoviePickerDescription
    private val moviePickerDescriptionView get() = _binding?.moviePickerDescription
    private val buttonMovieDetailView get() = _binding?.buttonMovieDetail
    private val button2MovieDetailView get() = _binding?.button2MovieDetail

    /**
     * Replaced by a new instance on every setStaticAdapter call.
     */
    var moviePickerAdapter: RequestMoviePickerAdapter? = null

    /**
     * Assigned in getListItems from the parent's wizard store; setStaticAdapter does nothing while
     * it is null.
     */
    var movieList: DistributorMovieListDto? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { }
    }

    override fun onStart() {
        super.onStart()

        // Posting to the main looper runs loadData in a later main-thread message rather than
        // inside onStart itself.
        if (isCinematicRequest() && !isSkipped()) {
            Handler(Looper.getMainLooper()).post {
                loadData()
            }
        }
        // Runs on every start, whether or not the step loads data.
        listener?.setFinished(false)
    }

    override fun onResume() {
        super.onResume()

        if (isCinematicRequest() && !isSkipped()) {
            Handler(Looper.getMainLooper()).post {
                loadData()
            }
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Empties the adapter's backing list without notifying the adapter.
        moviePickerAdapter?.list?.clear()
    }

    override fun onSaveInstanceState(outState: Bundle) {
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean,
    ) = FragmentMoviePickerBinding.inflate(inflater, container, attachToParent)

    override fun collectData() {
        isCinematicRequest()
    }

    // set adapter with movie items
    private fun setAdapterElements(list: List<DistributorMovieListItemDto>) {
        // Replaces the items rather than appending, so the whole data set is reported as changed.
        moviePickerAdapter?.list?.clear()
        moviePickerAdapter?.list?.addAll(list)
        moviePickerAdapter?.notifyDataSetChanged()
    }

    fun getListItems() {
        // as? gives null when the parent is not a RequestEditFragment, which leaves movieList null
        // so nothing is loaded.
        val requestEditFragment = parentFragment as? RequestEditFragment
        movieList = requestEditFragment?.requestWizardStore?.distributorMovieList

        if (movieList != null) {
            val movieListId = movieList?.id!!

            // The overlay is hidden in the callback, which runs on both the success path and the
            // failure path.
            listener?.showLoadingOverlay()
            recursivelyGetAllDistributorMovieListItems(movieListId) { list ->
                setAdapterElements(list)
                listener?.hideLoadingOverlay()
            }
        }
    }

    /**
     * Request all distributor movie items
     *
     * @param movieListId id of the distributor movie list
     * @param page current page
     * @param pageTotal page total
     * @param items current items
     * @param callback receives all collected items
     */
    private fun recursivelyGetAllDistributorMovieListItems(
        movieListId: Int,
        page: Int = 1,
        pageTotal: Int? = null,
        items: List<DistributorMovieListItemDto> = listOf(),
        callback: (list: List<DistributorMovieListItemDto>) -> Unit,
    ) {
        // Worked case: the first call has pageTotal null, treated as 1, so page 1 is always
        // requested. If it reports _page_count 3, pages 2 and 3 follow, and page 4 > 3 ends the
        // recursion. A null _page_count ends it after page 1.
        if (page <= (pageTotal ?: 1)) { // initial request passes pageTotal as null
            mainScope.launch(Dispatchers.IO) {
                applicationController.apiDistributorMovieListItemRepository.get(
                    UrlQueryParameters(
                        listOf(
                            UrlQueryParameter("distributorMovieListId", movieListId),
                            UrlQueryParameter("page", page),
                        ),
                    ),
                    ApiResultHandler.createPagination(
                        callback = { data: HalResponse<DistributorMovieListItemList> ->
                            runOnUiThread {
                                // A page without embedded items counts as empty, and paging
                                // continues.
                                val resultItems = data._embedded?.distributorMovieListItems ?: listOf()
                                // A new list is built for each page, so the items list passed into
                                // this call is never changed.
                                val merged: MutableList<DistributorMovieListItemDto> = mutableListOf()
                                merged.addAll(items)
                                merged.addAll(resultItems)

                                recursivelyGetAllDistributorMovieListItems(
                                    movieListId,
                                    page + 1,
                                    data._page_count,
                                    merged,
                                    callback,
                                )
                            }
                        },
                        failureCallback = { message: String, code: Int ->
                            runOnUiThread {
                                // A failure on any page is reported, and the caller gets the items
                                // already collected.
                                failure(message, code)
                                callback(items)
                            }
                        },
                    ),
                )
            }
        } else {
            // This branch is reached only from the recursive call made inside runOnUiThread, so
            // the callback runs on the UI thread.
            callback(items)
        }
    }

    /**
     * Both guards are needed: the listener below reads movie data, and the picker view must exist
     * to take the adapter.
     */
    fun setStaticAdapter() {
        if (movieList == null) {
            return
        }
        if (moviePicker == null) {
            return
        }

        val carouselTransformer = MyTimeMachineViewTransformer()
        moviePicker?.setTransformer(carouselTransformer)
        moviePicker?.setScrollingAlignToViews(true)
        moviePicker?.setEnableFling(true)

        // The listener reads moviePickerAdapter when an item is selected, so it always sees the
        // adapter that is current at that moment.
        moviePicker?.setOnItemSelectedListener(object : MyCarouselView.OnItemSelectedListener {
            override fun onItemSelected(
                carouselView: MyCarouselView,
                position: Int,
                adapterPosition: Int,
                adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>,
            ) {
                val apiMovie = moviePickerAdapter?.list?.get(adapterPosition)
                // An item without an embedded movie, or one that cannot be converted, leaves the
                // views and the model unchanged.
                val cineamoMovie = apiMovie?._embedded?.cineamoMovie ?: return
                val movie = cineamoMovie.toMovieDto() ?: return
                val title = movie.getTitle(LocaleExtension.getCurrentLocale(Locale.getDefault()), null)
                if (title != null) {
                    titleView?.text = title
                    titleView?.isVisible = true
                } else {
                    titleView?.isVisible = false
                }
                // The year takes the country of the default locale, while the title, runtime and
                // overview use the locale from LocaleExtension.
                val movieYear = movie.getReleaseYear(ReleaseDateType.THEATRICAL, Locale.getDefault().country)
                val durationFormatted =
                    movie.getRuntime(LocaleExtension.getCurrentLocale(Locale.getDefault()))?.let {
                        // A runtime of zero or less, or a missing context, gives no duration, so
                        // only the year is passed on.
                        if (it > 0) {
                            context?.let { ctx ->
                                _formatTimeFromMinutes(
                                    ctx,
                                    it,
                                )
                            }
                        } else {
                            null
                        }
                    }
                val yearDuration =
                    StringHelper(context).dotSeparatedText(movieYear, durationFormatted)

                // A null combined text hides the row instead of showing a blank one.
                if (yearDuration != null) {
                    movieReleaseYearDurationView?.text = yearDuration
                    movieReleaseYearDurationView?.isVisible = true
                } else {
                    movieReleaseYearDurationView?.isVisible = false
                }

                val description = movie.getOverview(LocaleExtension.getCurrentLocale(Locale.getDefault()), null)
                // An empty overview is treated like a missing one and hides the whole description
                // container.
                if (description == null || description.isEmpty()) {
                    containerMoviePickerDescriptionView?.isVisible = false
                } else {
                    containerMoviePickerDescriptionView?.isVisible = true
                    moviePickerDescriptionView?.text = description
                }
                // Both buttons get new listeners on each selection, so they open the movie
                // selected most recently; a movie without cineamoId makes a click do nothing.
                buttonMovieDetailView?.setOnClickListener {
                    val movieId = movie.cineamoId ?: return@setOnClickListener
                    openMovieDetails(movieId)
                }

                button2MovieDetailView?.setOnClickListener {
                    val movieId = movie.cineamoId ?: return@setOnClickListener
                    openMovieDetails(movieId)
                }

                // Scrolling to an item counts as choosing it, so continuing is allowed straight
                // away.
                setModelByMovie(movie)
                listener?.showContinueButton(true)
            }
        })

        // The adapter starts empty; fetched items arrive later through setAdapterElements, which
        // writes into this instance.
        moviePickerAdapter = RequestMoviePickerAdapter(this, getContext(), arrayListOf())
        moviePicker?.setAdapter(moviePickerAdapter)

        moviePickerAdapter?.list?.clear()
        moviePickerAdapter?.notifyDataSetChanged()
        // Returns the carousel to its first position for the new data.
        moviePicker?.scrollToPosition(0)
    }

    /**
     * Open the movie detail screen with the movie data
     */
    private fun openMovieDetails(cineamoId: String) {
        // Opens the movie_detail screen with the id under cineamo_movie_id, as a new fragment
        // instead of a reused one.
        val intent = FragmentIntent("movie_detail")
        intent.setParameter("cineamo_movie_id", cineamoId)
        intent.fragmentReuse = false
        stackActivity.openFragment(intent)
    }

    /**
     * Order matters: getListItems assigns movieList synchronously before setStaticAdapter checks
     * it, and its page requests finish later, filling the adapter that setStaticAdapter has
     * created by then.
     */
    fun loadData() {
        getListItems()
        setStaticAdapter()

        // Reflects a movie already held by the model, for example when returning to this step.
        listener?.showContinueButton(model.cineamoMovie != null)
    }

    // called from item when an item is selected in the list
    fun onItemSelected(movieListItem: DistributorMovieListItemDto) {
        // Unlike the carousel listener, this updates only the model and the continue button, not
        // the text views.
        movieListItem._embedded?.cineamoMovie?.toMovieDto()?.let { setModelByMovie(it) }
        listener?.showContinueButton(model.cineamoMovie != null)
    }

    fun onSaveForLaterClick(movieListItem: DistributorMovieListItemDto, callback: (success: Boolean) -> Unit) {
    }

    /**
     * Any category other than DISCOVER skips this step.
     */
    override fun isSkipped(): Boolean = model.category != EventRequestCategory.DISCOVER.value

    override fun failure(
        message: String?,
        code: Int?,
    ) {
        // Failures are passed on to the wizard listener rather than shown here.
        listener?.failure(message, code)
    }

    /**
     * Field names are returned only for cinematic requests; otherwise the list is empty.
     */
    override fun getErrorMapping(): List<String> =
        if (isCinematicRequest()) {
            listOf(
                "duration",
                "countPeople",
                "name",
                "description",
                "private",
                "hospitality",
                "externalId",
                "originalVoice",
            )
        } else {
            listOf()
        }

    companion object {
        const val MOVIE_LIST_ID = "movie_list_id"

        @JvmStatic
        fun newInstance(): RequestEditWizardMoviePickerFragment =
            RequestEditWizardMoviePickerFragment().apply {
                // An empty bundle keeps arguments non-null for onCreate.
                arguments = Bundle()
            }
    }
}
