package org.renverel.cineamo.view.android.form

/**
 * Interface to be used in order to handle Form Errors outside the assistant or main fragment.
 * Aware fragment will be in charge to show the error properly by using the key and the value.
 *
 * The callback needs to be called by the aware fragment (onError) by calling 'processError', in order to continue in the normal process.
 */
interface FormHelperAwareFragmentApi {
    /**
     * Same contract as FormHelperAwareFragment, but every message for the key arrives as a list.
     */
    fun onError(key: String, value: List<String>, processError: () -> Unit)
}
