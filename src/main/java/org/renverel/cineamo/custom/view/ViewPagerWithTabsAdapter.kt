package org.renverel.cineamo.custom.view

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * Pages the fragments that the given builders make, in order, hosted by parent. The pager adds
 * each fragment it asks for, so a page is built anew on every call.
 */
class ViewPagerWithTabsAdapter(
    parent: Fragment,
    private val fragments: List<() -> Fragment>,
) : FragmentStateAdapter(parent) {

    override fun getItemCount(): Int = fragments.size

    override fun createFragment(position: Int): Fragment = fragments[position]()
}
