package org.renverel.cineamo.system.android.google.fcm.exception

/**
 * exception that get thrown when the magic message ID does not match any implementation
 */
class MagicMessageNotFound(message: String) : Exception(message)
