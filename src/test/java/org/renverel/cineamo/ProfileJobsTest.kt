/*
 * Robolectric tests that sign in a seeded user, open the profile tab of MainActivity and drive the
 * profile, its settings bottom sheet and the settings screens by tapping views and typing into
 * inputs. After each step they poll with awaitMain or await until the current fragment or the
 * texts on screen change. Sheets are found through the current fragment's child fragment manager
 * and their dialog windows. Changes on the server are checked by calling the app's own
 * repositories with ApiResultHandler callbacks, which fill a local variable that is then awaited.
 * The e-mail and password tests put the seed user back through updateMe, and several tests restart
 * TestServer so that earlier changes do not carry over.
 */
package org.renverel.cineamo

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import java.io.File
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.renverel.cineamo.custom.view.bottomSheet.profileSettings.ProfileSettingsBottomSheet
import org.renverel.cineamo.custom.view.textinput.TextInput
import kotlinx.coroutines.runBlocking
import org.renverel.cineamo.view.MainActivity
import org.renverel.cineamoMp.api.models.user.UserMeInputDto
import org.renverel.cineamoMp.api.models.user.UserMeDto
import org.renverel.cineamoMp.api.ApiResultHandler
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameterKey
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameters
import org.renverel.cineamo.view.profile.ProfileActivity
import org.renverel.cineamo.view.profile.ProfileFragment
import org.robolectric.RuntimeEnvironment
import org.renverel.cineamo.view.settings.SettingsEmailFragment
import org.renverel.cineamo.view.settings.SettingsFragment
import org.renverel.cineamo.view.settings.SettingsNotificationsFragment
import org.renverel.cineamo.custom.view.bottomSheet.manageFavoriteGenres.ManageFavoriteGenresBottomSheet
import org.renverel.cineamoMp.constants.LocaleConstants
import com.google.firebase.messaging.FirebaseMessaging
import android.widget.Spinner
import androidx.appcompat.widget.SwitchCompat
import org.renverel.cineamo.view.settings.SettingsPasswordFragment
import org.renverel.cineamo.view.settings.SettingsPersonDataFragment
import org.robolectric.RobolectricTestRunner
import org.robolectric.fakes.RoboMenuItem

/** J1-J8: the profile, its settings sheet and the settings screens. */
@RunWith(RobolectricTestRunner::class)
class ProfileJobsTest {
    /**
     * Runs clearApp before every test; each test then signs in and launches the app itself.
     */
    @Before
    fun setUp() = clearApp()

    /**
     * Polls until the current fragment has a child fragment of type T whose dialog has a window,
     * then returns that window's decor view as the root for finding the sheet's rows; T is reified
     * so that filterIsInstance can check it at run time.
     */
    private inline fun <reified T : DialogFragment> sheet(main: MainActivity): View {
        var root: View? = null
        // The lambda assigns root as a side effect and reports whether it was found; a sheet not
        // yet shown has no dialog or window, so the safe calls give null and polling goes on.
        awaitMain { root = main.currentFragment!!.childFragmentManager.fragments.filterIsInstance<T>().firstOrNull()?.dialog?.window?.decorView; root != null }
        // The !! relies on awaitMain returning only after the lambda has seen a non-null root.
        return root!!
    }

    /** Clicks the view, or the inner view that custom buttons pass their click listener to. */
    private fun View.tap() = generateSequence(listOf(this)) { l -> l.filterIsInstance<ViewGroup>().flatMap { g -> (0 until g.childCount).map { g.getChildAt(it) } }.ifEmpty { null } }
        .flatten().first { it.hasOnClickListeners() }.performClick()

    /**
     * Depth-first search for a visible TextView whose text equals the given text exactly; it
     * returns true once it has clicked a match, so the caller can check that something was found.
     */
    private fun View.clickText(text: String): Boolean = when {
        // A hidden view returns false before its children are checked, so whole hidden subtrees
        // are skipped.
        visibility != View.VISIBLE -> false
        // Climbs from the TextView through its parents to the first clickable view, which may be
        // the TextView itself; first throws if no ancestor up to the root is clickable.
        this is TextView && this.text.toString() == text -> { generateSequence(this as View) { it.parent as? View }.first { it.isClickable }.performClick(); true }
        // any stops at the first child that clicked, so only one match is ever clicked.
        this is ViewGroup -> (0 until childCount).any { getChildAt(it).clickText(text) }
        else -> false
    }

    /**
     * Every test starts from this profile screen, and openSettingsSheet relies on the profile
     * fragment being current.
     */
    private fun openProfile(): MainActivity {
        signIn("anna", "Kinoabend1")
        val main = launchApp() as MainActivity
        main.findViewById<View>(R.id.navigation_profile)!!.performClick()
        // Being current is not enough: waiting for "@anna" ensures the user's data has loaded into
        // the fragment.
        awaitMain { main.currentFragment is ProfileFragment && "@anna" in texts(main) }
        return main
    }

    /** Puts a changed field of the signed-in user back, so later tests find the seed user. */
    private fun updateMe(main: MainActivity, change: UserMeInputDto.() -> Unit) = runBlocking {
        // Applies change to a fresh UserMeInputDto and passes it to update; runBlocking holds the
        // test thread until the suspending call returns, so the reset is done before the next
        // test.
        main.applicationController.apiMeRepository.update(UserMeInputDto().apply(change), null)
    }

    /**
     * Fires the settings menu item directly on the current fragment, without a toolbar, then waits
     * for the ProfileSettingsBottomSheet's window.
     */
    private fun openSettingsSheet(main: MainActivity): View {
        main.currentFragment!!.onOptionsItemSelected(RoboMenuItem(R.id.settings))
        return sheet<ProfileSettingsBottomSheet>(main)
    }

    /** J1: the bottom navigation opens the signed-in user's profile with its rows. */
    @Test
    fun profileShowsUserAndRows() {
        val main = openProfile()
        // The rows load after the header, so this waits for both row texts rather than checking
        // once.
        awaitMain { texts(main).containsAll(listOf("Lichtspiele am Kanal", "Merkliste")) }
    }

    /** J1: a profile link opens that user's profile, another user's too. */
    @Test
    fun profileLink() {
        signIn("anna", "Kinoabend1")
        // Reads TestServer.server only for the side effect of the access; the value is not used.
        TestServer.server
        // The link names user 2; the result of followStarts is cast, so the started chain must end
        // in MainActivity.
        val main = followStarts(Intent(RuntimeEnvironment.getApplication(), ProfileActivity::class.java).setData(Uri.parse("https://www.example.org/de/user/2"))) as MainActivity
        await({ texts(main) }) { main.currentFragment is ProfileFragment && texts(main).containsAll(listOf("@ben", "Ben Hoffmann")) }
        // The profile shown is user 2's, not that of the signed-in anna, whose handle must be
        // absent.
        check("@anna" !in texts(main))
    }

    /** J2, J5: the settings sheet, each row with its word, opens the e-mail screen, which changes the e-mail on the server. */
    @Test
    fun changeEmailFromSettingsSheet() {
        val main = openProfile()
        val sheet = openSettingsSheet(main)
        // shownTexts must equal this list in order, so a row that is added, dropped or moved fails
        // the assertion.
        val rows = listOf(R.string.settings, R.string.settings_account_change_email, R.string.change_password, R.string.settings_account_edit_profile, R.string.invite_friends, R.string.logout)
        assertEquals(rows.map { main.getString(it) }, shownTexts(sheet))
        sheet.findViewById<View>(R.id.change_email)!!.tap()
        // The screen is ready only once the e-mail input is filled with the seed address loaded
        // from the server.
        awaitMain { main.currentFragment is SettingsEmailFragment && main.currentFragment!!.requireView().findViewById<TextInput<*>>(R.id.container_email)!!.text == "anna@example.org" }
        val screen = main.currentFragment!!.requireView()
        screen.findViewById<TextInput<*>>(R.id.container_email)!!.text = "anna.berger@example.org"
        screen.findViewById<TextInput<*>>(R.id.container_password)!!.text = "Kinoabend1"
        screen.findViewById<View>(R.id.button_email_save)!!.tap()
        // Returning to the profile is the sign that saving finished.
        awaitMain { main.currentFragment is ProfileFragment }
        // Reopens the e-mail screen by its route name, so the address shown is the one loaded
        // again from the server.
        main.openFragment("settings_email")
        awaitMain { (main.currentFragment as? SettingsEmailFragment)?.view?.findViewById<TextInput<*>>(R.id.container_email)?.text == "anna.berger@example.org" }
        // The password goes with the e-mail, as the form above needed it to change the address.
        updateMe(main) { email = "anna@example.org"; password = "Kinoabend1" }
    }

    /** J2, J6: the sheet opens the password screen; the new password signs in afterwards. */
    @Test
    fun changePassword() {
        val main = openProfile()
        openSettingsSheet(main).findViewById<View>(R.id.change_password)!!.tap()
        awaitMain { main.currentFragment is SettingsPasswordFragment }
        val screen = main.currentFragment!!.requireView()
        screen.findViewById<TextInput<*>>(R.id.container_password)!!.text = "Kinoabend1"
        screen.findViewById<TextInput<*>>(R.id.container_newPassword)!!.text = "Filmnacht22"
        screen.findViewById<TextInput<*>>(R.id.container_newPasswordConfirm)!!.text = "Filmnacht22"
        screen.findViewById<View>(R.id.button_save_password)!!.tap()
        awaitMain { main.currentFragment is ProfileFragment }
        // Signing in with the new password is the check that the server took the change.
        signIn("anna", "Filmnacht22")
        // Swaps back: the current password is now Filmnacht22, and the new one is the seed
        // password.
        updateMe(main) { password = "Filmnacht22"; newPassword = "Kinoabend1" }
    }

    /**
     * J2, J7: the sheet opens the person data; a field the server refuses shows its error and the inputs keep what was
     * typed; a picked image is uploaded and becomes the profile image, saved with the typed fields.
     */
    @Test
    fun personDataWithProfileImage() {
        // A fresh server gives the seed person data, because this test leaves city, phone and
        // image changed.
        TestServer.restart()
        val main = openProfile()
        openSettingsSheet(main).findViewById<View>(R.id.edit_profile)!!.tap()
        // The fragment can only be edited once its person data has loaded.
        awaitMain { (main.currentFragment as? SettingsPersonDataFragment)?.currentPersonData != null }
        val person = main.currentFragment as SettingsPersonDataFragment
        // Switches the screen into edit mode through its menu item, so the inputs accept text.
        person.onOptionsItemSelected(RoboMenuItem(R.id.edit))
        val screen = person.requireView()
        fun input(id: Int) = screen.findViewById<TextInput<*>>(id)!!
        input(R.id.container_city).text = "Potsdam"
        input(R.id.container_phone).text = "keine Nummer"
        screen.findViewById<View>(R.id.settings_person_data_button_save_profile)!!.tap()
        // Waits both for the phone error from the server and for the loading overlay to go, so the
        // fields are read after the failed save has finished.
        awaitMain { input(R.id.container_phone).textInputLayout.error?.toString() == main.getString(R.string.phoneNumberNoMatch) && !person.isLoadingOverlayVisible() }
        // The typed city survives the error, and the loaded last name is not reset.
        check(listOf(input(R.id.container_city).text, input(R.id.container_lastName).text) == listOf("Potsdam", "Berger"))

        input(R.id.container_phone).text = "+49 170 2222222"
        val image = File(main.cacheDir, "me.png").apply { writeBytes(byteArrayOf(0x89.toByte(), 0x50, 0x4e, 0x47, 1, 2, 3)) }
        // Calls onActivityResult directly, as the image picker would, with the file's URI.
        person.onActivityResult(SettingsPersonDataFragment.SELECT_IMAGE, Activity.RESULT_OK, Intent().setData(Uri.fromFile(image)))
        screen.findViewById<View>(R.id.settings_person_data_button_save_profile)!!.tap()
        // A profileImageRef on the local user shows that the upload and save went through.
        awaitMain { main.applicationController.dataService.user?.profileImageRef != null }
        var onServer: UserMeDto? = null
        // getMe reports through createForm's first lambda, which stores the user; the second
        // lambda ignores errors.
        runBlocking { main.applicationController.apiMeRepository.getMe(ApiResultHandler.createForm({ u: UserMeDto?, _ -> onServer = u }, { _, _ -> })) }
        awaitMain { onServer != null }
        // The phone typed as "+49 170 2222222" is stored without spaces; postalCode keeps its seed
        // value. The lazy message shows the actual list when the check fails.
        check(onServer!!.run { listOf(city, phone, lastName, postalCode) } == listOf("Potsdam", "+491702222222", "Berger", "10999")) { onServer!!.run { listOf(city, phone, lastName, postalCode) } }
    }

    /** Opens the settings screen from the profile's settings sheet. */
    private fun openSettings(main: MainActivity): View {
        // The account settings row is tapped through tap, which finds the inner view that carries
        // the click listener.
        openSettingsSheet(main).findViewById<View>(R.id.account_settings)!!.tap()
        awaitMain { main.currentFragment is SettingsFragment }
        return main.currentFragment!!.requireView()
    }

    /** J3: the genres row opens the favourite genres sheet; a tapped genre becomes a favourite shown in the row. */
    @Test
    fun favoriteGenres() {
        TestServer.restart()
        val main = openProfile()
        // The seed user starts with two favourite genres.
        await({ texts(main) }) { "My favorite genres • 2" in texts(main) }
        main.currentFragment!!.requireView().findViewById<View>(R.id.genres_list_label_container)!!.performClick()
        val root = sheet<ManageFavoriteGenresBottomSheet>(main)
        awaitMain { "2 picked" in shownTexts(root) && "Action" in shownTexts(root) }
        // check fails if no visible TextView reading "Action" was found and clicked.
        check(root.clickText("Action"))
        awaitMain { "3 picked" in shownTexts(root) }
        // Each pick is saved by a request of its own; the sheet is closed once the server holds it, as a person closes it.
        var saved = 0
        // Polls the server for favourite genres; _total_items gives the count, and 0 when it is
        // null.
        await({ saved }) {
            val favorites = UrlQueryParameters().apply { this[UrlQueryParameterKey.IsFavorite] = true }
            runBlocking { main.applicationController.apiGenreRepository.get(favorites, ApiResultHandler.createPagination({ saved = it._total_items ?: 0 }, { _, _ -> })) }
            saved == 3
        }
        // Closes the sheet directly, as no close button is tapped.
        main.currentFragment!!.childFragmentManager.fragments.filterIsInstance<ManageFavoriteGenresBottomSheet>().first().dismiss()
        // After the sheet closes, the profile row shows the new count and the new genre.
        await({ texts(main) }) { "My favorite genres • 3" in texts(main) && "Action" in texts(main) }
    }

    /** J4: the settings screen shows the account items and version; its switch makes the real name public on the server. */
    @Test
    fun settingsRealNameSwitch() {
        TestServer.restart()
        val main = openProfile()
        val screen = openSettings(main)
        // The version line is matched in full, so a different version string fails.
        check("Version: 3.2.9.0" in shownTexts(screen))
        // For a signed-in user the e-mail row is shown and the login row is hidden.
        check(screen.findViewById<View>(R.id.settings_account_change_email)!!.visibility == View.VISIBLE)
        check(screen.findViewById<View>(R.id.settings_account_login)!!.visibility == View.GONE)
        // The switch is looked up inside the real-name row, since each row has its own
        // item_switch.
        screen.findViewById<View>(R.id.settings_real_name)!!.findViewById<SwitchCompat>(R.id.item_switch)!!.performClick()
        // The local user changes first; the server is then asked separately below.
        awaitMain { main.applicationController.dataService.user?.isRealNameDisplayEnabled == true }
        var onServer: Boolean? = null
        runBlocking { main.applicationController.apiMeRepository.getMe(ApiResultHandler.createForm({ u: UserMeDto?, _ -> onServer = u?.isRealNameDisplayEnabled }, { _, _ -> })) }
        awaitMain { onServer == true }
    }

    /** J8: the notification settings change the preferred language on the server and renew this device's push token. */
    @Test
    fun notificationSettings() {
        TestServer.restart()
        val main = openProfile()
        openSettings(main).findViewById<View>(R.id.settings_notifications)!!.performClick()
        awaitMain { main.currentFragment is SettingsNotificationsFragment }
        val screen = main.currentFragment!!.requireView()
        // The wait below expects spinner position 3 to select en_GB.
        screen.findViewById<Spinner>(R.id.settings_preferred_language_options)!!.setSelection(3)
        awaitMain { main.applicationController.dataService.user?.preferredLocale == LocaleConstants.Locale.en_GB }
        // Reads the current token straight from the Task's result, to compare against later.
        val before = FirebaseMessaging.getInstance().token.result
        screen.findViewById<View>(R.id.settings_reset_fcm_button)!!.performClick()
        // A token different from the one before shows that the reset button renewed it.
        awaitMain { FirebaseMessaging.getInstance().token.result != before }
    }
}
