/*
 * Hosts the app's main screen, a fragment-stack activity that mixes in the side menu, bottom
 * navigation, top navigation and share helpers. onCreate inflates the binding, opens the first
 * fragment and creates the bottom navigation listener. onStart then hands that listener to
 * setupBottomNavigation, so onCreate must finish first. onStart also registers the FCM token and
 * sets the side menu and the unread badge, while onResume refreshes the user through the global
 * layout handler. Other code reaches the cinema bottom sheet, the app bar offset listener and a
 * sign-in popup through public methods.
 */
package org.renverel.cineamo.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.google.android.material.navigation.NavigationView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.renverel.cineamo.R
import org.renverel.cineamo.custom.view.bottomSheet.manageCinema.ManageCinemaBottomSheet
import org.renverel.cineamo.custom.view.cinPopup.CINPopup
import org.renverel.cineamo.databinding.ActivityMainBinding
import org.renverel.cineamo.system.android.intent.ShareHelper
import org.renverel.cineamo.view.android.activity.AbstractFragmentStackActivity
import org.renverel.cineamo.view.android.fragment.OnNavigationItemListener
import org.renverel.cineamo.view.android.helper.BottomNavigationHelper
import org.renverel.cineamo.view.android.helper.SideMenuHelper
import org.renverel.cineamo.view.android.helper.TopNavigationHelper
import org.renverel.cineamo.view.android.intent.fragment.FragmentIntent
import org.renverel.cineamo.view.mainViewComponents.GlobalLayoutHandler
import org.renverel.cineamo.view.mainViewComponents.GlobalLayoutHandlerInterface
import org.renverel.cineamo.view.mainViewComponents.appbar.DefaultOnOffsetChangedListener
import org.renverel.cineamo.view.settings.ActivateAccountFragment

open class MainActivity : AbstractFragmentStackActivity<ActivityMainBinding>(),
    NavigationView.OnNavigationItemSelectedListener, SideMenuHelper, BottomNavigationHelper,
    TopNavigationHelper, ShareHelper {

    /**
     * Nullable and assigned from outside this class; showManageCinemaBottomSheet does nothing
     * while it is null.
     */
    internal var manageCinemaBottomSheet: ManageCinemaBottomSheet? = null

    private val defaultOnOffsetChangedListener = DefaultOnOffsetChangedListener()

    override fun buildGlobalLayoutHandler(): GlobalLayoutHandlerInterface {
        return GlobalLayoutHandler(this)
    }

    /**
     * setup runs on every onStart, not once, so the FCM subscription, side menu and bottom
     * navigation are set again each time the activity becomes visible.
     */
    override fun onStart() {
        super.onStart()
        setup()
    }

    override fun onResume() {
        super.onResume()
        globalLayoutHandler.updateUser()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initialize(savedInstanceState)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // The drawer menu is cleared before inflating so repeated calls do not stack duplicate
        // items; the superclass result is returned unchanged.
        val result = super.onCreateOptionsMenu(menu)
        _binding?.navView?.let {
            it.menu.clear()
            it.inflateMenu(R.menu.activity_main_drawer)
            updateSideMenuItems(this, it, applicationController)
        }
        return result
    }

    /**
     * SIDE MENU
     * Handling item navigation on 1st level
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        return onSideMenuItemSelected(this, item)
    }

    /**
     * Setup notifications
     */
    private fun setupNotifications() {
        this.enforceCineamoFcm()
        setUnreadMessagesBadgeCount(this, mainScope, applicationController)
    }

    private fun setup() {
        setupNotifications()
        setupSideMenu(this)
        setupBottomNavigation(this, mOnNavigationItemSelectedListener)
    }

    private fun initialize(savedInstanceState: Bundle?) {
        // Without a binding the method returns here, so no content is set and
        // mOnNavigationItemSelectedListener stays unassigned for the later setup call.
        val root = _binding?.root ?: return
        setContentView(root)
        setSupportActionBar(_binding?.appBarDrawer?.mainToolbar)

        setupPushNotificationIcon()

        // Scrolling
        initializeHeaderImageScrollListener(globalLayoutHandler)

        globalLayoutHandler.updateCinema()

        // Stays 0 unless the first-time branch sets it to 2, the position matching the opened
        // program.
        var defaultNavigationPosition = 0

        // A null bundle means a fresh launch rather than a recreation, so the initial fragment is
        // only opened here on a fresh launch.
        if (savedInstanceState == null) {
            //Could be true only on the first start
            //Open program on its initialization
            if (applicationController.miscStorage.getIsFirstTime(ACTIVITY_ID)) {
                // The flag is cleared before opening the program, so every later fresh launch
                // takes the home branch instead.
                applicationController.miscStorage.setIsFirstTime(ACTIVITY_ID, false)
                processIntent("program")
                defaultNavigationPosition = 2
            } else {
                processIntent("home");
            }
        }

        // Created on every onCreate, including recreations, and only after the initial fragment
        // has been opened; initialized is set after construction.
        _binding?.bottomNavigation?.let {
            mOnNavigationItemSelectedListener = OnNavigationItemListener(
                this,
                it,
                defaultNavigationPosition
            )
            mOnNavigationItemSelectedListener?.initialized = true
        }

        // set on offset changed listener to app bar layout in global layout handler
        globalLayoutHandler.getAppBarLayout()?.addOnOffsetChangedListener(defaultOnOffsetChangedListener)
    }

    /**
     * Builds a notification builder with the Cineamo icon and the primary color.
     */
    private fun setupPushNotificationIcon() {
        val builder = NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_cineamo_notification)
            .setColor(ContextCompat.getColor(this, R.color.colorPrimary))
    }

    private fun enforceCineamoFcm() {
        val repository = applicationController.apiNotificationSubscriptionRepository
        // Nothing happens for a null token; otherwise the token subscription and then the global
        // subscription are sent on the IO dispatcher, and an exception from the first call skips
        // the second.
        repository.provideNewFcmToken { fcmToken ->
            if (fcmToken != null) {
                mainScope.launch(Dispatchers.IO) {
                    try {
                        val apiNotificationSubscriptionRepository =
                            applicationController.apiNotificationSubscriptionRepository
                        apiNotificationSubscriptionRepository.setNotificationSubscription(fcmToken)
                        apiNotificationSubscriptionRepository.setNotificationSubscriptionGlobal()
                    } catch (ignored: Exception) {
                    }
                }
            }
        }
    }

    override fun getViewBinding(inflater: LayoutInflater): ActivityMainBinding {
        return ActivityMainBinding.inflate(inflater)
    }

    fun showManageCinemaBottomSheet() {
        manageCinemaBottomSheet?.show(this.currentFragmentManager)
    }

    fun getManageCinemaBottomSheet(): ManageCinemaBottomSheet? {
        return manageCinemaBottomSheet
    }

    fun getDefaultOnOffsetChangedListener(): DefaultOnOffsetChangedListener {
        return defaultOnOffsetChangedListener
    }

    fun reloadAfterReInit() {
        // Only an ActivateAccountFragment on top is finished; any other current fragment is left
        // as it is.
        val currentFragment = this.currentFragment

        when(currentFragment) {
            is ActivateAccountFragment ->
                currentFragment.finish()
        }

    }

    /**
     * The title becomes the popup description; each button opens its fragment through
     * openFragment.
     */
    fun showNeedRegisteredUserPopup(title: String) {
        val alert = CINPopup(this)
        alert.setDescription(title)

        alert.addButton(getString(R.string.sign_in)){
            openFragment(
                FragmentIntent("login", false)
            )
        }
        alert.addButton(getString(R.string.register)){
            openFragment(
                FragmentIntent("registration_wizard", false)
            )
        }
        alert.show()
    }

    companion object {
        /**
         * ACTIVITY_ID keys the first-time flag in miscStorage; CHANNEL_ID is the channel passed to
         * the notification builder.
         */
        const val ACTIVITY_ID = "main_activity"
        const val CHANNEL_ID = "cinema_channel"
        const val PARAMETER = "parameter"
    }
}
