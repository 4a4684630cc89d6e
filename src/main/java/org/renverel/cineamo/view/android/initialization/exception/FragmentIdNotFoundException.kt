/*
 * A checked Exception subclass that only forwards its message.
 */
package org.renverel.cineamo.view.android.initialization.exception

class FragmentIdNotFoundException(message: String) : Exception(message)
