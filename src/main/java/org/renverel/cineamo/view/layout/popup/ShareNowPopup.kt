/*
 * Shows a panel with a title, a description, a primary button and a close label, and zooms the
 * panel in on showAtLocation. dismiss(true) slides the close label out and zooms the panel out
 * together, and the end of the zoom-out removes the window. set fills in the texts and replaces
 * the primary button's action, so calling it changes what that button does.
 */
package org.renverel.cineamo.view.layout.popup

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Animation.AnimationListener
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.PopupWindow
import android.widget.TextView
import org.renverel.cineamo.R
import org.renverel.cineamo.custom.view.buttons.ButtonCyanFilled
import org.renverel.cineamo.view.android.helper.TextViewFormatted

/**
 * It takes no completion callback, so nothing runs after the window is removed.
 */
class ShareNowPopup constructor(context: Context, contentView: View, width: Int = ViewGroup.LayoutParams.MATCH_PARENT, height: Int = ViewGroup.LayoutParams.MATCH_PARENT) : PopupWindow(contentView, width, height), AnimationListener, View.OnClickListener {



    var animSlideIn = AnimationUtils.loadAnimation(context, R.anim.popup_slidein)
    var animSlideOut = AnimationUtils.loadAnimation(context, R.anim.popup_slideout)
    var animZoomIn = AnimationUtils.loadAnimation(context, R.anim.popup_zoomin)
    var animZoomOut = AnimationUtils.loadAnimation(context, R.anim.popup_zoomout)

    init {
        animSlideIn.setAnimationListener(this)
        animSlideOut.setAnimationListener(this)
        animZoomIn.setAnimationListener(this)
        animZoomOut.setAnimationListener(this)

        // Until set is called, the primary button only closes the popup.
        contentView.findViewById<ButtonCyanFilled>(R.id.popup_button)!!.setOnClickListener {
            dismiss(true)
        }
        contentView.findViewById<TextView>(R.id.popup_close)!!.setOnClickListener(this)
    }

    fun set(title: String, description: String, buttonLabel : String, secondaryButtonLabel: String, shareBtnAction : () -> Unit ) {
        contentView.findViewById<TextViewFormatted>(R.id.popup_title)!!.text = title
        contentView.findViewById<TextView>(R.id.popup_description)!!.text = description
        contentView.findViewById<ButtonCyanFilled>(R.id.popup_button)!!.setText(buttonLabel)
        contentView.findViewById<TextView>(R.id.popup_close)!!.text = secondaryButtonLabel
        // This listener replaces the one from init, so after set the primary button runs
        // shareBtnAction and no longer dismisses; only the close label still closes the popup.
        contentView.findViewById<ButtonCyanFilled>(R.id.popup_button)!!.setOnClickListener {
            shareBtnAction.invoke()
        }
    }

    /**
     * Each call builds a new holder from fresh lookups; a field stays null when the layout lacks
     * that id.
     */
    fun getItems(): Items {
        val items = Items()
        items.button = contentView.findViewById<Button>(R.id.popup_button)
        items.buttonSecondary = contentView.findViewById<TextView>(R.id.popup_close)
        items.title = contentView.findViewById<TextView>(R.id.popup_title)
        items.description = contentView.findViewById<TextView>(R.id.popup_description)
        return items
    }

    override fun showAtLocation(parent: View?, gravity: Int, x: Int, y: Int) {
        super.showAtLocation(parent, gravity, x, y)
        contentView.findViewById<View>(R.id.popup_view)!!.startAnimation(animZoomIn)
    }

    // The window is only really dismissed once the zoom-out animation has finished
    override fun onAnimationEnd(animation: Animation?) {
        // Only the panel's zoom-out ends the popup; the close label's slide-out is ignored.
        // dismiss() is posted so it runs after the current draw pass.
        if (animation == animZoomOut)
            contentView.post { dismiss() }
    }

    override fun onClick(v: View?) {
        // The view comparison ties this listener to the close label, which is the only view
        // registered with it here.
        if (v == contentView.findViewById<View>(R.id.popup_close))
            dismiss(true)
    }

    fun dismiss(animated: Boolean) {
        // Both views animate at once; the window closes when the panel's zoom-out ends, whatever
        // state the label's slide-out is in.
        contentView.findViewById<TextView>(R.id.popup_close)!!.startAnimation(animSlideOut)
        contentView.findViewById<View>(R.id.popup_view)!!.startAnimation(animZoomOut)
    }

    override fun onAnimationRepeat(animation: Animation?) {
    }

    override fun onAnimationStart(animation: Animation?) {
    }

    class Items {
        var title: TextView? = null
        var description: TextView? = null
        var button: Button? = null
        var buttonSecondary: TextView? = null
    }
}
