package org.renverel.cineamo

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import android.webkit.WebView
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

/** MainActivity's bottom navigation (home, search, program, deals, profile) and its side menu; R1 contact, imprint, data protection. */
@RunWith(RobolectricTestRunner::class)
class NavigationTest {
    @Before
    fun setUp() = clearApp()

    private fun select(main: MainActivity, itemId: Int) {
        main.findViewById<android.view.View>(itemId)!!.performClick()
        awaitMain { true }
    }

    @Test
    fun bottomNavigationOpensEachScreen() {
        signIn("anna", "Kinoabend1")
        val main = launchApp() as MainActivity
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
    }

    @Test
    fun sideMenuItemsOpenTheirScreens() {
        signIn("anna", "Kinoabend1")
        val main = launchApp() as MainActivity
        val navView = main.findViewById<NavigationView>(R.id.nav_view)!!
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
            assertTrue(navView.menu.performIdentifierAction(item, 0))
            awaitMain { screen.isInstance(main.currentFragment) }
        }
        val pages = mapOf(
            R.id.nav_contact to "https://moviehub.example/de/contact",
            R.id.nav_imprint to "https://moviehub.example/de/imprint",
            R.id.nav_data_protection to "https://moviehub.example/de/data-protection",
        )
        for ((item, url) in pages) {
            navView.menu.performIdentifierAction(item, 0)
            awaitMain { (main.currentFragment as? WebViewFragment)?.view?.findViewById<WebView>(R.id.webView)?.let { shadowOf(it).lastLoadedUrl } == url }
        }
    }
}
