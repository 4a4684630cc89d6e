package org.renverel.cineamo.view.android.fragment.tab

import org.renverel.cineamo.view.android.fragment.NestedChildFragmentInterface

/**
 * A fragment shown as one page of a tabbed fragment.
 */
interface TabFragmentInterface : NestedChildFragmentInterface
