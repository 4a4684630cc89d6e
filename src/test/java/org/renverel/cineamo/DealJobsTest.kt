package org.renverel.cineamo

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.renverel.cineamo.custom.view.horizontalCinemaSlider.HorizontalCinemaSliderItem
import org.renverel.cineamo.system.android.deepLink.DeepLinkLauncher
import org.renverel.cineamo.view.MainActivity
import org.renverel.cineamo.view.android.intent.fragment.FragmentIntent
import org.renverel.cineamo.view.deals.DealListFragment
import org.renverel.cineamo.view.deals.DealListTabbedActivity
import org.renverel.cineamo.view.deals.DealListTabbedFragment
import org.renverel.cineamo.view.deals.DealDetailFragment
import org.renverel.cineamo.view.dealSave.DealSaveFragment
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** F1-F4: the deal list, the tabbed deals screen, a deal's details and the saved deals. */
@RunWith(RobolectricTestRunner::class)
class DealJobsTest {
    @Before
    fun setUp() = clearApp()

    private fun View.clickText(text: String): Boolean = when {
        visibility != View.VISIBLE -> false
        this is android.widget.TextView && this.text.toString() == text -> { generateSequence(this as View) { it.parent as? View }.first { it.isClickable }.performClick(); true }
        this is ViewGroup -> (0 until childCount).any { getChildAt(it).clickText(text) }
        else -> false
    }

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

    /** F1: the deal list shows the deals of the cinema picked in its cinema bar; a discounted deal shows its discount there and in its details. */
    @Test
    fun dealListShowsThePickedCinemasDeals() {
        val main = openDeals("ben", "Kinoabend2", 1, "Popcorn & Bier")
        awaitMain { "-14%" in texts(main) }
        check(main.currentFragment!!.requireView().clickText("Popcorn & Bier"))
        await({ texts(main) }) { main.currentFragment is DealDetailFragment && texts(main).containsAll(listOf("-14%", "7.00 €", "8.20 €")) }
    }

    /** F2: the deals link opens the tabbed deals screen; its deal list loads the deals of a cinema picked in its bar, and when opened again those of the active cinema. */
    @Test
    fun dealsLinkOpensTabbedList() {
        signIn("ben", "Kinoabend2")
        TestServer.server
        fun openLink(): Pair<MainActivity, View> {
            val main = followStarts(Intent(RuntimeEnvironment.getApplication(), DealListTabbedActivity::class.java).setData(Uri.parse("https://www.example.org/de/deals"))) as MainActivity
            var list: View? = null
            awaitMain { list = (main.currentFragment as? DealListTabbedFragment)?.childFragmentManager?.fragments?.filterIsInstance<DealListFragment>()?.firstOrNull()?.view; list != null }
            return main to list!!
        }
        val (main, list) = openLink()
        check(main.applicationController.cinemaStorage.getActiveCinemaIds().isEmpty())
        activateCinemas(main, 1)
        awaitShows(list, "Popcorn & Bier")
        awaitShows(openLink().second, "Popcorn & Bier")
    }

    /** F3: a deal of the list opens its details, which know that the user saved it. */
    @Test
    fun dealDetailShowsDealAndSavedState() {
        TestServer.restart()
        val main = openDeals("anna", "Kinoabend1", 2, "Kinotag")
        check(main.currentFragment!!.requireView().clickText("Kinotag"))
        await({ "${main.currentFragment} ${(main.currentFragment as? DealDetailFragment)?.isAlreadySaved} ${texts(main)}" }) { (main.currentFragment as? DealDetailFragment)?.isAlreadySaved == true && "Tuesdays every ticket costs 7 euros." in texts(main) }
        main.openFragment(FragmentIntent("deal_detail", false).apply { setParameter("offerId", "3") })
        awaitMain { "Tenth visit free, ask at the counter." in texts(main) }
        check(!(main.currentFragment as DealDetailFragment).isAlreadySaved)
    }

    /** F4: the tabbed deals screen's second page lists only the deals the user saved, each opening its details. */
    @Test
    fun savedDealsPage() {
        TestServer.restart()
        signIn("anna", "Kinoabend1")
        val main = followStarts(Intent(RuntimeEnvironment.getApplication(), DealListTabbedActivity::class.java).setData(Uri.parse("https://www.example.org/de/deals"))) as MainActivity
        awaitMain { main.currentFragment is DealListTabbedFragment }
        val tabs = main.currentFragment as DealListTabbedFragment
        tabs.viewPager.currentItem = 1
        var saved: View? = null
        await({ "${tabs.childFragmentManager.fragments} ${saved?.let { shownTexts(it) }}" }) { saved = tabs.childFragmentManager.fragments.filterIsInstance<DealSaveFragment>().firstOrNull()?.view; saved?.let { "Kinotag" in shownTexts(it) } == true }
        check("Stammgast-Karte" !in shownTexts(saved!!))
        check(saved!!.clickText("Kinotag"))
        await({ "${main.currentFragment} ${texts(main)}" }) { main.currentFragment is DealDetailFragment && "Tuesdays every ticket costs 7 euros." in texts(main) }
    }

    /** F4: a user who saved no deals finds the saved-deals page empty, with its note. */
    @Test
    fun noSavedDeals() {
        signIn("ben", "Kinoabend2")
        val main = followStarts(Intent(RuntimeEnvironment.getApplication(), DealListTabbedActivity::class.java).setData(Uri.parse("https://www.example.org/de/deals"))) as MainActivity
        awaitMain { main.currentFragment is DealListTabbedFragment }
        val tabs = main.currentFragment as DealListTabbedFragment
        tabs.viewPager.currentItem = 1
        var saved: View? = null
        await({ saved?.let { shownTexts(it) } }) { saved = tabs.childFragmentManager.fragments.filterIsInstance<DealSaveFragment>().firstOrNull()?.view; saved?.let { main.getString(R.string.deal_list_no_saved_deals) in shownTexts(it) } == true }
    }

    /** F1: a cinema's deals link opens the deal list. */
    @Test
    fun dealsLinkOpensTheDealList() {
        signIn("anna", "Kinoabend1")
        val main = launchApp() as MainActivity
        main.openFragment(DeepLinkLauncher(main.applicationController).processUrlEnding("https://moviehub.example/kino-am-markt/deals")!!)
        awaitMain { main.currentFragment is DealListFragment }
    }
}
