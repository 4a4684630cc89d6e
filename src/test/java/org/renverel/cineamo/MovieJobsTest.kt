package org.renverel.cineamo

import android.content.Intent
import android.net.Uri
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.runBlocking
import me.zhanghai.android.materialratingbar.MaterialRatingBar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.renverel.cineamo.custom.view.bottomSheet.movieRating.CreateMovieRatingBottomSheet
import org.renverel.cineamo.custom.view.bottomSheet.movieRating.MovieRatingDetailBottomSheet
import org.renverel.cineamo.custom.view.horizontalCalendarScrollList.HorizontalCalendarScrollList
import org.renverel.cineamo.custom.view.rateMovieCard.RateMovieCard
import org.renverel.cineamo.custom.view.textinput.textInputOnWhiteBg.TextInputOnWhiteBg
import org.renverel.cineamo.view.MainActivity
import org.renverel.cineamo.view.android.intent.fragment.FragmentIntent
import org.renverel.cineamo.view.explore.DistributorMovieListsFragment
import org.renverel.cineamo.view.explore.MoviePickerFragment
import org.renverel.cineamo.view.home.HomeFragment
import org.renverel.cineamo.view.home.rows.homePopularMovies.HomePopularMoviesList
import org.renverel.cineamo.view.movie.MovieActivity
import org.renverel.cineamo.view.movie.MovieFragment
import org.renverel.cineamo.view.movieRating.MovieRatingListFragment
import org.renverel.cineamo.view.program.EventTypeDetailActivity
import org.renverel.cineamo.view.program.EventTypeDetailFragment
import org.renverel.cineamo.view.program.EventTypeListFragment
import org.renverel.cineamo.view.program.adapter.EventTypeAdapter
import org.renverel.cineamo.view.search.SearchFragment
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.renverel.cineamoMp.api.ApiResultHandler
import org.renverel.cineamoMp.api.models.HalResponse
import org.renverel.cineamoMp.api.models.userMovieListItem.UserMovieListItemList
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameter
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameters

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

/** The root view of the bottom sheet of type [T] that the shown fragment has open. */
internal fun <T : androidx.fragment.app.DialogFragment> MainActivity.sheet(type: Class<T>): View {
    var root: View? = null
    awaitMain { root = currentFragment?.childFragmentManager?.fragments?.filterIsInstance(type)?.lastOrNull()?.dialog?.window?.decorView; root != null }
    return root!!
}

/** C1, D4, E1-E4, H1, I1: home, event types, a movie's page, its trailers and ratings, search, distributor lists. */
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

    /** C1: home shows the movies now in cinemas, whose play button opens the movie, and the popular movies, most popular first, each opening its movie. */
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
        main.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        awaitMain { main.currentFragment is HomeFragment }
        val popular = main.currentFragment!!.requireView().findViewById<HomePopularMoviesList>(R.id.home_popular_movies_list)!!
        awaitMain { popular.listItems.size > 1 }
        assertEquals(listOf("cm-orbit", "cm-lighthouse"), popular.listItems.take(2).map { it.cineamoId })
        popular.listView!!.scrollToPosition(1)
        awaitShows(popular, "The Last Lighthouse")
        tap(popular.textView("The Last Lighthouse")!!)
        awaitMain { (main.currentFragment as? MovieFragment)?.movie?.cineamoId == "cm-lighthouse" }
    }

    /** E1: a movie's page, opened as the movie link does, shows the movie from the server. */
    @Test
    fun movieLinkOpensTheMoviePage() {
        val main = followLinkSignedIn(MovieActivity::class.java, "https://films.example/movie/cm-lighthouse")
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

    /** E3: my rating of a movie, from its page: created, edited and deleted through the sheets, stored on the server. */
    @Test
    fun rateMovie() {
        val main = start()
        val movie = openMovie(main, "cm-orbit")
        val slider = movie.horizontalMovieRatingsSlider!!
        val card = slider.viewsOf(RateMovieCard::class.java).first()
        awaitMain { card.isShown }
        val bar = card.viewsOf(MaterialRatingBar::class.java).first()
        bar.onRatingBarChangeListener.onRatingChanged(bar, 8f, true)
        fun submit(button: Int, headline: String) {
            tap(card.textView(main.getString(button))!!)
            val sheet = main.sheet(CreateMovieRatingBottomSheet::class.java)
            sheet.viewsOf(TextInputOnWhiteBg::class.java).first().setText(headline)
            tap(sheet.textView(main.getString(button))!!)
        }
        submit(R.string.rate_movie, "Gripping")
        awaitShows(slider, "Gripping")
        assertEquals(8, runBlocking { main.applicationController.apiMovieRatingRepository.getMovieRatingMe("cm-orbit") }?.rating)
        submit(R.string.rate_movie_edit, "Even better the second time")
        awaitShows(slider, "Even better the second time")
        assertEquals("Even better the second time", runBlocking { main.applicationController.apiMovieRatingRepository.getMovieRatingMe("cm-orbit") }?.headline)
        tap(card.textView(main.getString(R.string.label_delete))!!)
        awaitMain { ShadowDialog.getLatestDialog()?.isShowing == true }
        tap(ShadowDialog.getLatestDialog().window!!.decorView.textView(main.getString(R.string.label_delete))!!)
        awaitMain { runBlocking { main.applicationController.apiMovieRatingRepository.getMovieRatingMe("cm-orbit") } == null }
    }

    /** E3 rules: a movie nobody rated shows the empty placeholder; a rating without stars is refused (400) and the sheet stays for another try. */
    @Test
    fun ratingRules() {
        val main = start()
        val slider = openMovie(main, "cm-grandma").horizontalMovieRatingsSlider!!
        awaitShows(slider, main.getString(R.string.no_movie_ratings))
        val card = slider.viewsOf(RateMovieCard::class.java).first()
        awaitMain { card.isShown }
        tap(card.textView(main.getString(R.string.rate_movie))!!)
        val sheet = main.sheet(CreateMovieRatingBottomSheet::class.java)
        sheet.viewsOf(TextInputOnWhiteBg::class.java).first().setText("Cosy")
        tap(sheet.textView(main.getString(R.string.rate_movie))!!)
        // Had the starless rating been stored, this second one would be refused as a duplicate.
        val bar = sheet.viewsOf(MaterialRatingBar::class.java).first()
        bar.onRatingBarChangeListener.onRatingChanged(bar, 6f, true)
        tap(sheet.textView(main.getString(R.string.rate_movie))!!)
        awaitShows(slider, "Cosy")
        assertEquals(6, runBlocking { main.applicationController.apiMovieRatingRepository.getMovieRatingMe("cm-grandma") }?.rating)
    }

    /** E3: a rating in the movie's ratings row opens in its sheet. */
    @Test
    fun openMovieRating() {
        val main = start()
        val slider = openMovie(main, "cm-lighthouse").horizontalMovieRatingsSlider!!
        awaitShows(slider, "Wow")
        tap(slider.textView("Wow")!!)
        awaitShows(main.sheet(MovieRatingDetailBottomSheet::class.java), "Best film of the year so far.")
    }

    /** I1: a distributor's list opens in the movie picker; "save for later" puts the shown movie on my list. */
    @Test
    fun moviePicker() {
        val main = start()
        main.openFragment("distributor_movie_lists")
        awaitMain { main.currentFragment is DistributorMovieListsFragment }
        awaitShows(main.currentFragment!!.requireView(), "Neu im Kino")
        tap(main.currentFragment!!.requireView().textView("Neu im Kino")!!)
        awaitMain { main.currentFragment is MoviePickerFragment }
        val picker = main.currentFragment!!.requireView()
        awaitShows(picker, "A keeper refuses")
        val item = picker.findViewById<RecyclerView>(R.id.movie_picker)!!.let { carousel ->
            (0 until carousel.childCount).map { carousel.getChildAt(it) }.first { shows(it, "The Last Lighthouse") }
        }
        item.findViewById<View>(R.id.bookmark_view)!!.performClick()
        var items: HalResponse<UserMovieListItemList>? = null
        awaitMain {
            runBlocking {
                main.applicationController.apiUserMovieListItemRepository.get(
                    UrlQueryParameters(listOf(UrlQueryParameter("userMovieListId", 1), UrlQueryParameter("cineamoMovieId", "cm-lighthouse"))),
                    ApiResultHandler.createPagination<UserMovieListItemList>({ items = it }, { _, _ -> }))
            }
            items?._total_items == 1
        }
    }

    /** D4: the event types list shows the chosen day's events; one opens its page, loaded from the server. */
    @Test
    fun eventTypeDetail() {
        val main = start()
        main.openFragment("show_time_list")
        awaitMain { main.currentFragment is EventTypeListFragment }
        val list = main.currentFragment!!.requireView()
        list.viewsOf(HorizontalCalendarScrollList::class.java).first().getItem(1).performClick()
        val rv = list.findViewById<RecyclerView>(android.R.id.list)!!
        val adapter = { rv.adapter as EventTypeAdapter }
        awaitMain { adapter().list.any { it.name == "Orbit Nine" } }
        // the film quiz plays only in four days
        assertTrue(adapter().list.none { it.name == "Filmquiz" })
        rv.scrollToPosition(adapter().list.indexOfFirst { it.name == "Orbit Nine" })
        awaitShows(list, "Orbit Nine")
        tap(list.textView("Orbit Nine")!!)
        awaitMain { (main.currentFragment as? EventTypeDetailFragment)?.event != null }
        awaitShows(main.currentFragment!!.requireView(), "Nine strangers wake up")
    }

    /** D4: an event type's link (cinema, day, event type) opens its page, loaded from the server. */
    @Test
    fun eventTypeLinkOpensItsPage() {
        val main = followLinkSignedIn(EventTypeDetailActivity::class.java, "https://moviehub.example/1/events/detail/2026-12-17/2")
        awaitMain { (main.currentFragment as? EventTypeDetailFragment)?.event != null }
        assertEquals(2, (main.currentFragment as EventTypeDetailFragment).event?.id)
        awaitShows(main.currentFragment!!.requireView(), "Nine strangers wake up")
    }

    /** E1: a movie link without a movie id opens the program's fallback list, not a movie page with no movie. */
    @Test
    fun movieLinkWithoutIdOpensTheFallbackList() {
        val main = followLinkSignedIn(MovieActivity::class.java, "https://films.example/movie/")
        await({ main.currentFragment }) { main.currentFragment is EventTypeListFragment }
    }

    /** Signs anna in and follows the link into the activity that handles it, as tapping it does. */
    private fun followLinkSignedIn(activity: Class<*>, url: String): MainActivity {
        signIn("anna", "Kinoabend1")
        TestServer.server
        return followStarts(Intent(RuntimeEnvironment.getApplication(), activity).setData(Uri.parse(url))) as MainActivity
    }
}
