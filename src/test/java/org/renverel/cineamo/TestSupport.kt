package org.renverel.cineamo

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.navigation.NavigationView
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import kotlinx.coroutines.runBlocking
import org.renverel.cineamo.backend.ApplicationController
import org.renverel.cineamo.view.MainActivity
import org.renverel.cineamo.view.loading.LauncherLoadingActivity
import org.renverel.cineamo.view.loading.LoadingActivity
import org.renverel.cineamoMp.http.AuthClient
import org.renverel.stubs.server.StubServer
import java.net.InetAddress
import java.net.ServerSocket

/**
 * The stand-in server, started once and shared by the tests; the app's hosts point at it. It keeps
 * its ports across [restart], since the app reads them once.
 */
object TestServer {
    private val basePort = (20000..60000 step 7).shuffled().first { base ->
        (base..base + 3).all { port -> runCatching { ServerSocket(port, 1, InetAddress.getLoopbackAddress()).close() }.isSuccess }
    }
    private var current: StubServer? = null
    val server: StubServer
        get() = current ?: StubServer.start(basePort).also { it.setSystemProperties(); current = it }

    fun stop() {
        current?.stop()
        current = null
    }

    fun restart() {
        stop()
        server
    }
}

/** Runs the main looper until [done] holds, for work that the app hands to its IO threads. */
fun awaitMain(timeoutMillis: Long = 15_000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMillis
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(20)
    }
}

/**
 * Starts [first] as the launcher does and follows the activities it starts, each set up in turn,
 * until one stays (or [steps] are used up). Returns the activity that the app settled on.
 */
fun followStarts(first: Intent, steps: Int = 4): Activity {
    var activity: Activity = Robolectric.buildActivity(Class.forName(first.component!!.className) as Class<Activity>, first).setup().get()
    repeat(steps) {
        var next: Intent? = null
        // Only the loading screens wait on the server before they open the next activity.
        val waits = if (activity is LoadingActivity<*>) 15_000L else 0L
        try {
            awaitMain(waits) { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.also { next = it } != null }
        } catch (e: IllegalStateException) {
            return activity
        }
        activity = Robolectric.buildActivity(Class.forName(next!!.component!!.className) as Class<Activity>, next).setup().get()
    }
    return activity
}

/** Waits for [done]; a time-out names what the screen showed instead. */
fun await(shown: () -> Any?, done: () -> Boolean) = try {
    awaitMain(done = done)
} catch (e: IllegalStateException) {
    throw AssertionError("timed out; shown: ${shown()}")
}

/** The texts that [main]'s current screen shows. */
fun texts(main: MainActivity) = main.currentFragment?.view?.let { shownTexts(it) }.orEmpty()

/** The texts that the screen shows, in layout order. */
fun shownTexts(view: View): List<String> = when {
    view.visibility != View.VISIBLE -> emptyList()
    view is ViewGroup -> (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
    view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
    else -> emptyList()
}

/** Stores [username]'s token where the app keeps it, as a sign-in would, so the next start loads that user. */
fun signIn(username: String, password: String) {
    TestServer.server
    val token = requireNotNull(runBlocking { AuthClient().authenticateUser(username, password) })
    // The app's controller outlives a test (and its files folder), so the token goes to the storage it reads.
    ApplicationController.getInstance(RuntimeEnvironment.getApplication()).bearerTokenStorage.store(token)
}

/** Clears what the app stored (token, user, cinemas, first-run flags), as on a fresh install. */
fun clearApp() = ApplicationController.getInstance(RuntimeEnvironment.getApplication()).clearAllStoredData {}

/** Starts the app from its launcher, as a person opens it, and returns the screen it settles on. */
fun launchApp(): Activity {
    TestServer.server
    return followStarts(Intent(RuntimeEnvironment.getApplication(), LauncherLoadingActivity::class.java))
}

/** Picks the side-menu item [itemId] of [main], as a person does; the item must be shown. */
fun openFromSideMenu(main: MainActivity, itemId: Int) {
    val navView = main.findViewById<NavigationView>(R.id.nav_view)!!
    if (navView.menu.size() == 0) main.invalidateOptionsMenu()
    awaitMain { navView.menu.size() > 0 }
    check(navView.menu.findItem(itemId).isVisible) { "side-menu item not shown" }
    navView.menu.performIdentifierAction(itemId, 0)
}
