package org.renverel.cineamo.custom.view

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * Pages the given fragments in order, hosted by parent.
 */
class ViewPagerWithTabsAdapter(
    parent: Fragment,
    private val fragments: List<Fragment>,
) : FragmentStateAdapter(parent) {

    override fun getItemCount(): Int = fragments.size

    override fun createFragment(position: Int): Fragment = fragments[position]
}
