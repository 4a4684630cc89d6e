/*
 * Starts the app from its launcher activity through followStarts and checks which activity and
 * first fragment it settles on, for different stored states and server states. There is no
 * @Before, so each test first sets up what it relies on. That can be the shared server through
 * TestServer.server, the stored data through clearApp, or the token through signIn or the
 * controller's token storage. The controller and the server outlive a single test.
 */
package org.renverel.cineamo

import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.renverel.cineamo.backend.ApplicationController
import org.renverel.cineamo.view.MainActivity
import org.renverel.cineamo.view.home.HomeFragment
import org.renverel.cineamo.view.init.InitializeStackActivity
import org.renverel.cineamo.view.noInternet.NoInternetFragment
import org.renverel.cineamo.view.program.ProgramFragment
import org.renverel.cineamoMp.api.models.oauth.OAuthAccessTokenResponse
import org.renverel.cineamo.view.loading.LauncherLoadingActivity
import org.renverel.cineamo.view.maintenance.MaintenanceFragment
import org.renverel.cineamo.view.login.SignInOrRegisterFragment
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * A1, Q1, Q2: the app's start from its launcher, with the server up and unreachable (ping fails: 503),
 * a stored user (program on the very first launch, home after) and a token the server refuses.
 */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    /**
     * Unlike launchApp, this does not read TestServer.server, so a test that stopped the server
     * keeps it stopped during the launch.
     */
    private fun launch() = followStarts(Intent(RuntimeEnvironment.getApplication(), LauncherLoadingActivity::class.java))

    @Test
    fun firstLaunchAsksForTheAccount() {
        // Reading server starts the shared server only when none is running.
        TestServer.server
        clearApp()
        val init = launch() as InitializeStackActivity
        assertTrue(init.currentFragment is SignInOrRegisterFragment)
    }

    @Test
    fun unreachableServerShowsMaintenance() {
        TestServer.server
        // The finally block restarts the server, so later tests find it running again.
        TestServer.stop()
        try {
            val init = launch() as InitializeStackActivity
            assertEquals(MaintenanceFragment::class.java, init.currentFragment?.javaClass)
        } finally {
            TestServer.restart()
        }
    }

    @Test
    fun storedUserOpensProgramFirstAndHomeLater() {
        // Clearing first resets the first-run flags, so the next launch counts as the very first.
        // signIn comes after, because clearApp also drops the stored token.
        clearApp()
        signIn("ben", "Kinoabend2")
        val first = launch() as MainActivity
        assertEquals(ProgramFragment::class.java, first.currentFragment?.javaClass)
        assertEquals("ben", first.applicationController.dataService.user?.username)
        // This is the same stored user on a second launch. The flag left by the first launch makes
        // the app open HomeFragment.
        val later = launch() as MainActivity
        assertEquals(HomeFragment::class.java, later.currentFragment?.javaClass)
    }

    @Test
    fun refusedTokenShowsNoInternet() {
        clearApp()
        TestServer.server
        // The token goes straight into the controller's storage without any sign-in, so the app
        // starts holding an access token that the server refuses.
        ApplicationController.getInstance(RuntimeEnvironment.getApplication()).bearerTokenStorage
            .store(OAuthAccessTokenResponse().apply { accessToken = "revoked" })
        val init = launch() as InitializeStackActivity
        assertEquals(NoInternetFragment::class.java, init.currentFragment?.javaClass)
    }
}
