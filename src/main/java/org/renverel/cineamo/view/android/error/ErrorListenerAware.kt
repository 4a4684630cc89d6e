/*
 * Exposes a mutable, nullable FragmentErrorListener slot that callers can assign.
 */
package org.renverel.cineamo.view.android.error

interface ErrorListenerAware {
    var listener: FragmentErrorListener?
}
