package org.renverel.cineamo.view.search

/**
 * Contract for pager pages that supply an optional tab title.
 */
interface ViewPagerFragmentInterface {
    val title: String?
}
