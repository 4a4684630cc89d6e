package org.renverel.cineamo

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.renverel.cineamo.view.MainActivity
import org.renverel.cineamo.view.android.intent.fragment.FragmentIntent
import androidx.recyclerview.widget.RecyclerView
import org.renverel.cineamo.view.request.list.RequestListFragment
import org.renverel.cineamo.view.request.single.RequestDetailsFragment
import org.renverel.cineamo.view.requestChat.RequestChatListFragment
import org.renverel.cineamo.view.requestComment.RequestCommentEditFragment
import org.renverel.cineamo.view.requestComment.RequestCommentListFragment
import org.robolectric.RobolectricTestRunner

/** M2, M3, M4, M5: event request lists, details, public comments and the chat with the cinema. */
@RunWith(RobolectricTestRunner::class)
class RequestJobsTest {
    @Before
    fun setUp() = TestServer.restart()

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /** Taps the clickable view that shows [text] (or its nearest clickable parent). */
    private fun tap(root: View, text: String) {
        var v: View? = views(root).first { it is TextView && it.isShown && it.text.toString() == text }
        while (v != null && !v.isClickable) v = v.parent as? View
        v!!.performClick()
    }

    /** Taps the list row that shows [text]. */
    private fun tapRow(root: View, text: String) = row(root, text).performClick()

    /** Lays [list] out on a phone-sized screen, so that its rows exist. */
    private fun layOut(list: View) {
        val exactly = View.MeasureSpec.EXACTLY
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, exactly), View.MeasureSpec.makeMeasureSpec(1920, exactly))
        list.layout(0, 0, 1080, 1920)
    }

    /** The list row that shows [text]. */
    private fun row(root: View, text: String) =
        views(root).filterIsInstance<RecyclerView>().filter { it.isShown }.flatMap { r -> (0 until r.childCount).map { r.getChildAt(it) } }
            .first { shownTexts(it).contains(text) }

    private fun shows(root: View?, text: String) = root != null && shownTexts(root).any { it.contains(text) }

    /** Types [text] into the screen's text input, as a person would. */
    private fun type(root: View, text: String) {
        val input = root.findViewById<View>(R.id.container_text)!!
        input.javaClass.getMethod("setText", String::class.java).invoke(input, text)
    }

    private fun start(user: String, password: String): MainActivity {
        signIn(user, password)
        return launchApp() as MainActivity
    }

    /** M2, M3: my requests list opens my request; I confirm the date the cinema accepted, and it is stored. */
    @Test
    fun confirmsMyRequestFromMyList() {
        val main = start("ben", "Kinoabend2")
        val root = main.window.decorView
        main.openFragment("request_private_list")
        awaitMain { shows(root, "Firmenkino") }
        tapRow(root, "Firmenkino")
        awaitMain { (main.currentFragment as? RequestDetailsFragment)?.request != null }
        awaitMain { shows(root, main.getString(R.string.confirm_date)) }
        tap(root, main.getString(R.string.confirm_date))
        val details = main.currentFragment as RequestDetailsFragment
        awaitMain { details.request?.state == "accepted_customer" }
    }

    /** M2: the public list shows the requests of others. */
    @Test
    fun publicListShowsRequests() {
        val main = start("ben", "Kinoabend2")
        main.openFragment("request_list")
        awaitMain { (main.currentFragment as? RequestListFragment)?.listItems?.any { it.name == "Leuchtturm mit Regiegespräch" } == true }
    }

    /** M4: the comments of a request are read; a comment is posted and opened in the editor. */
    @Test
    fun postsAndEditsAComment() {
        val main = start("anna", "Kinoabend1")
        val root = main.window.decorView
        main.openFragment(FragmentIntent("request_comment_list").apply { setParameter("request_id", 1) })
        awaitMain { shows(root, "Count me in!") }
        val list = main.currentFragment as RequestCommentListFragment
        type(list.view!!, "See you there")
        list.view!!.findViewById<View>(R.id.thread_button_comment_send)!!.performClick()
        awaitMain { list.listItems.any { it.text == "See you there" } }
        layOut(list.listView!!)
        row(list.view!!, "See you there").findViewById<View>(R.id.button_edit_comment)!!.performClick()
        awaitMain { (main.currentFragment as? RequestCommentEditFragment)?.view?.let { shows(it, "See you there") } == true }
    }

    /** M5: the chat with the cinema is read and a message is posted. */
    @Test
    fun chatsWithTheCinema() {
        val main = start("anna", "Kinoabend1")
        val root = main.window.decorView
        main.openFragment(FragmentIntent("request_chat_list").apply { setParameter("request_id", 1) })
        awaitMain { shows(root, "Can we add a Q&A afterwards?") }
        val chat = main.currentFragment as RequestChatListFragment
        type(chat.view!!, "We are 45 now")
        chat.view!!.findViewById<View>(R.id.thread_button_comment_send)!!.performClick()
        awaitMain { chat.listItems.any { it.text == "We are 45 now" } }
        assertEquals(2, chat.listItems.size)
    }
}
