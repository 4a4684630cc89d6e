package org.renverel.cineamo

import android.content.Intent
import org.junit.Test
import org.junit.runner.RunWith
import org.renverel.cineamo.view.android.activity.AbstractFragmentStackActivity
import org.renverel.cineamo.view.loading.LauncherLoadingActivity
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Not a test: starts the app under Robolectric, its host here, against the stand-in server, and prints
 * what the screen shows (README: `mvn -B -ntp verify -Dtest=RunApp`).
 */
@RunWith(RobolectricTestRunner::class)
class RunApp {
    @Test
    fun run() {
        println("stand-in server: ${TestServer.server.apiUrl}")
        val activity = followStarts(Intent(RuntimeEnvironment.getApplication(), LauncherLoadingActivity::class.java))
        println("screen: ${activity.javaClass.simpleName} ${(activity as? AbstractFragmentStackActivity<*>)?.currentFragment?.javaClass?.simpleName ?: ""}")
        shownTexts(activity.window.decorView).forEach { println("  $it") }
    }
}
