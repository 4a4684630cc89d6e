package org.renverel.cineamo.custom.view.webVideoPlayer

import android.app.Activity
import android.util.AttributeSet
import android.view.View
import android.webkit.WebChromeClient
import android.widget.FrameLayout

/**
 * Hosts a web page's fullscreen video in a black container added on top of the activity's decor
 * view, and hides the system bars while it is shown.
 */
class CustomWebChromeClient (private val activity: Activity) : WebChromeClient() {
    private var originalSystemUiVisibility = 0
    private var customView: View? = null
    private var customViewCallback: CustomViewCallback? = null
    private var fullscreenContainer: FrameLayout? = null

    override fun onShowCustomView(view: View,
                                  callback: CustomViewCallback) {
        // A second show request while one is active only hides the current view, so at most one
        // custom view is ever attached.
        if (customView != null) {
            onHideCustomView()
            return
        }

        // Save the original properties and hide the system UI
        originalSystemUiVisibility = activity.window.decorView.systemUiVisibility
        (activity.window.decorView as FrameLayout).addView(FullscreenHolder(activity).also { fullscreenContainer = it; it.addView(view, -1) }, -1)

        // Set the video player as the new content
        this.customView = view
        customViewCallback = callback
        // IMMERSIVE keeps the bars hidden until the user swipes. The previous flags were saved
        // above so onHideCustomView can restore them.
        activity.window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE)
    }

    override fun onHideCustomView() {
        if (customView == null) {
            return
        }
        (activity.window.decorView as FrameLayout).removeView(fullscreenContainer)
        fullscreenContainer = null
        customView = null

        // Restore the original system UI properties
        activity.window.decorView.systemUiVisibility = originalSystemUiVisibility
        // This is non-null here because it is set together with customView, and the early return
        // covers the case where nothing is shown.
        customViewCallback!!.onCustomViewHidden()
    }

    /**
     * Subclass of the [FrameLayout] to use as a full screen container
     * for viewing a web video.
     */
    class FullscreenHolder(context: Activity, attrs: AttributeSet? = null)
        : FrameLayout(context, attrs) {
        init {
            setBackgroundColor(context.resources.getColor(android.R.color.black))
        }
    }
}
