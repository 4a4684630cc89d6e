/*
 * Keeps a seek bar and a numeric text input in step, snapping values to band-specific steps and
 * rescaling the bar's maximum to the band a value falls in. It reads a table of (band start, step)
 * pairs, which the text watcher in this package also reads through getMaxForValue.
 */
package org.renverel.cineamo.view.request.wizard.listener

import android.widget.SeekBar
import org.renverel.cineamo.custom.view.textinput.TextInput

class SeekBarChangeListener(
    private val rangeMapper: Array<out Pair<Int, Int>>,
    private val maxValue: Int,
    private val targetInput: TextInput<*>,
    private val onProgressChanged: ((seekBar: SeekBar?, progress: Int, fromUser: Boolean) -> Unit)? = null
) : SeekBar.OnSeekBarChangeListener {

    override fun onStartTrackingTouch(seekBar: SeekBar) {}

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        if (!fromUser) {
            // Programmatic changes, including the ones this method triggers itself, take the value
            // from the text, not from the bar.
            targetInput.text?.toIntOrNull()?.let { value ->
                val max = getMaxForValue(value)
                targetInput.setTextKeepState(roundValue(value).toString())
                seekBar?.max = max
                seekBar?.progress = roundValue(value)

                targetInput.setSelection(targetInput.text?.length ?: 0)
            }
        } else {
            roundValue(seekBar?.progress ?: 0).also {
                // Unfocused, the text watcher leaves the slider alone. The text is set before the
                // progress, since setting the progress re-enters this listener, which reads it.
                targetInput.clearFocus()
                targetInput.setTextKeepState(it.toString())
                seekBar?.progress = it
            }
        }

        onProgressChanged?.let { it(seekBar, roundValue(seekBar?.progress ?: progress), fromUser) }
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        seekBar.max = getMaxForValue(seekBar.progress)
    }

    /**
     * Walks back from the second-to-last entry and returns the first band start the value is
     * below, else maxValue. With (100 stepIs 10, 10 stepIs 5, 0 stepIs 1) and maxValue 500, 5
     * gives 10, 37 gives 100 and 150 gives 500.
     */
    fun getMaxForValue(sliderValue: Int): Int {
        for (i in rangeMapper.size - 1 downTo 0) {
            when (i > 0) {
                true -> rangeMapper[i - 1].first.also { if (sliderValue < it) return it }
                false -> return maxValue
            }
        }

        return maxValue
    }

    /**
     * Takes the first entry in array order that starts at or below the value, so with that table
     * 37 gets step 5; no match gives 1.
     */
    private fun getStepFromValue(value: Int): Int {
        for (i in rangeMapper) {
            when (value >= i.first) {
                true -> return rangeMapper.find { it.first == i.first }?.second ?: 1
                else -> {}
            }
        }

        return 1
    }

    private fun roundValue(value: Int): Int {
        val valueAsFloat = value.toFloat()
        val step = getStepFromValue(value).toFloat()
        // Math.rint sends ties to the even multiple: 37 with step 5 gives 35, and 105 with step 10
        // gives 100.
        val result = (valueAsFloat / step).let { Math.rint(it.toDouble()).toFloat() * step }

        return result.toInt()
    }
}

infix fun Int.stepIs(that: Int): Pair<Int, Int> = this to that

fun rangeToStep(vararg pair: Pair<Int, Int>): Array<out Pair<Int, Int>> = pair
