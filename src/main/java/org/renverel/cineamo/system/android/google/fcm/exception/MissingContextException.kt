package org.renverel.cineamo.system.android.google.fcm.exception

/**
 * this exception get thrown when no context is set in a magic message handler class
 *
 */
class MissingContextException(message: String) : Exception(message)
