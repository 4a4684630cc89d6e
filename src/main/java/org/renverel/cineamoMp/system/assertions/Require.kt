package org.renverel.cineamoMp.system.assertions

/**
 * Like [require], but a failed requirement is rethrown as the app's own IllegalArgumentException.
 */
internal fun _require(value: Boolean) {
    // A failed check always surfaces as the app's own IllegalArgumentException. A null message
    // becomes an empty string.
    try {
        require(value)
    } catch (e: IllegalArgumentException) {
        throw org.renverel.cineamoMp.system.exception.IllegalArgumentException(e.message ?: "")
    }
}
