/*
 * Drives the bottom navigation bar. Each selection gives a short vibration, switches the previous
 * tab's icon back to its outline form, makes the new tab's icon solid and asks the activity to
 * open the matching fragment by name. The profile tab needs a signed-in user who is not a guest.
 * Otherwise the icon change is undone, a login or registration popup is shown and the selection is
 * rejected. previousMenuItem holds the highlighted tab across calls. Selections do nothing until
 * initialized is set from outside, and blocked lets setSelectedIdWithNoAction move the highlight
 * without opening anything.
 */
package org.renverel.cineamo.view.android.fragment

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.view.MenuItem

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationBarView

import org.renverel.cineamo.R
import org.renverel.cineamo.custom.view.cinPopup.PopupValidateUser
import org.renverel.cineamo.system.extensions.getString
import org.renverel.cineamo.view.MainActivity
import org.renverel.cineamo.view.android.AbstractFragment
import org.renverel.cineamo.view.android.helper.CheckUserInterface
import org.renverel.cineamo.view.android.intent.fragment.FragmentIntent
import org.renverel.cineamo.view.android.intent.result.ResultIntent

/**
 * selectedMenuItemIndex is the position of the tab that starts checked with its solid icon; it
 * defaults to the first entry.
 */
class OnNavigationItemListener(
    val activity: MainActivity,
    val navigation: BottomNavigationView,
    selectedMenuItemIndex: Int = 0
): NavigationBarView.OnItemSelectedListener, CheckUserInterface {

    /**
     * The item currently showing its solid icon; each handled selection turns this one back to its
     * outline icon before the new one is highlighted.
     */
    private var previousMenuItem: MenuItem? = null
    private var hapticFeedback: Vibrator? = null
    /**
     * While true, a selection only moves the solid icon and previousMenuItem, with no vibration
     * and no fragment change.
     */
    var blocked = false
    /**
     * Checked after blocked; until set to true, every unblocked selection returns false and the
     * bar does not change tab.
     */
    var initialized = false


    init {
        // An out-of-range index makes getItem throw; the exception is swallowed, so no tab is
        // preselected and previousMenuItem stays null.
        try {
            val menuItem = navigation.menu.getItem(selectedMenuItemIndex)
            menuItem.isChecked = true
            navigation.selectedItemId = menuItem.itemId
            previousMenuItem = menuItem
            setActiveIconForMenuItem(menuItem)
        } catch (e: Exception) {}

        // VibratorManager exists only from API 31 (S); older versions get the Vibrator service
        // directly.
        hapticFeedback =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                val vibratorManager =
                    activity.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
                vibratorManager.defaultVibrator
            } else {
                activity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            }
    }

    /**
     * If the user or its guest flag is null, the elvis yields true, so only isUserSet decides.
     */
    private fun isUserSetAndNoGuest(): Boolean
        = activity.applicationController.dataService.isUserSet() &&
            activity.applicationController.dataService.user?.isGuestUser?.not() ?: true

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        if(blocked) {
            previousMenuItem?.apply {
                setDefaultIconForMenuItem(this)
            }
            setActiveIconForMenuItem(item)
            previousMenuItem = item
            return true
        }
        if(!initialized) return false
        // VibrationEffect needs API 26 (O); below that the millisecond overload gives the same 5
        // ms pulse, and -1 is DEFAULT_AMPLITUDE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            hapticFeedback?.vibrate(VibrationEffect.createOneShot(5, -1))
        } else {
            hapticFeedback?.vibrate(5)
        }
        previousMenuItem?.apply {
            setDefaultIconForMenuItem(this)
        }
        setActiveIconForMenuItem(item)


        when(item.itemId) {
            R.id.navigation_home -> {
                previousMenuItem = item
                activity.openFragment(FragmentIntent("home"))
                return true
            }
            R.id.navigation_search -> {
                previousMenuItem = item
                activity.openFragment(FragmentIntent("search"))
                return true
            }
            R.id.navigation_program -> {
                previousMenuItem = item
                activity.openFragment(FragmentIntent("program"))
                return true
            }
            R.id.navigation_deals -> {
                previousMenuItem = item
                activity.openFragment(FragmentIntent("offer"))
                return true
            }

            R.id.navigation_profile -> {
                // Undoes the icon swap made above and returns false, so the bar keeps the previous
                // tab checked while the popup asks the user to sign in.
                if(!isUserSetAndNoGuest()) {
                    setDefaultIconForMenuItem(item)
                    previousMenuItem?.apply {
                        setActiveIconForMenuItem(this)
                    }
                    handleNoUserForProfile()
                    return false
                } else if(activity.currentFragment is AbstractFragment<*>) {
                    previousMenuItem = item
                    activity.openFragment(FragmentIntent("profile", false))
                    return true
                }
                previousMenuItem = item
                activity.openFragment(FragmentIntent("profile", false))
                return true
            }
        }
        return false
    }

    /**
     * Each popup button opens a fragment by its string name, "login" or "registration_wizard"; the
     * profile tab itself stays unselected.
     */
    private fun handleNoUserForProfile() {
        val popup = PopupValidateUser(activity)
        popup.setTitle(getString(activity, R.string.alert_signin_register_profile))
        popup.onLoginClick = {
            activity.openFragment("login")
        }
        popup.onRegisterClick = {
            activity.openFragment("registration_wizard")
        }
        popup.show()
    }

    /**
     * Outline icon for each of the five tabs; any other id leaves the icon unchanged.
     */
    private fun setDefaultIconForMenuItem(menuItem: MenuItem) {
        when (menuItem.itemId) {
            R.id.navigation_home -> {
                menuItem.setIcon(R.drawable.ic_home_24pt)
            }
            R.id.navigation_search -> {
                menuItem.setIcon(R.drawable.ic_search_24pt)
            }
            R.id.navigation_program -> {
                menuItem.setIcon(R.drawable.ic_program_24pt)
            }
            R.id.navigation_deals -> {
                menuItem.setIcon(R.drawable.ic_deals_24pt)
            }
            R.id.navigation_profile -> {
                menuItem.setIcon(R.drawable.ic_profile_24pt)
            }
        }
    }
    /**
     * Solid counterpart of setDefaultIconForMenuItem, marking the current tab.
     */
    private fun setActiveIconForMenuItem(menuItem: MenuItem) {
        when (menuItem.itemId) {
            R.id.navigation_home -> {
                menuItem.setIcon(R.drawable.ic_home_solid_24pt)
            }
            R.id.navigation_search -> {
                menuItem.setIcon(R.drawable.ic_search_solid_24pt)
            }
            R.id.navigation_program -> {
                menuItem.setIcon(R.drawable.ic_program_solid_24pt)
            }
            R.id.navigation_deals-> {
                menuItem.setIcon(R.drawable.ic_deals_solid_24pt)
            }
            R.id.navigation_profile -> {
                menuItem.setIcon(R.drawable.ic_profile_solid_24pt)
            }
        }
    }
    /**
     * sets the selected Id. However this is done WITHOUT
     * calling onSelect event. It only updates the view.
     */
    fun setSelectedIdWithNoAction(navigationId: Int) {
        // Setting selectedItemId calls onNavigationItemSelected synchronously, so with blocked
        // true that call only moves the highlight.
        blocked = true
        navigation.selectedItemId = navigationId
        blocked = false
    }

    /**
     * Passes the result on only when the current fragment is an AbstractFragment; otherwise
     * nothing happens.
     */
    override fun finish(resultIntent: ResultIntent?) {
        val currentFragment = activity.currentFragment
        (if (currentFragment is AbstractFragment<*>) currentFragment else null)?.finish(resultIntent)
    }
}
