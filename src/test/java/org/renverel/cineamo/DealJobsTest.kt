package org.renverel.cineamo

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.renverel.cineamo.custom.view.horizontalCinemaSlider.HorizontalCinemaSliderItem
import org.renverel.cineamo.view.MainActivity
import org.renverel.cineamo.view.deals.DealListFragment
import org.renverel.cineamo.view.deals.DealListTabbedActivity
import org.renverel.cineamo.view.deals.DealListTabbedFragment
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** F1, F2: the deal list and the tabbed deals screen. */
@RunWith(RobolectricTestRunner::class)
class DealJobsTest {
    @Before
    fun setUp() = clearApp()

    private fun texts(main: MainActivity) = main.currentFragment?.view?.let { shownTexts(it) }.orEmpty()

    private fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())

    /** Taps each cinema of the screen's cinema bar that is not active yet, as a person picks the cinemas to see. */
    private fun activateCinemas(main: MainActivity, count: Int) {
        awaitMain { main.currentFragment!!.requireView().all().count { it is HorizontalCinemaSliderItem } == count }
        repeat(count) { index ->
            if (main.applicationController.cinemaStorage.getActiveCinemaIds().size > index) return@repeat
            main.currentFragment!!.requireView().all().filterIsInstance<HorizontalCinemaSliderItem>()[index].all().first { it.hasOnClickListeners() }.performClick()
            awaitMain { main.applicationController.cinemaStorage.getActiveCinemaIds().size > index }
        }
    }

    private fun openDeals(user: String, password: String, cinemas: Int, shown: String): MainActivity {
        signIn(user, password)
        val main = launchApp() as MainActivity
        main.findViewById<View>(R.id.navigation_deals)!!.performClick()
        awaitMain { main.currentFragment is DealListFragment }
        activateCinemas(main, cinemas)
        awaitMain { shown in texts(main) }
        return main
    }

    /** F1: the deal list shows the deals of the cinema picked in its cinema bar. */
    @Test
    fun dealListShowsThePickedCinemasDeals() {
        openDeals("ben", "Kinoabend2", 1, "Popcorn & Bier")
    }

    /** F2: the deals link opens the tabbed deals screen holding the deal list. */
    @Test
    fun dealsLinkOpensTabbedList() {
        signIn("anna", "Kinoabend1")
        TestServer.server
        val main = followStarts(Intent(RuntimeEnvironment.getApplication(), DealListTabbedActivity::class.java).setData(Uri.parse("https://www.example.org/de/deals"))) as MainActivity
        awaitMain { main.currentFragment is DealListTabbedFragment && main.currentFragment!!.childFragmentManager.fragments.any { it is DealListFragment } }
    }
}
