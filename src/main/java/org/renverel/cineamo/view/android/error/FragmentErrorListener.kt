package org.renverel.cineamo.view.android.error

interface FragmentErrorListener {
    /**
     * Receives a message together with a numeric error code.
     */
    fun processError(message: String, code: Int)
}
