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
import org.robolectric.RobolectricTestRunner

/** K1, K3: the user's movie lists and the sheet that creates one. */
@RunWith(RobolectricTestRunner::class)
class MovieListJobsTest {
    @Before
    fun setUp() = clearApp()

    private fun texts(main: MainActivity) = main.currentFragment?.view?.let { shownTexts(it) }.orEmpty()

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
}
