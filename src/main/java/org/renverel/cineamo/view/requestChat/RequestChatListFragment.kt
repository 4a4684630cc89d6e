/*
 * Lists the comments of one event request and lets the user post new ones or open one for editing.
 * The request id from the arguments becomes the eventRequestId query parameter, so every page
 * loaded through processPageLoad is filtered to that request. initData loads the first page and
 * loadMore the later ones, and embeddedListItemsAccessor pulls the comments out of each HAL
 * response. The send button inserts a comment, and on success notify clears the input and reloads.
 * openUpdateView opens RequestChatEditFragment for a result, and any result triggers a reload.
 */
package org.renverel.cineamo.view.requestChat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import org.renverel.cineamo.R
import org.renverel.cineamo.databinding.FragmentRequestCommentListBinding
import org.renverel.cineamo.model.adapter.AbstractRecycleAdapter
import org.renverel.cineamo.system.extensions.setOnClickListenerSpecial
import org.renverel.cineamo.view.android.AbstractApiListContentFragment
import org.renverel.cineamo.view.android.fragment.BottomNavigationHiddenInterface
import org.renverel.cineamo.view.android.fragment.MenuHiddenInterface
import org.renverel.cineamo.view.android.intent.fragment.FragmentIntent
import org.renverel.cineamo.view.android.intent.result.ResultIntent
import org.renverel.cineamo.view.requestChat.adapter.RequestChatAdapter
import org.renverel.cineamo.view.talk.adapter.CommentItemListenerInterface
import org.renverel.cineamoMp.api.models.HalResponse
import org.renverel.cineamoMp.api.models.eventRequestOrganizationComment.EventRequestOrganizationCommentDto
import org.renverel.cineamoMp.api.models.eventRequestOrganizationComment.EventRequestOrganizationCommentInputDto
import org.renverel.cineamoMp.api.models.eventRequestOrganizationComment.EventRequestOrganizationCommentList
import org.renverel.cineamoMp.system.deferred.DummyPromise
import org.renverel.cineamoMp.system.deferred.Promise
import org.renverel.cineamoMp.system.deferred.PromiseInterface

class RequestChatListFragment : AbstractApiListContentFragment<FragmentRequestCommentListBinding, EventRequestOrganizationCommentList, EventRequestOrganizationCommentDto, EventRequestOrganizationCommentInputDto>(), CommentItemListenerInterface, BottomNavigationHiddenInterface,
    MenuHiddenInterface {
    companion object {
        const val INSERT_REQUEST = "insert"
        const val REQUEST_ID = "request_id"

        const val FRAGMENT_ID = "request_chat_list"

        @JvmStatic
        fun newInstance(requestId: Int): RequestChatListFragment {
            val fragment = RequestChatListFragment()

            val bundle = Bundle().also {
                it.putInt(REQUEST_ID, requestId)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * -1 means no request id was passed; even then it is still used as the query filter and as the
     * new comment's request.
     */
    private var requestId: Int = -1

    var createEventRequestOrganizationCommentPromise: Promise? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            it.getInt(REQUEST_ID, -1).let { reqId ->
                if (reqId != -1) {
                    requestId = reqId
                }
            }
            // Set only when arguments exist; if the arguments lack REQUEST_ID, the filter value is
            // -1.
            urlQueryParameters.set("eventRequestId", requestId)
        }
    }

    override fun getSwipeContainer(): SwipeRefreshLayout? {
        return getSwipeContainerView()
    }

    private fun getSwipeContainerView(): SwipeRefreshLayout? {
        return _binding?.swipeContainer
    }

    override fun getItemModelClass(): Class<EventRequestOrganizationCommentDto> {
        return EventRequestOrganizationCommentDto::class.java
    }

    override fun init() {
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ) = FragmentRequestCommentListBinding.inflate(inflater, container, attachToParent)

    private fun getNoCommentPlaceholder() = _binding?.noCommentPlaceholder

    private fun getContainerText() = _binding?.fragmentTalkCommentInput?.containerText

    private fun getThreadButtonCommentSend() = _binding?.fragmentTalkCommentInput?.threadButtonCommentSend

     override fun embeddedListItemsAccessor(content: HalResponse<EventRequestOrganizationCommentList>): List<EventRequestOrganizationCommentDto>? {
        // HAL responses carry the list under _embedded; a missing _embedded yields null rather
        // than an empty list.
        val respThread: EventRequestOrganizationCommentList? = content._embedded
        return respThread?.eventRequestOrganizationComments
    }

    override fun initReAttach() {
        initButtons()
    }

    fun initButtons() {
        // Each send click builds and inserts a new comment from whatever text is currently in the
        // input.
        getThreadButtonCommentSend()?.setOnClickListenerSpecial {
            createChat()
        }
    }

    override fun onContentAdd(content: List<EventRequestOrganizationCommentDto>) {
        super.onContentAdd(content)

        // Runs after the base class has handled the page and shows or hides the no-comments
        // placeholder based on the items just added.
        checkEmptyListPlaceholder(content, getNoCommentPlaceholder(), placeholderDescription = getString(R.string.request_list_no_comments))
    }

    override fun getFragmentId() = FRAGMENT_ID

    override fun initData() {
        // The same processPageLoad call with the same repository serves both the first page here
        // and each later page in loadMore.
        processPageLoad(applicationController.apiEventRequestOrganizationCommentRepository)
    }

    override fun initAdapter(list: ArrayList<EventRequestOrganizationCommentDto>): AbstractRecycleAdapter<*, EventRequestOrganizationCommentDto, *> {
        return RequestChatAdapter(context, stackActivity, list, this)
    }

    private fun createChat(): PromiseInterface {
        // Kept in a field so notify can resolve it once the insert reply comes back.
        createEventRequestOrganizationCommentPromise = Promise()

        val reqChat = EventRequestOrganizationCommentInputDto().also {
            it.text = getContainerText()?.text
            // Ties the new comment to this fragment's event request.
            it.eventRequest = requestId
        }
        insertData(reqChat, applicationController.apiEventRequestOrganizationCommentRepository, INSERT_REQUEST)

        return (createEventRequestOrganizationCommentPromise ?: DummyPromise())
    }

    override fun notify(success: Boolean, resultValue: String?, requestId: String) {
        // Inside notify, requestId is the String parameter, not the fragment's Int field of the
        // same name.
        createEventRequestOrganizationCommentPromise?.setResult(success)

        if (success) {
            // On success the input is emptied and the list reloaded so the new comment appears; on
            // failure the typed text stays in place.
            getContainerText()?.text = ""
            reload()
            Toast.makeText(requireActivity(), getString(R.string.comment_saved), Toast.LENGTH_LONG).show()
        }
    }

    override fun loadMore() {
        processPageLoad(applicationController.apiEventRequestOrganizationCommentRepository)
    }

    override fun openUpdateView(view: View) {
        val intent = FragmentIntent(RequestChatEditFragment.FRAGMENT_ID).also {
            // The item view's tag must be the comment id as a String; a non-String or non-numeric
            // tag throws here. The id goes under the edit fragment's own key so that its onCreate
            // finds it.
            it.setParameter(RequestChatEditFragment.REQUEST_CHAT_ID, (view.tag as String).toInt())
        }
        // Request code 0, with this fragment as receiver, routes the edit screen's result back to
        // onFragmentResult.
        openFragmentWithResult(intent, 0, this)
    }

    override fun onListItemClick(
        l: RecyclerView?,
        v: View?,
        model: EventRequestOrganizationCommentDto,
        position: Int
    ) { }

    override fun onFragmentResult(requestCode: Int, resultIntent: ResultIntent?) {
        super.onFragmentResult(requestCode, resultIntent)
        // Reloads whatever the result, so a saved edit shows up; a cancelled edit also refetches
        // the list.
        reload()
    }

}
