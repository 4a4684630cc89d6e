/*
 * Pushes typed numbers into the seek bar and, 1.5 seconds after the last edit, raises empty or
 * too-small text to minValue. Each change restarts that delayed check. The slider is only moved
 * while the input has focus, since the seek bar listener clears focus before it writes text.
 */
package org.renverel.cineamo.view.request.wizard.listener

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.widget.SeekBar
import org.renverel.cineamo.custom.view.textinput.TextInput

class TextInputEditTextChangedListener(
    private val textInputEditText: TextInput<*>,
    private val seekBar: SeekBar?,
    private val countSeekBarChangeListener: SeekBarChangeListener,
    private val minValue: Int
) : TextWatcher {
    private var postCheckRunning = false
    private val postCheck: Handler = Handler(Looper.getMainLooper())
    /**
     * Runs on the main looper. Text that does not parse counts as 0, so it is raised whenever
     * minValue is above 0.
     */
    var checkCallback: Runnable = Runnable {
        when (textInputEditText.text?.isEmpty() == true) {
            true -> textInputEditText.text = minValue.toString()
            false -> when ((textInputEditText.text?.length ?: 0) > 0) {
                true -> {
                    val value = textInputEditText.text?.toIntOrNull() ?: 0
                    when {
                        value < minValue -> textInputEditText.text = minValue.toString()
                    }
                }
                else -> {}
            }
        }

        postCheckRunning = false
    }

    override fun afterTextChanged(s: Editable?) {}

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        runPostCheck()

        when (s == null || s.isBlank()) {
            false -> {
                // Non-numeric text falls back to minValue. The bar's range is chosen for the typed
                // value and the progress is clamped to it, so 700 with a max of 500 shows 500.
                val value = s.toString().toIntOrNull() ?: minValue
                val max = countSeekBarChangeListener.getMaxForValue(value)

                when (textInputEditText.hasFocus()) {
                    true -> {
                        seekBar?.max = max
                        @Suppress("DEPRECATION_ERROR")
                        when (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            true -> seekBar?.setProgress(if (value > max) max else value, true)
                            false -> seekBar?.progress = if (value > max) max else value
                        }
                    }
                    else -> {}
                }
            }
            else -> {}
        }
    }

    private fun runPostCheck() {
        when (postCheckRunning) {
            false -> {
                postCheckRunning = true
                postCheck.postDelayed(checkCallback, 1500)
            }
            true -> {
                // Cancelling the pending check and posting it again moves the check to 1.5 seconds
                // after this edit.
                postCheck.removeCallbacks(checkCallback)
                postCheckRunning = false
                runPostCheck()
            }
        }
    }
}
