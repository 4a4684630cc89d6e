/*
 * Implements GlobalLayoutHandlerInterface with no effects. Every command is an empty body, every
 * view getter returns null and the offset listener getter builds a fresh
 * DefaultOnOffsetChangedListener. Code holding this handler can call any member without a check,
 * but it must still null-check the returned views.
 */
package org.renverel.cineamo.view.mainViewComponents.layoutHandler

import android.widget.ImageView
import android.widget.LinearLayout

import androidx.viewpager.widget.ViewPager

import com.google.android.material.appbar.AppBarLayout

import org.renverel.cineamo.custom.view.fadingEdgeLayout.FadingEdgeLayout
import org.renverel.cineamo.view.mainViewComponents.GlobalLayoutHandlerInterface
import org.renverel.cineamo.view.mainViewComponents.appbar.DefaultOnOffsetChangedListener

class DummyLayoutHandler : GlobalLayoutHandlerInterface {
    override fun updateSideMenu() {}
    override fun setOverlayTop(overlayPx: Int) {}
    /**
     * srcName and placeholder keep the null defaults declared on the interface.
     */
    override fun setActionBarHeaderImageFromUrl(imageUrl: String, srcName: String?, placeholder: Int?) {}
    override fun setActionBarHeaderImageFromResource(imageResource: Int) {}
    override fun setActionBarText(text: String) {}
    override fun setActionBarColor(color: Int) {}
    override fun setDefaultActionBarText() {}
    /**
     * This member comes from one of the inherited activity interfaces, not from
     * GlobalLayoutHandlerInterface itself.
     */
    override fun updateCinema() {}
    override fun enableActionBar(isEnabled: Boolean) {}
    override fun enableActionBarHeaderGallery(isEnabled: Boolean) {}
    override fun enableNavigationDrawer(isEnabled: Boolean) {}
    override fun updateUser() {}
    override fun enableEventProgramButtons(isEnabled: Boolean) {}
    override fun showManageCinemaBottomSheet() {}
    override fun enableBottomNavigationBar(isEnabled: Boolean) {}
    override fun showFabButton(isEnabled: Boolean) {}
    override fun showBottomButton(isEnabled: Boolean) {}
    override fun setContentScrollingViewBehaviorEnabled(enabled: Boolean) {}
    override fun toggleDimmerView(show: Boolean) {}
    override fun enableBackButton(isEnabled: Boolean) {}
    /**
     * This member is also inherited from an activity interface and does nothing here.
     */
    override fun setBottomNavigationEnabled(enabled: Boolean) {}
    override fun scrollToTop() {}
    override fun getHeaderImageContainer(): FadingEdgeLayout? = null
    override fun getAppBarLayout(): AppBarLayout? = null
    /**
     * Each call creates a new listener with no interface. getListener on it returns null, and
     * onOffsetChanged only runs an action set on that same instance.
     */
    override fun getAppBarLayoutOnOffsetChangeListener(): DefaultOnOffsetChangedListener = DefaultOnOffsetChangedListener()
    override fun getActionBarHeaderGallery(): ViewPager? = null
    override fun getActionBarHeaderGalleryIndicator(): LinearLayout? = null
    /**
     * Like the other view getters here, this returns null, so callers must not assume the header
     * exists.
     */
    override fun getHeaderImageView(): ImageView? = null
}
