package org.renverel.cineamo

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.renverel.cineamo.view.MainActivity
import org.renverel.cineamo.view.android.intent.fragment.FragmentIntent
import org.renverel.cineamo.view.talk.CommentEditFragment
import org.renverel.cineamo.view.talk.TalkDetailFragment
import org.renverel.cineamo.view.talk.TalkFragment
import org.renverel.cineamo.view.talk.TalkListTabbedFragment
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** N1, N2, N3, N4: talk threads, their comments, a new thread. */
@RunWith(RobolectricTestRunner::class)
class TalkJobsTest {
    @Before
    fun setUp() = TestServer.restart()

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    private fun tap(root: View, text: String) {
        var v: View? = views(root).first { it is TextView && it.isShown && it.text.toString() == text }
        while (v != null && !v.isClickable) v = v.parent as? View
        v!!.performClick()
    }

    /** The list row that shows [text]. */
    private fun row(root: View, text: String) =
        views(root).filterIsInstance<RecyclerView>().filter { it.isShown }.flatMap { r -> (0 until r.childCount).map { r.getChildAt(it) } }
            .first { shownTexts(it).contains(text) }

    private fun shows(root: View?, text: String) = root != null && shownTexts(root).any { it.contains(text) }

    private fun type(root: View, id: Int, text: String) {
        val input = root.findViewById<View>(id)!!
        input.javaClass.getMethod("setText", String::class.java).invoke(input, text)
    }

    private fun openTalks(): MainActivity {
        signIn("anna", "Kinoabend1")
        val main = launchApp() as MainActivity
        openFromSideMenu(main, R.id.nav_talks)
        awaitMain { main.currentFragment is TalkListTabbedFragment }
        return main
    }

    /** N2, N4: a thread is opened, its comments tell when they were written, a comment is written, edited and shown changed. */
    @Test
    fun commentsOnAThread() {
        val main = openTalks()
        // as the thread list does for a tapped thread
        main.openFragment(FragmentIntent("thread_detail").apply { setParameter("thread_id", 1) })
        awaitMain { (main.currentFragment as? TalkDetailFragment)?.listItems?.any { it.text == "Row 7, middle. Best sound." } == true }
        val detail = main.currentFragment as TalkDetailFragment
        type(detail.view!!, R.id.container_text, "Row 3, for the big screen")
        detail.view!!.findViewById<View>(R.id.thread_button_comment_send)!!.performClick()
        awaitMain { detail.listItems.any { it.text == "Row 3, for the big screen" } }
        val exactly = View.MeasureSpec.EXACTLY
        detail.listView!!.measure(View.MeasureSpec.makeMeasureSpec(1080, exactly), View.MeasureSpec.makeMeasureSpec(1920, exactly))
        detail.listView!!.layout(0, 0, 1080, 1920)
        // a comment that was never edited tells how long ago it was written
        val dates = views(detail.view!!).filter { it.id == R.id.comment_customer_date }.map { (it as TextView).text.toString() }
        assertTrue(dates.toString(), dates.isNotEmpty() && dates.none { it.startsWith(main.getString(R.string.last_edited)) })
        // the edit button's menu item "edit" opens the editor
        detail.openUpdateView(row(detail.view!!, "Row 3, for the big screen").findViewById<View>(R.id.button_edit_comment)!!)
        awaitMain { (main.currentFragment as? CommentEditFragment)?.view?.let { shows(it, "Row 3, for the big screen") } == true }
        val editor = main.currentFragment!!.view!!
        type(editor, R.id.container_text, "Row 4, for the big screen")
        editor.findViewById<View>(R.id.button_save_thread)!!.findViewById<View>(R.id.button_customizable)!!.performClick()
        awaitMain { main.currentFragment === detail && detail.listItems.any { it.text == "Row 4, for the big screen" } }
    }

    /** N3: on the current-cinema tab the add button opens the new-thread sheet; a topic is required; the thread is listed. */
    @Test
    fun createsACinemaThread() {
        val main = openTalks()
        val tabs = main.currentFragment as TalkListTabbedFragment
        awaitMain { tabs.getCurrentTabId() == "thread" }
        main.findViewById<View>(R.id.button_bottom_add)!!.performClick()
        awaitMain { ShadowDialog.getLatestDialog()?.isShowing == true && ShadowDialog.getLatestDialog().findViewById<View>(R.id.container_topic) != null }
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        type(sheet, R.id.container_text, "Popcorn oder Nachos?")
        tap(sheet, main.getString(R.string.create_talk))
        // the server refuses a thread without a topic; the sheet's topic field says why
        val topic = sheet.findViewById<View>(R.id.container_topic)!!
        awaitMain { views(topic).any { it is TextInputLayout && it.error == main.getString(R.string.isEmpty) } }
        type(sheet, R.id.container_topic, "Lieblingssnack im Kanal")
        tap(sheet, main.getString(R.string.create_talk))
        awaitMain { (tabs.getCurrentChildFragment() as TalkFragment).listItems.any { it.topic == "Lieblingssnack im Kanal" } }
    }

    /** N1, N3: on the all-cinemas tab the add button opens the new-thread sheet; the global thread is listed. */
    @Test
    fun createsAGlobalThread() {
        val main = openTalks()
        val tabs = main.currentFragment as TalkListTabbedFragment
        tabs.viewPager.currentItem = 1
        awaitMain { tabs.getCurrentTabId() == "thread_global" }
        main.findViewById<View>(R.id.button_bottom_add)!!.performClick()
        awaitMain { ShadowDialog.getLatestDialog()?.isShowing == true && ShadowDialog.getLatestDialog().findViewById<View>(R.id.container_topic) != null }
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        type(sheet, R.id.container_topic, "Beste Kinosnacks")
        type(sheet, R.id.container_text, "Popcorn oder Nachos?")
        tap(sheet, main.getString(R.string.create_talk))
        awaitMain { shows(tabs.view, "Beste Kinosnacks") }
    }

    /** N1: a thread that was never edited tells how long ago it was written, not when it was last edited. */
    @Test
    fun showsWhenAThreadWasWritten() {
        val main = openTalks()
        val tabs = main.currentFragment as TalkListTabbedFragment
        val dates = { views(tabs.view!!).filter { it.id == R.id.thread_user_date }.map { (it as TextView).text.toString() }.filter { it.isNotEmpty() } }
        awaitMain { dates().isNotEmpty() }
        assertTrue(dates().toString(), dates().none { it.startsWith(main.getString(R.string.last_edited)) })
    }
}
