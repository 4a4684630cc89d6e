/*
 * Wraps a MaterialButton from a bound layout and shows its title in a chosen colour, with an
 * optional press-and-hold mode. In that mode a touch listener starts a CountDownTimer on press and
 * cancels it on release or cancel. Each tick advances countdownProgress and re-renders the title
 * with a remaining-seconds suffix. When the timer finishes, it runs the hold action, or a click if
 * no action was given.
 */
package org.renverel.cineamo.custom.view.cinPopup

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.google.android.material.button.MaterialButton
import kotlin.math.floor
import org.renverel.cineamo.R
import org.renverel.cineamo.custom.view.CustomView
import org.renverel.cineamo.databinding.PopupButtonBinding

@SuppressLint("ViewConstructor")
class CINPopupButton(context: Context, attrs: AttributeSet? = null) : CustomView<PopupButtonBinding>(context, intArrayOf(), attrs) {
    /**
     * Exposes the bound MaterialButton; click and touch listeners are set on it, not on this
     * wrapper view.
     */
    val button: MaterialButton get() = _binding.button

    /**
     * Each assignment re-renders text and colour at once, so no other call is needed for the
     * change to show.
     */
    var title: String? = null
        set(value) {
            field = value
            updateView()
        }

    var titleColor: Int = ContextCompat.getColor(context, R.color.colorDarkBlue)
        set(value) {
            field = value
            updateView()
        }



    /**
     * Set by the hold-listener setup and never cleared; while pressed, it turns on the seconds
     * suffix in updateView.
     */
    private var keepPressedButton: Boolean = false

    private var isHighlighted = false

    /**
     * Read only by the seconds label in updateView; the timer runs on the duration passed to
     * setOnLongClickListener instead.
     */
    private var keepPressedDuration: Long = 5 * 1000


    constructor(context: Context, title: String, action: () -> Unit) : this(context) {
        this.title = title
        button.setOnClickListener { action() }
    }


    private fun updateView() {
        button.background = null

        var spinnerText = title

        if (keepPressedButton && isHighlighted) {
            // Remaining seconds of the hold countdown, shown next to the title
            val numberOfSeconds = ((1000 + keepPressedDuration).toFloat() - floor(keepPressedDuration * countdownProgress)).div(1000).toInt()
            // Example: with 5000 ms and progress 0.5, (6000 - 2500) / 1000 = 3.5, truncated to 3,
            // so the text reads "Title (3)".
            spinnerText = "$spinnerText ($numberOfSeconds)"
        }
        button.text = spinnerText
        button.setTextColor(titleColor)
    }

    override fun setupView(view: View) {
        updateView()
    }

    override fun setOnClickListener(l: OnClickListener?) {
        button.setOnClickListener(l)
    }

    fun setOnLongClickListener(keepPressedDuration: Long, keepPressedAction: (() -> Unit)? = null) {
        keepPressedButton = true

        // Holding replaces normal tapping: a press starts the timer, and a release or cancel
        // before it ends stops it, so nothing fires.
        button.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    isHighlighted = true
                    countdownProgress = 0f
                    invalidate()
                    startCountdown(keepPressedDuration) {
                        keepPressedAction?.invoke() ?: button.performClick()
                    }
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    isHighlighted = false
                    invalidate()
                    stopCountdown()
                }
            }
            // Consuming every event keeps the button's own click handling from running, so a click
            // only comes from the timer finishing.
            return@setOnTouchListener true
        }
    }

    private var countdownTimer: CountDownTimer? = null
    internal var countdownProgress = 0f

    private fun startCountdown(keepPressedDuration: Long, keepPressedAction: (() -> Unit)? = null) {
        // Ticks every hundredth of the duration, each tick adding 0.01, so about 100 ticks bring
        // progress to 1; the clamp keeps it from going past 1.
        countdownTimer = object : CountDownTimer(keepPressedDuration, keepPressedDuration/100) {
            override fun onTick(millisUntilFinished: Long) {
                countdownProgress += 0.01f  // Increase highlight progress
                if (countdownProgress >= 1f) countdownProgress = 1f
                updateView()
                invalidate() // Redraw the view
            }

            override fun onFinish() {
                countdownProgress = 1f
                // Receives the lambda from the touch listener, which itself falls back to
                // performClick when no hold action was given.
                keepPressedAction?.invoke() ?: button.performClick()
            }
        }
        countdownTimer?.start()
    }

    private fun stopCountdown() {
        countdownTimer?.cancel()
        countdownTimer = null
        // Resetting progress and re-rendering removes the seconds suffix, since the touch listener
        // has already cleared isHighlighted.
        countdownProgress = 0f
        updateView()
        invalidate() // Update UI
    }



    override fun setOnLongClickListener(l: OnLongClickListener?) {
        // Maps the platform long-click listener onto the hold mechanism with a zero duration and
        // passes it the inner button.
        setOnLongClickListener(0L) {
            l?.onLongClick(button)
        }
    }

    enum class ButtonStyle {
        Default,
        Cancel
    }


    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean): PopupButtonBinding {
        return PopupButtonBinding.inflate(inflater, container, attachToParent)
    }

    /**
     * No custom attributes are read from the styled attributes.
     */
    override fun initValues(typedArray: TypedArray) = Unit
}
