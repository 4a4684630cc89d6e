package org.renverel.cineamo

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import org.junit.Before
import org.junit.Test
import org.renverel.cineamo.view.userMovieList.adapter.UserMovieListAdapter
import org.renverel.cineamo.view.userMovieList.adapter.UserMovieListSwipeControllerActions
import org.junit.runner.RunWith
import org.renverel.cineamo.custom.view.bottomSheet.createUserMovieList.CreateUserMovieListBottomSheet
import org.renverel.cineamo.custom.view.textinput.textInputOnWhiteBg.TextInputOnWhiteBg
import org.renverel.cineamo.view.MainActivity
import org.renverel.cineamo.view.userMovieList.UserMovieListFragment
import org.renverel.cineamo.view.userMovieList.UserMovieListDetailFragment
import org.renverel.cineamo.view.userMovieList.adapter.UserMovieListItemAdapter
import org.renverel.cineamo.view.userMovieList.adapter.UserMovieListItemSwipeControllerActions
import org.renverel.cineamo.custom.view.bottomSheet.addMovieToMovieList.AddMovieToMovieListBottomSheet
import org.renverel.cineamo.custom.view.bottomSheet.addMovieToListWithSearch.AddMovieToListWithSearchBottomSheet
import org.renverel.cineamo.view.android.intent.fragment.FragmentIntent
import org.renverel.cineamo.view.movie.MovieFragment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import android.os.Looper
import android.widget.EditText
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.renverel.cineamoMp.api.models.userMovieList.UserMovieListInputDto
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** K1-K5: the user's movie lists, a list's movies, the sheet that creates a list and the sheets that add a movie. */
@RunWith(RobolectricTestRunner::class)
class MovieListJobsTest {
    @Before
    fun setUp() = clearApp()

    private fun <T : View> View.find(type: Class<T>): T? = when {
        type.isInstance(this) -> type.cast(this)
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).find(type) }
        else -> null
    }

    private fun View.clickText(text: String): Boolean = when {
        visibility != View.VISIBLE -> false
        this is android.widget.TextView && this.text.toString() == text -> { generateSequence(this as View) { it.parent as? View }.first { it.isClickable }.performClick(); true }
        this is ViewGroup -> (0 until childCount).any { getChildAt(it).clickText(text) }
        else -> false
    }

    private fun openLists(user: String = "anna", password: String = "Kinoabend1"): MainActivity {
        signIn(user, password)
        val main = launchApp() as MainActivity
        main.openFragment("userMovieList")
        awaitMain { main.currentFragment is UserMovieListFragment && "Merkliste" in texts(main) }
        return main
    }

    /** Swipes the list row at [index] away, as the list's swipe controller does. */
    private fun swipe(main: MainActivity, index: Int, action: (RecyclerView.ViewHolder) -> Unit) {
        val rv = main.currentFragment!!.requireView().let { v -> generateSequence(listOf(v)) { l -> l.filterIsInstance<ViewGroup>().flatMap { g -> (0 until g.childCount).map { g.getChildAt(it) } }.ifEmpty { null } }.flatten() }
            .filterIsInstance<RecyclerView>().first { it.adapter?.itemCount ?: 0 > index }
        action(rv.findViewHolderForAdapterPosition(index)!!)
    }

    /** K1, K3: the lists screen shows my lists; its button creates a new one through the sheet; a swipe deletes it. */
    @Test
    fun createMovieList() {
        val main = openLists()
        main.findViewById<View>(R.id.bottom_button)!!.let { b -> generateSequence(listOf(b)) { l -> l.filterIsInstance<ViewGroup>().flatMap { g -> (0 until g.childCount).map { g.getChildAt(it) } }.ifEmpty { null } }.flatten() }.first { it.hasOnClickListeners() }.performClick()
        var sheet: CreateUserMovieListBottomSheet? = null
        awaitMain { sheet = main.currentFragment!!.childFragmentManager.fragments.filterIsInstance<CreateUserMovieListBottomSheet>().firstOrNull(); sheet?.dialog?.window?.decorView?.find(TextInputOnWhiteBg::class.java) != null }
        val root = sheet!!.dialog!!.window!!.decorView
        root.find(TextInputOnWhiteBg::class.java)!!.setText("Sonntagsfilme")
        check(root.clickText(main.getString(R.string.save)))
        awaitMain { "Sonntagsfilme" in texts(main) }
        val lists = main.currentFragment as UserMovieListFragment
        val adapter = lists.dataAdapter as UserMovieListAdapter
        val index = adapter.list.indexOfFirst { it.name == "Sonntagsfilme" }
        swipe(main, index) { UserMovieListSwipeControllerActions(adapter, lists).onLeftSwiped(it, index, adapter.list[index]) }
        awaitMain { "Sonntagsfilme" !in texts(main) }
    }

    /** Clicks the button the screen shows at its bottom (its click listener sits on an inner view). */
    private fun clickBottomButton(main: MainActivity) =
        main.findViewById<View>(R.id.bottom_button)!!.let { b -> generateSequence(listOf(b)) { l -> l.filterIsInstance<ViewGroup>().flatMap { g -> (0 until g.childCount).map { g.getChildAt(it) } }.ifEmpty { null } }.flatten() }.first { it.hasOnClickListeners() }.performClick()

    /** The movies (cineamo ids) that the shown list screen holds. */
    private fun listed(main: MainActivity) = ((main.currentFragment as? UserMovieListDetailFragment)?.dataAdapter as? UserMovieListItemAdapter)?.list.orEmpty().map { it._embedded?.cineamoMovie?.cineamoId }

    /** Opens my list [name] from the lists screen and waits until it holds [movies] (cineamo ids). */
    private fun openList(main: MainActivity, name: String, vararg movies: String): UserMovieListDetailFragment {
        if (main.currentFragment !is UserMovieListFragment) main.openFragment("userMovieList")
        awaitMain { main.currentFragment is UserMovieListFragment && name in texts(main) }
        check(main.currentFragment!!.requireView().clickText(name))
        await({ "${main.currentFragment} ${listed(main)}" }) { main.currentFragment is UserMovieListDetailFragment && listed(main).containsAll(movies.toList()) }
        return main.currentFragment as UserMovieListDetailFragment
    }

    /** The root view of the bottom sheet of type [T] that [host] shows. */
    private fun <T : androidx.fragment.app.DialogFragment> sheetOf(host: androidx.fragment.app.Fragment, type: Class<T>): View {
        var root: View? = null
        awaitMain { root = host.childFragmentManager.fragments.filterIsInstance(type).firstOrNull()?.dialog?.window?.decorView; root != null }
        return root!!
    }

    /** K2: a list shows its movies; a swipe removes one from the list on the server. */
    @Test
    fun listDetailShowsAndRemovesMovies() {
        TestServer.restart()
        val main = openLists()
        val detail = openList(main, "Merkliste", "cm-orbit", "cm-paper-foxes")
        check(texts(main).containsAll(listOf("Orbit Nine", "Paper Foxes")))
        val adapter = detail.dataAdapter as UserMovieListItemAdapter
        val index = adapter.list.indexOfFirst { it._embedded?.cineamoMovie?.cineamoId == "cm-orbit" }
        swipe(main, index) { UserMovieListItemSwipeControllerActions(adapter, detail).onLeftSwiped(it, index, adapter.list[index]) }
        awaitMain { "Orbit Nine" !in texts(main) }
        main.openFragment("userMovieList")
        openList(main, "Merkliste", "cm-paper-foxes")
        check("cm-orbit" !in listed(main))
    }

    /**
     * K4: the bookmark of a movie page opens the sheet of my lists; ticking a list puts the movie in it. At a phone's
     * height: at the default 470dp the collapsed sheet has no room for the lists above its footer.
     */
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    fun addMovieToListFromMoviePage() {
        TestServer.restart()
        val main = openLists()
        main.openFragment(FragmentIntent("movie_detail").apply { setParameter("cineamo_movie_id", "cm-heist") })
        awaitMain { (main.currentFragment as? MovieFragment)?.movie?.cineamoId == "cm-heist" }
        val movie = main.currentFragment!!
        movie.onOptionsItemSelected(RoboMenuItem(R.id.save_for_later))
        val root = sheetOf(movie, AddMovieToMovieListBottomSheet::class.java)
        await({ shownTexts(root) }) { "Merkliste" in shownTexts(root) }
        // the row's own lookups (its count, whether the movie is in it) come in before the tap, as a person sees it settle
        val settled = System.currentTimeMillis() + 1000
        awaitMain { System.currentTimeMillis() > settled }
        check(root.clickText("Merkliste"))
        awaitMain { root.find(org.renverel.cineamo.custom.view.checkbox.Checkbox::class.java)?.isChecked == true }
        movie.childFragmentManager.fragments.filterIsInstance<AddMovieToMovieListBottomSheet>().first().dismiss()
        main.openFragment("userMovieList")
        openList(main, "Merkliste", "cm-orbit", "cm-heist")
    }

    /** K5: the list's bottom button opens a movie search; a found movie tapped is added to the list. */
    @Test
    fun addMovieToListWithSearch() {
        TestServer.restart()
        val main = openLists()
        val detail = openList(main, "Merkliste", "cm-orbit")
        clickBottomButton(main)
        val root = sheetOf(detail, AddMovieToListWithSearchBottomSheet::class.java)
        awaitMain { "Orbit Nine" in shownTexts(root) }
        root.findViewById<EditText>(R.id.input_name)!!.setText("Nordsee")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        await({ shownTexts(root) }) { shownTexts(root).let { "Nordsee Blues" in it && "Orbit Nine" !in it } }
        check(root.clickText("Nordsee Blues"))
        await({ listed(main) }) { "cm-north-sea" in listed(main) }
    }

    /** K2, K5: a movie already in the list is not added twice; a list without movies shows its empty note; renamed, its screen shows the new name; deleted, the screen closes. */
    @Test
    fun duplicateMovieAndEmptyList() {
        TestServer.restart()
        val main = openLists()
        val detail = openList(main, "Merkliste", "cm-orbit")
        clickBottomButton(main)
        val root = sheetOf(detail, AddMovieToListWithSearchBottomSheet::class.java)
        // The movie already in the list first, then a new one.
        for ((title, other) in listOf("Orbit Nine" to "Nordsee Blues", "Nordsee Blues" to "Orbit Nine")) {
            root.findViewById<EditText>(R.id.input_name)!!.setText(title.substringBefore(" "))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
            await({ shownTexts(root) }) { shownTexts(root).let { title in it && other !in it } }
            check(root.clickText(title))
        }
        await({ listed(main) }) { "cm-north-sea" in listed(main) }
        check(listed(main).count { it == "cm-orbit" } == 1)

        // A new list, made as the lists screen's sheet would, holds no movies yet.
        signIn("ben", "Kinoabend2")
        runBlocking { main.applicationController.apiUserMovieListRepository.create(UserMovieListInputDto().apply { name = "Leer" }, null) }
        val ben = launchApp() as MainActivity
        ben.openFragment("userMovieList")
        val empty = openList(ben, "Leer")
        await({ texts(ben) }) { ben.getString(R.string.saved_for_later_list_no_movies) in texts(ben) }

        empty.onOptionsItemSelected(RoboMenuItem(R.id.edit))
        val sheet = sheetOf(empty, CreateUserMovieListBottomSheet::class.java)
        val name = sheet.find(TextInputOnWhiteBg::class.java)!!
        awaitMain { name.text == "Leer" }
        name.setText("Filmabend")
        check(sheet.clickText(ben.getString(R.string.save)))
        awaitMain { ben.supportActionBar?.title == "Filmabend" }
        empty.onOptionsItemSelected(RoboMenuItem(R.id.delete))
        tapText(org.robolectric.shadows.ShadowDialog.getLatestDialog().window!!.decorView, ben.getString(R.string.label_delete))
        await({ texts(ben) }) { ben.currentFragment is UserMovieListFragment && "Favoriten" in texts(ben) && "Filmabend" !in texts(ben) }
    }

    /** K1: the sort items order my lists by name; descending puts Sonntagsfilme before Merkliste. */
    @Test
    fun sortsListsByName() {
        TestServer.restart()
        val main = openLists()
        runBlocking { main.applicationController.apiUserMovieListRepository.create(UserMovieListInputDto().apply { name = "Sonntagsfilme" }, null) }
        val lists = main.currentFragment as UserMovieListFragment
        lists.onOptionsItemSelected(RoboMenuItem(R.id.sortbyname_desc))
        val names = { (lists.dataAdapter as UserMovieListAdapter).list.map { it.name } }
        await(names) { names() == listOf("Sonntagsfilme", "Merkliste") }
    }
}
