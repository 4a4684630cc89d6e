/*
 * Shows the distributor movie lists as a wizard step and records the one the user taps. On each
 * start, unless the request category is not DISCOVER, it builds a fresh adapter and fetches every
 * page of lists from the repository. It fills the adapter once all pages have arrived, and shows a
 * loading overlay meanwhile. Network calls run on the IO dispatcher, while results and the paging
 * recursion return to the UI thread. A tap stores the list in the parent RequestEditFragment's
 * wizard store and moves the wizard forward.
 */
package org.renverel.cineamo.view.request.wizard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.renverel.cineamo.databinding.FragmentRequestEditWizardDistributorMovieListsBinding
import org.renverel.cineamo.view.request.RequestEditFragment
import org.renverel.cineamo.view.request.wizard.adapter.RequestDistributorMovieListsAdapter
import org.renverel.cineamoMp.api.ApiResultHandler
import org.renverel.cineamoMp.api.models.distributorMovieList.DistributorMovieListDto
import org.renverel.cineamoMp.api.models.distributorMovieList.DistributorMovieListList
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameter
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameters
import org.renverel.cineamoMp.backend.repository.helper.FailureHelperInterface
import org.renverel.cineamoMp.constants.EventRequestCategory

class RequestEditWizardDistributorMovieListsFragment :
    AbstractWizardFragment<FragmentRequestEditWizardDistributorMovieListsBinding>(), FailureHelperInterface {
    private val requestEditWizardDistributorLists: RecyclerView? get() = _binding?.requestEditWizardDistributorLists

    var arrayAdapter: RequestDistributorMovieListsAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()

        // A skipped step loads nothing and leaves the finished flag as it was.
        if (isSkipped()) {
            return
        }

        loadData()
        // Runs right after loadData starts the asynchronous fetch, so the step is marked
        // unfinished before any page has arrived.
        listener?.setFinished(false)
    }

    override fun collectData() {
        // Only cinematic requests copy the stored movie into the model; other requests leave the
        // model unchanged.
        if (isCinematicRequest()) {
            requestWizardStore.movie?.let {
                setModelByMovie(it)
            }
        }
    }

    override fun onDetach() {
        super.onDetach()
        arrayAdapter?.list?.clear()
    }

    private fun getListItems() {
        listener?.showLoadingOverlay()

        recursivelyGetAllDistributorMovieLists { distributorMovieLists  ->
            setAdapterElements(distributorMovieLists)
            listener?.hideLoadingOverlay()
        }
    }

    // Loads page after page, accumulating the results, until the last page has been reached
    private fun recursivelyGetAllDistributorMovieLists(
        page: Int = 1,
        lastPage: Int? = null,
        currentDistributorMovieLists: List<DistributorMovieListDto> = emptyList(),
        callback: (List<DistributorMovieListDto>) -> Unit
    ) {
        (page <= (lastPage ?: 1)) || return callback(currentDistributorMovieLists)

        // The request is issued off the main thread, and both result handlers switch back with
        // runOnUiThread so the adapter and the next recursion step run on the UI thread.
        mainScope.launch(Dispatchers.IO) {
            val urlParameters = UrlQueryParameters(listOf(UrlQueryParameter("page", page)))
            val apiResultHandler = ApiResultHandler.createPagination<DistributorMovieListList>({ result ->
                runOnUiThread {
                    // Builds a new list instead of mutating the previous one; a page whose
                    // embedded lists are null adds nothing.
                    val distributorMovieLists = currentDistributorMovieLists + (result._embedded?.distributorMovieLists ?: emptyList())

                    // The response's page count bounds the next call. With _page_count 3, pages 1
                    // to 3 are fetched, and the call for page 4 fails the guard and hands back the
                    // accumulated list. With a null page count the bound falls back to 1, so only
                    // page 1 is loaded.
                    recursivelyGetAllDistributorMovieLists(page + 1, result._page_count, distributorMovieLists, callback)
                }
            }) { message, code ->
                runOnUiThread {
                    // A failure on any page is reported, drops the pages already accumulated and
                    // passes an empty list, so the loading overlay is still hidden.
                    failure(message, code)
                    callback(emptyList())
                }
            }

            applicationController.apiDistributorMovieListRepository
                .get(urlParameters, apiResultHandler)
        }
    }

    /**
     * Replaces the whole contents rather than appending, so a repeated load does not duplicate
     * entries.
     */
    private fun setAdapterElements(list: List<DistributorMovieListDto>) {
        arrayAdapter?.list?.clear()
        arrayAdapter?.list?.addAll(list)
        arrayAdapter?.notifyDataSetChanged()
    }

    fun setStaticAdapter() {
        // A new adapter with an empty list is created on every loadData, so each start begins from
        // an empty view until the fetch completes.
        arrayAdapter = RequestDistributorMovieListsAdapter(this@RequestEditWizardDistributorMovieListsFragment, context, ArrayList())
        arrayAdapter?.apply {
            setOnItemClickListener { view: View, item: DistributorMovieListDto, _: Int -> onItemClicked(view, item) }
        }

        requestEditWizardDistributorLists?.adapter = arrayAdapter
    }

    /**
     * If the parent is not a RequestEditFragment, the selection is not stored, but the wizard
     * still advances.
     */
    private fun onItemClicked(view: View?, item: DistributorMovieListDto) {
        (parentFragment as? RequestEditFragment)?.requestWizardStore?.distributorMovieList = item

        listener?.next()
    }

    override fun isSkipped(): Boolean {
        // Every category except DISCOVER skips this step.
        return model.category != EventRequestCategory.DISCOVER.value
    }

    override fun failure(message: String?, code: Int?) {
        listener?.failure(message, code)
    }

    override fun getErrorMapping(): List<String> {
        // Cinematic requests get this fixed set of field names; any other request gets an empty
        // list.
        return if (isCinematicRequest()) {
            listOf(
                "duration",
                "countPeople",
                "name",
                "description",
                "private",
                "hospitality",
                "externalId",
                "originalVoice"
            )
        } else {
            listOf()
        }
    }

    fun setContent() {
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean): FragmentRequestEditWizardDistributorMovieListsBinding {
        return FragmentRequestEditWizardDistributorMovieListsBinding.inflate(inflater, container, attachToParent)
    }

    fun loadData() {
        setContent()
        setStaticAdapter()
        getListItems()
        // The continue button is shown only when the model already holds a cineamoMovie.
        listener?.showContinueButton(model.cineamoMovie != null)
    }

    companion object {
        @JvmStatic
        fun newInstance() = RequestEditWizardDistributorMovieListsFragment().apply {
            arguments = Bundle()
        }
    }
}
