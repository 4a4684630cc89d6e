package org.renverel.cineamo.view.android.loading

import android.widget.FrameLayout

interface ProgressBarHolderInterface {

    /**
     * Interfaces hold no state, so implementers supply progressBarHolderStore as the backing
     * storage.
     */
    var progressBarHolder: FrameLayout?
        get() {
            return progressBarHolderStore
        }
        set(value) {
            progressBarHolderStore = value
        }

    var progressBarHolderStore: FrameLayout?
}
