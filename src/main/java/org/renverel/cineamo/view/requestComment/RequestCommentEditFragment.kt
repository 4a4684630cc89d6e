/*
 * Lets the user edit the text of an existing event request comment and save it. An instance is
 * built with a comment id in its arguments. onCreate reads that id, and an absent id marks the
 * comment as new. On first creation an existing comment is fetched by id, and setContent fills the
 * text field. After recreation the stored DTO is restored from saved state instead. The save
 * button sends the edited text with the old comment's id through updateData, and notify resolves
 * the button's promise and closes the screen on success.
 */
package org.renverel.cineamo.view.requestComment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import org.renverel.cineamo.custom.view.buttons.ButtonCyanFilled
import org.renverel.cineamo.custom.view.textinput.textInputOnGradientBg.TextInputOnGradientBg
import org.renverel.cineamo.databinding.FragmentRequestCommentEditBinding
import org.renverel.cineamo.view.android.AbstractApiContentFragment
import org.renverel.cineamo.view.android.fragment.BottomNavigationFragmentInterface
import org.renverel.cineamo.view.android.fragment.MenuHiddenInterface
import org.renverel.cineamo.view.android.getJsonableClass
import org.renverel.cineamo.view.android.putJsonableClass
import org.renverel.cineamoMp.api.models.eventRequestComment.EventRequestCommentDto
import org.renverel.cineamoMp.api.models.eventRequestComment.EventRequestCommentInputDto
import org.renverel.cineamoMp.system.deferred.DummyPromise
import org.renverel.cineamoMp.system.deferred.Promise
import org.renverel.cineamoMp.system.deferred.PromiseInterface

class RequestCommentEditFragment() :
    AbstractApiContentFragment<FragmentRequestCommentEditBinding, EventRequestCommentInputDto, EventRequestCommentDto>(),
    BottomNavigationFragmentInterface, MenuHiddenInterface {

    override fun getFragmentId() = FRAGMENT_ID
    override fun getScreenName(): String = FRAGMENT_ID

    companion object {
        const val FRAGMENT_ID = "request_comment_edit"
        const val REQUEST_COMMENT_ID = "request_comment_id"
        const val REQUEST_ID = "request_id"

        const val INSERT_REQUEST = "insert"
        const val UPDATE_REQUEST = "update"

        /**
         * Puts the comment id and the optional thread id into the arguments, so they survive when
         * the fragment is recreated.
         */
        @JvmStatic
        fun newInstance(
            commentId: Int,
            threadId: String? = null
        ): RequestCommentEditFragment {
            return RequestCommentEditFragment().apply {
                arguments = Bundle().apply {
                    putInt(REQUEST_COMMENT_ID, commentId)
                    putString(REQUEST_ID, threadId)
                }
            }
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): FragmentRequestCommentEditBinding {
        return FragmentRequestCommentEditBinding.inflate(inflater, container, attachToParent)
    }

    private fun getContainerText(): TextInputOnGradientBg? {
        return _binding?.containerText
    }

    private fun getButtonSaveRequest(): ButtonCyanFilled? {
        return _binding?.buttonSaveRequest
    }

    /**
     * Created anew on each save and resolved in notify, linking the button's pending state to the
     * API result.
     */
    var createCommentPromise: Promise? = null
    private var requestCommentId: Int? = null
    var isNewComment = false
    /**
     * Starts as an empty DTO and is replaced once the comment loads, so its id is present by the
     * time the user saves.
     */
    var oldComment: EventRequestCommentDto = EventRequestCommentDto()

    override fun getBottomNavigationId(): Int = 0

    override fun init() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            // -1 stands for a missing id, so a missing key leaves requestCommentId null.
            // newInstance(42) gives 42 and isNewComment false.
            val id = it.getInt(REQUEST_COMMENT_ID, -1)
            if (id != -1) {
                requestCommentId = id
            }
        }
        isNewComment = requestCommentId == null
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // A saved state means the comment was already loaded or edited, so it is restored from the
        // bundle instead of fetched again. A fetch happens only when no stored comment is found.
        if (savedInstanceState != null) {
            isNewComment = savedInstanceState.getBoolean("new")
            requestCommentId = savedInstanceState.getInt("id")
            val value = savedInstanceState.getJsonableClass(
                "comment",
                EventRequestCommentDto::class.java
            )
            if (value != null) {
                oldComment = value
            } else {
                initData()
            }
        } else {
            initData()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putJsonableClass("comment", oldComment)
        outState.putBoolean("new", isNewComment)
        // A null id is stored as -1, because a Bundle int cannot be null.
        outState.putInt("id", requestCommentId ?: -1)
    }

    /**
     * Fetches the comment by its id, converted to a string, only for an existing comment. A new
     * comment keeps the empty DTO.
     */
    protected fun initData() {
        if (!isNewComment) {
            loadSingleById(
                requestCommentId.toString(),
                applicationController.apiEventRequestCommentRepository
            )
        }
    }

    override fun initReAttach() {
        val containerText = getContainerText()

        // Keep the parent from intercepting scroll gestures while the text field is touched
        containerText?.setOnTouchListener { v, event ->
            v.parent.requestDisallowInterceptTouchEvent(true)
            // Masking drops the pointer index bits, so the ACTION_UP check also works while more
            // than one finger is down.
            when (event.action and MotionEvent.ACTION_MASK) {
                MotionEvent.ACTION_UP -> v.parent.requestDisallowInterceptTouchEvent(false)
            }
            // Returning false lets the text field handle the touch itself, so typing and cursor
            // placement still work.
            false
        }

        // The returned promise lets the button track the request until notify resolves it.
        getButtonSaveRequest()?.setOnClickListenerPromise {
            createComment()
        }
    }

    override fun setContent(content: EventRequestCommentDto) {
        oldComment = content

        getContainerText()?.text = oldComment.text
    }

    /**
     * Copies the loaded comment's id and the current field text into a new input DTO, so only the
     * text changes on the server.
     */
    private fun createComment(): PromiseInterface {
        createCommentPromise = Promise()

        val newComment = EventRequestCommentInputDto()
        newComment.id = oldComment.id
        newComment.text = getContainerText()?.text

        updateData(
            newComment,
            applicationController.apiEventRequestCommentRepository,
            UPDATE_REQUEST
        )

        // The property is mutable, so Kotlin cannot smart-cast it to non-null. The elvis fallback
        // supplies a promise type the return can accept.
        return createCommentPromise ?: DummyPromise()
    }

    /**
     * The promise always gets the result. The screen closes only on success, so after a failure
     * the user's text stays in place for another try.
     */
    override fun notify(success: Boolean, resultValue: String?, requestId: String) {
        createCommentPromise?.setResult(success)
        if (success) {
            finish()
        }
    }
}
