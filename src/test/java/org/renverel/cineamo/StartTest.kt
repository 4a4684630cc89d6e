package org.renverel.cineamo

import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.renverel.cineamo.view.init.InitializeStackActivity
import org.renverel.cineamo.view.loading.LauncherLoadingActivity
import org.renverel.cineamo.view.maintenance.MaintenanceFragment
import org.renverel.cineamo.view.login.SignInOrRegisterFragment
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A1, Q1: the app's start from its launcher, with the server up and unreachable (ping fails: 503). */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    private fun launch() = followStarts(Intent(RuntimeEnvironment.getApplication(), LauncherLoadingActivity::class.java))

    @Test
    fun firstLaunchAsksForTheAccount() {
        TestServer.server
        val init = launch() as InitializeStackActivity
        assertTrue(init.currentFragment is SignInOrRegisterFragment)
    }

    @Test
    fun unreachableServerShowsMaintenance() {
        TestServer.server
        TestServer.stop()
        try {
            val init = launch() as InitializeStackActivity
            assertEquals(MaintenanceFragment::class.java, init.currentFragment?.javaClass)
        } finally {
            TestServer.restart()
        }
    }
}
