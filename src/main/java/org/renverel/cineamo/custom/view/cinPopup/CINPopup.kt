/*
 * A dialog whose content is a PopupBinding layout, inflated when the object is built. Title,
 * description, image resource or URL, and tint are private fields, and each assignment runs
 * updateView. updateView refreshes texts and visibility, then rebuilds the buttons area from the
 * buttons map, adding a divider line before each button and before the optional close button.
 * Buttons are keyed by title, so adding a second button with the same title replaces the first.
 * show attaches the content view, and dismiss runs the close action unless a regular button caused
 * it.
 */
package org.renverel.cineamo.custom.view.cinPopup

import android.content.Context
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.widget.LinearLayout

import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible

import org.renverel.cineamo.R
import org.renverel.cineamo.custom.view.BlurLayout.BlurLayout
import org.renverel.cineamo.databinding.PopupBinding
import org.renverel.cineamo.system.android.image.ImageLoader
import org.renverel.cineamo.system.extensions.getString as getStringResource
import org.renverel.cineamo.util.date._dpToPx

open class CINPopup(ctx: Context) : AlertDialog(ctx), Animation.AnimationListener, View.OnClickListener {

    private var backgroundView: BlurLayout? = null

    private var buttonsArea: LinearLayout? = null

    /**
     * Regular and keep-pressed buttons set this just before dismissing, so dismiss skips
     * mOnCloseClick. Nothing in this class resets it, so later dismissals of the same instance
     * skip the action too.
     */
    private var regularButtonClicked = false

    private var mTitle: String? = null
        set(value) {
            field = value
            updateView()
        }

    private var mImage: Int = 0
        set(value) {
            field = value
            updateView()
        }

    private var mImageUrl: String? = null
        set(value) {
            field = value
            updateView()
        }

    private var mImageTintColor: Int = ContextCompat.getColor(context, R.color.colorDarkBlue)
        set(value) {
            field = value
            updateView()
        }

    private var mDescription: String? = null
        set(value) {
            field = value
            updateView()
        }

    private var mOnCloseClick: (() -> Unit)? = null

    /**
     * mutableMapOf keeps insertion order, so buttons appear in the order they were first added. A
     * replaced title keeps its original place.
     */
    private val buttons = mutableMapOf<String, CINPopupButton>()

    private lateinit var mContentView: ConstraintLayout

    /**
     * Property initializers and init blocks run in declaration order, so this binding is already
     * inflated when init calls setupView.
     */
    private var _binding: PopupBinding? = PopupBinding.inflate(LayoutInflater.from(context), null, false)

    /**
     * Tap-outside cancel and back press are both governed by this flag; the initial true does not
     * run the setter.
     */
    var closeOnTapOutside = true
        set(value) {
            field = value
            setCanceledOnTouchOutside(value)
        }

    var showCloseButton = true
        set(value) {
            field = value
            updateView()
        }

    init {
        setupView()
    }

    override fun onBackPressed() {
        if (closeOnTapOutside) {
            super.onBackPressed()
        }
    }

    open fun setupView() {
        // If the binding is null this returns before mContentView is set, and show would then fail
        // on the uninitialized lateinit.
        mContentView = _binding?.root ?: return
        window?.decorView?.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))

        buttonsArea = _binding?.buttonsArea
        buttonsArea?.removeAllViews()
        updateView()
    }

    private fun updateView() {
        val titleView = _binding?.popupTitle
        titleView?.text = mTitle
        titleView?.isVisible = !mTitle.isNullOrEmpty()
        
        val descriptionView = _binding?.popupDescription
        descriptionView?.text = mDescription
        descriptionView?.isVisible = !mDescription.isNullOrEmpty()

        val imageView = _binding?.popupImage
        // A resource id takes priority over a URL: with both set, only the resource is shown. For
        // a URL, onLoadFinished sets the image's visibility from the load result.
        if (mImage != 0) {
            imageView?.setImageResource(mImage)
        } else if (!mImageUrl.isNullOrEmpty()) {
            mImageUrl?.let {
                imageView?.let { imageView ->
                    ImageLoader(context).load(
                        it,
                        imageView,
                        onLoadFinished = {
                            imageView.isVisible = it
                        }
                    )
                }
            }
        }
        imageView?.setColorFilter(mImageTintColor, PorterDuff.Mode.SRC_IN)
        // Shown while either source is set. For a URL, a failed load can hide the image again
        // afterwards.
        imageView?.isGone = mImage == 0 && mImageUrl.isNullOrEmpty()
        // The area must be cleared first because every button view is re-added on each update, and
        // a view that already has a parent cannot be added again.
        buttonsArea?.removeAllViews()
        buttons.values.forEach {
            addDividerLine()
            buttonsArea?.addView(it)
        }

        if (showCloseButton) {
            addDividerLine()
            // A new close button is created on each update. Its click dismisses without setting
            // regularButtonClicked, so mOnCloseClick runs.
            val closeButton = createCloseButton()
            buttonsArea?.addView(closeButton)
        }
    }

    private fun addDividerLine() {
        val line = LinearLayout(context)
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            _dpToPx(1f)
        )
        line.layoutParams = params
        line.setBackgroundColor(ContextCompat.getColor(context, R.color.colorDarkBlue20))
        buttonsArea?.addView(line)
    }

    private fun createCloseButton(): CINPopupButton {
        return CINPopupButton(context).apply {
            title = context.getStringResource(R.string.close)
            titleColor = ContextCompat.getColor(context, R.color.colorBerry)
            setOnClickListener {
                this@CINPopup.dismiss()
            }
        }
    }

    fun setTitle(title: String?) {
        this.mTitle = title
    }

    fun setDescription(description: String?) {
        this.mDescription = description
    }

    fun setImage(image: Int) {
        this.mImage = image
    }

    fun setImageUrl(imageUrl: String?) {
        this.mImageUrl = imageUrl
    }

    fun setImageTintColor(color: Int) {
        this.mImageTintColor = color
    }

    fun setOnCloseClickAction(action: () -> Unit) {
        this.mOnCloseClick = action
    }

    fun addButton(title: String?, type: CINPopupButton.ButtonStyle = CINPopupButton.ButtonStyle.Default, onClick: () -> Unit): CINPopupButton {
        val button = CINPopupButton(context)
        button.title = title
        when (type) {
            CINPopupButton.ButtonStyle.Cancel -> button.titleColor = ContextCompat.getColor(context, R.color.colorBerry)
            else -> {}
        }
        button.setOnClickListener {
            regularButtonClicked = true
            onClick()
            dismiss()
        }
        // A null title is not stored, so updateView never places the returned button in the popup.
        if (title != null) {
            buttons[title] = button
        }
        updateView()
        return button
    }

    fun addButtonKeepPressed(
        title: String,
        type: CINPopupButton.ButtonStyle = CINPopupButton.ButtonStyle.Default,
        keepPressedDuration: Long = 5000L,
        keepPressedBackgroundColor: Int = ContextCompat.getColor(context, R.color.colorDarkBlue20),
        onClick: () -> Unit
    ): CINPopupButton {
        val button = CINPopupButton(context)
        button.title = title
        when (type) {
            CINPopupButton.ButtonStyle.Cancel -> button.titleColor = ContextCompat.getColor(context, R.color.colorBerry)
            else -> {}
        }
        // The action is handed to CINPopupButton's setOnLongClickListener with
        // keepPressedDuration, 5000 by default. After that it behaves like a regular button.
        button.setOnLongClickListener(keepPressedDuration) {
            regularButtonClicked = true
            onClick()
            this@CINPopup.dismiss()
        }

        buttons[title] = button
        updateView()
        return button
    }

    override fun show() {
        setView(mContentView, 0, 0, 0, 0)
        super.show()
    }

    override fun dismiss() {
        // Dialog cancel, from a tap outside or the back key, also ends in dismiss, so it runs the
        // close action too.
        if (!regularButtonClicked) mOnCloseClick?.invoke()
        super.dismiss()
    }

    override fun onAnimationEnd(animation: Animation?) {

    }

    override fun onAnimationRepeat(animation: Animation?) {

    }

    override fun onAnimationStart(animation: Animation?) {

    }

    override fun onClick(v: View?) {

    }
}
