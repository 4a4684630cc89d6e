/*
 * Shows a paged list of content items from the content repository and passes the tapped item to
 * whoever set onContentClick. A host can preset customUrlQueryParameters to narrow the request;
 * initData copies them into the base class's urlQueryParameters, forces page 1 and starts the
 * load. The base class then calls loadMore for further pages, embeddedListItemsAccessor to extract
 * items from each HAL response, and onContentAdd per batch, where the empty placeholder is
 * checked. The swipe container and placeholder are read from the live binding, so they are null
 * while no view exists.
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
import org.renverel.cineamo.custom.view.bottomSheet.createMovieDateOption.lists.adapter.MinimalContentListAdapter
import org.renverel.cineamo.databinding.EmptyListPlaceholderBinding
import org.renverel.cineamo.databinding.FragmentMinimalContentListBinding
import org.renverel.cineamo.model.adapter.AbstractRecycleAdapter
import org.renverel.cineamo.util.view.list.EmptyListPlaceholderStyle
import org.renverel.cineamo.view.android.AbstractApiListContentFragment
import org.renverel.cineamo.view.android.fragment.ActionBarTextInterface
import org.renverel.cineamo.view.android.fragment.BottomNavigationHiddenInterface
import org.renverel.cineamo.view.android.fragment.MenuHiddenInterface
import org.renverel.cineamoMp.api.models.HalResponse
import org.renverel.cineamoMp.api.models.content.ContentDto
import org.renverel.cineamoMp.api.models.content.ContentList
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameters

class MinimalContentListFragment : AbstractApiListContentFragment<FragmentMinimalContentListBinding, ContentList, ContentDto, ContentDto>(),
    BottomNavigationHiddenInterface, ActionBarTextInterface, MenuHiddenInterface {

    override val emptyListPlaceholderStyle = EmptyListPlaceholderStyle.Dark
    /**
     * Host callback for taps; while it is null, clicks are ignored.
     */
    var onContentClick: ((ContentDto) -> Unit)? = null
    /**
     * Starts empty; it must be assigned before initData runs, or that load goes out without these
     * filters.
     */
    var customUrlQueryParameters: UrlQueryParameters = UrlQueryParameters(emptyList())

    /**
     * Resolved through _binding on each read, so it is null outside the view's lifetime.
     */
    private val swipeContainerView: SwipeRefreshLayout?
        get() = _binding?.swipeContainer
    private val noContent: EmptyListPlaceholderBinding?
        get() = _binding?.noContent

    companion object {
        const val FRAGMENT_ID = "minimal_content_list"

        @JvmStatic
        fun newInstance() = MinimalContentListFragment().apply {
            arguments = Bundle()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate so the base class sees it during its own onCreate.
        enableNestedAutoRefresh = true
        super.onCreate(savedInstanceState)
    }

    override fun init() {
    }

    override fun getSwipeContainer(): SwipeRefreshLayout? {
        return swipeContainerView
    }

    override fun getItemModelClass(): Class<ContentDto> {
        return ContentDto::class.java
    }

    override fun embeddedListItemsAccessor(content: HalResponse<ContentList>): List<ContentDto>? {
        // Null when the response carries no _embedded block.
        return content._embedded?.contents
    }

    override fun onContentAdd(content: List<ContentDto>) {
        // The base class handles the batch first; the placeholder check then gets that same batch.
        super.onContentAdd(content)
        checkEmptyListPlaceholder(
            content,
            noContent,
            placeholderTitle = getString(R.string.oh_no),
            placeholderDescription = getString(R.string.no_showtimes_found)
        )
    }

    override fun getActionBarText(): String {
        return getString(R.string.showtimes)
    }

    override fun initAdapter(list: ArrayList<ContentDto>): AbstractRecycleAdapter<*, ContentDto, *> {
        return MinimalContentListAdapter(context, list)
    }

    override fun initData() {
        // Copies only when there are custom parameters; with an empty list, whatever
        // urlQueryParameters already holds stays as it is.
        if (!customUrlQueryParameters.queryParameters.isEmpty()) {
            urlQueryParameters.setAll(customUrlQueryParameters.queryParameters)
        }
        // Runs after the copy, so a "page" entry in the custom parameters is overwritten. If
        // customUrlQueryParameters holds page=3, the request still starts at page 1.
        urlQueryParameters["page"] = 1
        processPageLoad(applicationController.apiContentRepository, false)
    }

    override fun loadMore() {
        // Leaves "page" alone; the next page depends on state kept outside this class.
        processPageLoad(applicationController.apiContentRepository, false)
    }

    override fun onListItemClick(l: RecyclerView?, v: View?, model: ContentDto, position: Int) {
        onContentClick?.invoke(model)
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
    ): FragmentMinimalContentListBinding {
        return FragmentMinimalContentListBinding.inflate(inflater, container, attachToParent)
    }
}
