package org.renverel.cineamo

import android.content.Intent
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import io.ktor.client.utils.HttpResponseReceived
import io.ktor.http.HttpMethod
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.renverel.cineamo.custom.view.horizontalCalendarScrollList.HorizontalCalendarScrollList
import org.renverel.cineamo.custom.view.horizontalTicketSlider.HorizontalTicketSlider
import org.renverel.cineamo.custom.view.roundCinemaImage.RoundCinemaImage
import org.renverel.cineamo.custom.view.showtimesAndTicketsItem.ShowtimesAndTicketsItem
import org.renverel.cineamo.custom.view.showtimesAndTicketsItem.ShowtimesAndTicketsItemOnWhiteBg
import org.renverel.cineamo.system.android.deepLink.DeepLinkLauncher
import org.renverel.cineamo.view.MainActivity
import org.renverel.cineamo.view.android.intent.fragment.FragmentIntent
import org.renverel.cineamo.view.movie.MovieFragment
import org.renverel.cineamo.view.program.EventTypeListFragment
import org.renverel.cineamo.view.program.ProgramDetailFragment
import org.renverel.cineamo.view.program.ProgramFragment
import org.renverel.cineamo.view.request.RequestEditFragment
import org.renverel.cineamoMp.http.HttpClient
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date
import java.util.concurrent.CopyOnWriteArrayList

/** D1-D5: the program, a showing, the showtimes and tickets sheet, event types, nearby screenings. */
@RunWith(RobolectricTestRunner::class)
class ProgramJobsTest {

    @Before
    fun setUp() = TestServer.restart()

    /** Starts as anna and taps her cinema "Lichtspiele am Kanal" (LA) in the program's cinema bar. */
    private fun start(): MainActivity {
        signIn("anna", "Kinoabend1")
        val main = launchApp() as MainActivity
        main.findViewById<View>(R.id.navigation_program)!!.performClick()
        awaitMain { main.currentFragment is ProgramFragment }
        val program = main.currentFragment as ProgramFragment
        awaitMain { program.requireView().textView("LA") != null }
        if (shows(program.requireView(), "Selected cinemas • 0")) program.requireView().viewsOf(RoundCinemaImage::class.java).first { it.textView("LA") != null }.clickableView.performClick()
        awaitShows(program.requireView(), "Selected cinemas • 1")
        return main
    }

    /** Waits for the program's load in flight: a day or cinema picked meanwhile is not fetched (that load wins). */
    private fun settled(program: ProgramFragment) {
        val swipe = program.requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_container)!!
        awaitMain { frame(); !swipe.isRefreshing }
    }

    /** Picks the next day in the program's calendar (all its showings are still ahead) and waits for its rows. */
    private fun tomorrow(program: ProgramFragment): RecyclerView {
        settled(program)
        program.requireView().viewsOf(HorizontalCalendarScrollList::class.java).first().getItem(1).performClick()
        val list = program.requireView().findViewById<RecyclerView>(android.R.id.list)!!
        // LA shows three films a day: a row each, and the footer
        try {
            awaitMain { frame(); list.adapter?.itemCount == 4 && list.childCount > 0 }
        } catch (e: IllegalStateException) {
            throw AssertionError("items ${list.adapter?.itemCount}, laid out ${list.childCount}, height ${list.height}: ${shownTexts(program.requireView())}", e)
        }
        return list
    }

    /** Lets a frame pass, so that lists lay out. */
    private fun frame() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

    /** The intents the app has started since the last call. */
    private fun started(): List<Intent> = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.toList()

    /** Runs [block] and returns the statuses the server gave to the ticket-purchase intents the app posted meanwhile. */
    private fun purchaseIntents(block: () -> Unit): List<Int> {
        val statuses = CopyOnWriteArrayList<Int>()
        val subscription = HttpClient.apiClient.monitor.subscribe(HttpResponseReceived) { response ->
            val request = response.call.request
            if (request.method == HttpMethod.Post && request.url.encodedPath == "/ticket-purchase-intents") statuses += response.status.value
        }
        try {
            block()
            awaitMain { statuses.isNotEmpty() }
        } finally {
            subscription.dispose()
        }
        return statuses
    }

    /** D1: the day calendar lists the next day's showings, one row per film, and a row opens its movie. */
    @Test
    fun programDayCalendarListsTheDayAndARowOpensTheMovie() {
        val main = start()
        val list = tomorrow(main.currentFragment as ProgramFragment)
        assertTrue(list.height > 0)
        val first = list.getChildAt(0)
        assertTrue(first.isShown && first.height > 0)
        // sorted by the first showing: Papierfüchse (Paper Foxes) at 14:00
        assertTrue(shownTexts(first).toString(), shows(first, "Paper Foxes"))
        first.performClick()
        awaitMain { main.currentFragment is MovieFragment }
        awaitShows(main.currentFragment!!.requireView(), "Paper Foxes")
    }

    /** D1: a program link for a day opens the program on that day. */
    @Test
    fun programLinkOpensItsDay() {
        val main = start()
        val before = main.currentFragment
        val day = SimpleDateFormat("yyyy-MM-dd").format(Date(System.currentTimeMillis() + 2 * 86400000L))
        main.openFragment(DeepLinkLauncher(main.applicationController).processUrlEnding("https://moviehub.example/lichtspiele-am-kanal/program/$day")!!)
        awaitMain { main.currentFragment !== before && main.currentFragment is ProgramFragment && main.currentFragment!!.view != null }
        val calendar = main.currentFragment!!.requireView().viewsOf(HorizontalCalendarScrollList::class.java).first()
        assertEquals(day, calendar.selectedItem?.date?.let { SimpleDateFormat("yyyy-MM-dd").format(it) })
    }

    /** D1: with no cinema selected the program lists nothing and asks for a cinema. */
    @Test
    fun programWithoutACinemaAsksForOne() {
        val main = start()
        val program = main.currentFragment as ProgramFragment
        settled(program)
        program.requireView().viewsOf(RoundCinemaImage::class.java).first { it.textView("LA") != null }.clickableView.performClick()
        awaitShows(program.requireView(), "Selected cinemas • 0")
        awaitShows(program.requireView(), main.getString(R.string.please_select_at_least_one_cinema))
        assertTrue((program.requireView().findViewById<RecyclerView>(android.R.id.list)!!.adapter?.itemCount ?: 0) <= 1)
    }

    /** D3: a time in a program row opens the showtimes sheet; buying logs the purchase intent and opens the cinema's ticket page. */
    @Test
    fun showtimesSheetBuysATicket() {
        val main = start()
        val list = tomorrow(main.currentFragment as ProgramFragment)
        // "Der letzte Leuchtturm" (The Last Lighthouse, second row) has online tickets
        list.scrollToPosition(1)
        awaitMain { frame(); list.findViewHolderForAdapterPosition(1) != null }
        val row = list.findViewHolderForAdapterPosition(1)!!.itemView
        assertTrue(shownTexts(row).toString(), shows(row, "The Last Lighthouse"))
        val times = row.viewsOf(HorizontalTicketSlider::class.java).first().viewsOf(RecyclerView::class.java).first()
        awaitMain { frame(); times.childCount > 0 }
        times.getChildAt(0).performClick()
        var found: View? = null
        awaitMain {
            found = ShadowDialog.getShownDialogs().map { it.window!!.decorView }.firstOrNull { it.viewsOf(ShowtimesAndTicketsItemOnWhiteBg::class.java).isNotEmpty() }
            found != null
        }
        val sheet = found!!
        awaitShows(sheet, "Lichtspiele am Kanal")
        started()
        val statuses = purchaseIntents {
            tap(sheet.viewsOf(ShowtimesAndTicketsItemOnWhiteBg::class.java).first().ticketButton)
            awaitMain { started().any { it.action == Intent.ACTION_VIEW && it.dataString == "https://tickets.example/lichtspiele?app=android" } }
        }
        assertEquals(listOf(201), statuses)
    }

    /** D3: the showtimes sheet of a movie with no showing in the selected cinema links "booking a whole cinema" to the request wizard. */
    @Test
    fun showtimesSheetWithoutShowingsLinksToBookingACinema() {
        val main = start()
        main.openFragment(FragmentIntent("movie_detail").apply { setParameter("cineamo_movie_id", "cm-north-sea") })
        val note = main.getString(R.string.how_about_booking_a_cinema)
        var text: Spanned? = null
        awaitMain {
            text = main.window.decorView.viewsOf(android.widget.TextView::class.java).map { it.text }.filterIsInstance<Spanned>()
                .firstOrNull { note in it && it.getSpans(0, it.length, ClickableSpan::class.java).isNotEmpty() }
            text != null
        }
        val shown = text!!
        val link = shown.getSpans(0, shown.length, ClickableSpan::class.java).single()
        assertEquals(main.getString(R.string.how_about_booking_a_cinema_highlight), shown.substring(shown.getSpanStart(link), shown.getSpanEnd(link)))
        link.onClick(main.window.decorView)
        awaitMain { main.currentFragment is RequestEditFragment }
    }

    /** D2: a showing's page (an event without a movie) shows the event. */
    @Test
    fun showingDetailShowsTheEvent() {
        val main = start()
        main.openFragment(FragmentIntent("showing_detail", false).apply { setParameter("content_id", "4") })
        awaitMain { main.currentFragment is ProgramDetailFragment }
        val detail = main.currentFragment as ProgramDetailFragment
        awaitShows(detail.requireView(), "Sneak Preview")
    }

    /** D4: the event types list, the deep links' fallback screen. */
    @Test
    fun eventTypesList() {
        val main = start()
        main.openFragment("show_time_list")
        awaitMain { main.currentFragment is EventTypeListFragment }
    }

    /**
     * D5: the nearby screenings list on a movie's page finds the position by IP, lists the movie's showings near
     * it and buys a ticket.
     */
    @Test
    fun nearbyScreeningsFindAndBuy() {
        val main = start()
        main.openFragment(FragmentIntent("movie_detail").apply { setParameter("cineamo_movie_id", "cm-lighthouse") })
        awaitMain { (main.currentFragment as? MovieFragment)?.movie != null }
        val nearby = (main.currentFragment as MovieFragment).screeningsNearbyList!!
        tap(nearby.findViewById<View>(R.id.find_screenings_nearby_button)!!)
        val rows = { nearby.viewsOf(ShowtimesAndTicketsItem::class.java) }
        awaitMain { main.applicationController.locationFilterStorage.programNearbyPosition != null && rows().isNotEmpty() }
        assertEquals("52.52", main.applicationController.locationFilterStorage.programNearbyPosition!!.latitude.toString())
        awaitShows(nearby, "Lichtspiele am Kanal")
        val count = nearby.findViewById<android.widget.TextView>(R.id.screenings_nearby_count)!!.text.toString().toInt()
        assertEquals(count, rows().size)
        started()
        val statuses = purchaseIntents {
            tap(rows().first { it.ticketButton.isEnabled && shows(it, "Lichtspiele am Kanal") }.ticketButton)
            awaitMain { started().any { it.action == Intent.ACTION_VIEW && it.dataString == "https://tickets.example/lichtspiele?app=android" } }
        }
        assertEquals(listOf(201), statuses)
    }

    /** D1: the program's cinema bar keeps the filters it is given: set to none, it shows none selected. */
    @Test
    fun cinemaBarKeepsTheFiltersItIsGiven() {
        val main = start()
        val program = main.currentFragment as ProgramFragment
        settled(program)
        program.getCustomNavigationBarView()!!.activeCinemaFilters = listOf()
        awaitShows(program.requireView(), "Selected cinemas • 0")
    }
}
