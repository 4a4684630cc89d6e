/*
 * Shows a popup with a title, a description, a primary button and an optional close button,
 * animating it in on showAtLocation and out on dismiss(true). The slideOut flag picks the mode: a
 * background fade only, or the fade plus the panel sliding up and back down. This object listens
 * to its own animations, and only the exit animation of the active mode removes the window, after
 * calling callback. Both buttons start that exit and fire their own callbacks at once, before the
 * animation ends.
 */
package org.renverel.cineamo.view.layout.popup

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Animation.AnimationListener
import android.view.animation.AnimationUtils
import android.widget.PopupWindow
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import org.renverel.cineamo.R
import org.renverel.cineamo.custom.view.buttons.ButtonCyanFilledOnWhiteBg

class InfoPopup constructor(context: Context, contentView: View, width: Int = ViewGroup.LayoutParams.MATCH_PARENT, height: Int = ViewGroup.LayoutParams.MATCH_PARENT, val slideOut: Boolean = false, val callback: (() -> Unit)? = null) : PopupWindow(contentView, width, height), AnimationListener, View.OnClickListener {
    /**
     * Fired right after the primary button starts the exit animation, while the popup is still on
     * screen.
     */
    var popupButtonCallback: (() -> Unit)? = null
    var popupCloseCallback: (() -> Unit)? = null

    /**
     * Each animation is loaded once and reused on every show and dismiss; onAnimationEnd
     * recognises the exit animations by identity with these fields.
     */
    var animSlideIn = AnimationUtils.loadAnimation(context, R.anim.popup_slidein)
    var animSlideOut = AnimationUtils.loadAnimation(context, R.anim.popup_slideout)
    var animZoomIn = AnimationUtils.loadAnimation(context, R.anim.popup_zoomin)
    var animZoomOut = AnimationUtils.loadAnimation(context, R.anim.popup_zoomout)
    var animSlideInBottomToTop = AnimationUtils.loadAnimation(context, R.anim.popup_slidein_bottomtotop)
    var animSlideOutTopToBottom = AnimationUtils.loadAnimation(context, R.anim.popup_slideout_tobottom)
    var animFadeIn = AnimationUtils.loadAnimation(context, R.anim.popup_fadein)
    var animFadeOut = AnimationUtils.loadAnimation(context, R.anim.popup_fadeout)

    init {
        animSlideIn.setAnimationListener(this)
        animSlideInBottomToTop.setAnimationListener(this)
        animSlideOut.setAnimationListener(this)
        animZoomIn.setAnimationListener(this)
        animZoomOut.setAnimationListener(this)
        animSlideOutTopToBottom.setAnimationListener(this)
        animFadeIn.setAnimationListener(this)
        animFadeOut.setAnimationListener(this)

        contentView.findViewById<ButtonCyanFilledOnWhiteBg>(R.id.popup_button)!!.setOnClickListener {
            dismiss(true)
            popupButtonCallback?.invoke()
        }
        contentView.findViewById<MaterialButton>(R.id.popup_close)!!.setOnClickListener(this)
    }

    fun set(title: String, description: String, buttonLabel: String, secondaryButtonLabel: String?) {
        contentView.findViewById<TextView>(R.id.popup_title)!!.text = title
        contentView.findViewById<TextView>(R.id.popup_description)!!.text = description
        contentView.findViewById<ButtonCyanFilledOnWhiteBg>(R.id.popup_button)!!.setText(buttonLabel)

        // A null label hides the close button with GONE, which also makes onClick ignore it; a
        // non-null label changes only the text.
        if (secondaryButtonLabel != null) {
            contentView.findViewById<MaterialButton>(R.id.popup_close)!!.text = secondaryButtonLabel
        } else
            contentView.findViewById<MaterialButton>(R.id.popup_close)!!.visibility = View.GONE
    }

    /**
     * Builds a new holder from fresh lookups on each call; a field stays null if the layout lacks
     * that id.
     */
    fun getItems(): Items {
        val items = Items()
        items.button = contentView.findViewById<ButtonCyanFilledOnWhiteBg>(R.id.popup_button)
        items.buttonClose = contentView.findViewById<MaterialButton>(R.id.popup_close)
        items.title = contentView.findViewById<TextView>(R.id.popup_title)
        items.description = contentView.findViewById<TextView>(R.id.popup_description)
        return items
    }

    override fun showAtLocation(parent: View?, gravity: Int, x: Int, y: Int) {
        super.showAtLocation(parent, gravity, x, y)
        contentView.findViewById<View>(R.id.background_view)!!.startAnimation(animFadeIn)
        // Without slideOut the panel appears at once and only the background fades in.
        if (slideOut) {
            contentView.findViewById<MaterialButton>(R.id.popup_close)!!.startAnimation(animFadeIn)
            contentView.findViewById<View>(R.id.popup_view)!!.startAnimation(animSlideInBottomToTop)
        }
    }

    // The window is only really dismissed once its closing animation has finished
    override fun onAnimationEnd(animation: Animation?) {
        // Example: with slideOut true, dismiss starts animFadeOut and animSlideOutTopToBottom, and
        // only the end of the latter passes this check; with slideOut false, animFadeOut is the
        // sole exit animation and its end closes the window.
        if ((slideOut && animation == animSlideOutTopToBottom) || (!slideOut && animation == animFadeOut)) {
            // Posting runs callback and the base dismiss in a later main-thread message, with
            // callback first.
            Handler(Looper.getMainLooper()).post {
                callback?.invoke()
                dismiss()
            }
        }
    }

    override fun onClick(v: View?) {
        if (v == contentView.findViewById<View>(R.id.popup_close)) {
            // A hidden close button must not fire popupCloseCallback, which runs before the exit
            // animation starts.
            if (v?.visibility == View.VISIBLE) {
                popupCloseCallback?.invoke()
                dismiss(true)
            }
        }
    }

    // Starts the closing animation; the actual dismiss happens in onAnimationEnd
    fun dismiss(animated: Boolean) {
        // The background fades out in both modes; the close button and the panel animate out only
        // with slideOut, mirroring showAtLocation.
        contentView.findViewById<View>(R.id.background_view)!!.startAnimation(animFadeOut)
        if (slideOut) {
            contentView.findViewById<MaterialButton>(R.id.popup_close)!!.startAnimation(animFadeOut)
            contentView.findViewById<View>(R.id.popup_view)!!.startAnimation(animSlideOutTopToBottom)
        }
    }

    override fun onAnimationRepeat(animation: Animation?) {
    }

    override fun onAnimationStart(animation: Animation?) {
    }

    class Items {
        var title: TextView? = null
        var description: TextView? = null
        var button: ButtonCyanFilledOnWhiteBg? = null
        var buttonClose: MaterialButton? = null
    }
}
