package org.renverel.cineamo.view.android.helper

import android.view.Gravity
import android.view.MenuItem
import com.google.android.material.navigation.NavigationView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.renverel.cineamo.R
import org.renverel.cineamo.backend.ApplicationController
import org.renverel.cineamo.databinding.NavHeaderMainBinding
import org.renverel.cineamo.view.MainActivity
import org.renverel.cineamoMp.api.ApiResultHandler
import org.renverel.cineamoMp.api.models.message.MessageList
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameterKey
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameters

public interface SideMenuHelper {

    /**
     * Setup the side menu (drawer) of the main activity: item listener and header
     * @param activity The Main activity where the side menu is located
     */
    public fun setupSideMenu(activity: MainActivity) {
        activity._binding?.navView?.setNavigationItemSelectedListener(activity)
        setSideMenuHeader(activity)
    }

    /**
     * Items that need a signed-in, non-guest user are hidden for everyone else.
     */
    public fun updateSideMenuItems(activity: MainActivity, navView: NavigationView, applicationController: ApplicationController) {
        val user = applicationController.dataService.user
        val loggedIn = applicationController.dataService.isUserSet() && user?.isGuestUser != true
        for (itemId in listOf(R.id.nav_notification_list, R.id.nav_myrequests, R.id.nav_watchlist, R.id.nav_saved_for_later,
                R.id.nav_saved_events, R.id.nav_conversations)) {
            navView.menu.findItem(itemId)?.isVisible = loggedIn
        }
    }

    /**
     * Opens the screen of the selected drawer item and closes the drawer.
     * @return false for items without an action here (e.g. the social media row)
     */
    public fun onSideMenuItemSelected(activity: MainActivity, item: MenuItem): Boolean {
        val fragmentId = when (item.itemId) {
            R.id.nav_notification_list -> "notificationList"
            R.id.nav_talks -> "talk_list_tabbed"
            R.id.nav_conversations -> "conversation"
            R.id.nav_myrequests -> "request_private_list"
            R.id.nav_events -> "request_list"
            R.id.nav_saved_events -> "request_saved_list"
            R.id.nav_watchlist -> "request_confirmed_list"
            R.id.nav_saved_for_later -> "userMovieList"
            R.id.nav_explore -> "distributor_movie_lists"
            R.id.nav_change_cinema -> "change_cinema"
            R.id.nav_cinema_search -> "cinema_search"
            R.id.nav_settings -> "settings"
            R.id.nav_contact -> "contact_screen"
            R.id.nav_imprint -> "imprint_screen"
            R.id.nav_data_protection -> "dataprotection"
            R.id.nav_invite_mail -> null
            else -> return false
        }
        if (fragmentId != null) {
            activity.openFragment(fragmentId)
        } else {
            activity.shareApp(activity, activity.getString(R.string.share_app))
        }
        activity._binding?.drawerLayout?.closeDrawer(Gravity.START)
        return true
    }

    /**
     * Loads the number of unread messages of the user and sets it as badge (launcher icon and
     * menu). Nothing is loaded without a user.
     */
    public fun setUnreadMessagesBadgeCount(activity: MainActivity, mainScope: CoroutineScope, applicationController: ApplicationController) {
        val userId = applicationController.dataService.user?.id ?: return
        val parameters = UrlQueryParameters()
        parameters[UrlQueryParameterKey.UserId] = userId
        parameters[UrlQueryParameterKey.IsRead] = false
        mainScope.launch(Dispatchers.IO) {
            applicationController.apiMessageRepository.get(
                parameters,
                ApiResultHandler.createPagination<MessageList>({ response ->
                    applicationController.badgeService.setBadge(response._total_items ?: 0)
                }, { _, _ -> })
            )
        }
    }

    /**
     * Binds the drawer header (added on first call) to the activity, so it shows the current user,
     * and routes its buttons.
     */
    public fun setSideMenuHeader(activity: MainActivity) {
        val navView = activity._binding?.navView ?: return
        val headerView = navView.getHeaderView(0)
            ?: NavHeaderMainBinding.inflate(activity.layoutInflater, navView, false).root.also { navView.addHeaderView(it) }
        NavHeaderMainBinding.bind(headerView).sideMenuHeader.apply {
            stackActivity = activity
            onLoginClick = { activity.openFragment("login") }
            onRegisterClick = { activity.openFragment("registration_wizard") }
            onEditProfileClick = { activity.openFragment("settings_person_data") }
        }
    }
}
