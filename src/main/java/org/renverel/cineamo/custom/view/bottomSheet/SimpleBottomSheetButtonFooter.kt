/*
 * Wraps one filled button as a bottom sheet footer. The init block inflates the layout, attaches
 * the click listener and pushes the icon and title to the button. Setting either property later
 * re-applies both of them.
 */
package org.renverel.cineamo.custom.view.bottomSheet

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import org.renverel.cineamo.custom.view.buttons.ButtonCyanFilledOnWhiteBg
import org.renverel.cineamo.databinding.ViewSimpleBottomSheetButtonFooterBinding

class SimpleBottomSheetButtonFooter(context: Context) : FrameLayout(context) {

    var buttonIcon: Drawable? = null
        set(value) {
            field = value
            updateView()
        }

    var buttonTitle: String? = null
        set(value) {
            field = value
            updateView()
        }

    var onButtonClick: (() -> Unit)? = null

    private var view: View? = null

    private var _binding: ViewSimpleBottomSheetButtonFooterBinding? = null

    init {
        _binding = ViewSimpleBottomSheetButtonFooterBinding.inflate(LayoutInflater.from(context), this, true)

        initView()
    }

    private val button: ButtonCyanFilledOnWhiteBg? get() = _binding?.button

    private fun initView() {

        _binding?.let {
            view = it.root
        }

        setupView()
    }

    private fun setupView() {

        button?.setOnClickListener {

            // The callback is read when the click happens, so it may be assigned after
            // construction; while it is null, a click does nothing.
            onButtonClick?.invoke()
        }

        updateView()
    }

    private fun updateView() {

        button?.setIcon(buttonIcon)
        button?.setText(buttonTitle)
    }
}
