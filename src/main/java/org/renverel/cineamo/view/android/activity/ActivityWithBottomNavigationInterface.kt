/*
 * Contract for an activity whose bottom navigation can be switched on or off.
 */
package org.renverel.cineamo.view.android.activity

interface ActivityWithBottomNavigationInterface {
    fun setBottomNavigationEnabled(enabled: Boolean)
}
