/*
 * Extends FragmentInterface for a fragment that hosts children: it reports the current tab id,
 * switches children by id and returns the current child, or null.
 */
package org.renverel.cineamo.view.android.fragment

import org.renverel.cineamo.view.android.fragment.tab.TabFragmentInterface

interface NestedRootFragmentInterface : FragmentInterface {

    fun getCurrentTabId(): String

    fun setChildFragment(fragmentId: String)

    fun getCurrentChildFragment(): TabFragmentInterface?
}
