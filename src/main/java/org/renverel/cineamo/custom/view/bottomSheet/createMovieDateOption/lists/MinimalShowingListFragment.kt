/*
 * Shows a paged list of showings from the showing repository and passes the tapped showing to
 * whoever set onShowingClick. Filters can be preset in customUrlQueryParameters before loading.
 * initData merges them into the base class's urlQueryParameters, resets to page 1 and starts the
 * first request, and later pages come through loadMore with the same repository. Each HAL response
 * is unpacked by embeddedListItemsAccessor, and every arriving batch goes to onContentAdd, where
 * the empty-list placeholder is checked. The swipe container and placeholder views come from the
 * current binding and are null when no view is inflated.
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
import org.renverel.cineamo.custom.view.bottomSheet.createMovieDateOption.lists.adapter.MinimalShowingListAdapter
import org.renverel.cineamo.databinding.EmptyListPlaceholderBinding
import org.renverel.cineamo.databinding.FragmentMinimalShowingListBinding
import org.renverel.cineamo.model.adapter.AbstractRecycleAdapter
import org.renverel.cineamo.util.view.list.EmptyListPlaceholderStyle
import org.renverel.cineamo.view.android.AbstractApiListContentFragment
import org.renverel.cineamo.view.android.fragment.ActionBarTextInterface
import org.renverel.cineamo.view.android.fragment.BottomNavigationHiddenInterface
import org.renverel.cineamo.view.android.fragment.MenuHiddenInterface
import org.renverel.cineamoMp.api.models.HalResponse
import org.renverel.cineamoMp.api.models.showing.ShowingDto
import org.renverel.cineamoMp.api.models.showing.ShowingList
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameters

class MinimalShowingListFragment : AbstractApiListContentFragment<FragmentMinimalShowingListBinding, ShowingList, ShowingDto, ShowingDto>(),
        BottomNavigationHiddenInterface, ActionBarTextInterface, MenuHiddenInterface {
    
    override val emptyListPlaceholderStyle = EmptyListPlaceholderStyle.Dark
    /**
     * Set by the host; when it is null, tapping a showing has no effect.
     */
    var onShowingClick: ((ShowingDto) -> Unit)? = null
    /**
     * Empty by default; it takes effect only if assigned before initData is called.
     */
    var customUrlQueryParameters: UrlQueryParameters = UrlQueryParameters(emptyList())
    
    /**
     * Looked up through _binding on every access, so it never holds on to a view from an earlier
     * binding.
     */
    private val swipeContainerView: SwipeRefreshLayout?
        get() = _binding?.swipeContainer
    private val noShowing: EmptyListPlaceholderBinding?
        get() = _binding?.noShowing
    
    companion object {
        const val FRAGMENT_ID = "minimal_showing_list"

        @JvmStatic
        fun newInstance() = MinimalShowingListFragment().apply {
            arguments = Bundle()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must come before super.onCreate so the base class reads the flag while it initialises.
        enableNestedAutoRefresh = true
        super.onCreate(savedInstanceState)
    }

    override fun init() {
    }

    override fun getSwipeContainer(): SwipeRefreshLayout? {
        return swipeContainerView
    }

    override fun getItemModelClass(): Class<ShowingDto> {
        return ShowingDto::class.java
    }

    override fun embeddedListItemsAccessor(content: HalResponse<ShowingList>): List<ShowingDto>? {
        // Yields null instead of an empty list when _embedded is absent.
        return content._embedded?.showings
    }

    override fun onContentAdd(content: List<ShowingDto>) {
        // The base class processes the batch first; the placeholder check follows on the same
        // batch.
        super.onContentAdd(content)
        checkEmptyListPlaceholder(
            content,
            noShowing,
            placeholderTitle = getString(R.string.oh_no),
            placeholderDescription = getString(R.string.no_showtimes_found)
        )
    }

    override fun getActionBarText(): String {
        return getString(R.string.showtimes)
    }

    override fun initAdapter(list: ArrayList<ShowingDto>): AbstractRecycleAdapter<*, ShowingDto, *> {
        return MinimalShowingListAdapter(context, list)
    }

    override fun initData() {
        // With no custom parameters nothing is copied, and existing entries in urlQueryParameters
        // are kept.
        if (!customUrlQueryParameters.queryParameters.isEmpty()) {
            urlQueryParameters.setAll(customUrlQueryParameters.queryParameters)
        }
        // Applied after the merge, so a custom "page" value is always replaced: page=5 in the
        // custom parameters still results in a page 1 request.
        urlQueryParameters["page"] = 1
        processPageLoad(applicationController.apiShowingRepository, false)
    }

    override fun loadMore() {
        // Does not reset or set "page"; paging advances through state outside this class.
        processPageLoad(applicationController.apiShowingRepository, false)
    }

    override fun onListItemClick(l: RecyclerView?, v: View?, model: ShowingDto, position: Int) {
        // Only the model reaches the callback; the RecyclerView, view and position are dropped.
        onShowingClick?.invoke(model)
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
    ): FragmentMinimalShowingListBinding {
        return FragmentMinimalShowingListBinding.inflate(inflater, container, attachToParent)
    }
}
