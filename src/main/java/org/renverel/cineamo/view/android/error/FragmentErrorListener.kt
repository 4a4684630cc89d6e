package org.renverel.cineamo.view.android.error

interface FragmentErrorListener {
    /**
     * Receives a message, which may be null, together with a numeric error code.
     */
    fun processError(message: String?, code: Int)
}
