/*
 * Shows a panel with an image and a description that slides up from the bottom on showAtLocation
 * and slides back down when its button calls dismiss(true). The image and text come from the open
 * getImage and getDescription during construction, and set can replace them later. Only the end of
 * the slide-out animation removes the window, after calling callback on the main looper.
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
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import org.renverel.cineamo.R
import org.renverel.cineamo.custom.view.buttons.ButtonCyanOutlined
import org.renverel.cineamo.system.extensions.setImageResourceOptimized

/**
 * callback is a var, so it can be assigned after construction, as long as that happens before the
 * slide-out ends.
 */
open class PermissionPopup constructor(val context: Context, contentView: View, width: Int = ViewGroup.LayoutParams.MATCH_PARENT, height: Int = ViewGroup.LayoutParams.MATCH_PARENT, var callback: (() -> Unit)? = null) : PopupWindow(contentView, width, height), AnimationListener, View.OnClickListener {

    var animSlideIn = AnimationUtils.loadAnimation(context, R.anim.popup_slidein_bottomtotop)
    var animSlideOut = AnimationUtils.loadAnimation(context, R.anim.popup_slideout_tobottom)
    var animZoomIn = AnimationUtils.loadAnimation(context, R.anim.popup_zoomin)
    var animZoomOut = AnimationUtils.loadAnimation(context, R.anim.popup_zoomout)

    init {
        animSlideIn.setAnimationListener(this)
        animSlideOut.setAnimationListener(this)
        animZoomIn.setAnimationListener(this)
        animZoomOut.setAnimationListener(this)

        // getImage and getDescription are called from this constructor, so a subclass override
        // runs before that subclass's own properties are initialized and must not depend on them.
        contentView.findViewById<ImageView>(R.id.popup_image)!!.setImageResourceOptimized(context, getImage())

        contentView.findViewById<TextView>(R.id.popup_description)!!.text = getDescription()

        contentView.findViewById<ButtonCyanOutlined>(R.id.popup_button)!!.setOnClickListener {
            dismiss(true)
        }
    }

    open fun getImage(): Int {
        return R.drawable.im_notification
    }

    open fun getDescription(): String {
        return ""
    }

    override fun onClick(v: View?) {

    }

    /**
     * Replaces the image and text set at construction; because it is open, subclasses may extend
     * it.
     */
    open fun set(imageResId: Int, description: String) {
        contentView.findViewById<ImageView>(R.id.popup_image)!!.setImageResourceOptimized(context, imageResId)
        contentView.findViewById<TextView>(R.id.popup_description)!!.text = description
    }

    fun getItems(): Items {
        val items = Items()
        items.image = contentView.findViewById<ImageView>(R.id.popup_image)
        items.description = contentView.findViewById<TextView>(R.id.popup_description)
        return items
    }

    override fun showAtLocation(parent: View?, gravity: Int, x: Int, y: Int) {
        super.showAtLocation(parent, gravity, x, y)
        contentView.findViewById<View>(R.id.popup_view)!!.startAnimation(animSlideIn)
    }

    // The window is only really dismissed once the slide-out animation has finished
    override fun onAnimationEnd(animation: Animation?) {
        // The slide-in also reports its end here and is ignored; only the slide-out ends the
        // popup.
        if (animation == animSlideOut) {
            // Posting defers callback and the base dismiss to a later main-thread message, with
            // callback first.
            Handler(Looper.getMainLooper()).post {
                callback?.invoke()
                dismiss()
            }
        }
    }

    fun dismiss(animated: Boolean) {
        contentView.findViewById<View>(R.id.popup_view)!!.startAnimation(animSlideOut)
    }

    override fun onAnimationRepeat(animation: Animation?) {
    }

    override fun onAnimationStart(animation: Animation?) {
    }

    class Items {
        var image: ImageView? = null
        var description: TextView? = null
    }
}
