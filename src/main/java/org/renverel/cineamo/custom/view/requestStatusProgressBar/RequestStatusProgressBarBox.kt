/*
 * An image square that shows one step's state. Every change to state or color reruns updateView,
 * which picks the drawable and size from state and then applies or clears the tint. The init call
 * means a new box starts as an untinted 8dp unchecked square.
 */
package org.renverel.cineamo.custom.view.requestStatusProgressBar

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.widget.ImageViewCompat

import org.renverel.cineamo.R
import org.renverel.cineamo.custom.view.requestStatusProgressBar.RequestStatusProgressBar.State
import org.renverel.cineamo.util.date._dpToPx

class RequestStatusProgressBarBox @JvmOverloads constructor(
    context: Context, set: AttributeSet? = null
) : AppCompatImageView(context, set) {
    // ---------------------------------------------------------------- //
    // Attributes

    var color: Int? = null
        set(value) {
            field = value
            updateView()
        }

    private var icon: Int = R.drawable.ic_square_16pt
        set(value) {
            field = value
            updateView()
        }

    var state: State = State.UNCHECKED
        set(value) {
            field = value
            updateView()
        }

    // ---------------------------------------------------------------- //
    // View

    init {
        updateView()
    }

    private fun updateView() {
        setImageResource(getIconByState(state))

        // A non-null color becomes a single-color tint list.
        if (color != null) {
            ImageViewCompat.setImageTintList(
                this, ColorStateList.valueOf(color!!)
            )
        }
        // Null removes both the tint list and any color filter, so the drawable shows its own
        // colors.
        if (color == null) {
            ImageViewCompat.setImageTintList(this, null)
            clearColorFilter()
        }
    }

    /**
     * Besides returning the drawable, this replaces layoutParams: 16dp square for pending, checked
     * and error, and 8dp for unchecked. The params are LinearLayout ones, so the box is meant to
     * sit in a LinearLayout parent.
     */
    private fun getIconByState(state: State): Int {
        return when (state) {
            State.PENDING -> {
                layoutParams =
                    LinearLayout.LayoutParams(_dpToPx(16f), _dpToPx(16f))
                R.drawable.ic_square_unchecked_outlined_16pt
            }
            State.CHECKED -> {
                layoutParams =
                    LinearLayout.LayoutParams(_dpToPx(16f), _dpToPx(16f))
                R.drawable.ic_square_checked_solid_colored_16pt
            }
            State.ERROR -> {
                layoutParams =
                    LinearLayout.LayoutParams(_dpToPx(16f), _dpToPx(16f))
                R.drawable.ic_error_square_solid_colored_16pt
            }
            else -> {
                layoutParams = LinearLayout.LayoutParams(_dpToPx(8f), _dpToPx(8f))
                R.drawable.ic_square_16pt
            }
        }
    }

}
