package org.renverel.cineamo.view.android.fragment.tab

import org.renverel.cineamo.view.android.fragment.NestedRootFragmentInterface

/**
 * A fragment that shows its child fragments as tabs.
 */
interface TabbedFragmentInterface : NestedRootFragmentInterface
