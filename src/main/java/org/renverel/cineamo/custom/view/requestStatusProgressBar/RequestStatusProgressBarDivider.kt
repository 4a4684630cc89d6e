/*
 * A 2dp-high divider that splits leftover width evenly with its siblings in a horizontal
 * LinearLayout. color sets its background.
 */
package org.renverel.cineamo.custom.view.requestStatusProgressBar

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

import org.renverel.cineamo.util.date._dpToPx

class RequestStatusProgressBarDivider @JvmOverloads constructor(
    context: Context, set: AttributeSet? = null
) : LinearLayout(context, set) {
    // ---------------------------------------------------------------- //
    // Attributes

    var color: Int? = null
        set(value) {
            field = value
            updateView()
        }

    // ---------------------------------------------------------------- //
    // View

    init {
        // A zero width with weight 1 lets the parent share free space equally among dividers.
        layoutParams = LayoutParams(0, _dpToPx(2f)).apply { weight = 1f }
        updateView()
    }

    private fun updateView() {
        // A null color leaves the previous background in place instead of clearing it.
        if (color != null) {
            setBackgroundColor(color!!)
        }
    }
}
