/*
 * Shows a popup that collects a star rating and a comment, animates itself in and out, and shows
 * API form errors on its fields. The constructor wires listeners that keep the shared Items
 * holder's rating and comment in step with the widgets. set fills the texts and the feedback
 * context, and getItems refreshes Items from the views before returning it. Showing starts the
 * zoom-in and slide-in animations, while a send or skip click clears errors and starts the
 * zoom-out and slide-out ones. Only the end of zoom-out actually closes the window.
 */
package org.renverel.cineamo.view.layout.popup

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.PopupWindow
import android.widget.RatingBar
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import org.renverel.cineamo.R
import org.renverel.cineamo.custom.view.buttons.ButtonCyanFilledOnWhiteBg
import org.renverel.cineamo.custom.view.textinput.textInputOnWhiteBg.TextInputOnWhiteBg
import org.renverel.cineamo.system.extensions.ViewExtension.Functions.hideKeyboard
import org.renverel.cineamo.view.android.form.ApiFormHelperInterface
import org.renverel.cineamoMp.api.formError.ApiFormError

class FeedbackPopup(val context: Context, contentView: View, width: Int = ViewGroup.LayoutParams.MATCH_PARENT, height: Int = ViewGroup.LayoutParams.MATCH_PARENT): PopupWindow(contentView, width, height),
    Animation.AnimationListener, View.OnClickListener, ApiFormHelperInterface {
    /**
     * All four animations report to this popup as their listener, so onAnimationEnd must tell them
     * apart by identity.
     */
    private val animSlideIn: Animation = AnimationUtils.loadAnimation( context, R.anim.popup_slidein )
    private val animSlideOut: Animation = AnimationUtils.loadAnimation( context, R.anim.popup_slideout )
    private val animZoomIn: Animation = AnimationUtils.loadAnimation( context, R.anim.popup_zoomin )
    private val animZoomOut: Animation = AnimationUtils.loadAnimation( context, R.anim.popup_zoomout )

    /**
     * A single holder is shared by the listeners, set and getItems, so every caller of getItems
     * receives this same mutable object.
     */
    private val items = Items()

    init{
        animSlideIn.setAnimationListener( this )
        animSlideOut.setAnimationListener( this )
        animZoomIn.setAnimationListener( this )
        animZoomOut.setAnimationListener( this )

        // A tap on the popup background, outside the input fields, closes the soft keyboard.
        contentView.setOnClickListener{
            this@FeedbackPopup.contentView.hideKeyboard()
        }

        getPopupButton()?.setOnClickListener(this)
        getPopupClose()?.setOnClickListener(this)
        // Rounds the rating up to whole stars, with at least one star
        getPopupRating()?.setOnRatingBarChangeListener { bar, value, fromUser ->
            bar.rating = Math.ceil(value.toDouble()).toFloat()
            // This tests the raw value, not the rounded one. For example, 2.3 becomes 3, 0.5
            // becomes 1 through ceil, and 0 is lifted to 1 here.
            if (value <= 1){
                bar.rating = 1F;
            }
            items.rating = bar.rating.toInt()
        }
        getContainerComment()?.addTextChangedListener (
            object : TextWatcher {
                override fun afterTextChanged(mEdit: Editable)  {
                    items.comment = mEdit.toString()
                }

                override fun beforeTextChanged(s: CharSequence, start: Int,
                                               count: Int, after: Int) {
                }
                override fun onTextChanged(s: CharSequence, start: Int,
                                           before: Int, count: Int) {
                }
            }
        )

        // Making the window focusable lets the comment field take keyboard input, and update
        // applies that change.
        this.isFocusable = true
        this.update()
    }

    private fun getPopupView() = contentView.findViewById<MaterialCardView>(R.id.popup_view)
    private fun getPopupButton() = contentView.findViewById<ButtonCyanFilledOnWhiteBg>(R.id.popup_button)
    private fun getPopupClose() = contentView.findViewById<MaterialButton>(R.id.popup_close)
    private fun getPopupRating() = contentView.findViewById<RatingBar>(R.id.popup_rating)
    private fun getPopupTitle() = contentView.findViewById<TextView>(R.id.popup_title)
    private fun getPopupDescription() = contentView.findViewById<TextView>(R.id.popup_description)
    private fun getContainerComment() = contentView.findViewById<TextInputOnWhiteBg>(R.id.container_comment)

    fun set( feedbackContext: String, title: String, description: String, sendButtonLabel: String, skipButtonLabel: String ){
        items.feedbackContext = feedbackContext
        getPopupTitle()?.text = title
        getPopupDescription()?.text = description
        getPopupButton()?.setText(sendButtonLabel)
        getPopupClose()?.text = skipButtonLabel
    }

    fun triggerSkip(){
        // getItems is called first so the fields hold the current button. When the close button
        // exists, this click runs onClick and starts the animated close.
        getItems().skipButton.performClick()
    }

    fun getItems():Items{
        // When a view is missing, a detached new view fills the field so no lateinit property
        // stays unset. Changes made to such a view never appear on screen.
        items.sendButton = getPopupButton() ?: ButtonCyanFilledOnWhiteBg( context, null )
        items.skipButton = getPopupClose() ?: MaterialButton( context )
        items.title = getPopupTitle() ?: TextView( context )
        items.description = getPopupDescription() ?: TextView( context )
        items.rating = getPopupRating()?.rating?.toInt() ?: 0
        items.comment = getContainerComment()?.text ?: ""
        return items
    }

    class Items{
        lateinit var sendButton: ButtonCyanFilledOnWhiteBg
        lateinit var skipButton: TextView
        lateinit var title: TextView
        lateinit var description: TextView
        var rating: Int = 0
        var comment: String = ""
        /**
         * Reading this before set has been called throws UninitializedPropertyAccessException,
         * because only set assigns it.
         */
        lateinit var feedbackContext: String
    }

    override fun showAtLocation(parent: View, gravity: Int, x: Int, y: Int) {
        super.showAtLocation(parent, gravity, x, y)
        getPopupClose()?.startAnimation(animSlideIn)
        getPopupView()?.startAnimation(animZoomIn)

    }

    override fun onAnimationRepeat(animation: Animation) { }

    override fun onAnimationStart(animation: Animation) { }

    override fun onAnimationEnd(animation: Animation) {
        // The slide-out also ends here but is ignored. Posting defers dismiss to a later pass of
        // the view's message queue instead of running it inside the animation callback.
        if ( animation === animZoomOut ){
            contentView.post { dismiss() }
        }
    }

    override fun onClick(v: View) {
        // The cast throws ClassCastException if the layout root is not a FrameLayout. The same
        // holds in setErrorMessages.
        clearCurrentErrorMessagesApi( contentView as FrameLayout )
        if( v == getPopupButton() ){
            dismiss( true )
        }
        if( v == getPopupClose() ){
            dismiss( true )
        }
    }

    /**
     * The window stays open until animZoomOut finishes and onAnimationEnd posts the real dismiss.
     */
    fun dismiss( animated: Boolean ){
        getPopupClose()?.startAnimation(animSlideOut)
        getPopupView()?.startAnimation(animZoomOut)
    }

    override fun dismiss() {
        // The keyboard is hidden before the window closes, on both the animated path and direct
        // calls.
        contentView.hideKeyboard()
        super.dismiss()
    }

    fun setErrorMessages( apiFormError: ApiFormError ){
        setErrorMessagesApi( apiFormError, context, contentView as FrameLayout )
    }
}
