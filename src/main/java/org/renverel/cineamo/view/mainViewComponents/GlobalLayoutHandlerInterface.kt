/*
 * Declares the contract a layout handler fulfils so screens can drive the shared app chrome: the
 * collapsing action bar header (image, text, color), the header gallery pager and its indicator,
 * the navigation drawer, the bottom navigation, the FAB, the bottom button, the dimmer and the
 * back button. It extends two activity interfaces, so any implementation must also provide their
 * members. The view getters are nullable, so callers must handle a missing view, but the offset
 * listener getter always returns a non-null value.
 */
package org.renverel.cineamo.view.mainViewComponents

import android.widget.ImageView
import android.widget.LinearLayout

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.viewpager.widget.ViewPager

import com.google.android.material.appbar.AppBarLayout

import org.renverel.cineamo.custom.view.fadingEdgeLayout.FadingEdgeLayout
import org.renverel.cineamo.view.android.activity.ActivityWithBottomNavigationInterface
import org.renverel.cineamo.view.android.activity.ActivityWithCinemaNameInterface
import org.renverel.cineamo.view.mainViewComponents.appbar.DefaultOnOffsetChangedListener

interface GlobalLayoutHandlerInterface : ActivityWithBottomNavigationInterface,
    ActivityWithCinemaNameInterface {
    fun updateSideMenu()
    fun setOverlayTop(overlayPx: Int)
    /**
     * srcName and placeholder default to null; overriding implementations inherit these defaults
     * and cannot redeclare them.
     */
    fun setActionBarHeaderImageFromUrl(imageUrl: String, srcName: String? = null, placeholder: Int? = null)
    fun setActionBarHeaderImageFromResource(@DrawableRes imageResource: Int)
    fun setActionBarText(text: String)
    fun setActionBarColor(@ColorInt color: Int)
    fun setDefaultActionBarText()
    fun enableActionBar(isEnabled: Boolean)
    fun enableActionBarHeaderGallery(isEnabled: Boolean)
    fun enableNavigationDrawer(isEnabled: Boolean)
    fun enableEventProgramButtons(isEnabled: Boolean)
    fun showManageCinemaBottomSheet()
    fun enableBottomNavigationBar(isEnabled: Boolean)
    fun showFabButton(isEnabled: Boolean)
    fun showBottomButton(isEnabled: Boolean)
    fun setContentScrollingViewBehaviorEnabled(enabled: Boolean)
    fun toggleDimmerView(show: Boolean)
    fun enableBackButton(isEnabled: Boolean)
    fun updateUser()
    fun scrollToTop()
    /**
     * Returns null when the handler has no header container, as the no-op handler does.
     */
    fun getHeaderImageContainer(): FadingEdgeLayout?
    fun getAppBarLayout(): AppBarLayout?
    fun getAppBarLayoutOnOffsetChangeListener(): DefaultOnOffsetChangedListener
    fun getActionBarHeaderGallery(): ViewPager?
    fun getActionBarHeaderGalleryIndicator(): LinearLayout?
    fun getHeaderImageView(): ImageView?
}
