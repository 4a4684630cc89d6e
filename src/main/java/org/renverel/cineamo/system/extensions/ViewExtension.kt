/*
 * Collects View and Context helpers: boolean-to-visibility setters, keyboard dismissal, fades that
 * end in a definite visibility, and lookups of status bar height and display-cutout safe insets.
 * getSafeAreaInsets uses statusBarHeight as its fallback for the top edge. Both fade helpers skip
 * the call when the view is already in the target state or its current animation has started.
 * Either fade helper can take a caller listener that replaces the default visibility handling.
 */
package org.renverel.cineamo.system.extensions

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.inputmethod.InputMethodManager
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

class ViewExtension {
    companion object Functions {
        /**
         * Set a boolean 'true' as [View.VISIBLE] and 'false' as [View.GONE] to [View.setVisibility]
         */
        fun View.setVisibleOrGone(bool: Boolean) {
            this.visibility = if (bool) View.VISIBLE else View.GONE
        }

        /**
         * Set a boolean 'true' as [View.VISIBLE] and 'false' as [View.INVISIBLE] to [View.setVisibility]
         */
        fun View.setVisibleOrInvisible(bool: Boolean) {
            this.visibility = if (bool) View.VISIBLE else View.INVISIBLE
        }

        fun View.hideKeyboard() {
            val imm = this.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // The keyboard is hidden for the window this view belongs to, so any view in that
            // window serves.
            imm.hideSoftInputFromWindow(this.windowToken, 0)
        }

        fun View.hideViewWithFadeAnimation(
            duration: Long,
            animationListener: Animation.AnimationListener? = null
        ) {
            if (visibility != View.GONE && (animation == null || !animation.hasStarted())) {

                // Clearing first drops any pending animation so the new AlphaAnimation replaces it
                // instead of competing with it.
                this.clearAnimation()
                animation = AlphaAnimation(1f, 0f)
                animation.duration = duration

                // The default listener keeps the view VISIBLE while fading and sets GONE at the
                // end. Since AlphaAnimation does not keep its final alpha, the view would
                // otherwise reappear at full opacity. A caller-supplied listener replaces this and
                // must set visibility itself.
                if (animationListener == null) {
                    animation.setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationRepeat(animation: Animation?) {}

                        override fun onAnimationEnd(animation: Animation?) {
                            visibility = View.GONE
                        }

                        override fun onAnimationStart(animation: Animation?) {
                            visibility = View.VISIBLE
                        }
                    })
                } else {
                    animation.setAnimationListener(animationListener)
                }

                this.startAnimation(animation)
            }
        }

        fun View.showViewWithFadeAnimation(
            duration: Long,
            animationListener: Animation.AnimationListener? = null
        ) {
            if (visibility != View.VISIBLE && (animation == null || !animation.hasStarted())) {
                this.clearAnimation()
                animation = AlphaAnimation(0f, 1f)
                animation.duration = duration

                // VISIBLE is set at both start and end so the view stays shown once the
                // animation's alpha is dropped. A caller-supplied listener takes over this job.
                if (animationListener == null) {
                    animation.setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationRepeat(animation: Animation?) {}

                        override fun onAnimationEnd(animation: Animation?) {
                            visibility = View.VISIBLE
                        }

                        override fun onAnimationStart(animation: Animation?) {
                            visibility = View.VISIBLE
                        }
                    })
                } else {
                    animation.setAnimationListener(animationListener)
                }
                this.startAnimation(animation)
            }
        }

        fun Context.statusBarHeight(): Int {
            try {
                val resourceId = resources.getIdentifier(
                    "status_bar_height", "dimen", "android"
                )
                // getIdentifier returns 0 when the platform dimen is missing, which yields 0.
                return if (resourceId > 0) resources.getDimensionPixelSize(resourceId) else 0
            } catch (e: Exception) {
                // On failure, an Activity falls back to the top system-bar inset of its decor
                // view, which is null and thus 0 when no insets are available. Any other context
                // gets 0.
                return (this as? Activity)?.let {
                    ViewCompat.getRootWindowInsets(it.window.decorView)
                        ?.getInsets(WindowInsetsCompat.Type.systemBars())?.top
                } ?: 0
            }
        }

        fun Context.getSafeAreaInsets(): Rect {
            val insets = Rect()

            (this as? Activity)?.also {
                // Cutout insets need API 28 and an attached decor view. For a non-Activity context
                // all four sides stay 0.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && it.window.decorView.isAttachedToWindow) {
                    insets.left += it.window.decorView.rootWindowInsets.displayCutout?.safeInsetLeft
                        ?: 0
                    // Without a display cutout only the top edge gets a value, the status bar
                    // height, while the other sides stay 0.
                    insets.top += it.window.decorView.rootWindowInsets.displayCutout?.safeInsetTop
                        ?: statusBarHeight()
                    insets.right += it.window.decorView.rootWindowInsets.displayCutout?.safeInsetRight
                        ?: 0
                    insets.bottom += it.window.decorView.rootWindowInsets.displayCutout?.safeInsetBottom
                        ?: 0
                } else {
                    // Below API 28 or before attachment only the status bar height is known, so
                    // left, right and bottom stay 0.
                    insets.top += statusBarHeight()
                }
            }
            return insets
        }
    }
}
