/*
 * Inflates a drag-bar header into this FrameLayout and paints the bar in a color that callers may
 * change at any time.
 */
package org.renverel.cineamo.custom.view.bottomSheet

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import org.renverel.cineamo.R
import org.renverel.cineamo.databinding.ViewDragBarBottomSheetHeaderBinding

class DragBarBottomSheetHeader(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    var dragBarColor: Int = ContextCompat.getColor(context, R.color.colorLightGrey)
        set(value) {
            field = value
            // Each new color is applied at once; the default color is painted by the init block
            // instead, because a property initializer does not run this setter.
            updateView()
        }

    private var _binding: ViewDragBarBottomSheetHeaderBinding? = null

    init {
        _binding = ViewDragBarBottomSheetHeaderBinding.inflate(LayoutInflater.from(context), this, true)

        setupView()
    }

    private fun setupView() {
        updateView()
    }

    private fun updateView() {
        _binding?.dragBar?.setBackgroundColor(dragBarColor)
    }
}
