/*
 * Supplies a default getter and setter for the progress bar holder, which only read and write the
 * implementer's progressBarHolderStore.
 */
package org.renverel.cineamo.view.android.loading

import android.widget.FrameLayout

interface ProgressBarHolderInterface {

    fun getProgressBarHolder(): FrameLayout? {
        return progressBarHolderStore
    }

    fun setProgressBarHolder(value: FrameLayout?) {
        progressBarHolderStore = value
    }

    var progressBarHolderStore: FrameLayout?
}
