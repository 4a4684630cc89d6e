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
import android.net.Uri
import org.renverel.cineamo.view.register.ActivationActivity
import org.renverel.cineamo.system.android.deepLink.DeepLinkLauncher
import org.renverel.cineamo.view.settings.ActivateAccountFragment
import org.renverel.cineamo.view.register.RegistrationWizardFragment
import org.renverel.cineamo.view.register.page.RegistrationWizardPage2
import org.renverel.cineamo.view.register.page.RegistrationWizardPage3
import org.renverel.cineamo.view.settings.password.PasswordResetActivity
import org.renverel.cineamo.view.settings.password.PasswordResetFragment
import org.renverel.cineamoMp.api.ApiResultHandler
import org.renverel.cineamoMp.api.endpoints.ApiUserRepository
import org.renverel.cineamoMp.api.endpoints.AuthPasswordRepository
import org.renverel.cineamoMp.api.models.passwordReset.PasswordResetInputDto
import org.renverel.cineamoMp.api.models.user.UserInputDto
import java.util.UUID
import org.robolectric.shadows.ShadowToast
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

/** Taps the view showing [text] inside [root], or the nearest enclosing view that takes clicks. */
internal fun tapText(root: View, text: String) {
    fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
    var item: View = views(root).first { it is android.widget.TextView && it.text.toString() == text }
    while (!item.hasOnClickListeners()) item = item.parent as View
    item.performClick()
}

/** Creates an account on the server as the app's registration does, and returns its id. */
internal fun createAccount(name: String, password: String): Int {
    TestServer.server
    var id: Int? = null
    runBlocking {
        ApiUserRepository(null).create(AuthClient.getConfidentialClientAccessToken(), UserInputDto().apply {
            username = name; email = "$name@example.org"; this.password = password; passwordConfirm = password
        }, ApiResultHandler.createForm({ user, _ -> id = user?.id }, { _, _ -> }))
    }
    awaitMain { id != null }
    return id!!
}

/** The token that the newest mail of [kind] to [name] carries, as a person reads it in the mail. */
internal fun mailedToken(name: String, kind: String) = TestServer.server.mails.last { it.to == "$name@example.org" && it.kind == kind }.token

/** A2, A3, A4, A5, A6, A7, A8, A9: the account choice at the first start (guest, sign in, register, a forgotten password), reset and activation links, logout, account deletion. */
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
        // an unknown name is refused by the server: the screen stays and shows the server's error at the field
        request.findViewById<TextInputOnGradientBg>(R.id.container_usernameOrEmail)!!.textInput.setText("nobody")
        clickButton(request.findViewById<View>(R.id.button_send_password_reset_request)!!)
        awaitMain { request.findViewById<TextInputOnGradientBg>(R.id.container_usernameOrEmail)!!.textInputLayout?.error?.toString() == init.getString(R.string.noRecordFound) }
        assertTrue(init.currentFragment is PasswordResetRequestFragment)
        request.findViewById<TextInputOnGradientBg>(R.id.container_usernameOrEmail)!!.textInput.setText("anna")
        clickButton(request.findViewById<View>(R.id.button_send_password_reset_request)!!)
        awaitMain { init.currentFragment is LoginFragment }
    }

    /** Opens the registration wizard from the login screen's register button, once its first page shows. */
    private fun openRegistration(): Pair<InitializeStackActivity, RegistrationWizardFragment> {
        val init = launchApp() as InitializeStackActivity
        clickButton(fragmentView(init).findViewById<View>(R.id.login_screen_button_register)!!)
        awaitMain { init.currentFragment is RegistrationWizardFragment }
        val wizard = init.currentFragment as RegistrationWizardFragment
        awaitMain { wizard.page()?.findViewById<View>(R.id.button_create_account) != null }
        return init to wizard
    }

    /** The wizard's page in front, once it is resumed. */
    private fun RegistrationWizardFragment.page(): View? = childFragmentManager.findFragmentById(R.id.container)?.takeIf { it.isResumed }?.view

    private fun RegistrationWizardFragment.awaitPage(type: Class<*>) = awaitMain { childFragmentManager.findFragmentById(R.id.container).let { type.isInstance(it) && it!!.isResumed } }

    /** Fills the wizard's first page with the name, its mail address and a password, and creates the account. */
    private fun RegistrationWizardFragment.createAccountOnFirstPage(name: String) {
        page()!!.findViewById<TextInputOnGradientBg>(R.id.container_username)!!.textInput.setText(name)
        page()!!.findViewById<TextInputOnGradientBg>(R.id.container_email)!!.textInput.setText("$name@example.org")
        page()!!.findViewById<TextInputOnGradientBg>(R.id.container_password)!!.textInput.setText("Kinoabend9")
        clickButton(page()!!.findViewById<View>(R.id.button_create_account)!!)
        awaitPage(RegistrationWizardPage2::class.java)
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

    /** A4: the registration wizard's three pages create the account, sign it in and save the person data. */
    @Test
    fun registrationCreatesTheAccountAndSignsIn() {
        val name = "neo" + UUID.randomUUID().toString().take(8)
        val (init, wizard) = openRegistration()
        wizard.createAccountOnFirstPage(name)
        assertTrue(init.applicationController.bearerTokenStorage.hasBearerToken())
        clickButton(wizard.page()!!.findViewById<View>(R.id.button_complete_now)!!)
        wizard.awaitPage(RegistrationWizardPage3::class.java)
        wizard.page()!!.findViewById<TextInputOnGradientBg>(R.id.container_firstName)!!.textInput.setText("Neo")
        clickButton(wizard.page()!!.findViewById<View>(R.id.button_save_changes)!!)
        val main = relaunchWhen { init.currentFragment !is RegistrationWizardFragment } as MainActivity
        val user = main.applicationController.dataService.user!!
        assertEquals(name, user.username)
        assertEquals("Neo", user.firstName)
    }

    /** A6: the reset mail's link opens the new-password screen; the new password signs in afterwards. */
    @Test
    fun resetLinkSetsTheNewPassword() {
        val name = "trinity" + UUID.randomUUID().toString().take(8)
        createAccount(name, "Kinoabend9")
        runBlocking { AuthPasswordRepository().passwordResetRequest(PasswordResetInputDto().apply { usernameOrEmail = name }, null) }
        val link = Intent(RuntimeEnvironment.getApplication(), PasswordResetActivity::class.java)
            .setData(Uri.parse("https://moviehub.example/client/reset-password?token=" + mailedToken(name, "password-reset")))
        val init = followStarts(link) as InitializeStackActivity
        awaitMain { init.currentFragment is PasswordResetFragment }
        val reset = fragmentView(init)
        // a too short password is refused by the server, its error shows at the field
        for (id in listOf(R.id.container_passwordNew, R.id.container_passwordNewConfirm)) reset.findViewById<TextInputOnGradientBg>(id)!!.textInput.setText("Kurz1")
        clickButton(reset.findViewById<View>(R.id.button_change_password)!!)
        awaitMain { reset.findViewById<TextInputOnGradientBg>(R.id.container_passwordNew)!!.textInputLayout?.error?.toString() == init.getString(R.string.stringLengthTooShort) }
        reset.findViewById<TextInputOnGradientBg>(R.id.container_passwordNew)!!.textInput.setText("Popcorn123")
        reset.findViewById<TextInputOnGradientBg>(R.id.container_passwordNewConfirm)!!.textInput.setText("Popcorn123")
        clickButton(reset.findViewById<View>(R.id.button_change_password)!!)
        awaitMain { init.currentFragment is LoginFragment }
        assertNull(runBlocking { AuthClient().authenticateUser(name, "Kinoabend9") })
        assertTrue(runBlocking { AuthClient().authenticateUser(name, "Popcorn123") } != null)
    }

    /** A7: the "please activate" screen sends the mail again; its link sends the token to the server, and the app then loads the user as activated. */
    @Test
    fun activationLinkActivatesTheAccount() {
        val name = "morpheus" + UUID.randomUUID().toString().take(8)
        createAccount(name, "Kinoabend9")
        signIn(name, "Kinoabend9")
        val unactivated = launchApp() as MainActivity
        assertEquals(false, unactivated.applicationController.dataService.user?.isActivated)
        // the "please activate" screen sends the mail again
        unactivated.openFragment("activate_account")
        clickButton(fragmentView(unactivated).findViewById<View>(R.id.button_resend_mail)!!)
        awaitMain { TestServer.server.mails.count { it.to == "$name@example.org" && it.kind == "activation" } == 2 }
        val link = Intent(RuntimeEnvironment.getApplication(), ActivationActivity::class.java)
            .setData(Uri.parse("https://moviehub.example/de/activate/" + mailedToken(name, "activation")))
        val main = followStarts(link) as MainActivity
        assertEquals(name, main.applicationController.dataService.user?.username)
        assertEquals(true, main.applicationController.dataService.user?.isActivated)
    }

    /** A7: the in-app /client/activation link hands the mail's token to the "please activate" screen, which activates the account, loads the user again and closes. */
    @Test
    fun inAppActivationLinkActivatesTheAccount() {
        val name = "trinity" + UUID.randomUUID().toString().take(8)
        createAccount(name, "Kinoabend9")
        signIn(name, "Kinoabend9")
        val main = launchApp() as MainActivity
        main.openFragment(DeepLinkLauncher(main.applicationController).processUrlEnding("https://moviehub.example/client/activation?token=" + mailedToken(name, "activation"))!!)
        awaitMain { main.applicationController.dataService.user?.isActivated == true && main.currentFragment !is ActivateAccountFragment }
        assertEquals(name, main.applicationController.dataService.user?.username)
    }

    /** A4, A6: the wizard's first page keeps empty fields and a taken name (the server's form error); a reset link with an unknown token is refused. */
    @Test
    fun registrationAndResetRefuseBadInput() {
        val (init, wizard) = openRegistration()
        fun input(id: Int) = wizard.page()!!.findViewById<TextInputOnGradientBg>(id)!!
        clickButton(wizard.page()!!.findViewById<View>(R.id.button_create_account)!!)
        assertEquals(init.getString(R.string.isEmpty), input(R.id.container_username).textInputLayout?.error?.toString())
        assertEquals(init.getString(R.string.isEmpty), input(R.id.container_password).textInputLayout?.error?.toString())
        input(R.id.container_username).textInput.setText("anna")
        input(R.id.container_email).textInput.setText("anna.second@example.org")
        input(R.id.container_password).textInput.setText("Kinoabend9")
        clickButton(wizard.page()!!.findViewById<View>(R.id.button_create_account)!!)
        awaitMain { !input(R.id.container_username).textInputLayout?.error.isNullOrEmpty() && !wizard.isLoadingOverlayVisible() }
        assertTrue(wizard.childFragmentManager.findFragmentById(R.id.container) is org.renverel.cineamo.view.register.page.RegistrationWizardPage1)
        assertTrue(!init.applicationController.bearerTokenStorage.hasBearerToken())

        val link = Intent(RuntimeEnvironment.getApplication(), PasswordResetActivity::class.java)
            .setData(Uri.parse("https://moviehub.example/client/reset-password?token=unknown"))
        val resetInit = followStarts(link) as InitializeStackActivity
        awaitMain { resetInit.currentFragment is PasswordResetFragment }
        val reset = fragmentView(resetInit)
        reset.findViewById<TextInputOnGradientBg>(R.id.container_passwordNew)!!.textInput.setText("Popcorn123")
        reset.findViewById<TextInputOnGradientBg>(R.id.container_passwordNewConfirm)!!.textInput.setText("Popcorn123")
        clickButton(reset.findViewById<View>(R.id.button_change_password)!!)
        awaitMain { ShadowToast.getLatestToast()?.view?.let { shownTexts(it) }?.contains(resetInit.getString(R.string.invalid_link)) == true }
        assertTrue(resetInit.currentFragment is PasswordResetFragment)
    }

    /** A4: back from the person-data page and forward again, its save still sends the data and closes the wizard. */
    @Test
    fun personDataPageSavesAfterGoingBack() {
        val name = "tank" + UUID.randomUUID().toString().take(8)
        val (init, wizard) = openRegistration()
        wizard.createAccountOnFirstPage(name)
        clickButton(wizard.page()!!.findViewById<View>(R.id.button_complete_now)!!)
        wizard.awaitPage(RegistrationWizardPage3::class.java)
        clickButton(wizard.page()!!.findViewById<View>(R.id.button_back)!!)
        wizard.awaitPage(RegistrationWizardPage2::class.java)
        clickButton(wizard.page()!!.findViewById<View>(R.id.button_complete_now)!!)
        wizard.awaitPage(RegistrationWizardPage3::class.java)
        wizard.page()!!.findViewById<TextInputOnGradientBg>(R.id.container_firstName)!!.textInput.setText("Tank")
        clickButton(wizard.page()!!.findViewById<View>(R.id.button_save_changes)!!)
        val main = relaunchWhen { init.currentFragment !is RegistrationWizardFragment } as MainActivity
        assertEquals("Tank", main.applicationController.dataService.user!!.firstName)
    }
}
