/*
 * Shows the paged list of comments for one event request and lets the user post new ones. The
 * request id comes from the fragment arguments and is sent as the eventRequestId query parameter
 * when the base class loads pages from the event request comment repository. The send button runs
 * checkRequirements, builds an input DTO from the text field and inserts it. notify then completes
 * the pending promise and, on success, clears the field and reloads. Coming back from the edit
 * screen also reloads the list.
 */
package org.renverel.cineamo.view.requestComment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.View.OnTouchListener
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import org.renverel.cineamo.R
import org.renverel.cineamo.databinding.FragmentRequestCommentListBinding
import org.renverel.cineamo.model.adapter.AbstractRecycleAdapter
import org.renverel.cineamo.system.extensions.setOnClickListenerSpecial
import org.renverel.cineamo.view.android.AbstractApiListContentFragment
import org.renverel.cineamo.view.android.fragment.BottomNavigationHiddenInterface
import org.renverel.cineamo.view.android.fragment.MenuHiddenInterface
import org.renverel.cineamo.view.android.helper.CheckUserInterface
import org.renverel.cineamo.view.android.intent.fragment.FragmentIntent
import org.renverel.cineamo.view.android.intent.result.ResultIntent
import org.renverel.cineamo.view.requestComment.adapter.RequestCommentAdapter
import org.renverel.cineamo.view.talk.adapter.CommentItemListenerInterface
import org.renverel.cineamoMp.api.models.HalResponse
import org.renverel.cineamoMp.api.models.eventRequestComment.EventRequestCommentDto
import org.renverel.cineamoMp.api.models.eventRequestComment.EventRequestCommentInputDto
import org.renverel.cineamoMp.api.models.eventRequestComment.EventRequestCommentList
import org.renverel.cineamoMp.system.deferred.DummyPromise
import org.renverel.cineamoMp.system.deferred.Promise
import org.renverel.cineamoMp.system.deferred.PromiseInterface

class RequestCommentListFragment :
    AbstractApiListContentFragment<FragmentRequestCommentListBinding, EventRequestCommentList, EventRequestCommentDto, EventRequestCommentInputDto>(),
    CommentItemListenerInterface,
    BottomNavigationHiddenInterface,
    MenuHiddenInterface,
    CheckUserInterface {

    /**
     * Each createComment call creates a new promise here, and notify completes it. A second send
     * before the first result arrives replaces it, so only the latest promise gets the result.
     */
    private var createEventRequestCommentPromise: Promise? = null
    /**
     * Stays -1 when the arguments lack the key, and that -1 is still sent as eventRequestId.
     */
    private var requestId = -1

    public override fun onListItemClick(
        l: RecyclerView?,
        v: View?,
        model: EventRequestCommentDto,
        position: Int
    ) {}

    override fun init() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            // Example: newInstance(5) stores 5, so the check passes and requestId becomes 5. A
            // bundle without the key returns the -1 default and leaves the field unchanged.
            if(arguments?.getInt(REQUEST_ID, -1) != -1) {
                this.requestId = arguments?.getInt(REQUEST_ID)!!
            }

            // This runs inside let, so it happens only when an arguments bundle exists. Without
            // one, the query parameter is never set.
            this.urlQueryParameters.set("eventRequestId" , this.requestId)
        }
    }

    override fun getItemModelClass(): Class<EventRequestCommentDto> {
        return EventRequestCommentDto::class.java
    }

    /**
     * Returns null when the response carries no _embedded block.
     */
    override fun embeddedListItemsAccessor(content: HalResponse<EventRequestCommentList>): List<EventRequestCommentDto>? {
        val list: EventRequestCommentList? = content._embedded
        return list?.eventRequestComments
    }

    override fun initReAttach() {
        // While a finger is on the text field, the parent is told not to intercept, so scrolling
        // inside the field doesn't scroll the list. ACTION_UP gives interception back. Returning
        // false lets the field still handle the touch itself.
        _binding?.fragmentTalkCommentInput?.containerText?.setOnTouchListener(OnTouchListener { v, event -> // Disallow the touch request for parent scroll on touch of child view
            v.parent.requestDisallowInterceptTouchEvent(true)
            if ((event.action and MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                v.parent.requestDisallowInterceptTouchEvent(false)
            }

            false
        })

        // Buttons are bound here so the click listener attaches to the binding that is current
        // after each re-attach.
        initButtons()
    }

    private fun initButtons() {
        _binding?.fragmentTalkCommentInput?.threadButtonCommentSend?.setOnClickListenerSpecial {
            // createComment runs only if checkRequirements calls the success callback. Otherwise
            // the error code goes to handleErrorCodeComment.
            checkRequirements(this, {
                createComment()
            }, { errorCode ->
                handleErrorCodeComment(this, errorCode)
            })
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): FragmentRequestCommentListBinding {
        return FragmentRequestCommentListBinding.inflate(inflater, container, attachToParent)
    }

    override fun initData() {
        this.processPageLoad(applicationController.apiEventRequestCommentRepository)
    }

    override fun initAdapter(list: ArrayList<EventRequestCommentDto>): AbstractRecycleAdapter<*, EventRequestCommentDto, *> {
        return RequestCommentAdapter(this.applicationContext, stackActivity, list, this)
    }

    /**
     * The INSERT_REQUEST tag marks this insert. Its outcome arrives later through notify, which
     * resolves the promise stored here.
     */
    private fun createComment() : PromiseInterface {
        this.createEventRequestCommentPromise = Promise()

        val newItem = EventRequestCommentInputDto()
        newItem.eventRequest = requestId
        newItem.text = _binding?.fragmentTalkCommentInput?.containerText?.text
        this.insertData(newItem, applicationController.apiEventRequestCommentRepository, INSERT_REQUEST)

        return this.createEventRequestCommentPromise ?: DummyPromise()
    }

    override fun getSwipeContainer(): SwipeRefreshLayout? {
        return _binding?.swipeContainer
    }

    /**
     * The requestId parameter shadows the field. Here it is the insert tag string, not the event
     * request id.
     */
    override fun notify(success: Boolean, resultValue: String?, requestId: String) {
        this.createEventRequestCommentPromise?.setResult(success)

        if(success) {
            _binding?.fragmentTalkCommentInput?.containerText?.text = ""
            // Reloading fetches the list again so the newly posted comment appears.
            this.reload()
        }
    }

    override fun loadMore() {
        processPageLoad(applicationController.apiEventRequestCommentRepository)
    }

    override fun onContentAdd(content: List<EventRequestCommentDto>) {
        super.onContentAdd(content)

        val placeholder = _binding?.noCommentPlaceholder
        // Decides whether the empty-list placeholder shows the no-comments text, based on the
        // content just added.
        this.checkEmptyListPlaceholder(
            content,
            placeholder, null, null,
            getString(R.string.request_list_no_comments)
        )
    }

    override fun openUpdateView(view: View) {
        val intent = FragmentIntent("request_comment_edit")
        // The view tag must hold the comment id as a numeric String, or the cast or toInt throws.
        intent.setParameter("request_comment_id", (view.tag as String).toInt())
        openFragmentWithResult(intent, 0, this)
    }

    /**
     * Reloads after any result from the edit screen, whatever the request code, even when result
     * is null.
     */
    override fun onFragmentResult(requestCode: Int, result: ResultIntent?) {
        super.onFragmentResult(requestCode, result)

        this.reload()
    }

    override fun getFragmentId() : String {
        return FRAGMENT_ID
    }

    override fun getScreenName() : String {
        return FRAGMENT_ID
    }

    companion object {
        const val INSERT_REQUEST = "insert"
        const val FRAGMENT_ID = "request_comment_list"
        const val REQUEST_ID = "request_id"

        @JvmStatic
        fun newInstance(requestId: Int): RequestCommentListFragment {

            val fragment = RequestCommentListFragment()
            val args = Bundle()

            args.putInt(REQUEST_ID, requestId)
            fragment.setArguments(args)

            return fragment
        }
    }
}
