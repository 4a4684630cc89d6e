/*
 * Shows a series of help popups over the activity's content view, one at a time, with a dimmed
 * image behind them, but only while the stored first-time flag for this overlay's ID is true. Each
 * registered view and popup pair becomes a HelpPopup, and the first one is attached as soon as it
 * is built. present attaches the overlay and clears the flag. The next and skip buttons then
 * advance currentIndex or dismiss the overlay, which fades out, runs onCompleted and detaches.
 * elements and popups are read by the same index, so entry i in one matches entry i in the other.
 */
package org.renverel.cineamo.custom.view.helpOverlay

import android.app.Activity
import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.children
import org.renverel.cineamo.custom.view.CustomView
import org.renverel.cineamo.databinding.ViewHelpOverlayBinding
import org.renverel.cineamoMp.backend.ApplicationControllerInterface

class HelpOverlay(context: Context, attrs: AttributeSet? = null) : CustomView<ViewHelpOverlayBinding>(context, intArrayOf(), attrs) {
    val overlayView: ImageView get() = _binding.overlayView

    var onCompleted: (() -> Unit)? = null
    var onNotFirstTime: (() -> Unit)? = null

    // Non optional vars
    private var elements: ArrayList<Pair<View?, HelpPopupElement>> = ArrayList()
    private var popups: ArrayList<View> = ArrayList()
    private var currentIndex = 0;

    // Optional vars
    private var applicationController: ApplicationControllerInterface? = null
    private var overlayID: String? = null

    init {
        setupView(rootView)
    }

    override fun setupView(view: View) {}

    override fun initValues(typedArray: TypedArray) {}

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean): ViewHelpOverlayBinding =
        ViewHelpOverlayBinding.inflate(inflater, container, attachToParent)

    fun create(applicationController: ApplicationControllerInterface, overlayID: String, elements: ArrayList<Pair<View, HelpPopupElement>> = ArrayList()): HelpOverlay {
        this.applicationController = applicationController
        this.overlayID = overlayID
        this.elements = ArrayList(elements)
        prepareElements()
        return this
    }

    fun addElement(element: View?, popup: HelpPopupElement) {
        // Before create sets an ID, isFirstTime returns true, so elements are accepted here.
        if (!isFirstTime()) return
        elements.add(Pair(element, popup))
        prepareElement(element, popup)
    }

    private fun prepareElements() {
        if (!isFirstTime()) return
        elements.forEach { (first, second) ->
            prepareElement(first, second)
        }
    }

    private fun prepareElement(element: View?, popup: HelpPopupElement) {
        // Build popup
        val p = HelpPopup(context, element)
        p.title = popup.title
        p.text = popup.text
        p.okButtonOnly = popup.okButtonOnly ?: false

        p.okButtonTitle = popup.okButtonTitle
        p.onSkipClick = {
            popup.onSkipClick?.invoke(this, p)
            dismiss()
        }
        // The overlay advances unless the element's callback returns exactly false, so a missing
        // callback also moves on.
        p.onNextClick = {
            if (popup.onNextClick?.invoke(this, p) != false) {
                next(p)
            }
        }
        p.skipButtonTitle = popup.skipButtonTitle
        p.nextButtonTitle = popup.nextButtonTitle

        popups.add(p)

        // Only the first popup is attached while building; later ones are attached by next.
        if (popups.size == 1) {
            prepareCurrentPopup()
        }
    }

    private fun prepareCurrentPopup() {
        // The element may be null while its popup exists, so the overlay settings below are
        // applied with null checks.
        val popup = elements.getOrNull(currentIndex)
        val p = popups.getOrNull(currentIndex) ?: return

        // Remove old popup
        children.forEach {
            (it as? HelpPopup)?.let { hp ->
                hp.animate().setDuration(300).alpha(0F).withEndAction {
                    removeView(hp)
                }
            }
        }

        // The popup starts transparent so that the 300 ms fade-in starts from zero. Older popups
        // fade out and remove themselves when their own animation ends.
        p.alpha = 0F
        addView(p)

        // Show new popup
        p.animate().setDuration(300).alpha(1F)

        // A noOverlay value of null or false dims the background to 0.8 alpha.
        if (popup?.second?.noOverlay == true) {
            hideOverlay()
        } else {
            showOverlay()
            popup?.first?.let { updateOverlay(it) }
        }
    }

    private fun next(popup: HelpPopup) {
        // With 3 popups at index 2, 3 < 3 is false, so the last next press dismisses the overlay.
        if (currentIndex + 1 < popups.size) {
            currentIndex++
            prepareCurrentPopup()
        } else {
            dismiss()
        }
    }

    private fun showOverlay() {
        overlayView.animate().setDuration(300).alpha(0.8F)
    }

    private fun hideOverlay() {
        overlayView.animate().setDuration(300).alpha(0F)
    }

    private fun updateOverlay(element: View) {
        postDelayed({

        }, 1500)
    }

    private fun addTapGestureRecognizer() {
       setOnClickListener {
       }
    }

    /**
     * The animated path waits for the fade-out to finish before it calls onCompleted and detaches.
     */
    private fun dismiss(animated: Boolean = true) {
        if (!animated) {
            onCompleted?.invoke()
            removeFromSuperview()
        } else {
            animate().setDuration(300).alpha(0F).withEndAction {
                onCompleted?.invoke()
                removeFromSuperview()
            }
        }
    }

    private fun isFirstTime(): Boolean {
        // A null ID counts as first time. Otherwise only an explicit true from storage does, and a
        // missing controller or storage gives false.
        val overlayID = overlayID ?: return true
        return applicationController?.miscStorage?.getIsFirstTime(overlayID) == true
    }

    fun present() {
        if (isFirstTime() != true) {
            onNotFirstTime?.invoke()
            return
        }

        (context as? Activity)?.window?.decorView?.findViewById<ViewGroup>(android.R.id.content)?.let {
            it.addView(this)
            overlayView.alpha = 0F
            addTapGestureRecognizer()
            requestLayout()
            // The flag is cleared only after the overlay is attached, so a later present call
            // invokes onNotFirstTime instead.
            overlayID?.let { id -> applicationController?.miscStorage?.setIsFirstTime(id, false) }
        }
    }

    private fun removeFromSuperview() {
        (context as Activity).window.decorView.findViewById<ViewGroup>(android.R.id.content)?.removeView(this)
    }
}
