/*
 * Feeds a fixed list of fragments to a ViewPager2. It forwards each search term to every page that
 * implements SearchResultFragmentInterface.
 */
package org.renverel.cineamo.view.search

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class ScreenSlidePagerAdapter(fa: FragmentActivity, pages: List<Fragment>) :
    FragmentStateAdapter(fa) {

    override fun getItemCount() = pages.size

    override fun createFragment(position: Int): Fragment {
        // A position past the list gets a blank Fragment instead of an index error.
        return if(position < pages.size)
            pages[position]
        else
            Fragment()
    }

    private val pages: List<Fragment> = pages

    fun onSearch(searchTerm: String) {
        // The safe cast skips pages that do not implement the interface.
        pages.forEach {
            (it as? SearchResultFragmentInterface)?.onSearch(searchTerm)
        }
    }
}
