/*
 * Robolectric tests that drive the messaging screens against the TestServer: the notification
 * list, a notification's detail and user-to-user conversations. Each test signs a user in with
 * signIn, launches MainActivity, opens fragments by name or by FragmentIntent, then polls with
 * awaitMain until the fragment's items or shown texts match. RecyclerViews get no size under
 * Robolectric, so the helpers measure and lay them out at a fixed size before they fetch view
 * holders. Conversation tests first create a message as ben through the repository, then sign in
 * as anna, so she has something from him to open.
 */
package org.renverel.cineamo

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import kotlinx.coroutines.runBlocking
import org.renverel.cineamo.backend.ApplicationController
import org.renverel.cineamo.view.MainActivity
import org.renverel.cineamo.view.android.intent.fragment.FragmentIntent
import org.renverel.cineamo.view.message.ConversationFragment
import org.renverel.cineamo.view.message.UserMessageActivity
import org.renverel.cineamo.view.message.UserMessageFragment
import org.renverel.cineamo.view.messaging.NotificationDetailFragment
import org.renverel.cineamo.view.messaging.NotificationListFragment
import org.renverel.cineamo.view.messaging.adapter.NotificationAdapter
import org.renverel.cineamoMp.api.models.message.MessageInputDto
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import java.time.Duration

/** O1, O2, O3: the notification list, a notification's detail, conversations. */
@RunWith(RobolectricTestRunner::class)
class MessageJobsTest {
    /**
     * Restarts the TestServer before each test, ahead of any sign-in, so expected counts such as
     * openList's default of three are checked against a restarted server.
     */
    @Before
    fun setUp() = TestServer.restart()

    /**
     * A null root gives false rather than an exception, and the match is by substring, so only
     * part of a longer shown text is needed.
     */
    private fun shows(root: View?, text: String) = root != null && shownTexts(root).any { it.contains(text) }

    /**
     * The launched activity is cast, so launchApp must return a MainActivity here.
     */
    private fun start(): MainActivity {
        signIn("anna", "Kinoabend1")
        return launchApp() as MainActivity
    }

    /**
     * Waits for the exact item count, not just any items; refusesAnEmptyMessage passes four
     * because openChat has added a message by then.
     */
    private fun openList(main: MainActivity, count: Int = 3): NotificationListFragment {
        main.openFragment("notificationList")
        awaitMain { (main.currentFragment as? NotificationListFragment)?.listItems?.size == count }
        return main.currentFragment as NotificationListFragment
    }

    /**
     * Measuring at an exact 1080x1920 and laying out makes the RecyclerView bind holders for
     * visible rows. Without that, findViewHolderForAdapterPosition finds nothing and the cast
     * fails, so position must be among the rows that fit.
     */
    private fun holder(list: NotificationListFragment, position: Int): NotificationAdapter.ViewHolder {
        val exactly = View.MeasureSpec.EXACTLY
        list.listView!!.measure(View.MeasureSpec.makeMeasureSpec(1080, exactly), View.MeasureSpec.makeMeasureSpec(1920, exactly))
        list.listView!!.layout(0, 0, 1080, 1920)
        return list.listView!!.findViewHolderForAdapterPosition(position) as NotificationAdapter.ViewHolder
    }

    /** O1: a swipe marks a message read; a deleted message can be brought back, else it stays gone; read all. */
    @Test
    fun readsAndDeletesNotifications() {
        val main = start()
        var list = openList(main)
        val unread = list.listItems.indexOfFirst { it.title == "Neuer Film" }
        // Calls the swipe handler directly with the row's holder and item instead of simulating a
        // swipe gesture.
        list.toggleRead(holder(list, unread), unread, list.listItems[unread])
        awaitMain { list.listItems[unread].isRead == true }

        // The item leaves listItems at once, dropping the count from 3 to 2, before the snackbar
        // even shows.
        list.delete(holder(list, 0), 0, list.listItems[0])
        assertEquals(2, list.listItems.size)
        awaitMain { main.findViewById<TextView>(com.google.android.material.R.id.snackbar_action) != null }
        val snackbarAction = main.findViewById<TextView>(com.google.android.material.R.id.snackbar_action)!!
        // The snackbar's undo action restores the item synchronously, so the count is back to 3
        // without waiting.
        snackbarAction.performClick()
        assertEquals(3, list.listItems.size)

        val deleted = list.listItems[0].title
        list.delete(holder(list, 0), 0, list.listItems[0])
        // Advancing the main looper clock by five seconds lets the snackbar run out with no undo
        // taken. reload then fetches again, and the item must still be absent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        list.reload()
        awaitMain { list.listItems.size == 2 && list.listItems.none { it.title == deleted } }

        // A RoboMenuItem carrying only the read_all id is handed straight to the menu handler, so
        // no menu has to be inflated.
        list.onOptionsItemSelected(RoboMenuItem(R.id.read_all))
        awaitMain { list.listItems.size == 2 && list.listItems.all { it.isRead == true } }
    }

    /** O2: a message whose link leads nowhere opens its detail. */
    @Test
    fun showsANotification() {
        val main = start()
        // The notification id is passed as an Int here, unlike the string ids of the other
        // fragment parameters.
        main.openFragment(FragmentIntent("notification_detail").apply { setParameter("notification_id", 1) })
        awaitMain { shows(main.window.decorView, "Orbit Nine is now showing at Lichtspiele am Kanal.") }
    }

    /** Ben writes to anna; anna taps his message among her conversations, which opens the conversation with ben. Returns the message screen's view. */
    private fun openChat(): Pair<MainActivity, View> {
        signIn("ben", "Kinoabend2")
        val app = ApplicationController.getInstance(RuntimeEnvironment.getApplication())
        // Runs while ben is signed in, so he is the sender and userId 1 is the recipient.
        // runBlocking waits for the repository call to finish before anna signs in.
        runBlocking { app.apiUserConversationRepository.create(MessageInputDto().apply { userId = 1; text = "Hast du Zeit?" }, null) }
        val main = start()
        openFromSideMenu(main, R.id.nav_conversations)
        awaitMain { (main.currentFragment as? ConversationFragment)?.listItems?.any { it.senderId == 2 } == true }
        val conversations = main.currentFragment as ConversationFragment
        // If the message is missing, indexOfFirst gives -1, no holder is found and the !! below
        // throws.
        val row = conversations.listItems.indexOfFirst { it.senderId == 2 && it.text == "Hast du Zeit?" }
        val exactly = View.MeasureSpec.EXACTLY
        conversations.listView!!.measure(View.MeasureSpec.makeMeasureSpec(1080, exactly), View.MeasureSpec.makeMeasureSpec(1920, exactly))
        conversations.listView!!.layout(0, 0, 1080, 1920)
        conversations.listView!!.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        awaitMain { main.currentFragment is UserMessageFragment }
        // The partner id is ben's id, held as the string "2" even though senderId is compared as a
        // number.
        assertEquals("2", (main.currentFragment as UserMessageFragment).partnerUserId)
        return main to main.currentFragment!!.view!!
    }

    /** O3: a message typed in a conversation is sent and shows in the recipient's messages. */
    @Test
    fun sendsAMessage() {
        val (_, chat) = openChat()
        val input = chat.findViewById<TextView>(R.id.chat_input)!!
        input.text = "Kommst du Freitag mit?"
        chat.findViewById<View>(R.id.button_message_send)!!.performClick()
        // Sending disables the input; a cleared, re-enabled field marks the end of the send round
        // trip.
        awaitMain { input.text.isEmpty() && input.isEnabled }
        assertTrue(chat.findViewById<View>(R.id.button_message_send)!!.isEnabled)

        // the conversation is with ben, so the message lands in his messages
        signIn("ben", "Kinoabend2")
        // Switching the signed-in user to ben before launching shows his notification list, not
        // anna's.
        val benMain = launchApp() as MainActivity
        benMain.openFragment("notificationList")
        awaitMain { (benMain.currentFragment as? NotificationListFragment)?.listItems?.any { it.text == "Kommst du Freitag mit?" } == true }
    }

    /** O3: the message activity, opened with a user id, sends; the message is addressed to anna, so it comes back in her messages. */
    @Test
    fun sendsAMessageFromTheMessageActivity() {
        start()
        val intent = Intent(RuntimeEnvironment.getApplication(), UserMessageActivity::class.java).putExtra(UserMessageActivity.USER_ID, "1")
        // setup() drives the activity through create, start and resume, so its fragment can
        // appear.
        val activity = Robolectric.buildActivity(UserMessageActivity::class.java, intent).setup().get()
        awaitMain { activity.currentFragment is UserMessageFragment }
        val chat = activity.currentFragment!!.view!!
        val input = chat.findViewById<TextView>(R.id.chat_input)!!
        input.text = "Bis Freitag im Kino!"
        chat.findViewById<View>(R.id.button_message_send)!!.performClick()
        awaitMain { input.text.isEmpty() && input.isEnabled }

        // The notification list is opened in the message activity itself, not in a MainActivity.
        activity.openFragment("notificationList")
        awaitMain { (activity.currentFragment as? NotificationListFragment)?.listItems?.any { it.text == "Bis Freitag im Kino!" } == true }
    }

    /** O3: an empty message is refused by the server; the input opens again and no message is added. */
    @Test
    fun refusesAnEmptyMessage() {
        val (main, chat) = openChat()
        val input = chat.findViewById<TextView>(R.id.chat_input)!!
        chat.findViewById<View>(R.id.button_message_send)!!.performClick()
        // Checked right after the click: the input is disabled synchronously while the request is
        // pending.
        assertTrue(!input.isEnabled)
        awaitMain { input.isEnabled }
        // Four is the count right after openChat. A stored empty message would change it, and the
        // wait would not succeed.
        openList(main, 4)
    }

    /** O3: conversations are listed (from the side menu) and one opens the message screen; the message activity opens it too. */
    @Test
    fun opensConversations() {
        openChat()

        // Here the user id extra alone sets the partner, with no conversation row tapped.
        val intent = Intent(RuntimeEnvironment.getApplication(), UserMessageActivity::class.java).putExtra(UserMessageActivity.USER_ID, "2")
        val activity = Robolectric.buildActivity(UserMessageActivity::class.java, intent).setup().get()
        awaitMain { activity.currentFragment is UserMessageFragment }
        assertTrue((activity.currentFragment as UserMessageFragment).partnerUserId == "2")
    }

    /** O2, O3: from a message that ben sent, the conversation opens with ben. */
    @Test
    fun opensTheConversationWithTheSender() {
        signIn("ben", "Kinoabend2")
        val app = ApplicationController.getInstance(RuntimeEnvironment.getApplication())
        runBlocking { app.apiUserConversationRepository.create(MessageInputDto().apply { userId = 1; text = "Kommst du Freitag mit?" }, null) }
        val main = start()
        // Notification 5 is the one expected to carry ben's message; the wait below checks its
        // text.
        main.openFragment(FragmentIntent("notification_detail").apply { setParameter("notification_id", 5) })
        awaitMain { shows(main.window.decorView, "Kommst du Freitag mit?") }
        (main.currentFragment as NotificationDetailFragment).openMessageActivity(main.currentFragment!!.view!!)
        awaitMain { main.currentFragment is UserMessageFragment }
        assertEquals("2", (main.currentFragment as UserMessageFragment).partnerUserId)
    }
}
