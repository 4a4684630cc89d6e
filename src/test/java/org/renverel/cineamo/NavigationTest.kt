/*
 * Robolectric tests that drive MainActivity through its bottom navigation, side menu, settings,
 * onboarding, licence, help overlays, feedback popup, in-app browser and outgoing intents. Each
 * test gets a signed-in activity by calling signIn before launchApp, or gets a guest through
 * launchGuest, then acts on views and waits with awaitMain for the current fragment or dialog to
 * change. The top-level all() flattens a view tree so tests can search it by id, type or listener.
 * The helpers select, openSideMenuWithMenuIcon and openSettings hold the steps that several tests
 * repeat.
 */
package org.renverel.cineamo

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import android.webkit.WebView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import org.renverel.cineamo.view.MainActivity
import org.renverel.cineamo.view.explore.DistributorMovieListsFragment
import org.renverel.cineamo.view.messaging.NotificationListFragment
import org.renverel.cineamo.view.others.WebViewFragment
import org.renverel.cineamo.view.request.list.RequestConfirmedFragment
import org.renverel.cineamo.view.request.list.RequestPrivateListFragment
import org.renverel.cineamo.view.settings.SettingsFragment
import org.renverel.cineamo.view.userMovieList.UserMovieListFragment
import org.robolectric.Shadows.shadowOf
import org.renverel.cineamo.view.deals.DealListFragment
import org.renverel.cineamo.view.home.HomeFragment
import org.renverel.cineamo.view.profile.ProfileFragment
import org.renverel.cineamo.view.program.ProgramFragment
import org.renverel.cineamo.view.search.SearchFragment
import org.robolectric.RobolectricTestRunner
import android.content.Intent
import android.os.Looper
import android.provider.CalendarContract
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.RatingBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import org.junit.Assert.assertFalse
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.renverel.cineamo.custom.view.fullScreenImage.FullScreenImageActivity
import org.renverel.cineamo.custom.view.helpOverlay.HelpOverlay
import org.renverel.cineamo.custom.view.textinput.textInputOnWhiteBg.TextInputOnWhiteBg
import org.renverel.cineamo.view.android.intent.fragment.FragmentIntent
import org.renverel.cineamo.view.deals.DealDetailFragment
import org.renverel.cineamo.view.login.LoginFragment
import org.renverel.cineamo.view.movie.MovieFragment
import org.renverel.cineamo.view.onboarding.OnboardingFragment
import org.renverel.cineamo.view.others.EulaFragment
import org.renverel.cineamoMp.api.endpoints.ApiGuestRepository
import org.renverel.cineamoMp.api.models.oauth.OAuthAccessTokenResponse
import org.renverel.cineamoMp.api.models.user.UserInputDto
import org.renverel.cineamoMp.http.AuthClient
import kotlinx.coroutines.runBlocking
import org.renverel.cineamo.backend.ApplicationController
import org.renverel.cineamoMp.api.ApiResultHandler
import java.time.Duration

/**
 * Returns the view followed by all its descendants, depth first: a group holding a TextView and a
 * group with one ImageView gives [group, TextView, inner group, ImageView]. A view that is not a
 * ViewGroup gives a list holding only itself.
 */
private fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())

/**
 * MainActivity's bottom navigation (home, search, program, deals, profile; the guest's sign-in popup) and its side menu;
 * P1 onboarding, P2 eula, P3 help and how-to overlays, P4 feedback popup; R1 web pages (contact, imprint, data protection, custom_url);
 * R2 share, add to calendar, social links, full-screen image.
 */
@RunWith(RobolectricTestRunner::class)
class NavigationTest {
    @Before
    fun setUp() = clearApp()

    // Clicks the view that carries the menu item's id, as a tap on that bottom navigation entry
    // would; the !! throws if the activity holds no view with that id.
    private fun select(main: MainActivity, itemId: Int) {
        main.findViewById<android.view.View>(itemId)!!.performClick()
        // The condition is already true, so this call adds only awaitMain's own steps and waits on
        // no view.
        awaitMain { true }
    }

    @Test
    fun bottomNavigationOpensEachScreen() {
        signIn("anna", "Kinoabend1")
        val main = launchApp() as MainActivity
        // Signing in lands on the program screen, so the selects below visit every other entry and
        // end back at program.
        assertTrue(main.currentFragment is ProgramFragment)
        select(main, R.id.navigation_home)
        assertTrue(main.currentFragment is HomeFragment)
        select(main, R.id.navigation_search)
        assertTrue(main.currentFragment is SearchFragment)
        select(main, R.id.navigation_deals)
        assertTrue(main.currentFragment is DealListFragment)
        select(main, R.id.navigation_profile)
        assertTrue(main.currentFragment is ProfileFragment)
        select(main, R.id.navigation_program)
        assertTrue(main.currentFragment is ProgramFragment)
        // Every item shows its word, not only the selected one.
        val items = main.findViewById<BottomNavigationView>(R.id.bottom_navigation)!!.menu
        // The title is taken from the menu, and the texts are read from the item's own view, so
        // each label is checked where that entry is drawn.
        for (i in 0 until items.size()) items.getItem(i).let { assertTrue(it.title.toString() in shownTexts(main.findViewById(it.itemId)!!)) }
    }

    /** The toolbar's menu icon opens the side menu; it slides open as frames pass. */
    private fun openSideMenuWithMenuIcon(main: MainActivity) {
        // single() throws unless the toolbar tree holds exactly one ImageButton, so another image
        // button in the toolbar would break this helper.
        main.findViewById<ViewGroup>(R.id.main_toolbar)!!.all().filterIsInstance<android.widget.ImageButton>().single().performClick()
        val drawer = main.findViewById<DrawerLayout>(R.id.drawer_layout)!!
        // Each check moves the main looper on by 100 ms and calls computeScroll so the drawer's
        // slide advances; the wait ends only once the start drawer counts as open.
        awaitMain { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); drawer.computeScroll(); drawer.isDrawerOpen(GravityCompat.START) }
    }

    @Test
    fun sideMenuItemsOpenTheirScreens() {
        signIn("anna", "Kinoabend1")
        val main = launchApp() as MainActivity
        openSideMenuWithMenuIcon(main)
        val navView = main.findViewById<NavigationView>(R.id.nav_view)!!
        // If the side menu has no items yet, the options menu is invalidated so it is built again
        // before the items are used.
        if (navView.menu.size() == 0) main.invalidateOptionsMenu()
        awaitMain { navView.menu.size() > 0 }
        val screens = mapOf(
            R.id.nav_notification_list to NotificationListFragment::class.java,
            R.id.nav_myrequests to RequestPrivateListFragment::class.java,
            R.id.nav_watchlist to RequestConfirmedFragment::class.java,
            R.id.nav_saved_for_later to UserMovieListFragment::class.java,
            R.id.nav_explore to DistributorMovieListsFragment::class.java,
            R.id.nav_settings to SettingsFragment::class.java,
        )
        for ((item, screen) in screens) {
            // performIdentifierAction returns true only when the menu handled the item, so an id
            // missing from the menu fails here.
            assertTrue(navView.menu.performIdentifierAction(item, 0))
            // isInstance is used because the map holds Class objects, and a subclass of the
            // expected screen also passes.
            awaitMain { screen.isInstance(main.currentFragment) }
        }
        val pages = mapOf(
            R.id.nav_contact to "https://moviehub.example/de/contact",
            R.id.nav_imprint to "https://moviehub.example/de/imprint",
            R.id.nav_data_protection to "https://moviehub.example/de/data-protection",
        )
        for ((item, url) in pages) {
            // The return value is not checked here; the loaded address below is what decides these
            // pages.
            navView.menu.performIdentifierAction(item, 0)
            // Passes when the WebView shadow's last loaded address equals the expected page; it
            // stays null while the fragment or its view is missing.
            awaitMain { (main.currentFragment as? WebViewFragment)?.view?.findViewById<WebView>(R.id.webView)?.let { shadowOf(it).lastLoadedUrl } == url }
        }
    }

    // Signs in, opens the settings screen and waits until its view exists, so callers can use
    // requireView at once.
    private fun openSettings(): MainActivity {
        signIn("anna", "Kinoabend1")
        val main = launchApp() as MainActivity
        main.openFragment("settings")
        awaitMain { main.currentFragment is SettingsFragment && main.currentFragment?.view != null }
        return main
    }

    /** A guest tapping profile gets the sign-in popup; its sign-in button opens the login. */
    @Test
    fun guestTappingProfileIsAskedToSignIn() {
        val main = launchGuest()
        select(main, R.id.navigation_profile)
        // Checked right after the tap: a guest never reaches the profile screen.
        assertFalse(main.currentFragment is ProfileFragment)
        awaitMain { ShadowDialog.getLatestDialog()?.isShowing == true }
        tapText(ShadowDialog.getLatestDialog().window!!.decorView, main.getString(R.string.sign_in))
        awaitMain { main.currentFragment is LoginFragment }
    }

    private fun launchGuest(): MainActivity {
        // TestServer.server is read only for the effect of that access.
        TestServer.server
        var token: String? = null
        runBlocking {
            // Creates a guest account with the confidential client token; the success handler
            // keeps the access token and the failure handler does nothing, so on failure the token
            // stays null and the wait below never succeeds.
            ApiGuestRepository(null).create(AuthClient.getConfidentialClientAccessToken(), UserInputDto(),
                ApiResultHandler.createForm({ guest, _ -> token = guest?.accessToken }, { _, _ -> }))
        }
        awaitMain { token != null }
        // The token is stored before launchApp, so the activity starts with the guest's bearer
        // token; the assertion below checks that.
        ApplicationController.getInstance(RuntimeEnvironment.getApplication()).bearerTokenStorage
            .store(OAuthAccessTokenResponse().apply { accessToken = token!! })
        val main = launchApp() as MainActivity
        assertEquals(true, main.applicationController.dataService.user?.isGuestUser)
        return main
    }

    /** P1, P2: the introduction, replayed from the settings, pages to its end; its footer opens the licence; continue closes it. */
    @Test
    fun onboardingReplaysFromSettingsWithItsLicence() {
        val main = openSettings()
        main.currentFragment!!.requireView().findViewById<View>(R.id.settings_introduction)!!.performClick()
        awaitMain { main.currentFragment is OnboardingFragment && main.currentFragment?.view != null }
        val pager = main.currentFragment!!.requireView().findViewById<ViewPager>(R.id.onboarding_viewpager)!!
        // Five pages, so index 4 is the last one, which skip and the later steps rely on.
        assertEquals(5, pager.adapter!!.count)
        main.currentFragment!!.requireView().findViewById<View>(R.id.onboarding_skip)!!.performClick()
        awaitMain { pager.currentItem == 4 }
        // Several pages may hold a view with the footer id, so the one that is visible is taken.
        val footer = pager.all().filterIsInstance<TextView>().first { it.id == R.id.onboarding_footer && it.visibility == View.VISIBLE }
        val text = footer.text as Spanned
        val terms = main.getString(R.string.termsofuse_link)
        // Finds the clickable span that covers exactly the terms-of-use link text and calls its
        // onClick, as a tap on that link would.
        text.getSpans(0, text.length, ClickableSpan::class.java).first { text.substring(text.getSpanStart(it), text.getSpanEnd(it)) == terms }.onClick(footer)
        awaitMain { main.currentFragment is EulaFragment && main.currentFragment?.view != null }
        assertTrue(main.currentFragment!!.requireView().findViewById<TextView>(R.id.eula_text)!!.text.startsWith("cineamo App End User License Agreement"))
        // The back key goes through onKeyDown, so the activity's own back handling runs.
        main.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK))
        awaitMain { main.currentFragment is OnboardingFragment && main.currentFragment?.view != null }
        // The onboarding view is looked up again from the current fragment after back, not reused
        // from before the licence was shown, and its pager is set back to the last page.
        val onboarding = main.currentFragment!!.requireView()
        onboarding.findViewById<ViewPager>(R.id.onboarding_viewpager)!!.currentItem = 4
        awaitMain { onboarding.findViewById<View>(R.id.onboarding_button_continue)!!.visibility == View.VISIBLE }
        clickButton(onboarding.findViewById<View>(R.id.onboarding_button_continue)!!)
        awaitMain { main.currentFragment is SettingsFragment }
    }

    /** P3: the help overlays on the first visit of program and profile: their tips one by one (the profile's last opens the favourite genres); not shown again. */
    @Test
    fun helpOverlaysStepThroughTheirTipsOnce() {
        signIn("anna", "Kinoabend1")
        val main = launchApp() as MainActivity
        val content = main.findViewById<ViewGroup>(android.R.id.content)!!
        // Returns the first HelpOverlay under the content view whose shown texts contain the given
        // title, or null when none does.
        fun overlayWith(title: Int) = content.all().filterIsInstance<HelpOverlay>().firstOrNull { shownTexts(it).contains(main.getString(title)) }
        fun next(overlay: HelpOverlay) {
            // The last shown view with the next-button id is clicked, since an overlay may hold
            // more than one view with that id.
            clickButton(overlay.all().last { it.id == R.id.next_button && it.isShown })
            // One second of looper time lets the overlay move on to its next tip before the text
            // is checked.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        }
        awaitMain { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); overlayWith(R.string.filter_by_cinemas_title) != null }
        val program = overlayWith(R.string.filter_by_cinemas_title)!!
        next(program)
        assertTrue(shownTexts(program).contains(main.getString(R.string.find_cinemas_nearby_title)))
        next(program)
        // The overlay counts as closed once it is detached from its parent.
        awaitMain { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); program.parent == null }

        select(main, R.id.navigation_profile)
        awaitMain { overlayWith(R.string.set_up_your_profile_title) != null }
        val profile = overlayWith(R.string.set_up_your_profile_title)!!
        next(profile)
        assertTrue(shownTexts(profile).contains(main.getString(R.string.add_your_favourite_genres_title)))
        next(profile)
        awaitMain { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); profile.parent == null }
        // The profile's last tip ends with a bottom sheet dialog, which is what the latest dialog
        // must be.
        assertTrue(ShadowDialog.getLatestDialog() is com.google.android.material.bottomsheet.BottomSheetDialog)
        select(main, R.id.navigation_home)
        select(main, R.id.navigation_profile)
        awaitMain { main.currentFragment is ProfileFragment }
        // One second passes before the check, so an overlay that appears late would still be
        // caught.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(null, overlayWith(R.string.set_up_your_profile_title))
    }

    /** P3: the event list's how-to overlay on its first visit: four tips, each tap shows the next, the last closes it. */
    @Test
    fun howToOverlayOnTheEventList() {
        signIn("anna", "Kinoabend1")
        val main = launchApp() as MainActivity
        // as on a fresh install: the list has not been opened yet
        main.applicationController.timesHandler.fileHelper.delete("__times_request_list_how_to_overlay1gzz7sd")
        main.openFragment("show_time_list")
        // Waits for a showing dialog that holds the continue area, which marks the how-to overlay
        // rather than some other dialog.
        awaitMain { ShadowDialog.getLatestDialog()?.let { it.isShowing && it.findViewById<View>(R.id.how_to_continue_area) != null } == true }
        val dialog = ShadowDialog.getLatestDialog()
        val tips = listOf(R.string.how_to_wizard, R.string.how_to_events, R.string.how_to_specials, R.string.how_to_mycinema)
        for (tip in tips) {
            // The tip text is checked before each tap, so the order of the four tips matters.
            assertEquals(main.getString(tip), dialog.findViewById<TextView>(R.id.bottom_how_to_text)!!.text.toString())
            dialog.findViewById<View>(R.id.how_to_continue_area)!!.performClick()
        }
        // After the fourth tap the same dialog must no longer be showing.
        assertFalse(dialog.isShowing)
    }

    /** P4: the feedback popup (as the request wizard's last page opens it) asks for stars, then sends rating and comment. */
    @Test
    fun feedbackPopupSendsTheRating() {
        signIn("anna", "Kinoabend1")
        val main = launchApp() as MainActivity
        main.showSimpleFeedback("REQUEST_WIZARD", main.getString(R.string.feedback_title_general), main.getString(R.string.feedback_description_request_wizard))
        val popup = main.feedbackPopupWindow!!
        assertTrue(popup.isShowing)
        val send = popup.contentView.findViewById<View>(R.id.popup_button)!!
        // Sending with no stars shows the rating toast and keeps the same popup open, which the
        // next assertion checks.
        clickButton(send)
        assertEquals(main.getString(R.string.please_rate_experience_between_n_stars), ShadowToast.getTextOfLatestToast())
        assertTrue(main.feedbackPopupWindow === popup)
        popup.contentView.findViewById<RatingBar>(R.id.popup_rating)!!.rating = 4f
        popup.contentView.findViewById<TextInputOnWhiteBg>(R.id.container_comment)!!.textInput.setText("Schnell gebucht")
        clickButton(send)
        // With a rating and a comment, sending clears the activity's popup reference.
        awaitMain { main.feedbackPopupWindow == null }
    }

    /** R1: a custom page (the settings' libraries) opens in the in-app browser. */
    @Test
    fun customUrlOpensInTheWebView() {
        val main = openSettings()
        main.currentFragment!!.requireView().findViewById<View>(R.id.settings_libaries_button)!!.performClick()
        awaitMain { (main.currentFragment as? WebViewFragment)?.view?.findViewById<WebView>(R.id.webView)?.let { shadowOf(it).lastLoadedUrl } == "https://moviehub.example/de/libraries" }
    }

    /** R2: a deal is shared and added to the calendar through the apps that handle it. */
    @Test
    fun dealIsSharedAndAddedToTheCalendar() {
        signIn("anna", "Kinoabend1")
        val main = launchApp() as MainActivity
        main.openFragment(FragmentIntent("deal_detail").apply { setParameter("offerId", "1") })
        awaitMain { (main.currentFragment as? DealDetailFragment)?.deal != null }
        val deal = main.currentFragment as DealDetailFragment
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Clearing the queue makes nextStartedActivity return only the intents started by the taps
        // below.
        app.clearNextStartedActivities()
        assertTrue(deal.onOptionsItemSelected(RoboMenuItem(R.id.deal_share)))
        val chooser = app.nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The share intent comes wrapped in the chooser's EXTRA_INTENT.
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains("Kinotag"))
        assertTrue(deal.onOptionsItemSelected(RoboMenuItem(R.id.deal_calendar)))
        val calendar = app.nextStartedActivity
        assertEquals(Intent.ACTION_INSERT, calendar.action)
        // The calendar intent inserts into the events table, with the deal's title as the event
        // title.
        assertEquals(CalendarContract.Events.CONTENT_URI, calendar.data)
        assertEquals("Kinotag", calendar.getStringExtra(CalendarContract.Events.TITLE))
    }

    /** R2: the side menu's social icons open the pages; a movie's poster opens full screen. */
    @Test
    fun socialLinksAndFullScreenPoster() {
        signIn("anna", "Kinoabend1")
        val main = launchApp() as MainActivity
        val navView = main.findViewById<NavigationView>(R.id.nav_view)!!
        if (navView.menu.size() == 0) main.invalidateOptionsMenu()
        // Waits until the social media item's action view holds the instagram icon, building the
        // menu again first if it is still empty.
        awaitMain { navView.menu.findItem(R.id.nav_socialmedia)?.actionView?.findViewById<View>(R.id.instagram) != null }
        openSideMenuWithMenuIcon(main)
        // more frames pass once it has settled, as before a person's tap
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        val instagram = navView.menu.findItem(R.id.nav_socialmedia).actionView!!.findViewById<View>(R.id.instagram)!!
        val app = shadowOf(RuntimeEnvironment.getApplication())
        app.clearNextStartedActivities()
        // A down event and then an up event 10 ms later are sent in place of performClick, so the
        // icon's touch handling runs as for a real tap.
        instagram.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        instagram.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 0f, 0f, 0))
        val social = app.nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, social.action)
        // The started intent must be a view intent for the social page's address.
        assertEquals("https://www.instagram.com/exampleorg/", social.dataString)

        main.openFragment(FragmentIntent("movie_detail").apply { setParameter("cineamo_movie_id", "cm-lighthouse") })
        awaitMain { (main.currentFragment as? MovieFragment)?.movie != null }
        val list = (main.currentFragment as MovieFragment).posterGallery!!.all().filterIsInstance<RecyclerView>().first()
        awaitMain {
            // A RecyclerView adds its row views only during layout, so each check measures and
            // lays it out at 1080 by 600 until the first poster row exists.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 600)
            list.childCount > 0
        }
        app.clearNextStartedActivities()
        // Clicks the first view in the first poster row that has a click listener, which must
        // start the full-screen viewer.
        list.getChildAt(0).all().first { it.hasOnClickListeners() }.performClick()
        val image = app.nextStartedActivity
        assertEquals(FullScreenImageActivity::class.java.name, image.component!!.className)
        // The viewer is built from the intent that was just started, so the image count below
        // reflects what the movie page sent: exactly one.
        val viewer = Robolectric.buildActivity(FullScreenImageActivity::class.java, image).setup().get()
        assertEquals(1, viewer.findViewById<ViewPager2>(R.id.viewPager)!!.adapter!!.itemCount)
    }
}
