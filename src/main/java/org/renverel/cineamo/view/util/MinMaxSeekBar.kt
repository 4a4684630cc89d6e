/*
 * Wraps a SeekBar so that its progress spans minPrgress to intMaxValue instead of 0 to max, and
 * relays the bar's events to one OnMinMaxSeekBarChangeListener. The bar registers itself as its
 * own change listener, so replacing that listener through setOnSeekBarChangeListener stops the
 * relaying.
 */
package org.renverel.cineamo.view.util

import android.content.Context
import android.util.AttributeSet
import android.widget.SeekBar

class MinMaxSeekBar: SeekBar, SeekBar.OnSeekBarChangeListener {

    //Listener
    private var onMinMaxSeekBarChangeListener: OnMinMaxSeekBarChangeListener? = null

    //Maximum seek value
    var intMaxValue = 100
        set(value) {
            field = value
            // The underlying bar runs from 0 to intMaxValue minus minPrgress. For example, a min
            // of 10 and a max of 50 give a bar max of 40. Each setter recomputes this from the
            // other's current value, so they can be set in either order.
            super.setMax(getMiddle(value, minPrgress))
        }

    //Current progress value
    var intPrgress = 0

    //Minimum seek value
    var minPrgress = 0
        set(value) {
            field = value
            super.setMax(getMiddle(intMaxValue, value))
        }

    constructor(context: Context): super(context) {
        setOnSeekBarChangeListener(this)
    }

    constructor(context: Context, attrs: AttributeSet): super(context, attrs) {
        setOnSeekBarChangeListener(this)
    }

    /**
     * Shifts the raw progress by minPrgress: with a min of 10, a raw value of 15 reports 25. The
     * relay listener must be set before any event arrives, or the !! throws.
     */
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        intPrgress = minPrgress + progress
        onMinMaxSeekBarChangeListener!!.onMinMaxSeekProgressChanged(seekBar, intPrgress, fromUser)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        onMinMaxSeekBarChangeListener!!.onStartTrackingTouch(seekBar)
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        onMinMaxSeekBarChangeListener!!.onStopTrackingTouch(seekBar)
    }

    fun setOnIntegerSeekBarChangeListener(listener: OnMinMaxSeekBarChangeListener) {
        onMinMaxSeekBarChangeListener = listener
    }

    private fun getMiddle(maxValue: Int, minPrgress: Int): Int {
        return maxValue - minPrgress
    }

    interface OnMinMaxSeekBarChangeListener {
        fun onMinMaxSeekProgressChanged(seekBar: SeekBar, value: Int, byUser: Boolean)

        fun onStartTrackingTouch(seekBar: SeekBar)

        fun onStopTrackingTouch(seekBar: SeekBar)
    }
}
