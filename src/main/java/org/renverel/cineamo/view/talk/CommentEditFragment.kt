/*
 * Screen for writing a new comment in a thread or editing an existing one. A missing comment id in
 * the arguments marks a new comment; otherwise initData asks for the comment through
 * loadSingleById. setContent keeps a delivered CommentDto in oldComment and fills the text field.
 * The save button calls createComment, which sends an insert or an update and returns a promise
 * that notify resolves with the outcome, closing the screen on success. Mode, ids and comment are
 * saved in onSaveInstanceState and read back in onActivityCreated.
 */
package org.renverel.cineamo.view.talk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import org.renverel.cineamo.custom.view.buttons.ButtonCyanFilled
import org.renverel.cineamo.custom.view.textinput.textInputOnGradientBg.TextInputOnGradientBg
import org.renverel.cineamo.databinding.FragmentCommentEditBinding
import org.renverel.cineamo.view.android.AbstractApiContentFragment
import org.renverel.cineamo.view.android.fragment.BottomNavigationHiddenInterface
import org.renverel.cineamo.view.android.fragment.MenuHiddenInterface
import org.renverel.cineamo.view.android.getJsonableClass
import org.renverel.cineamo.view.android.putJsonableClass
import org.renverel.cineamoMp.api.models.comment.CommentDto
import org.renverel.cineamoMp.api.models.comment.CommentInputDto
import org.renverel.cineamoMp.system.deferred.DummyPromise
import org.renverel.cineamoMp.system.deferred.Promise
import org.renverel.cineamoMp.system.deferred.PromiseInterface

class CommentEditFragment(): AbstractApiContentFragment<FragmentCommentEditBinding, CommentInputDto, CommentDto>(),
    BottomNavigationHiddenInterface, MenuHiddenInterface {
    var oldComment = CommentDto()

    var isNewComment = false
    private var commentId: String? = null
    private var threadId: Int? = null

    var createCommentPromise:Promise? = null

    private val containerText: TextInputOnGradientBg? get() = _binding?.containerText
    private val buttonSaveThread: ButtonCyanFilled? get() = _binding?.buttonSaveThread

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ) = FragmentCommentEditBinding.inflate(inflater, container, attachToParent)

    override fun getScreenName(): String {
        return FRAGMENT_ID
    }

    override fun getFragmentId(): String {
        return FRAGMENT_ID
    }

    override fun init() {
        // no use
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            commentId = it.getString(COMMENT_ID)
            // getInt cannot return null, so -1 marks an absent thread id and leaves threadId null;
            // e.g. newInstance(5) gives threadId 5 and no commentId, hence a new comment.
            val intThreadId = it.getInt(THREAD_ID, -1)
            if(intThreadId != -1) {
                threadId = intThreadId
            }
        }
        isNewComment = if(commentId == null) true else false
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if(savedInstanceState != null) {
            isNewComment = savedInstanceState.getBoolean("new")
            commentId = savedInstanceState.getString("id")
            val intThreadId = savedInstanceState.getInt("threadId", -1)
            if(intThreadId != -1) {
                threadId = intThreadId
            }
            // A saved comment avoids reloading from the API; without one the comment is fetched
            // again, as on first start.
            val restoredComment = savedInstanceState.getJsonableClass("comment", CommentDto::class.java)
            if(restoredComment != null) {
                oldComment = restoredComment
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
        outState.putString("id", commentId)
        if(threadId != null) {
            outState.putInt("threadId", threadId!!)
        }
    }

    /**
     * commentId is non-null here, because isNewComment is false only when a comment id was read,
     * both in onCreate and from saved state.
     */
    protected fun initData() {
        if(!isNewComment) {
            loadSingleById(commentId!!, applicationController.apiCommentRepository)
        }
    }

    override fun initReAttach() {
        // While a touch on the text field lasts, the parent is asked not to intercept the gesture,
        // and ACTION_UP hands control back. Returning false leaves the event to the field's own
        // handling.
        containerText?.setOnTouchListener { touchedView, ev ->
            touchedView.parent.requestDisallowInterceptTouchEvent(true)

            val action = ev.action
            when (action and MotionEvent.ACTION_MASK) {
                MotionEvent.ACTION_UP -> {
                    touchedView.parent.requestDisallowInterceptTouchEvent(false)
                }
            }

            return@setOnTouchListener false
        }

        buttonSaveThread?.setOnClickListenerPromise({this.createComment()})
    }

    override fun setContent(content: CommentDto) {
        oldComment = content

        containerText?.text = oldComment.text
    }

    private fun createComment(): PromiseInterface {
        // Each save replaces the previous promise, so notify resolves only the one from the latest
        // click.
        createCommentPromise = Promise()

        val newComment = CommentInputDto()
        newComment.text = containerText?.text

        if(isNewComment) {
            // Only a new comment carries its thread. An update sends the id and the text.
            newComment.thread = threadId
            insertData(newComment, applicationController.apiCommentRepository, INSERT_REQUEST)
        } else {
            // Updates identify the comment by oldComment.id, which setContent or the restored
            // state filled.
            newComment.id = oldComment.id
            updateData(newComment, applicationController.apiCommentRepository, UPDATE_REQUEST)
        }

        // The property is a mutable var that the compiler cannot smart-cast, hence the explicit
        // null check with DummyPromise as fallback.
        return if(createCommentPromise != null) createCommentPromise!! else DummyPromise()
    }

    override fun notify(
        success: Boolean,
        resultValue: String?,
        requestId: String
    ) {
        // Resolves the pending promise with the request outcome; on failure the screen stays open
        // so the user can save again.
        createCommentPromise?.setResult(success)

        if(success) {
            finish()
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(
            threadId: Int,
            commentId: Int? = null
        ) = CommentEditFragment().apply {
            arguments = Bundle().apply {
                // The numeric comment id is stored as a string to match the getString read in
                // onCreate; leaving it out makes the screen create a new comment.
                if(commentId != null) {
                    putString(COMMENT_ID, commentId.toString())
                }
                putInt(THREAD_ID, threadId)
            }
        }

        const val INSERT_REQUEST = "insert"
        const val UPDATE_REQUEST = "update"

        const val COMMENT_ID = "comment_id"
        const val THREAD_ID = "thread_id"
        const val FRAGMENT_ID = "comment_edit"
    }
}
