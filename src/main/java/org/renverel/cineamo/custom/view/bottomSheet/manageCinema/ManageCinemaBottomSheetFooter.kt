/*
 * Footer view for the manage-cinema sheet: a binding-inflated layout whose add-cinema button
 * forwards clicks to the onAddCinemaClick callback. The init block wires that listener once
 * through setupView, which reads the button from the binding.
 */
package org.renverel.cineamo.custom.view.bottomSheet.manageCinema

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import org.renverel.cineamo.custom.view.CustomView
import org.renverel.cineamo.custom.view.buttons.ButtonCyanFilledOnWhiteBg
import org.renverel.cineamo.databinding.ViewManageCinemaBottomSheetFooterBinding

class ManageCinemaBottomSheetFooter(context: Context, attrs: AttributeSet? = null) :
    CustomView<ViewManageCinemaBottomSheetFooterBinding>(
        context,
        intArrayOf(),
        attrs
    ) {

    val addCinemaButton: ButtonCyanFilledOnWhiteBg
        get() = _binding.addCinemaButton

    /**
     * Read at click time, so it may be assigned after construction; while it is null, clicks do
     * nothing.
     */
    var onAddCinemaClick: (() -> Unit)? = null

    init {
        setupView(this)
    }

    override fun setupView(view: View) {
        addCinemaButton.setOnClickListener { onAddCinemaClick?.invoke() }
    }

    /**
     * No attributes are read from the TypedArray.
     */
    override fun initValues(typedArray: TypedArray): Unit {
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): ViewManageCinemaBottomSheetFooterBinding {
        return ViewManageCinemaBottomSheetFooterBinding.inflate(inflater, container, attachToParent)
    }
}
