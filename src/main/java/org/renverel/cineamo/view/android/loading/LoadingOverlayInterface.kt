/*
 * Shows and hides a loading overlay held in a FrameLayout that the implementer supplies, fading it
 * in or out over 200 ms. Showing restarts the Lottie animation from its first frame, raises the
 * holder above its siblings and makes it visible. Hiding fades it out and sets it GONE. A null
 * holder turns every call into a no-op and counts as not visible.
 */
package org.renverel.cineamo.view.android.loading

import android.view.View
import android.view.animation.AlphaAnimation
import android.widget.FrameLayout

import com.airbnb.lottie.LottieAnimationView

import org.renverel.cineamo.R
import org.renverel.cineamo.view.android.fragment.stack.ApplicationControllerAwareInterface
import org.renverel.cineamo.view.android.helper.ContextProvider
import org.renverel.cineamoMp.util.helper.LoggerInterface

interface LoadingOverlayInterface: ContextProvider, ApplicationControllerAwareInterface {

    fun getProgressBarHolder(): FrameLayout?

    fun isLoadingOverlayVisible(): Boolean =
        getProgressBarHolder()?.let { it.visibility != View.GONE } ?: false

    /**
     * Shows the loading overlay on the screen.
     */
    fun showLoadingOverlay() {
        getProgressBarHolder()?.let {
            applicationController.logger.log(this::class, LoggerInterface.LoggerFlag.DEBUG, "show loading overlay ")
            // If the holder has no animation view, the overlay still shows without it.
            it.findViewById<LottieAnimationView>(R.id.animation_view)?.let { animationView ->
                animationView.progress = 0f
                animationView.playAnimation()
            }
            // This raises the holder above its sibling views so that it covers them.
            it.bringToFront()
            val fadeAnimation = AlphaAnimation(0.0f, 1.0f)
            fadeAnimation.duration = 200L
            it.animation = fadeAnimation
            it.visibility = View.VISIBLE
        }
    }

    /**
     * Hides the loading overlay on the screen.
     */
    fun hideLoadingOverlay() {
        val holder = getProgressBarHolder()
        // An overlay that is already GONE returns here, so no fade-out runs on a hidden view.
        if( holder?.visibility == View.GONE) return
        holder?.let {
            val fadeAnimation = AlphaAnimation(1.0f, 0.0f)
            fadeAnimation.duration = 200L
            it.animation = fadeAnimation
            it.visibility = View.GONE
        }
    }

    companion object {
        const val SELECTED_VIEW = "selected_view"
    }
}
