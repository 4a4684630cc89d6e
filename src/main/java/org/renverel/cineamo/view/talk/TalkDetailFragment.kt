/*
 * Shows one talk thread and its paged comments on top of a shared list-fragment base that handles
 * binding, paging and refresh. newInstance puts the thread id in the arguments, and onCreate
 * copies it into threadId and the threadId query parameter. initData fetches the talk on the IO
 * dispatcher, then on the UI thread stores it and starts the first comment page; loadMore fetches
 * later pages through the same repository call. A successful notify or a return from the comment
 * edit screen triggers reload, and onContentAdd switches between the list and an empty-comments
 * placeholder.
 */
package org.renverel.cineamo.view.talk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.renverel.cineamo.R
import org.renverel.cineamo.databinding.FragmentTalkCommentInputBinding
import org.renverel.cineamo.databinding.FragmentTalkDetailBinding
import org.renverel.cineamo.model.adapter.AbstractRecycleAdapter
import org.renverel.cineamo.view.android.AbstractApiListContentFragment
import org.renverel.cineamo.view.android.fragment.BottomNavigationHiddenInterface
import org.renverel.cineamo.view.android.fragment.MenuHiddenInterface
import org.renverel.cineamo.view.android.intent.fragment.FragmentIntent
import org.renverel.cineamo.view.android.intent.result.ResultIntent
import org.renverel.cineamo.view.talk.adapter.CommentAdapter
import org.renverel.cineamo.view.talk.adapter.CommentItemListenerInterface
import org.renverel.cineamo.view.talk.helper.TalkDetailFragmentHelper
import org.renverel.cineamoMp.api.ApiResultHandler
import org.renverel.cineamoMp.api.models.HalResponse
import org.renverel.cineamoMp.api.models.comment.CommentDto
import org.renverel.cineamoMp.api.models.comment.CommentInputDto
import org.renverel.cineamoMp.api.models.comment.CommentList
import org.renverel.cineamoMp.api.models.talk.TalkDto

class TalkDetailFragment
    : AbstractApiListContentFragment<FragmentTalkDetailBinding, CommentList, CommentDto, CommentInputDto>(),
        CommentItemListenerInterface,
        BottomNavigationHiddenInterface,
        MenuHiddenInterface,
        TalkDetailFragmentHelper {

    companion object {
        const val FRAGMENT_ID = "thread_detail"
        const val THREAD_ID = "thread_id"
        const val REQUEST_CODE = 1

        @JvmStatic
        fun newInstance(threadId: Int): TalkDetailFragment {
            val fragment = TalkDetailFragment()
            val bundle = Bundle()
            bundle.putInt(THREAD_ID, threadId)
            fragment.arguments = bundle
            return fragment
        }
    }

    // -1 means no id was given; it stays -1 when the arguments lack THREAD_ID.
    var threadId: Int = -1
    var thread: TalkDto? = null

    val fragmentTalkCommentInput: FragmentTalkCommentInputBinding?
        get() =
            _binding?.fragmentTalkCommentInput


    override fun getFragmentId(): String = FRAGMENT_ID
    override fun getScreenName(): String = FRAGMENT_ID

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): FragmentTalkDetailBinding =
        FragmentTalkDetailBinding.inflate(inflater, container, attachToParent)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            val id: Int = it.getInt(THREAD_ID, -1)
            if (id != -1)
                threadId = id
            // This runs even when the id was missing, so the query parameter can carry -1; with no
            // arguments at all it is never set.
            urlQueryParameters["threadId"] = threadId
        }
    }

    override fun getSwipeContainer(): SwipeRefreshLayout? =
        _binding?.swipeContainer

    override fun getItemModelClass(): Class<CommentDto> {
        return CommentDto::class.java
    }

    override fun embeddedListItemsAccessor(content: HalResponse<CommentList>): List<CommentDto>? {
        return content._embedded?.comments
    }

    override fun init() {
        setDefaultOnLastItemListener()
    }

    // On reattach the cached thread is reapplied instead of fetched again, so the listeners return
    // only if a talk was already loaded.
    override fun initReAttach() {
        setDefaultOnLastItemListener()

        thread?.let {
            setContent(it)
        }
    }

    // Loads the talk first, then the first page of its comments
    override fun initData() {
        mainScope.launch(Dispatchers.IO) {

            val apiTalkRepository = applicationController.apiTalkRepository
            // The comment load is chained inside this callback, so comment pages start only after
            // the talk has arrived and thread is set.
            val talkResultCallback: (result:TalkDto) -> Unit = {
                runOnUiThread {
                    thread = it
                    processPageLoad(applicationController.apiCommentRepository)
                }
            }

            // If the talk request fails, processError runs on the UI thread and no comment page is
            // requested.
            apiTalkRepository.getById(
                threadId.toString(),
                ApiResultHandler.createSingle(talkResultCallback) { message, code ->
                    runOnUiThread {
                        processError(message, code)
                    }
                }
            )
        }
    }

    fun setContent(content: TalkDto) {
        thread = content

        // thread is stored even when the fragment is hidden, but the input and button listeners
        // are then skipped and an error is logged.
        if (!this.isVisible) {
            logError(TalkDetailFragment::class, "not visiblie after loading content")
            return
        }

        setInputListeners(this)
        setButtonListeners(this)
    }

    override fun initAdapter(list: ArrayList<CommentDto>): AbstractRecycleAdapter<*, CommentDto, *> {
        // The adapter's callback refreshes the listeners and passes the thread to the given
        // function only when a thread is loaded; otherwise it does nothing.
        return CommentAdapter(context, list, this) {

            thread?.let { thread ->
                setContent(thread)
                it(thread)
            }
        }
    }

    override fun onListItemClick(
        recyclerView: RecyclerView?,
        view: View?,
        model: CommentDto,
        position: Int
    ) {
    }

    override fun loadMore() {
        processPageLoad(applicationController.apiCommentRepository)
    }

    override fun openUpdateView(view: View) {
        // The view tag holds the comment id; a missing tag becomes the text "null", so a missing
        // or non-numeric tag gives null and the edit screen gets only thread_id.
        val id = view.tag.toString().toIntOrNull()
        val intent = FragmentIntent("comment_edit")
        intent.setParameter("thread_id", threadId)
        if (id != null)
            intent.setParameter("comment_id", id)

        // The result comes back to onFragmentResult under REQUEST_CODE.
        openFragmentWithResult(intent, REQUEST_CODE, this)
    }

    override fun notify(success: Boolean, resultValue: String?, requestId: String) {
        // Only success clears the typed text, reloads the list and shows the toast; a failed save
        // changes nothing here.
        if (success) {
            fragmentTalkCommentInput?.containerText?.text = ""
            reload()
            setDefaultOnLastItemListener()
            Toast.makeText(context, getString(R.string.comment_saved), Toast.LENGTH_LONG).show()
        }
    }

    override fun onFragmentResult(requestCode: Int, result: ResultIntent?) {
        // Results with any other request code are ignored.
        when(requestCode) {
            REQUEST_CODE -> {
                reload()
            }
        }
    }

    override fun onContentAdd(content: List<CommentDto>) {
        super.onContentAdd(content)

        val placeholder =
            _binding?.noCommentPlaceholder

        val placeholderContainer = placeholder?.root
        val placeholderView = placeholder?.placeholderView
        val placeholderDescription = placeholder?.placeholderDescription

        // The placeholder appears only when checkAdapter() is false and this batch is empty.
        if (!checkAdapter() && content.isEmpty()) {

            (placeholderView?.layoutParams as? FrameLayout.LayoutParams)?.setMargins(0, listView?.getChildAt(0)?.height ?:0,0,0)

            placeholderDescription?.text = getString(R.string.talk_list_no_comments)

            placeholderContainer?.visibility = View.VISIBLE
        }
        else {
            // The list is made visible only in this branch; the placeholder branch leaves its
            // visibility as it was.
            listView?.visibility = View.VISIBLE
            placeholderContainer?.visibility = View.GONE
        }
    }
}
