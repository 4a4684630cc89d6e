package org.renverel.cineamo

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.renverel.cineamo.custom.view.roundCinemaImage.RoundCinemaImage
import org.renverel.cineamo.view.MainActivity
import org.renverel.cineamo.view.android.intent.fragment.FragmentIntent
import org.renverel.cineamo.view.program.EventTypeListFragment
import org.renverel.cineamo.view.program.ProgramDetailFragment
import org.renverel.cineamo.view.program.ProgramFragment
import org.robolectric.RobolectricTestRunner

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

    /** D1: the program loads today's showings of the selected cinema from the server (one row per content, and the footer). */
    @Test
    fun programShowsTodaysShowings() {
        val main = start()
        val program = main.currentFragment as ProgramFragment
        awaitMain { program.requireView().viewsOf(RecyclerView::class.java).any { it.adapter?.itemCount == 4 } }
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
}
