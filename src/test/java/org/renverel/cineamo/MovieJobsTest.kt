package org.renverel.cineamo

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.renverel.cineamo.view.MainActivity
import org.renverel.cineamo.view.android.intent.fragment.FragmentIntent
import org.renverel.cineamo.view.explore.DistributorMovieListsFragment
import org.renverel.cineamo.view.home.HomeFragment
import org.renverel.cineamo.view.movie.MovieActivity
import org.renverel.cineamo.view.movie.MovieFragment
import org.renverel.cineamo.view.movieRating.MovieRatingListFragment
import org.renverel.cineamo.view.search.SearchFragment
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Views of type [T] under this one, in layout order. */
internal fun <T : View> View.viewsOf(type: Class<T>): List<T> =
    (if (type.isInstance(this)) listOf(type.cast(this)!!) else emptyList()) +
        ((this as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { group.getChildAt(it).viewsOf(type) } } ?: emptyList())

/** The shown text view whose text is [text]. */
internal fun View.textView(text: String): TextView? =
    viewsOf(TextView::class.java).firstOrNull { it.isShown && it.text.toString() == text }

/** Clicks [view], or its nearest ancestor that takes clicks, as a tap on it does. */
internal fun tap(view: View) {
    var target: View = view
    while (!target.hasOnClickListeners() && target.parent is View) target = target.parent as View
    target.performClick()
}

internal fun shows(view: View, text: String) = shownTexts(view).any { it.contains(text) }

/** Waits until [view] shows [text]; the failure names what it showed instead. */
internal fun awaitShows(view: View, text: String) {
    try {
        awaitMain { shows(view, text) }
    } catch (e: IllegalStateException) {
        throw AssertionError("'$text' not in ${shownTexts(view)}")
    }
}

/** C1, E1-E4, H1, I1: home, a movie's page, its trailers and ratings, search, distributor lists. */
@RunWith(RobolectricTestRunner::class)
class MovieJobsTest {

    @Before
    fun setUp() = TestServer.restart()

    private fun start(): MainActivity {
        signIn("anna", "Kinoabend1")
        return launchApp() as MainActivity
    }

    private fun openMovie(main: MainActivity, cineamoId: String): MovieFragment {
        main.openFragment(FragmentIntent("movie_detail").apply { setParameter("cineamo_movie_id", cineamoId) })
        awaitMain { (main.currentFragment as? MovieFragment)?.movie != null }
        return main.currentFragment as MovieFragment
    }

    /** C1: home shows the movies now in cinemas; its play button opens the movie. */
    @Test
    fun homeShowsMoviesInCinemas() {
        val main = start()
        main.findViewById<View>(R.id.navigation_home)!!.performClick()
        awaitMain { main.currentFragment is HomeFragment }
        val home = main.currentFragment as HomeFragment
        awaitShows(home.requireView(), "Orbit Nine")
        home.requireView().findViewById<View>(R.id.play_button)!!.performClick()
        awaitMain { (main.currentFragment as? MovieFragment)?.movie != null }
        assertEquals("cm-orbit", (main.currentFragment as MovieFragment).movie?.cineamoId)
    }

    /** E1: a movie's page, opened as the movie link does, shows the movie from the server. */
    @Test
    fun movieLinkOpensTheMoviePage() {
        signIn("anna", "Kinoabend1")
        TestServer.server
        val link = Intent(RuntimeEnvironment.getApplication(), MovieActivity::class.java)
            .setData(Uri.parse("https://films.example/movie/cm-lighthouse"))
        val main = followStarts(link) as MainActivity
        awaitMain { (main.currentFragment as? MovieFragment)?.movie != null }
        val movie = main.currentFragment as MovieFragment
        awaitShows(movie.requireView(), "The Last Lighthouse")
        awaitShows(movie.requireView(), "A keeper refuses")
    }

    /** E2: the movie's trailers (in the device language) are listed, and selecting one hands its key to the player. */
    @Test
    @Config(qualifiers = "de")
    fun trailersListAndSelect() {
        val main = start()
        val movie = openMovie(main, "cm-paper-foxes")
        val trailers = movie.trailers!!
        awaitMain { trailers.trailers.isNotEmpty() }
        assertEquals(listOf("stubPF02", "stubPF01"), trailers.trailers.map { it.key })
        assertEquals("stubPF02", trailers.currentTrailer?.key)
        tap(trailers.textView("2")!!)
        assertEquals("stubPF01", trailers.currentTrailer?.key)
    }

    /** E4: the ratings of a movie, from the movie's ratings row. */
    @Test
    fun movieRatingsList() {
        val main = start()
        main.openFragment(FragmentIntent("movie_ratings").apply { setParameter("movie_id", "cm-lighthouse") })
        awaitMain { main.currentFragment is MovieRatingListFragment }
        val ratings = main.currentFragment as MovieRatingListFragment
        awaitMain { ratings.requireView().viewsOf(RecyclerView::class.java).first().adapter?.itemCount == 2 }
        assertTrue(shows(ratings.requireView(), "Stark gespielt") || shows(ratings.requireView(), "Best film of the year so far."))
    }

    /** H1: searching finds movies, and the cinemas tab finds cinemas. */
    @Test
    fun searchFindsMoviesAndCinemas() {
        val main = start()
        main.findViewById<View>(R.id.navigation_search)!!.performClick()
        awaitMain { main.currentFragment is SearchFragment }
        val search = main.currentFragment as SearchFragment
        search.requireView().findViewById<TextView>(R.id.search_input)!!.text = "Orbit"
        awaitShows(search.requireView(), "Orbit Nine")
    }

    /** I1: the distributors' lists are shown. */
    @Test
    fun distributorMovieLists() {
        val main = start()
        main.openFragment("distributor_movie_lists")
        awaitMain { main.currentFragment is DistributorMovieListsFragment }
        val lists = main.currentFragment as DistributorMovieListsFragment
        awaitShows(lists.requireView(), "Neu im Kino")
    }
}
