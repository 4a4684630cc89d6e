/*
 * Shows a help bubble with an optional title, text and two buttons, placed beside a target view or
 * centered when there is no target. When attached to a ViewGroup with a target, it waits for the
 * target's first global layout and reads the target's rectangle in window coordinates. It then
 * moves itself above or below the target and shows a single triangle, which is shifted
 * horizontally to the target's center. Text and button-title properties re-apply themselves to the
 * bound views through updateView. Button clicks are forwarded to the onNextClick and onSkipClick
 * callbacks.
 */
package org.renverel.cineamo.custom.view.helpOverlay

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Rect
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import com.google.android.material.textview.MaterialTextView
import org.renverel.cineamo.R
import org.renverel.cineamo.custom.view.CustomView
import org.renverel.cineamo.custom.view.buttons.ButtonCyanFilledOnWhiteBg
import org.renverel.cineamo.custom.view.buttons.ButtonDarkGreyInverted
import org.renverel.cineamo.databinding.ViewHelpPopupBinding
import org.renverel.cineamo.system.extensions.getString
import org.renverel.cineamo.util.date._dpToPx

class HelpPopup : CustomView<ViewHelpPopupBinding> {

    enum class TrianglePosition {
        TOP, LEFT, RIGHT, BOTTOM
    }

    /**
     * Null makes updateTriangles hide every triangle; onAttachedToWindow only ever assigns TOP or
     * BOTTOM.
     */
    internal var trianglePosition: TrianglePosition? = null
    private var element: View? = null
    private val triangleSize: Float = 9f
    /**
     * In dp, converted with _dpToPx; used for the gap between bubble and target and for the
     * horizontal padding.
     */
    internal val DEFAULT_MARGIN: Float = 9f

    val titleLabel: MaterialTextView get() = _binding.titleLabel
    val textLabel: MaterialTextView get() = _binding.textLabel
    val skipButton: ButtonDarkGreyInverted get() = _binding.skipButton
    val nextButton: ButtonCyanFilledOnWhiteBg get() = _binding.nextButton
    val triangleTop: View get() = _binding.triangleTop
    val triangleRight: View get() = _binding.triangleRight
    val triangleBottom: View get() = _binding.triangleBottom
    val triangleLeft: View get() = _binding.triangleLeft

    var title: String? = null
        set(value) {
            field = value
            updateView()
        }
    var text: String? = null
        set(value) {
            field = value
            updateView()
        }
    private var triangleHorizontalPosition: Float? = null
    private var triangleVerticalPosition: Float? = null
    /**
     * Besides hiding the skip button, this changes the next button's fallback label from the next
     * string to okButtonTitle or the got_it string.
     */
    var okButtonOnly: Boolean = false
        set(value) {
            field = value
            updateView()
        }
    var skipButtonTitle: String? = null
        set(value) {
            field = value
            updateView()
        }
    var nextButtonTitle: String? = null
        set(value) {
            field = value
            updateView()
        }
    var okButtonTitle: String? = null
        set(value) {
            field = value
            updateView()
        }
    var onNextClick: (() -> Unit)? = null
    var onSkipClick: (() -> Unit)? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Without a ViewGroup parent nothing is positioned, and the horizontal padding below is
        // also skipped.
        if (!(parent is ViewGroup)) {
            return
        }
        element?.let { element ->
            element.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                // Runs after the target has been laid out, so its window location and measured
                // size are valid at this point.
                override fun onGlobalLayout() {

                    val location = IntArray(2)
                    element.getLocationInWindow(location)
                    // If an entry of the location array were missing, the coordinate would fall
                    // back to 0.
                    val elementPosition = Rect(
                        location.getOrNull(0) ?: 0,
                        location.getOrNull(1) ?: 0,
                        (location.getOrNull(0) ?: 0) + element.measuredWidth,
                        (location.getOrNull(1) ?: 0) + element.measuredHeight
                    )

                    // Example: with a 2000 px display height, a target top of 1200 is at least
                    // 1000, so the bubble goes above it. Its translationY becomes 1200 minus the
                    // bubble's measuredHeight minus the margin in px. A target spanning 400 to 500
                    // gives a translationY of 500 plus the margin.
                    if (elementPosition.top >= resources.displayMetrics.heightPixels / 2) {
                        // Element in the lower half: triangle at the bottom
                        translationY = elementPosition.top.toFloat() - measuredHeight - _dpToPx(DEFAULT_MARGIN)
                        trianglePosition = TrianglePosition.BOTTOM
                    } else {
                        // Element in the upper half: triangle at the top
                        translationY = elementPosition.bottom.toFloat() + _dpToPx(DEFAULT_MARGIN)
                        trianglePosition = TrianglePosition.TOP
                    }

                    updateOverlay(element)
                    updateTriangles(elementPosition)

                    // Force a re-layout
                    requestLayout()

                    // Removing the listener here means the positioning runs once per attach, not
                    // on every later layout pass.
                    element.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            })
        } ?: run {
            // Set parent layout params for center alignment if no element is provided
            val params = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
            params.gravity = Gravity.CENTER
            // Replaces any existing layout params; the gravity only takes effect when the parent
            // is a FrameLayout.
            layoutParams = params
        }
        // Horizontal margin
        setPadding(_dpToPx(DEFAULT_MARGIN), 0, _dpToPx(DEFAULT_MARGIN), 0)
    }

    /**
     * All four triangles are hidden first so that a previously shown one does not remain visible
     * when the position changes.
     */
    internal fun updateTriangles(elementPosition: Rect) {
        // Reset visibility
        triangleTop.visibility = View.GONE
        triangleRight.visibility = View.GONE
        triangleBottom.visibility = View.GONE
        triangleLeft.visibility = View.GONE

        // Enable and position the one corresponding to trianglePosition
        val triangleToShow = when(trianglePosition){
            TrianglePosition.TOP -> triangleTop
            TrianglePosition.RIGHT -> triangleRight
            TrianglePosition.BOTTOM -> triangleBottom
            TrianglePosition.LEFT -> triangleLeft
            else -> null
        }
        triangleToShow?.apply {
            visibility = View.VISIBLE
            // The horizontal shift is deferred to the triangle's own next layout because its
            // window position is only meaningful once it is visible and laid out.
            viewTreeObserver?.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    val triangleRect = getTriangleRect(this@apply)
                    val triangleCenterX = elementPosition.exactCenterX()
                    // Both rectangles are in window coordinates, so their difference is the needed
                    // shift. Example: a target center x of 300 and a triangle center x of 120 give
                    // a translationX of 180.
                    this@apply.translationX = triangleCenterX - triangleRect.centerX()
                    this@apply.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            })
        }
    }

    /**
     * Builds the triangle's rectangle in window coordinates from its location and measured size,
     * matching how the target's rectangle is built.
     */
    private fun getTriangleRect(triangle: View): Rect {
        val location = IntArray(2)
        triangle.getLocationInWindow(location)
        val bubbleTriangleRect = Rect(
            location.getOrNull(0) ?: 0,
            location.getOrNull(1) ?: 0,
            (location.getOrNull(0) ?: 0) + triangle.measuredWidth,
            (location.getOrNull(1) ?: 0) + triangle.measuredHeight
        )
        return bubbleTriangleRect
    }

    /**
     * The listeners read the callbacks at click time, so onNextClick and onSkipClick can be
     * assigned after setup.
     */
    override fun setupView(view: View) {
        nextButton.setOnClickListener {
            onNextClick?.invoke()
        }
        skipButton.setOnClickListener {
            onSkipClick?.invoke()
        }
        updateView()
    }

    private fun updateView() {
        titleLabel.text = title
        titleLabel.visibility  = if(!title.isNullOrEmpty()) VISIBLE else GONE
        textLabel.text = text
        textLabel.visibility  = if(!text.isNullOrEmpty()) VISIBLE else GONE
        skipButton.visibility = if(okButtonOnly) GONE else VISIBLE
        skipButton.setText(skipButtonTitle ?: getString(context, R.string.skip_tour))
        // Label precedence: nextButtonTitle first. Otherwise, with okButtonOnly, okButtonTitle or
        // the got_it string is used, and without it the next string.
        nextButton.setText(nextButtonTitle ?: (if(okButtonOnly) (okButtonTitle ?: getString(context, R.string.got_it)) else getString(context, R.string.next)))
    }


    constructor(context: Context, set: AttributeSet? = null) :
            super(context, intArrayOf(), set)

    constructor(context: Context, forElement: View?, set: AttributeSet? = null) :
            this(context, set) {
        // element must be set before the view is attached, because onAttachedToWindow reads it
        // there to choose between anchoring and centering.
        this.element = forElement
        setupView(rootView)
    }

    override fun initValues(typedArray: TypedArray){
    }

    /**
     * Inflates the layout whose views the accessor properties above read through _binding.
     */
    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): ViewHelpPopupBinding = ViewHelpPopupBinding.inflate(inflater, container, attachToParent)

    internal fun updateOverlay(element: View){}
}
