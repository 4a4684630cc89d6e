/*
 * Debounces text input. Each change cancels the pending search and schedules a new one on the main
 * thread, so onSearch runs only after typing pauses for searchDelay milliseconds.
 */
package org.renverel.cineamo.view.util

import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher

abstract class SearchTextChangedListener(private val searchDelay: Long =300) : TextWatcher {
    var handler: Handler = Handler(Looper.getMainLooper())
    var workRunnable: Runnable? = null

    override fun afterTextChanged(s: Editable?) {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // For example, typing "a" and then "b" within 300 ms calls onSearch once, with "ab".
        workRunnable?.let { handler.removeCallbacks(it) }
        workRunnable = Runnable {
            onSearch(s?.toString())
        }
        handler.postDelayed(workRunnable!!, searchDelay)
    }

    abstract fun onSearch(text: String?)
}
