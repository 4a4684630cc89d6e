/*
 * Wires the comment box of a talk detail screen. A touch listener stops parent containers from
 * taking gestures from the text field. A click listener on the send button builds a
 * CommentInputDto from the field's text and the fragment's threadId and hands it to the fragment's
 * insertData. Each method works on the fragment passed in, and a listener is not attached when its
 * view is null.
 */
package org.renverel.cineamo.view.talk.helper

import android.view.MotionEvent
import android.view.View

import org.renverel.cineamo.system.extensions.setOnClickListenerSpecial
import org.renverel.cineamo.view.android.helper.ContextProvider
import org.renverel.cineamo.view.talk.TalkDetailFragment
import org.renverel.cineamoMp.api.models.comment.CommentInputDto
import org.renverel.cineamoMp.system.deferred.DummyPromise
import org.renverel.cineamoMp.system.deferred.PromiseInterface

interface TalkDetailFragmentHelper: ContextProvider {

    fun setInputListeners(threadDetailFragment: TalkDetailFragment) {
        // Keeps the parent from stealing touch events while the input is being touched
        threadDetailFragment.fragmentTalkCommentInput?.containerText?.setOnTouchListener(
            View.OnTouchListener { v, event ->
                v.parent.requestDisallowInterceptTouchEvent(true)
                // Masking with ACTION_MASK drops the pointer index bits, so an up event from any
                // encoding releases the parent again.
                if ((event.action and MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                    v.parent.requestDisallowInterceptTouchEvent(false)
                }
                // Returning false leaves the event unconsumed, so the text field still handles
                // cursor placement and its own scrolling.
                return@OnTouchListener false
            }
        )
    }

    fun setButtonListeners(threadDetailFragment: TalkDetailFragment) {
        threadDetailFragment.fragmentTalkCommentInput?.threadButtonCommentSend?.setOnClickListenerSpecial(
            { view ->
                threadDetailFragment.createComment(threadDetailFragment, view)
            }
        )
    }

    fun createComment(threadDetailFragment: TalkDetailFragment, view: View): PromiseInterface {
        val newComment = CommentInputDto().apply {
            // If the input view is null, the comment text is null as well.
            this.text = threadDetailFragment.fragmentTalkCommentInput?.containerText?.text
            this.thread = threadDetailFragment.threadId
        }
        threadDetailFragment.insertData(newComment, threadDetailFragment.applicationController.apiCommentRepository, "insert")
        // Returns at once with a DummyPromise, whatever the outcome of the insert started above.
        return DummyPromise()
    }
}
