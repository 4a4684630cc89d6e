/*
 * An Exception subtype that carries only a message, for an absent parameter.
 */
package org.renverel.cineamo.system.android.services

class MissingParameterException(message: String) : Exception(message)
