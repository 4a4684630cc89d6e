/*
 * Custom view wrapping a single TextInputOnWhiteBg and exposing its label and text. Both setters
 * push their values into the input through updateView, which setupView also runs. No styleable
 * attributes are declared, so initValues has nothing to read.
 */
package org.renverel.cineamo.custom.view.requestDeclineView

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import org.renverel.cineamo.custom.view.CustomView
import org.renverel.cineamo.custom.view.textinput.textInputOnWhiteBg.TextInputOnWhiteBg
import org.renverel.cineamo.databinding.ViewRequestDeclineViewBinding

class RequestDeclineView(
    context: Context,
    attrs: AttributeSet? = null
) : CustomView<ViewRequestDeclineViewBinding>(context, intArrayOf(), attrs) {

    // region Views
    private val containerCommentCustomer: TextInputOnWhiteBg get() = _binding.containerCommentCustomer
    // endregion

    // region Attributes
    var label: String? = null
        set(value) {
            field = value
            updateView()
        }

    var text: String? = null
        get() {
            // Reads the live input rather than the backing field, so text typed by the user is
            // returned.
            return containerCommentCustomer.text
        }
        set(value) {
            field = value
            containerCommentCustomer.text = value ?: ""
            updateView()
        }

    // endregion

    override fun setupView(view: View) {
        updateView()
    }

    // region Setup Methods

    private fun updateView() {
        containerCommentCustomer.label = label ?: ""
        // Here text goes through the getter, so the input is rewritten with its own current
        // content, and setting the label never discards typed text.
        containerCommentCustomer.text = text ?: ""
    }

    override fun initValues(typedArray: TypedArray) {

    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): ViewRequestDeclineViewBinding {
        return ViewRequestDeclineViewBinding.inflate(inflater, container, attachToParent)
    }

    // endregion
}
