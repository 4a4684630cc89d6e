package org.renverel.cineamo

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.renverel.cineamo.custom.view.textinput.textInputOnGradientBg.TextInputOnGradientBg
import org.renverel.cineamo.view.MainActivity
import org.renverel.cineamo.view.init.InitializeStackActivity
import org.renverel.cineamo.view.login.LoginFragment
import org.renverel.cineamo.view.login.SignInOrRegisterFragment
import org.renverel.cineamo.view.settings.password.PasswordResetRequestFragment
import org.renverel.cineamo.view.settings.SettingsFragment
import org.renverel.cineamoMp.http.AuthClient
import org.robolectric.shadows.ShadowDialog
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertNull
import org.renverel.cineamo.view.program.ProgramFragment
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Clicks the button itself, or the first button inside a wrapping custom view. */
internal fun clickButton(view: View) {
    fun find(v: View): View? = when {
        v is Button -> v
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
        else -> null
    }
    (find(view) ?: view).performClick()
}

/** The view of the fragment that [activity] shows, once it is laid out. */
internal fun fragmentView(activity: org.renverel.cineamo.view.android.activity.AbstractFragmentStackActivity<*>): View {
    awaitMain { activity.currentFragment?.view != null }
    return activity.currentFragment!!.requireView()
}

/**
 * The app restarts itself after a sign-in (through the application it was first given, which a
 * later test no longer watches): waits for [done], then starts it again as the restart does.
 */
internal fun relaunchWhen(done: () -> Boolean): Activity {
    awaitMain(done = done)
    return launchApp()
}

/** A2, A3, A5, A8, A9: the account choice at the first start (guest, sign in, a forgotten password), logout, account deletion. */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {
    @Before
    fun setUp() = clearApp()

    @Test
    fun continueAsGuestOpensTheApp() {
        val init = launchApp() as InitializeStackActivity
        clickButton(fragmentView(init).findViewById<View>(R.id.login_screen_button_continue_without_register)!!)
        val main = relaunchWhen {
            init.applicationController.dataService.user?.isGuestUser == true && init.currentFragment?.let { it is SignInOrRegisterFragment && !it.isLoadingOverlayVisible() } == true
        } as MainActivity
        val user = main.applicationController.dataService.user!!
        assertEquals(true, user.isGuestUser)
        assertTrue(main.currentFragment is ProgramFragment)
    }

    @Test
    fun signInWithPasswordLoadsTheUser() {
        val init = launchApp() as InitializeStackActivity
        clickButton(fragmentView(init).findViewById<View>(R.id.login_screen_button_login)!!)
        awaitMain { init.currentFragment is LoginFragment }
        val login = fragmentView(init)
        login.findViewById<TextInputOnGradientBg>(R.id.container_username)!!.textInput.setText("anna")
        login.findViewById<TextInputOnGradientBg>(R.id.container_password)!!.textInput.setText("Kinoabend1")
        clickButton(login.findViewById<View>(R.id.login_screen_button_login)!!)
        val main = relaunchWhen { init.isFinishing } as MainActivity
        assertEquals("anna", main.applicationController.dataService.user?.username)
    }

    @Test
    fun forgottenPasswordRequestsTheResetMail() {
        val init = launchApp() as InitializeStackActivity
        clickButton(fragmentView(init).findViewById<View>(R.id.login_screen_button_login)!!)
        awaitMain { init.currentFragment is LoginFragment }
        fragmentView(init).findViewById<View>(R.id.button_forgot_password)!!.performClick()
        awaitMain { init.currentFragment is PasswordResetRequestFragment }
        val request = fragmentView(init)
        // an unknown name is refused by the server: the screen stays
        request.findViewById<TextInputOnGradientBg>(R.id.container_username)!!.textInput.setText("nobody")
        clickButton(request.findViewById<View>(R.id.button_send_password_reset_request)!!)
        Thread.sleep(500)
        awaitMain { true }
        assertTrue(init.currentFragment is PasswordResetRequestFragment)
        request.findViewById<TextInputOnGradientBg>(R.id.container_username)!!.textInput.setText("anna")
        clickButton(request.findViewById<View>(R.id.button_send_password_reset_request)!!)
        awaitMain { init.currentFragment is LoginFragment }
    }

    private fun openSettings(user: String, password: String): MainActivity {
        signIn(user, password)
        val main = launchApp() as MainActivity
        main.openFragment("settings")
        awaitMain { main.currentFragment is SettingsFragment && main.currentFragment?.view != null }
        return main
    }

    @Test
    fun logoutForgetsTheUser() {
        val main = openSettings("anna", "Kinoabend1")
        main.currentFragment!!.requireView().findViewById<View>(R.id.settings_account_logout)!!.performClick()
        awaitMain { !main.applicationController.bearerTokenStorage.hasBearerToken() && !main.applicationController.dataService.isUserSet() }
        val init = launchApp() as InitializeStackActivity
        assertTrue(init.currentFragment is SignInOrRegisterFragment)
    }

    @Test
    fun deletingTheAccountRemovesItOnTheServer() {
        TestServer.restart()
        try {
            val main = openSettings("ben", "Kinoabend2")
            val deleteItem = main.currentFragment!!.requireView().findViewById<View>(R.id.settings_account_delete_button)!!
            awaitMain { deleteItem.hasOnClickListeners() }
            deleteItem.performClick()
            awaitMain { ShadowDialog.getLatestDialog() != null }
            val popup = ShadowDialog.getLatestDialog().window!!.decorView
            fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
            val delete = main.getString(R.string.permanently_delete)
            // the delete button acts once it has been held down for five seconds
            var item: View = views(popup).first { it is android.widget.TextView && it.text.toString() == delete }
            while (item !is org.renverel.cineamo.custom.view.cinPopup.CINPopupButton) item = item.parent as View
            val button = views(item).firstOrNull { it is Button } ?: views(item).first { it is android.widget.TextView }
            button.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 0f, 0f, 0))
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(6))
            awaitMain { !main.applicationController.bearerTokenStorage.hasBearerToken() }
            assertNull(runBlocking { AuthClient().authenticateUser("ben", "Kinoabend2") })
        } finally {
            TestServer.restart()
        }
    }
}
