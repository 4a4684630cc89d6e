package org.renverel.cineamo

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.widget.TextView
import androidx.core.os.bundleOf
import com.evernote.android.job.JobManager
import com.evernote.android.job.JobRequest
import com.evernote.android.job.v14.PlatformAlarmServiceExact
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.FirebaseMessaging
import io.ktor.client.plugins.HttpSend
import io.ktor.client.plugins.plugin
import io.ktor.http.content.TextContent
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.renverel.cineamo.backend.ApplicationController
import org.renverel.cineamo.system.android.google.fcm.magicMessage.LoadUserData
import org.renverel.cineamo.system.android.services.FirebaseMessageService
import org.renverel.cineamo.system.android.services.job.NotificationJob
import org.renverel.cineamo.view.MainActivity
import org.renverel.cineamo.view.deals.DealDetailFragment
import org.renverel.cineamoMp.api.ApiResultHandler
import org.renverel.cineamoMp.api.models.message.MessageDto
import org.renverel.cineamoMp.http.HttpClient
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.util.Collections

/** S1-S6: FCM registration, push receive, tap routing, the scheduled notification job, badge, analytics. */
@RunWith(RobolectricTestRunner::class)
class PushJobsTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val controller get() = ApplicationController.getInstance(app)

    companion object {
        /** The app's API calls as "METHOD path status body", seen from its own HTTP client. */
        private val calls = Collections.synchronizedList(mutableListOf<String>()).also { calls ->
            TestServer.server // the client reads the server's address once
            HttpClient.apiClient.plugin(HttpSend).intercept { request ->
                val body = (request.body as? TextContent)?.text.orEmpty()
                execute(request).also { calls += "${request.method.value} ${it.request.url.encodedPath} ${it.response.status.value} $body" }
            }
        }
    }

    @Before
    fun setUp() {
        TestServer.restart()
        calls.clear()
        signIn("anna", "Kinoabend1")
    }

    private fun called(prefix: String, vararg parts: String) = synchronized(calls) { calls.any { c -> c.startsWith(prefix) && parts.all { c.contains(it) } } }

    /** Hands [data] to the app's messaging service as FCM delivers a data message. */
    private fun deliver(vararg data: Pair<String, String>) {
        val intent = Intent("com.google.android.c2dm.intent.RECEIVE").putExtras(bundleOf(*data))
        Robolectric.buildService(FirebaseMessageService::class.java, intent).create().startCommand(0, 1)
    }

    private fun shown(title: String): Notification? =
        shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
            .lastOrNull { it.extras.getString(Notification.EXTRA_TITLE) == title }

    /** The pending notification job that will show [title]. */
    private fun scheduled(title: String): JobRequest? = JobManager.instance().getAllJobRequestsForTag(NotificationJob.TAG)
        .lastOrNull { it.transientExtras.getParcelable<Notification>("notification")?.extras?.getString(Notification.EXTRA_TITLE) == title }

    private fun message(id: Int): MessageDto {
        var result: MessageDto? = null
        runBlocking { controller.apiMessageRepository.getById("$id", ApiResultHandler.createSingle({ result = it }, { _, _ -> })) }
        awaitMain { result != null }
        return result!!
    }

    /** S1: the app's start and a refreshed FCM token each register the device token on the server. */
    @Test
    fun deviceTokenIsRegistered() {
        launchApp() as MainActivity
        val token = FirebaseMessaging.getInstance().token.result
        awaitMain { called("PUT /messaging-device-subscription 200", token) && called("PUT /notification-subscription-global 200") }

        val refreshed = Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "refreshed-token-1")
        Robolectric.buildService(FirebaseMessageService::class.java, refreshed).create().startCommand(0, 1)
        awaitMain { called("PUT /messaging-device-subscription 200", "refreshed-token-1") }
    }

    /** S2: a data message is stored and shown at once; one with a future "timestamp" is scheduled instead. */
    @Test
    fun dataMessageIsStoredAndShown() {
        deliver("title" to "Neuer Film", "body" to "Orbit Nine is now showing.")
        assertEquals("Orbit Nine is now showing.", shown("Neuer Film")!!.extras.getString(Notification.EXTRA_TEXT))
        assertTrue(controller.fcmStorageHandler.getAll().any { it.title == "Neuer Film" })

        val later = "${System.currentTimeMillis() / 1000 + 3600}"
        deliver("title" to "Gleich", "body" to "Starts in an hour.", "timestamp" to later)
        assertEquals(null, shown("Gleich"))
        assertEquals(true, scheduled("Gleich")?.isExact)
    }

    /** S3: tapping a message opens the named screen after the start and marks the message clicked and read. */
    @Test
    fun tapOpensTheScreenAndMarksTheMessage() {
        deliver("title" to "Kinotag", "body" to "Tuesdays every ticket costs 7 euros.", "screenId" to "deal_detail", "dealId" to "1", "messageId" to "1")
        val tap = shadowOf(shown("Kinotag")!!.contentIntent).savedIntent
        val main = followStarts(tap) as MainActivity
        awaitMain { main.currentFragment is DealDetailFragment }
        awaitMain { called("PATCH /messages/1 200", "isRead") && called("PATCH /messages/1 200", "isClicked") }
        val stored = message(1)
        assertEquals(true, stored.isRead)
        assertEquals(true, stored.isClicked)
    }

    /** S4: the scheduled job shows the notification when its alarm fires. */
    @Test
    fun scheduledJobShowsTheNotification() {
        val soon = "${System.currentTimeMillis() / 1000 + 120}"
        deliver("title" to "Vorstellung", "body" to "Your showing starts soon.", "timestamp" to soon)
        val request = scheduled("Vorstellung")!!
        // its alarm fires: the library's exact alarm service runs the job
        val fire = PlatformAlarmServiceExact.createIntent(app, request.jobId, request.transientExtras)
        Robolectric.buildService(PlatformAlarmServiceExact::class.java, fire).create().startCommand(0, 1)
        awaitMain { shown("Vorstellung") != null }
    }

    /** S5: the unread count from the server and then a message's "badge" set the launcher and menu badge. */
    @Test
    fun badgeFollowsServerAndMessages() {
        val main = launchApp() as MainActivity
        awaitMain { called("GET /messages 200") }
        awaitMain { controller.badgeService.loadCount() == 2 }
        deliver("badge" to "7")
        awaitMain { main.findViewById<TextView>(R.id.menu_badge_count)?.text?.toString() == "7" }
        assertEquals(7, controller.badgeService.loadCount())
    }

    /** S2, S5: a message without a title only sets the badge; a badge that is no number is ignored. */
    @Test
    fun untitledMessageOnlySetsTheBadge() {
        deliver("badge" to "3", "body" to "ping")
        deliver("title" to "Ohne Zahl", "body" to "Badge is not a number.", "badge" to "x")
        assertEquals(3, controller.badgeService.loadCount())
        assertTrue(controller.fcmStorageHandler.getAll().any { it.title == "Ohne Zahl" })
        assertTrue(controller.fcmStorageHandler.getAll().none { it.body == "ping" })
        assertEquals(listOf("Ohne Zahl"), shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.map { it.extras.getString(Notification.EXTRA_TITLE) })
    }

    /** S6: each opened screen logs its screen_view. */
    @Test
    fun openedScreensLogScreenViews() {
        val events = Firebase.analytics.loggedEvents.apply { clear() }
        val main = launchApp() as MainActivity
        val first = main.currentFragment!!.javaClass.name
        main.openFragment("settings")
        awaitMain { main.currentFragment?.javaClass?.simpleName == "SettingsFragment" }
        val classes = events.filter { it.first == "screen_view" }.map { it.second?.getString("screen_class").orEmpty() }
        assertTrue(classes.any { first in it })
        assertTrue(classes.any { it.contains(".SettingsFragment") })
    }

    /** A7, S2: the magic message drops the user and reloads it from the server. */
    @Test
    fun magicMessageReloadsTheUser() {
        launchApp() as MainActivity
        val loads = synchronized(calls) { calls.count { it.startsWith("GET /me 200") } }
        deliver("__magic__" to LoadUserData.MAGIC_ID)
        awaitMain { synchronized(calls) { calls.count { it.startsWith("GET /me 200") } } > loads && controller.dataService.user != null }
        assertEquals("anna", controller.dataService.user?.username)
        assertTrue(ShadowToast.getTextOfLatestToast().contains("neu geladen"))
    }

    /** S2: a message that names a screen this app version does not know is still stored and shown. */
    @Test
    fun messageForAnUnknownScreenIsShown() {
        deliver("title" to "Neue Ansicht", "body" to "Only newer versions open this.", "screenId" to "future_screen")
        assertTrue(shown("Neue Ansicht") != null)
        assertTrue(controller.fcmStorageHandler.getAll().any { it.title == "Neue Ansicht" })
    }
}
