/*
 * Draws a row of step markers joined by divider bars inside stepsContainer, built from stepCount
 * and restyled from currentStepIndex, error and trackColor. Setting stepCount rebuilds all
 * children through setupSteps, which ends by restyling them. The other three setters only restyle
 * the children that already exist. stepBoxes and stepBars keep those children in container order,
 * so updateView can reach box i and bar i by index. Bar i sits between box i and box i+1.
 */
package org.renverel.cineamo.custom.view.requestStatusProgressBar

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import org.renverel.cineamo.R
import org.renverel.cineamo.custom.view.CustomView
import org.renverel.cineamo.databinding.ViewRequestStatusProgressBarBinding

class RequestStatusProgressBar @JvmOverloads constructor(
    context: Context, set: AttributeSet? = null
) : CustomView<ViewRequestStatusProgressBarBinding>(
    context,
    R.styleable.RequestStatusProgressBar,
    set
) {
    // ---------------------------------------------------------------- //
    // Bindings

    private val stepsContainer
        get() = _binding.stepsContainer

    // ---------------------------------------------------------------- //
    // Attributes

    // ========================
    // STEP COUNT
    var stepCount: Int = 0
        set(value) {
            // Rebuilds every box and bar, so per-step styling is always recomputed afterwards by
            // the updateView call at the end of setupSteps.
            field = value
            setupSteps()
        }

    // ========================
    // CURRENT STEP
    var currentStepIndex: Int = 0
        set(value) {
            // Any value is accepted: one at or past stepCount marks every box checked, and a
            // negative one leaves every box unchecked.
            field = value
            updateView()
        }

    // ========================
    // ERROR
    var error: Boolean = false
        set(value) {
            field = value
            updateView()
        }

    // ========================
    // TRACK COLOR
    var trackColor: Int? = ContextCompat.getColor(context, R.color.colorVioletGrey)
        set(value) {
            // When this is null, boxes in the last branch lose their tint, and dividers keep
            // whatever background they last had.
            field = value
            updateView()
        }

    // ---------------------------------------------------------------- //
    // Other

    private var stepBoxes = ArrayList<RequestStatusProgressBarBox>()

    /**
     * Holds stepCount - 1 dividers, one fewer than stepBoxes.
     */
    private var stepBars = ArrayList<RequestStatusProgressBarDivider>()

    // ---------------------------------------------------------------- //
    // View

    override fun initValues(typedArray: TypedArray) {
        stepCount = typedArray.getInt(
            R.styleable.RequestStatusProgressBar_steps,
            stepCount
        )
        currentStepIndex = typedArray.getInt(
            R.styleable.RequestStatusProgressBar_currentStepIndex,
            currentStepIndex
        )
        error = typedArray.getBoolean(
            R.styleable.RequestStatusProgressBar_error,
            error
        )
    }

    override fun setupView(view: View) {
        setupSteps()
        updateView()
    }

    private fun updateView() {
        stepBoxes.forEachIndexed { index, requestStatusProgressBarBox ->
            when {
                // With 4 steps, currentStepIndex 2 and no error, boxes 0 and 1 are CHECKED, box 2
                // is PENDING in cyan and box 3 is UNCHECKED. With error set, box 1 becomes ERROR,
                // and box 2 falls to UNCHECKED because the next branch requires !error.
                index < currentStepIndex -> {
                    if (error && index == currentStepIndex - 1) {
                        requestStatusProgressBarBox.state = State.ERROR
                        // A null color removes the tint, so checked and error icons draw in the
                        // drawable's own colors.
                        requestStatusProgressBarBox.color = null
                    } else {
                        requestStatusProgressBarBox.state = State.CHECKED
                        requestStatusProgressBarBox.color = null
                    }
                }
                index == currentStepIndex && !error -> {
                    requestStatusProgressBarBox.state = State.PENDING
                    requestStatusProgressBarBox.color =
                        ContextCompat.getColor(context, R.color.colorCyan)
                }
                else -> {
                    requestStatusProgressBarBox.color = trackColor
                    requestStatusProgressBarBox.state = State.UNCHECKED
                }
            }
        }

        // Bar i is cyan when it leads into a step at or before currentStepIndex. In the 4-step
        // example, bars 0 and 1 are cyan and bar 2 uses trackColor. With error set, bar 1, which
        // leaves the errored box, falls back to trackColor.
        stepBars.forEachIndexed { index, requestStatusProgressBarDivider ->
            when {
                index < currentStepIndex -> {
                    if (error && index == currentStepIndex - 1) {
                        requestStatusProgressBarDivider.color = trackColor
                    } else {
                        requestStatusProgressBarDivider.color = ContextCompat.getColor(context, R.color.colorCyan)
                    }
                }
                else -> {
                    requestStatusProgressBarDivider.color = trackColor
                }
            }
        }
    }

    private fun setupSteps() {
        // Clearing the container and both lists together keeps the index pairing between views and
        // lists. For stepCount 3 the container ends up as box, bar, box, bar, box. Zero or a
        // negative count leaves it empty.
        stepsContainer.removeAllViews()
        stepBoxes.clear()
        stepBars.clear()
        for (i in 0 until stepCount) {
            val box = RequestStatusProgressBarBox(context)
            stepsContainer.addView(box)
            stepBoxes.add(box)

            if (i < stepCount - 1) {
                val bar = RequestStatusProgressBarDivider(context)
                stepsContainer.addView(bar)
                stepBars.add(bar)
            }
        }
        updateView()
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): ViewRequestStatusProgressBarBinding {
        return ViewRequestStatusProgressBarBinding.inflate(
            inflater, container, attachToParent
        )
    }

    enum class State {
        UNCHECKED, PENDING, CHECKED, ERROR
    }

}
