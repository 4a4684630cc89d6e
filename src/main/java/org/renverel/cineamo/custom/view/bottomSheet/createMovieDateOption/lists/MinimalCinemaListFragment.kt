/*
 * Shows a paged list of cinemas from the cinema repository, filtered under the FavoritedUserId key
 * by the current user's id, and passes the tapped cinema to whoever set onCinemaClick. The
 * abstract list base class drives the flow. It calls initData to set the first page and the filter
 * and start a load, loadMore for later pages, embeddedListItemsAccessor to pull cinemas out of
 * each HAL response, and onContentAdd when a batch arrives. The swipe container and the empty
 * placeholder are read from the current binding each time, so they are null whenever no view
 * exists.
 */
package org.renverel.cineamo.custom.view.bottomSheet.createMovieDateOption.lists

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import java.util.ArrayList

import kotlin.jvm.JvmStatic

import org.renverel.cineamo.R
import org.renverel.cineamo.custom.view.bottomSheet.createMovieDateOption.lists.adapter.MinimalCinemaListAdapter
import org.renverel.cineamo.databinding.EmptyListPlaceholderBinding
import org.renverel.cineamo.databinding.FragmentMinimalCinemaListBinding
import org.renverel.cineamo.model.adapter.AbstractRecycleAdapter
import org.renverel.cineamo.util.view.list.EmptyListPlaceholderStyle
import org.renverel.cineamo.view.android.AbstractApiListContentFragment
import org.renverel.cineamo.view.android.fragment.ActionBarTextInterface
import org.renverel.cineamo.view.android.fragment.BottomNavigationHiddenInterface
import org.renverel.cineamo.view.android.fragment.MenuHiddenInterface
import org.renverel.cineamoMp.api.models.HalResponse
import org.renverel.cineamoMp.api.models.cinema.CinemaDto
import org.renverel.cineamoMp.api.models.cinema.CinemaList
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameterKey

class MinimalCinemaListFragment : AbstractApiListContentFragment<FragmentMinimalCinemaListBinding, CinemaList, CinemaDto, CinemaDto>(),
    BottomNavigationHiddenInterface, ActionBarTextInterface, MenuHiddenInterface {

    /**
     * Dark placeholder styling, shared by all three minimal list fragments.
     */
    override val emptyListPlaceholderStyle = EmptyListPlaceholderStyle.Dark
    /**
     * Set by the host to receive the tapped cinema; while it is null, taps do nothing.
     */
    var onCinemaClick: ((CinemaDto) -> Unit)? = null

    /**
     * Read through _binding on every access instead of being cached, so it returns null before the
     * view is inflated or after it is torn down rather than a stale view.
     */
    private val swipeContainerView: SwipeRefreshLayout?
        get() = _binding?.swipeContainer
    private val noCinema: EmptyListPlaceholderBinding?
        get() = _binding?.noCinema

    companion object {
        /**
         * Used both as the fragment id and as the screen name.
         */
        const val FRAGMENT_ID = "minimal_cinema_list"

        @JvmStatic
        fun newInstance() = MinimalCinemaListFragment().apply {
            // An empty Bundle, so arguments is non-null even though nothing is passed in.
            arguments = Bundle()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the flag is already in place while the base class's
        // onCreate runs.
        enableNestedAutoRefresh = true
        super.onCreate(savedInstanceState)
    }

    override fun init() {
    }

    override fun getSwipeContainer(): SwipeRefreshLayout? {
        return swipeContainerView
    }

    override fun getItemModelClass(): Class<CinemaDto> {
        return CinemaDto::class.java
    }

    override fun embeddedListItemsAccessor(content: HalResponse<CinemaList>): List<CinemaDto>? {
        // Null when the response has no _embedded block, for example an empty result.
        return content._embedded?.cinemas
    }

    override fun onContentAdd(content: List<CinemaDto>) {
        // The base class takes the batch first, then the placeholder check runs against the same
        // batch.
        super.onContentAdd(content)
        checkEmptyListPlaceholder(
            content,
            noCinema,
            placeholderTitle = getString(R.string.oh_no),
            placeholderDescription = getString(R.string.no_cinemas_added_to_favorites_yet)
        )
    }

    override fun getActionBarText(): String {
        return getString(R.string.cinemas)
    }

    override fun initAdapter(list: ArrayList<CinemaDto>): AbstractRecycleAdapter<*, CinemaDto, *> {
        return MinimalCinemaListAdapter(context, list)
    }

    override fun initData() {
        // Always restarts at page 1, so a fresh initData discards any paging reached earlier.
        urlQueryParameters["page"] = 1
        // When dataService holds no user, this stores null under the key.
        urlQueryParameters[UrlQueryParameterKey.FavoritedUserId] =
            applicationController.dataService.user?.id
        // The first page and every later one go through processPageLoad with false.
        processPageLoad(applicationController.apiCinemaRepository, false)
    }

    override fun loadMore() {
        // Does not touch "page", so which page comes next depends on state held outside this
        // class.
        processPageLoad(applicationController.apiCinemaRepository, false)
    }

    override fun onListItemClick(l: RecyclerView?, v: View?, model: CinemaDto, position: Int) {
        onCinemaClick?.invoke(model)
    }

    override fun getFragmentId(): String {
        return FRAGMENT_ID
    }

    override fun getScreenName(): String {
        return FRAGMENT_ID
    }

    override fun initReAttach() {
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): FragmentMinimalCinemaListBinding {
        return FragmentMinimalCinemaListBinding.inflate(inflater, container, attachToParent)
    }
}
