/*
 * Shows distributor movie lists as a two-column grid, paged in from the distributor movie list
 * repository through the inherited list-content machinery. The base class calls back here for the
 * swipe container, the item class, the adapter, the layout manager and the accessor that pulls
 * items out of each HAL response. initData and loadMore request pages with the same call. Tapping
 * a list opens the movie picker with that list's id, and detaching empties the adapter's backing
 * list.
 */
package org.renverel.cineamo.view.explore

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import org.renverel.cineamo.databinding.FragmentDistributorMovieListsBinding
import org.renverel.cineamo.model.adapter.AbstractRecycleAdapter
import org.renverel.cineamo.view.android.AbstractApiListContentFragment
import org.renverel.cineamo.view.android.fragment.BottomNavigationHiddenInterface
import org.renverel.cineamo.view.android.fragment.MenuHiddenInterface
import org.renverel.cineamo.view.android.intent.fragment.FragmentIntent
import org.renverel.cineamo.view.explore.adapter.DistributorMovieListsAdapter
import org.renverel.cineamoMp.api.models.HalResponse
import org.renverel.cineamoMp.api.models.distributorMovieList.DistributorMovieListDto
import org.renverel.cineamoMp.api.models.distributorMovieList.DistributorMovieListList

class DistributorMovieListsFragment :
    AbstractApiListContentFragment<FragmentDistributorMovieListsBinding, DistributorMovieListList, DistributorMovieListDto, DistributorMovieListDto>(),
    BottomNavigationHiddenInterface, MenuHiddenInterface {
    private var movieListId: String? = null
    var arrayAdapter: DistributorMovieListsAdapter? = null
    var lastSelectedItem: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Puts a two-column grid on the list once the view exists; provideLayoutManager hands the
        // base class the same kind of manager.
        _binding?.list?.layoutManager = GridLayoutManager(context, 2)
    }

    override fun getSwipeContainer(): SwipeRefreshLayout? = _binding?.swipeContainer

    /**
     * Yields null when the response has no _embedded section or that section has no
     * distributorMovieLists.
     */
    override fun embeddedListItemsAccessor(content: HalResponse<DistributorMovieListList>): List<DistributorMovieListDto>? {
        return content._embedded?.distributorMovieLists
    }

    override fun getItemModelClass(): Class<DistributorMovieListDto> {
        return DistributorMovieListDto::class.java
    }

    public override fun initReAttach() {
        listItems
    }

    override fun initData() {
        // Loads the first page with exactly the call loadMore makes for later pages.
        processPageLoad(applicationController.apiDistributorMovieListRepository, false)
    }

    override fun init() {
    }

    override fun initAdapter(list: ArrayList<DistributorMovieListDto>): AbstractRecycleAdapter<*, DistributorMovieListDto, *> {
        // Kept in a field so onDetach can clear its list later; the adapter gets this fragment to
        // reach its coroutine scope, application controller and UI thread.
        this.arrayAdapter = DistributorMovieListsAdapter(this, list)
        return this.arrayAdapter!!
    }

    override fun provideLayoutManager(): RecyclerView.LayoutManager {
        return GridLayoutManager(context, 2)
    }


    /**
     * Empties the adapter's list when the fragment detaches; the null check covers a fragment that
     * never built an adapter.
     */
    override fun onDetach() {
        super.onDetach()

        if (arrayAdapter != null) {
            arrayAdapter!!.list?.clear()
        }
    }

    override fun loadMore() {
        processPageLoad(applicationController.apiDistributorMovieListRepository, false)
    }

    /**
     * Opens the "movie_picker" fragment with the tapped list's id as the string parameter
     * movie_list_id, with fragment reuse turned off.
     */
    override fun onListItemClick(l: RecyclerView?, v: View?, model: DistributorMovieListDto, position: Int) {
        val intent = FragmentIntent("movie_picker")
        intent.setParameter("movie_list_id", model.id.toString())
        intent.fragmentReuse = false
        openFragment(intent)
    }

    override fun notify(success: Boolean, resultValue: String?, requestId: String) {
        TODO("Not yet implemented")
    }

    override fun getFragmentId(): String {
        return FRAGMENT_ID
    }

    /**
     * Uses FRAGMENT_ID, so the screen name always equals the fragment id.
     */
    override fun getScreenName(): String {
        return FRAGMENT_ID
    }

    companion object {
        const val FRAGMENT_ID: String = "distributor_movie_lists"

        @JvmStatic
        fun newInstance(): DistributorMovieListsFragment {
            val fragment = DistributorMovieListsFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): FragmentDistributorMovieListsBinding {
        // Inflates this fragment's layout binding for the base class.
        return FragmentDistributorMovieListsBinding.inflate(inflater, container, attachToParent)
    }
}
