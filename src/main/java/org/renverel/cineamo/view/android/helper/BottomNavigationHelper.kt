package org.renverel.cineamo.view.android.helper

import com.google.android.material.bottomnavigation.BottomNavigationView

import org.renverel.cineamo.R
import org.renverel.cineamo.view.MainActivity
import org.renverel.cineamo.view.android.fragment.OnNavigationItemListener

public interface BottomNavigationHelper {

    /**
     * Setup the custom bottom navigation
     * @param activity The Main activity where the bottom navigation is located
     * @param mOnNavigationItemSelectedListener The listener which gets notified when a bottom navigation item is selected
     */
    public fun setupBottomNavigation(activity: MainActivity, mOnNavigationItemSelectedListener: OnNavigationItemListener?) {
        // If the layout has no view with this id, the listener is never set.
        val bottomNavigationView = activity.findViewById<BottomNavigationView>(R.id.bottom_navigation)
        bottomNavigationView?.setOnItemSelectedListener(mOnNavigationItemSelectedListener)
    }
}
