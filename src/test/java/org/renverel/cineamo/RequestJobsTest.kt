package org.renverel.cineamo

import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.renverel.cineamo.view.MainActivity
import org.renverel.cineamo.view.android.intent.fragment.FragmentIntent
import androidx.recyclerview.widget.RecyclerView
import org.renverel.cineamo.view.request.RequestEditFragment
import org.renverel.cineamo.view.request.list.AbstractRequestList
import org.renverel.cineamo.view.request.list.RequestConfirmedFragment
import org.renverel.cineamo.view.request.wizard.RequestEditWizardCategoryFragment
import org.renverel.cineamo.view.request.wizard.RequestEditWizardConfirmationFragment
import org.renverel.cineamo.view.request.wizard.RequestEditWizardContentFragment
import org.renverel.cineamo.view.request.wizard.RequestEditWizardDateFragment
import org.renverel.cineamo.view.request.wizard.RequestEditWizardMovieFragment
import org.renverel.cineamo.view.request.wizard.RequestEditWizardPrivateOrPublicFragment
import org.renverel.cineamo.view.request.wizard.RequestEditWizardSummaryFragment
import org.renverel.cineamo.view.request.wizard.listener.SeekBarChangeListener
import org.renverel.cineamo.view.request.wizard.listener.rangeToStep
import org.renverel.cineamo.view.request.wizard.listener.stepIs
import org.renverel.cineamo.custom.view.textinput.textInputOnWhiteBg.TextInputOnWhiteBg
import androidx.fragment.app.Fragment
import org.robolectric.shadows.ShadowDialog
import kotlinx.coroutines.runBlocking
import org.renverel.cineamoMp.api.ApiResultHandler
import org.renverel.cineamoMp.api.models.eventRequest.EventRequestDto
import org.renverel.cineamoMp.api.models.eventRequest.EventRequestInputDto
import org.renverel.cineamo.view.request.single.RequestDetailsFragment
import org.renverel.cineamo.view.requestChat.RequestChatEditFragment
import org.renverel.cineamo.view.requestChat.RequestChatListFragment
import org.renverel.cineamo.view.requestComment.RequestCommentEditFragment
import org.renverel.cineamo.view.requestComment.RequestCommentListFragment
import org.robolectric.RobolectricTestRunner

/** M1, M2, M3, M4, M5: the request wizard, event request lists, details, public comments and the chat with the cinema. */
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
    private fun type(root: View, text: String, id: Int = R.id.container_text) {
        val input = root.findViewById<View>(id)!!
        input.javaClass.getMethod("setText", String::class.java).invoke(input, text)
    }

    /** Taps the custom button [id]; its click listener sits on the inner button. */
    private fun press(root: View, id: Int) = root.findViewById<View>(id)!!.findViewById<View>(R.id.button_customizable)!!.performClick()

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

    /** M2, M3: I decline the date the cinema accepted, with a reason; the details show it back. */
    @Test
    fun declinesMyRequestWithAReason() {
        val main = start("ben", "Kinoabend2")
        val root = main.window.decorView
        openFromSideMenu(main, R.id.nav_myrequests)
        awaitMain { shows(root, "Firmenkino") }
        tapRow(root, "Firmenkino")
        awaitMain { shows(root, main.getString(R.string.confirm_date)) }
        fun button(id: Int) = views(root).first { it.id == id && it.isShown }.findViewById<View>(R.id.button_customizable)!!
        button(R.id.left_button).performClick()
        type(root, "Der Saal ist uns zu groß", R.id.container_comment_customer)
        button(R.id.right_button).performClick()
        val details = main.currentFragment as RequestDetailsFragment
        awaitMain { details.request?.state == "declined_customer" && shows(root, main.getString(R.string.your_comment, "Der Saal ist uns zu groß")) }
    }

    /** M2: the public lists (events and saved events in the side menu) show public requests, and no one else's private one. */
    @Test
    fun publicListsShowRequests() {
        val main = start("anna", "Kinoabend1")
        for (item in listOf(R.id.nav_events, R.id.nav_saved_events)) {
            openFromSideMenu(main, item)
            awaitMain { (main.currentFragment as? AbstractRequestList<*, *, *>)?.listItems?.any { it.name == "Leuchtturm mit Regiegespräch" } == true }
            assertEquals(listOf("Leuchtturm mit Regiegespräch"), (main.currentFragment as AbstractRequestList<*, *, *>).listItems.map { it.name })
        }
    }

    /** M2: the watchlist shows the requests of others that I liked. */
    @Test
    fun watchlistShowsLikedRequests() {
        val main = start("ben", "Kinoabend2")
        openFromSideMenu(main, R.id.nav_watchlist)
        awaitMain { (main.currentFragment as? RequestConfirmedFragment)?.listItems?.map { it.name } == listOf("Leuchtturm mit Regiegespräch") }
    }

    /** The wizard's current step, once it is [T] and shown. */
    private fun <T : Fragment> step(main: MainActivity, type: Class<T>): T {
        awaitMain { type.isInstance((main.currentFragment as? RequestEditFragment)?.currentStep) && (main.currentFragment as RequestEditFragment).currentStep!!.view != null }
        return type.cast((main.currentFragment as RequestEditFragment).currentStep)
    }

    private fun proceed(main: MainActivity) {
        val button = main.findViewById<View>(R.id.request_edit_wizard_button_continue)!!
        awaitMain { button.isShown }
        button.findViewById<View>(R.id.button_customizable)!!.performClick()
    }

    /**
     * Walks the wizard opened by [intent]: the movie category, private, a movie found by search, the text, a
     * date and the summary; then confirms sending in the popup and leaves the confirmation for the details.
     */
    private fun walkWizard(main: MainActivity, intent: FragmentIntent, content: (View) -> Unit = {}): EventRequestDto {
        main.openFragment(intent)
        val categories = step(main, RequestEditWizardCategoryFragment::class.java).view!!.findViewById<RecyclerView>(R.id.category_list)!!
        layOut(categories)
        categories.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        proceed(main)
        step(main, RequestEditWizardPrivateOrPublicFragment::class.java).view!!.findViewById<View>(R.id.private_button)!!.performClick()
        proceed(main)
        val movieStep = step(main, RequestEditWizardMovieFragment::class.java).view!!
        movieStep.findViewById<TextView>(R.id.input_name)!!.text = "Orbit"
        val results = movieStep.findViewById<RecyclerView>(R.id.request_edit_wizard_movie_or_serial_list_search_result)!!
        awaitMain { (results.adapter?.itemCount ?: 0) > 0 }
        layOut(results)
        results.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        proceed(main)
        content(step(main, RequestEditWizardContentFragment::class.java).view!!)
        proceed(main)
        step(main, RequestEditWizardDateFragment::class.java)
        proceed(main)
        step(main, RequestEditWizardSummaryFragment::class.java)
        proceed(main)
        // the cinema does not take bookings through the app itself: a popup asks before sending
        awaitMain { ShadowDialog.getLatestDialog()?.isShowing == true }
        tap(ShadowDialog.getLatestDialog().window!!.decorView, main.getString(android.R.string.ok))
        step(main, RequestEditWizardConfirmationFragment::class.java)
        proceed(main)
        awaitMain { (main.currentFragment as? RequestDetailsFragment)?.request != null }
        return (main.currentFragment as RequestDetailsFragment).request!!
    }

    /** M1: from a cinema's page the wizard creates a request, adds its date and sends it; its details show it as new. */
    @Test
    fun createsARequestThroughTheWizard() {
        val main = start("anna", "Kinoabend1")
        // as the cinema page's request button does
        val request = walkWizard(main, FragmentIntent("request_edit", false).apply { setParameter("cinema_id", 1) })
        assertEquals(Triple("Orbit Nine", "new", 1), Triple(request.name, request.state, request._embedded?.cinema?.id))
    }

    /** M1: a saved draft opened in the wizard (as a request list's edit does) is sent with its edits, not created again. */
    @Test
    fun sendsASavedDraft() {
        val main = start("anna", "Kinoabend1")
        var draft: EventRequestDto? = null
        val input = EventRequestInputDto().apply { name = "Kinoabend im Kanal"; category = "movie_series"; cinema = 1; personCount = 3 }
        runBlocking { main.applicationController.apiEventRequestRepository.create(input, ApiResultHandler.createForm({ dto, _ -> draft = dto }, { _, _ -> })) }
        awaitMain { draft != null }
        assertEquals("initial", draft!!.state)
        val request = walkWizard(main, FragmentIntent("request_edit", false).apply { setParameter("request_id", draft!!.id) }) { step ->
            type(step, "7", R.id.request_edit_wizard_seekbar_count_value_view)
            type(step, "Bitte mit Untertiteln", R.id.container_init_comment)
        }
        assertEquals(listOf(draft!!.id, "new", 7, "Bitte mit Untertiteln"), listOf(request.id, request.state, request.personCount, request.initialComment))
    }

    /** M4: the comments of a request are read; a comment is posted, edited and shown changed. */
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
        val editor = main.currentFragment!!.view!!
        type(editor, "See you there at eight")
        press(editor, R.id.button_save_request)
        awaitMain { main.currentFragment === list && list.listItems.any { it.text == "See you there at eight" } }
    }

    /** M5: the chat with the cinema is read; a message is posted, edited and shown changed. */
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
        layOut(chat.listView!!)
        row(chat.view!!, "We are 45 now").findViewById<View>(R.id.button_edit_comment)!!.performClick()
        awaitMain { (main.currentFragment as? RequestChatEditFragment)?.view?.let { shows(it, "We are 45 now") } == true }
        val editor = main.currentFragment!!.view!!
        type(editor, "We are 50 now", R.id.input_chat)
        press(editor, R.id.button_save_request)
        awaitMain { main.currentFragment === chat && chat.listItems.any { it.text == "We are 50 now" } }
    }

    /** M1: the wizard's slider dragged between two steps (163, where counts go in fives) settles with its text on one step. */
    @Test
    fun wizardSliderAndItsTextAgreeAfterADrag() {
        val main = start("anna", "Kinoabend1")
        val input = TextInputOnWhiteBg(main).apply { text = "150" }
        val listener = SeekBarChangeListener(rangeToStep(200 stepIs 10, 100 stepIs 5, 0 stepIs 1), 400, input)
        val bar = SeekBar(main).apply { max = 200; progress = 163; setOnSeekBarChangeListener(listener) }
        // as a drag does: the bar takes the new progress, then tells its listener that the user moved it
        listener.onProgressChanged(bar, 163, true)
        assertEquals(listOf<Any?>("165", 165), listOf(input.text, bar.progress))
    }
}
