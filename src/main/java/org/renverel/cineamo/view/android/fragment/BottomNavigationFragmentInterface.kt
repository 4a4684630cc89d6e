/*
 * Requires a navigation id; @IdRes lets lint check that the returned Int is a resource id.
 */
package org.renverel.cineamo.view.android.fragment

import androidx.annotation.IdRes

interface BottomNavigationFragmentInterface {

    @IdRes
    fun getBottomNavigationId(): Int
}
