/*
 * Thrown by Intent's require lookups when a key is absent.
 */
package org.renverel.cineamo.view.android.initialization.exception

class ParameterKeyNotFoundException(message: String) : Exception(message)
