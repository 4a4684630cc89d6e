/*
 * Shows a paged list of talk threads from the talk repository, sorted by creation date with the
 * newest first by default. Each load hides the empty-list placeholder and starts the swipe-refresh
 * spinner. onContentAdd decides again whether the placeholder should show, and onListLoaded stops
 * the spinner. The options menu changes the sort order and reloads the list. Tapping an item opens
 * the thread detail screen. openUpdateView opens a bottom sheet to create or edit a thread, using
 * the parent's current tab to decide whether the thread is global, and reloads the list once the
 * sheet reports a change; parentFragment must be assigned before that call.
 */
package org.renverel.cineamo.view.talk

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import kotlin.jvm.JvmStatic
import kotlin.text.toIntOrNull

import org.renverel.cineamo.R
import org.renverel.cineamo.custom.view.bottomSheet.createTalk.CreateTalkBottomSheet
import org.renverel.cineamo.databinding.EmptyListPlaceholderBinding
import org.renverel.cineamo.databinding.FragmentTalkBinding
import org.renverel.cineamo.model.adapter.AbstractRecycleAdapter
import org.renverel.cineamo.view.android.AbstractApiListContentFragment
import org.renverel.cineamo.view.android.fragment.FragmentInterface
import org.renverel.cineamo.view.android.fragment.NestedRootFragmentInterface
import org.renverel.cineamo.view.android.fragment.menu.OptionsMenuInterface
import org.renverel.cineamo.view.android.fragment.tab.TabFragmentInterface
import org.renverel.cineamo.view.android.intent.fragment.FragmentIntent
import org.renverel.cineamo.view.talk.adapter.TalkAdapter
import org.renverel.cineamo.view.talk.adapter.ThreadItemListenerInterface
import org.renverel.cineamoMp.api.models.HalResponse
import org.renverel.cineamoMp.api.models.talk.TalkDto
import org.renverel.cineamoMp.api.models.talk.TalkInputDto
import org.renverel.cineamoMp.api.models.talk.TalkList

/**
 * Fragment used to display a list of threads.
 */
open class TalkFragment : AbstractApiListContentFragment<FragmentTalkBinding, TalkList, TalkDto, TalkInputDto>(),
    FragmentInterface,
    ThreadItemListenerInterface,
    TabFragmentInterface,
    OptionsMenuInterface {
    override fun getParentFragmentId(): String = "talk_list_tabbed"
    override fun getFragmentId(): String = FRAGMENT_ID
    override fun getScreenName(): String = FRAGMENT_ID

    /**
     * Lateinit: reading it in openUpdateView before assignment throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var parentFragment: NestedRootFragmentInterface

    private val swipeContainerView: SwipeRefreshLayout? get() = this._binding?.swipeContainer
    private val noThread: EmptyListPlaceholderBinding? get() = this._binding?.noThread

    override fun getMenuResourceId(): Int = R.menu.options_menu_talk_list

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the flag is already in place for anything the base class
        // does there.
        this.enableNestedAutoRefresh = true
        super.onCreate(savedInstanceState)
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean): FragmentTalkBinding {
        return FragmentTalkBinding.inflate(inflater, container, attachToParent)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val currentView = super.onCreateView(inflater, container, savedInstanceState)
        // These defaults match the menu's descending option, so the first load shows the newest
        // threads first.
        this.urlQueryParameters.set("sort", "createdDatetime")
        this.urlQueryParameters.set("order", "desc")

        return currentView
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Both menu options sort by creation date and differ only in order; any other item
            // returns false without reloading.
            R.id.sortbydate_asc -> {
                this.urlQueryParameters.set("sort", "createdDatetime")
                this.urlQueryParameters.set("order", "asc")
            }
            R.id.sortbydate_desc -> {
                this.urlQueryParameters.set("sort", "createdDatetime")
                this.urlQueryParameters.set("order", "desc")
            }
            else -> return false
        }
        this.reload()
        return true
    }

    override fun getItemModelClass(): Class<TalkDto> {
        return TalkDto::class.java
    }

    /**
     * Threads come from the HAL _embedded block; a response without that block gives null.
     */
    override fun embeddedListItemsAccessor(content: HalResponse<TalkList>): List<TalkDto>? {
        return content._embedded?.threads
    }

    override fun onBeginListLoading() {
        // Hidden at the start of each load; onContentAdd decides again whether it should show once
        // the page arrives.
        this.noThread?.root?.visibility = View.GONE
        this.swipeContainerView?.isRefreshing = true
    }

    override fun onListLoaded() {
        this.swipeContainerView?.isRefreshing = false
    }

    override fun getSwipeContainer(): SwipeRefreshLayout? = this.swipeContainerView

    override fun initReAttach() {
    }

    override fun init() {
    }

    override fun initData() {
        // initData and loadMore make the same call, so the base class must track which page comes
        // next.
        this.processPageLoad(applicationController.apiTalkRepository, false)
    }

    override fun initAdapter(list: ArrayList<TalkDto>): AbstractRecycleAdapter<*, TalkDto, *> {
        return TalkAdapter(context, stackActivity, list, this)
    }

    override fun onContentAdd(content: List<TalkDto>) {
        super.onContentAdd(content)
        // Passes only the page just added, together with the placeholder's image and its two
        // strings.
        this.checkEmptyListPlaceholder(
            content,
            this.noThread,
            R.drawable.im_empty_talks,
            this.getString(R.string.oh_no),
            this.getString(R.string.thread_list_empty)
        )
    }

    override fun loadMore() {
        this.processPageLoad(applicationController.apiTalkRepository, false)
    }

    /**
     * Open click event
     *
     * @param l        The RecyclerView where the click happened
     * @param v        The view that was clicked within the RecyclerView
     * @param model    TalkDto clicked
     * @param position The position of the view in the list
     */
    override fun onListItemClick(
        l: RecyclerView?,
        v: View?,
        model: TalkDto,
        position: Int,
    ) {
        val intent = FragmentIntent("thread_detail")
        // The detail screen is opened by fragment id and receives the thread's id as "thread_id".
        intent.setParameter("thread_id", model.id)

        this.openFragment(intent)
    }

    override fun openUpdateView(view: View) {
        // The tag is read as a string, so a tag of 42 gives 42. A missing or non-numeric tag gives
        // null, for example "null".toIntOrNull(), and the sheet then opens with no talk id.
        val threadId: Int? = view.tag.toString().toIntOrNull()

        val currentTab = parentFragment.getCurrentTabId()
        // Only the tab with the id "thread_global" marks the thread as global.
        val isGlobal = currentTab == "thread_global"
        val bottomSheet = CreateTalkBottomSheet(this.stackActivity)
        // The list reloads after the sheet reports a create or update, so the change shows in the
        // list.
        bottomSheet.onTalkCreatedOrUpdated = {
            this.reload()
        }
        bottomSheet.talkId = threadId
        bottomSheet.global = isGlobal
        bottomSheet.show(childFragmentManager)
    }

    fun reloadData() {
        this.reload()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reloads for request code 150 whatever the result code or data.
        if (REQUEST_CODE == requestCode) {
            this.reload()
        }
    }

    companion object {
        const val FRAGMENT_ID: String = "thread"
        const val REQUEST_CODE: Int = 150

        /**
         * Returns a new instance of this fragment.
         */
        @JvmStatic
        fun newInstance(): TalkFragment {
            val fragment = TalkFragment()
            val args = Bundle()
            fragment.arguments = args

            return fragment
        }
    }
}
