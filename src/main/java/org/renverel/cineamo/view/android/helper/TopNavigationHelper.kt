/*
 * Fades the header image container and gallery indicator out when the app bar is fully collapsed
 * and back in otherwise. An implementer calls the default method once with a layout handler that
 * supplies the three views. Views the handler returns as null are skipped, and with no app bar no
 * listener is added.
 */
package org.renverel.cineamo.view.android.helper

import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs
import org.renverel.cineamo.view.mainViewComponents.GlobalLayoutHandlerInterface

interface TopNavigationHelper {

    fun initializeHeaderImageScrollListener(globalLayoutHandler: GlobalLayoutHandlerInterface) {
        val appBarLayout = globalLayoutHandler.getAppBarLayout()
        val headerImageContainer = globalLayoutHandler.getHeaderImageContainer()
        val actionBarHeaderGalleryIndicator = globalLayoutHandler.getActionBarHeaderGalleryIndicator()
        // Runs on every offset change and starts a new 500 ms alpha animation each time. For
        // example, with totalScrollRange 300, an offset of -300 fades the views out, while -299
        // fades them back in.
        appBarLayout?.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            if (abs(verticalOffset) >= abs(appBarLayout.totalScrollRange)) {
                // The end action pins the final alpha, so the view settles at exactly the target
                // value once the fade finishes.
                headerImageContainer?.animate()?.alpha(0f)?.withEndAction { headerImageContainer.alpha = 0f }?.duration = 500
                actionBarHeaderGalleryIndicator?.animate()?.alpha(0f)?.withEndAction { actionBarHeaderGalleryIndicator.alpha = 0f }?.duration = 500
            } else {
                headerImageContainer?.animate()?.alpha(1f)?.withEndAction { headerImageContainer.alpha = 1f }?.duration = 500
                actionBarHeaderGalleryIndicator?.animate()?.alpha(1f)?.withEndAction { actionBarHeaderGalleryIndicator.alpha = 1f }?.duration = 500
            }
        })
    }
}
