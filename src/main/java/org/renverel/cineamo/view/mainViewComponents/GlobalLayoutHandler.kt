/*
 * Drives the main activity's shared screen parts (navigation drawer, bottom navigation, toolbar,
 * collapsing header with image and gallery, bottom button, floating button and dimmer) on behalf
 * of whichever fragment is current. Every view is looked up again from the activity on each
 * access, so calls made while a view is absent find null and change nothing. The button setters
 * ask the activity's current fragment, through the bottom-button and fab interfaces, for text,
 * icon, visibility and click handling. As cinema and user listener it starts repository requests
 * in a main scope on the IO dispatcher. The drawer listeners rebuild the side menu and wire the
 * social media icons so that each opens its platform.
 */
package org.renverel.cineamo.view.mainViewComponents

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.util.TypedValue
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.core.widget.ImageViewCompat
import androidx.drawerlayout.widget.DrawerLayout

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

import org.renverel.cineamo.R
import org.renverel.cineamo.backend.ApplicationController
import org.renverel.cineamo.system.android.image.ImageLoader
import org.renverel.cineamo.system.extensions.setImageResourceOptimized
import org.renverel.cineamo.system.extensions.ViewExtension.Functions.hideViewWithFadeAnimation
import org.renverel.cineamo.system.extensions.ViewExtension.Functions.showViewWithFadeAnimation
import org.renverel.cineamo.view.MainActivity
import org.renverel.cineamo.view.android.button.handleGlobalFabBehaviour
import org.renverel.cineamo.view.android.fragment.BottomButtonInterface
import org.renverel.cineamo.view.android.fragment.FabButtonInterface
import org.renverel.cineamo.view.mainViewComponents.appbar.DefaultOnOffsetChangedListener
import org.renverel.cineamo.view.mainViewComponents.appbar.ScrollingViewBehavior
import org.renverel.cineamoMp.api.ApiResultHandler
import org.renverel.cineamoMp.backend.CinemaListener
import org.renverel.cineamoMp.backend.UserListener
import org.renverel.cineamo.model.SocialMedia.SocialMedia
import org.renverel.cineamo.model.SocialMedia.SocialMedia.Platform

/**
 * Implements SocialMedia so that the icon touch handlers can call openSocialMedia on this same
 * object.
 */
class GlobalLayoutHandler(val activity: MainActivity) : GlobalLayoutHandlerInterface, CinemaListener, UserListener, SocialMedia {

    /**
     * Used only by retrieveCinema and retrieveUser, and each launch there moves its work to
     * Dispatchers.IO.
     */
    private val mainScope = MainScope()

    /**
     * These two references let a repeated enableNavigationDrawer(true) remove the listeners it
     * added before, instead of stacking duplicates.
     */
    private var drawerToggle: ActionBarDrawerToggle? = null
    private var sideMenuDrawerListener: DrawerLayout.DrawerListener? = null

    /**
     * Unlike the views below, this one comes from the activity's binding, so it is null whenever
     * the binding is.
     */
    private val drawerLayout: DrawerLayout?
        get() = this.activity._binding?.drawerLayout

    /**
     * Each getter below runs findViewById on every access and caches nothing, so a missing id or a
     * detached layout simply gives null.
     */
    private val navView: com.google.android.material.navigation.NavigationView?
        get() = this.activity.findViewById<com.google.android.material.navigation.NavigationView>(R.id.nav_view)

    private val navigation: com.google.android.material.bottomnavigation.BottomNavigationView?
        get() = this.activity.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.bottom_navigation)

    private val appbar: com.google.android.material.appbar.AppBarLayout?
        get() = this.activity.findViewById<com.google.android.material.appbar.AppBarLayout>(R.id.appbar)

    private val mainToolbar: com.google.android.material.appbar.MaterialToolbar?
        get() = this.activity.findViewById<com.google.android.material.appbar.MaterialToolbar>(R.id.main_toolbar)

    private val collapsingToolbarLayout: com.google.android.material.appbar.CollapsingToolbarLayout?
        get() = this.activity.findViewById<com.google.android.material.appbar.CollapsingToolbarLayout>(R.id.collapsing_toolbar_layout)
    private val collapsingToolbarLayoutHeaderImageContainer: org.renverel.cineamo.custom.view.fadingEdgeLayout.FadingEdgeLayout?
        get() = this.activity.findViewById<org.renverel.cineamo.custom.view.fadingEdgeLayout.FadingEdgeLayout>(R.id.collapsing_toolbar_layout_header_image_container)
    private val collapsingToolbarLayoutHeaderImage: ImageView?
        get() = this.activity.findViewById<ImageView>(R.id.collapsing_toolbar_layout_header_image)
    private val collapsingToolbarLayoutHeaderGallery: RelativeLayout?
        get() = this.activity.findViewById<RelativeLayout>(R.id.collapsing_toolbar_layout_header_gallery)
    private val collapsingToolbarLayoutHeaderGalleryIndicator: LinearLayout?
        get() = this.activity.findViewById<LinearLayout>(R.id.collapsing_toolbar_layout_header_gallery_indicator)
    private val collapsingToolbarLayoutHeaderGalleryViewPager: androidx.viewpager.widget.ViewPager?
        get() = this.activity.findViewById<androidx.viewpager.widget.ViewPager>(R.id.collapsing_toolbar_layout_header_gallery_view_pager)

    private val nestedscrollview: androidx.core.widget.NestedScrollView?
        get() = this.activity.findViewById<androidx.core.widget.NestedScrollView>(R.id.content_drawer)

    private val dimmerView: View?
        get() = this.activity.findViewById<View>(R.id.dimmer_view)

    private val bottomButton: org.renverel.cineamo.custom.view.buttons.BottomButton?
        get() = this.activity.findViewById<org.renverel.cineamo.custom.view.buttons.BottomButton>(R.id.bottom_button)

    private val buttonBottomAdd: com.google.android.material.floatingactionbutton.FloatingActionButton?
        get() = this.activity.findViewById<com.google.android.material.floatingactionbutton.FloatingActionButton>(R.id.button_bottom_add)

    override fun enableEventProgramButtons(isEnabled: Boolean) {
        // nothing to do here
    }

    /**
     * GONE rather than INVISIBLE, so the bar also gives up its layout space.
     */
    override fun enableBottomNavigationBar(isEnabled: Boolean) {
        navigation?.visibility =
            if (isEnabled) View.VISIBLE else View.GONE
    }

    /**
     * Enabling builds a fresh toggle bound to the main toolbar on every call. Disabling only locks
     * the drawer closed and hides the home affordances, and the registered listeners stay
     * attached.
     */
    override fun enableNavigationDrawer(isEnabled: Boolean) {
        if (isEnabled) {
            // Without a drawer layout nothing is set up, including the home indicator further
            // down.
            val drawerLayout = this.drawerLayout ?: return
            val toggle = ActionBarDrawerToggle(
                this.activity,
                drawerLayout,
                this.mainToolbar,
                R.string.navigation_drawer_open,
                R.string.navigation_drawer_close
            )
            toggle.isDrawerIndicatorEnabled = true
            // Removing the old pair before adding the new one is what keeps exactly one toggle and
            // one side-menu listener attached after repeated calls.
            drawerToggle?.let { drawerLayout.removeDrawerListener(it) }
            sideMenuDrawerListener?.let { drawerLayout.removeDrawerListener(it) }
            drawerToggle = toggle
            drawerLayout.addDrawerListener(toggle)
            // This second listener rebuilds the side menu whenever the drawer starts to move, but
            // not when it comes to rest, as that rebuild would drop the social media icons'
            // listeners. It wires those icons each time the drawer opens.
            drawerLayout.addDrawerListener(object :
                DrawerLayout.DrawerListener {
                override fun onDrawerStateChanged(newState: Int) {
                    // Both dragging and settling are non-idle, so a drag followed by a fling runs
                    // updateSideMenu twice.
                    if (newState != DrawerLayout.STATE_IDLE) updateSideMenu()
                }
                override fun onDrawerOpened(drawerView: View) {
                    // If the social media item is missing from the menu, no icons are wired on
                    // that opening.
                    navView?.menu?.findItem(R.id.nav_socialmedia)?.let { setSocialMediaIconsOnClickListener(it) }
                }
                override fun onDrawerClosed(drawerView: View) {}
                override fun onDrawerSlide(drawerView: View, slideOffset: Float) {}
            }.also { sideMenuDrawerListener = it })
            // Called after registration so that the indicator matches the drawer's current open or
            // closed state.
            toggle.syncState()
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
            this.activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
            this.activity.supportActionBar?.setDisplayShowHomeEnabled(true)
            this.activity.supportActionBar?.setDisplayUseLogoEnabled(true)
            // The menu icon becomes the home-as-up drawable, tinted white with SRC_ATOP so that
            // only its opaque pixels take the colour.
            val drawable = ContextCompat.getDrawable(
                this.activity,
                R.drawable.ic_menu_24pt
            )?.apply {
                colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                    ContextCompat.getColor(
                        this@GlobalLayoutHandler.activity,
                        R.color.colorWhite
                    ), BlendModeCompat.SRC_ATOP
                )
            }
            this.activity.supportActionBar?.setHomeAsUpIndicator(drawable)
        } else {
            val drawerLayout = this.drawerLayout
            // With no drawer layout the lock is skipped, but the action bar flags are still
            // cleared.
            drawerLayout?.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
            this.activity.supportActionBar?.setDisplayHomeAsUpEnabled(false)
            this.activity.supportActionBar?.setDisplayShowHomeEnabled(false)
            this.activity.supportActionBar?.setDisplayUseLogoEnabled(false)
        }
    }

    /**
     * Enabling sets the white back icon and routes the toolbar's navigation click to
     * activity.handleBack, replacing whatever listener the toolbar had before. Disabling only
     * hides the home affordances and leaves that listener in place. Nothing happens without a
     * support action bar.
     */
    override fun enableBackButton(isEnabled: Boolean) {
        val supportAB = this.activity.supportActionBar
        if (supportAB != null) {
            supportAB.setDisplayShowHomeEnabled(isEnabled)
            supportAB.setDisplayHomeAsUpEnabled(isEnabled)
            if (isEnabled) {
                val drawable = ContextCompat.getDrawable(
                    this.activity,
                    R.drawable.ic_back_24pt
                )?.apply {
                    colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                        ContextCompat.getColor(
                        this@GlobalLayoutHandler.activity,
                        R.color.colorWhite
                        ), BlendModeCompat.SRC_ATOP
                    )
                }
                supportAB.setHomeAsUpIndicator(drawable)
                this.mainToolbar?.setNavigationOnClickListener { this.activity.handleBack() }
            }
        }
    }

    /**
     * The caller's flag is ANDed with the fragment's bottomButtonVisible, so a fragment can veto
     * showing the button but never force it. For example, isEnabled true with bottomButtonVisible
     * false gives GONE. A fragment without the interface leaves the previous text, icon and click
     * listener on the button.
     */
    override fun showBottomButton(isEnabled: Boolean) {
        val bottomButton = this.bottomButton
        val currentFragment = this.activity.currentFragment
        val bbi = currentFragment as? BottomButtonInterface
        var enabled = isEnabled
        if (bbi != null) {
            enabled = enabled && bbi.bottomButtonVisible()
            bottomButton?.setText(bbi.bottomButtonText())
            bottomButton?.setIcon(bbi.bottomButtonIcon())
            bottomButton?.setOnClickListener {
                bbi.onBottomButtonClick()
            }
        }
        bottomButton?.visibility = if (enabled) View.VISIBLE else View.GONE
    }

    /**
     * Only a fragment implementing FabButtonInterface gets its click handler installed. Otherwise
     * the previous listener stays, and visibility is left entirely to handleGlobalFabBehaviour.
     */
    override fun showFabButton(isEnabled: Boolean) {
        val buttonBottomAdd: FloatingActionButton? = buttonBottomAdd
        val currentFragment = activity.currentFragment
        when (currentFragment) {
            is FabButtonInterface -> {
                buttonBottomAdd?.setOnClickListener {
                    currentFragment.onFabButtonClick()
                }
            }
        }
        buttonBottomAdd?.handleGlobalFabBehaviour(isEnabled)
    }

    @SuppressLint("PrivateResource")
    override fun enableActionBar(isEnabled: Boolean) {
        if (isEnabled) {
            val layoutParams = this.mainToolbar?.layoutParams
            if (layoutParams != null && layoutParams.height > 0) {
                return
            }
            val tv = TypedValue()
            // If the theme does not resolve actionBarSize, the height is left unchanged.
            if (this.activity.theme.resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
                val actionBarHeight = TypedValue.complexToDimensionPixelSize(
                    tv.data,
                    activity.resources.displayMetrics
                )
                val lp = this.mainToolbar?.layoutParams
                lp?.height = actionBarHeight
                // Assigning the params back to the view is what requests a new layout; changing
                // the height field alone would not.
                this.mainToolbar?.layoutParams = lp
            }
        } else {
            val layoutParams = this.mainToolbar?.layoutParams
            if (layoutParams == null || layoutParams.height <= 0) {
                return
            }
            val tv = TypedValue()
            if (this.activity.theme.resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
                val lp = this.mainToolbar?.layoutParams
                lp?.height = 0
                this.mainToolbar?.layoutParams = lp
            }
        }
    }

    override fun setActionBarText(text: String) {
        // Both titles are set, because the collapsing layout keeps its own title separate from the
        // action bar's.
        this.collapsingToolbarLayout?.title = text
        this.activity.supportActionBar?.title = text
    }

    override fun setActionBarColor(color: Int) {
        // Sets the colour on the support action bar's background only; the collapsing layout and
        // the toolbar view are not touched.
        this.activity.supportActionBar?.setBackgroundDrawable(android.graphics.drawable.ColorDrawable(color))
    }

    override fun setDefaultActionBarText() {
        this.setActionBarText("")
    }

    /**
     * Showing makes the view VISIBLE as soon as the 1000 ms fade-in starts. Hiding sets GONE only
     * when the fade-out ends, so the view keeps drawing until then.
     */
    override fun toggleDimmerView(show: Boolean) {
        val dimmerView = this.dimmerView
        if (show) {
            dimmerView?.showViewWithFadeAnimation(
                1000, object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation?) {
                        dimmerView.visibility = View.VISIBLE
                    }

                    override fun onAnimationEnd(animation: Animation?) {}
                    override fun onAnimationRepeat(animation: Animation?) {}
                }
            )
        } else {
            dimmerView?.hideViewWithFadeAnimation(
                1000, object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation?) {}
                    override fun onAnimationEnd(animation: Animation?) {
                        dimmerView.visibility = View.GONE
                    }

                    override fun onAnimationRepeat(animation: Animation?) {}
                }
            )
        }
    }

    /**
     * A null cinema is ignored. Otherwise the cinema is requested by its id turned into a string,
     * on Dispatchers.IO, and the success callback switches back with runOnUiThread.
     */
    override fun retrieveCinema(cinema: org.renverel.cineamoMp.api.models.cinema.CinemaDto?) {
        if (cinema == null) {
            return
        }
        val appController = ApplicationController.getInstance(activity)
        mainScope.launch(Dispatchers.IO) {
           appController.apiCinemaRepository.getById(cinema.id.toString(),
               ApiResultHandler.createSingle(
                   { dto ->
                       activity.runOnUiThread {
                       }
                   },
                   { _, _ ->
                   }
               ))
        }
    }

    /**
     * The user passed in only triggers the call; its fields are not read. getMe fetches the
     * current user, and the success callback stores it in dataService.user while still on the IO
     * side, without switching threads.
     */
    override fun retrieveUser(user: org.renverel.cineamoMp.api.models.user.UserMeDto?) {
        if (user == null) {
            return
        }
        val appController = ApplicationController.getInstance(activity)
        mainScope.launch(Dispatchers.IO) {
            println("###### retrieveUser")
            appController.apiMeRepository.getMe(
                ApiResultHandler.createSingle(
                    { dto ->
                           appController.dataService.user = dto
                    },
                    { _, _ ->
                    }
                ))
        }
    }

    override fun getAppBarLayout(): AppBarLayout? {
        return this.appbar
    }

    override fun getAppBarLayoutOnOffsetChangeListener(): DefaultOnOffsetChangedListener {
        // Returns the activity's own listener instance rather than making a new one here.
        return this.activity.getDefaultOnOffsetChangedListener()
    }

    /**
     * srcName, when given, replaces the URL as the cache key, so different URLs for one source
     * share one entry. A new ImageLoader is made for each call, and without a header image view
     * nothing loads.
     */
    override fun setActionBarHeaderImageFromUrl(imageUrl: String, srcName: String?, placeholder: Int?) {
        val imageLoader = ImageLoader(this.activity)
        getHeaderImageView()?.let {
            imageLoader.load(
                url = imageUrl,
                imageView = it,
                cacheKey = srcName ?: imageUrl,
                placeholder = placeholder
            )
        }
    }

    override fun setActionBarHeaderImageFromResource(imageResource: Int) {
        // Does nothing when the header image view is absent.
        getHeaderImageView()?.setImageResourceOptimized(this.activity, imageResource)
    }

    override fun getHeaderImageContainer(): org.renverel.cineamo.custom.view.fadingEdgeLayout.FadingEdgeLayout? {
        return this.collapsingToolbarLayoutHeaderImageContainer
    }

    override fun getHeaderImageView(): ImageView? {
        return this.collapsingToolbarLayoutHeaderImage
    }

    /**
     * Disabling also detaches the pager's adapter, so re-enabling shows an empty gallery until a
     * caller sets a new adapter.
     */
    override fun enableActionBarHeaderGallery(isEnabled: Boolean) {
        if (isEnabled) {
            this.collapsingToolbarLayoutHeaderGallery?.visibility = View.VISIBLE
            this.collapsingToolbarLayoutHeaderGalleryIndicator?.visibility = View.VISIBLE
        } else {
            this.collapsingToolbarLayoutHeaderGallery?.visibility = View.GONE
            this.collapsingToolbarLayoutHeaderGalleryIndicator?.visibility = View.GONE
            this.getActionBarHeaderGallery()?.adapter = null
        }
    }

    override fun getActionBarHeaderGallery(): androidx.viewpager.widget.ViewPager? {
        return this.collapsingToolbarLayoutHeaderGalleryViewPager
    }

    override fun getActionBarHeaderGalleryIndicator(): LinearLayout? {
        return this.collapsingToolbarLayoutHeaderGalleryIndicator
    }

    /**
     * The ScrollingViewBehavior is reached through the content scroll view's CoordinatorLayout
     * params. If the params or the behaviour are of another type, the call has no effect.
     */
    override fun setOverlayTop(overlayPx: Int) {
        (nestedscrollview?.layoutParams as? androidx.coordinatorlayout.widget.CoordinatorLayout.LayoutParams)?.let {
            (it.behavior as? ScrollingViewBehavior)?.setOverlayTop(overlayPx)
        }
    }

    /**
     * Uses the same lookup as setOverlayTop and has the same silent no-op when the types differ.
     */
    override fun setContentScrollingViewBehaviorEnabled(enabled: Boolean) {
        (nestedscrollview?.layoutParams as? androidx.coordinatorlayout.widget.CoordinatorLayout.LayoutParams)?.let {
            (it.behavior as? ScrollingViewBehavior)?.setEnabled(enabled)
        }
    }

    override fun scrollToTop() {
        // fullScroll with FOCUS_UP jumps to the very top of the content.
        this.nestedscrollview?.fullScroll(View.FOCUS_UP)
    }

    /**
     * Every item of the bottom navigation menu is toggled.
     */
    override fun setBottomNavigationEnabled(enabled: Boolean) {
        // Both the view's own enabled flag and each item's flag are set. With no view or no menu
        // the count is 0 and the loop never runs.
        this.navigation?.isEnabled = enabled
        val itemCount = this.navigation?.menu?.size() ?: 0
        for (i in 0 until itemCount) {
            this.navigation?.menu?.getItem(i)?.isEnabled = enabled
        }
    }

    /**
     * Refreshes the drawer header, then asks both the controller's current activity and this
     * activity to rebuild their options menus. When both are the same activity, it is invalidated
     * twice.
     */
    override fun updateSideMenu() {
        val appController = ApplicationController.getInstance(activity)
        this.activity.setSideMenuHeader(this.activity)
        appController.currentActivity?.invalidateOptionsMenu()
        this.activity.invalidateOptionsMenu()
    }

    override fun updateCinema() {
    }

    override fun updateUser() {
        val appController = ApplicationController.getInstance(activity)
        // This handler registers itself as the listener passed to loadUser.
        appController.dataService.loadUser(this)
    }

    /**
     * The menu item's listener returns false, so tapping the row itself goes to default handling,
     * while the icons inside its action view get touch listeners. Each call replaces the earlier
     * listeners rather than adding more, so wiring on every drawer opening does not stack them.
     */
    private fun setSocialMediaIconsOnClickListener(menuItem: MenuItem) {
        menuItem.setOnMenuItemClickListener {
            return@setOnMenuItemClickListener false
        }
        // Without an action view there are no icons to wire.
        val view = menuItem.actionView ?: return
        view.setOnClickListener {
        }

        val facebookView = view.findViewById<View>(R.id.facebook) as? ImageView
        val instagramView = view.findViewById<View>(R.id.instagram) as? ImageView
        val youTubeView = view.findViewById<View>(R.id.youtube) as? ImageView
        val facebook: Platform = Platform.Facebook
        val instagram: Platform = Platform.Instagram
        val youTube: Platform = Platform.YouTube

        val imageViews: MutableList<ImageView?> =
            arrayListOf(facebookView, instagramView, youTubeView)

        for (imageView in imageViews) {
            // Each view is mapped back to its platform by identity. A view that matches none ends
            // the whole method, so the icons after it stay unwired.
            val platform : Platform = when (imageView) {
                facebookView -> facebook
                instagramView -> instagram
                youTubeView -> {
                    youTube
                }
                else -> return
            }

            // tint the icon while pressed and open the platform on release
            imageView?.setOnTouchListener { v, event ->
                if (event.action == MotionEvent.ACTION_DOWN) {
                    // ACTION_DOWN tints the icon cyan. ACTION_UP and ACTION_CANCEL both restore
                    // dark blue.
                    imageView.let {
                        ImageViewCompat.setImageTintList(
                            it,
                            ColorStateList.valueOf(
                                ContextCompat.getColor(activity, R.color.colorCyanOnWhiteBg)
                            )
                        )
                    }
                }
                // Only ACTION_UP opens the platform, so a cancelled gesture (for example, one
                // taken over by a drawer drag) opens nothing.
                if (event.action == MotionEvent.ACTION_UP) {
                    imageView.let {
                        ImageViewCompat.setImageTintList(
                            it,
                            ColorStateList.valueOf(
                                ContextCompat.getColor(activity, R.color.colorDarkBlue)
                            )
                        )
                    }

                    // openSocialMedia comes from the SocialMedia interface that this class
                    // implements.
                    this.openSocialMedia(activity, platform)
                    // Because the listener consumes every event, the click is performed explicitly
                    // here so the view still reports a click.
                    v.performClick()
                }
                if (event.action == MotionEvent.ACTION_CANCEL) {
                    imageView.let {
                        ImageViewCompat.setImageTintList(
                            it,
                            ColorStateList.valueOf(
                                ContextCompat.getColor(activity, R.color.colorDarkBlue)
                            )
                        )
                    }
                }
                // Returning true consumes each event, which keeps DOWN, UP and CANCEL all arriving
                // at this listener.
                true
            }
        }
    }

    override fun showManageCinemaBottomSheet() {
        // Passes the request straight to the activity.
        this.activity.showManageCinemaBottomSheet()
    }
}
