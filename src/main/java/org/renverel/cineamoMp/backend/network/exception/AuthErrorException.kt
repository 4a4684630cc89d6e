/*
 * Declares a message-only exception built on the project's own Exception type, not Kotlin's.
 */
package org.renverel.cineamoMp.backend.network.exception

import org.renverel.cineamoMp.system.exception.Exception

class AuthErrorException(message: String) : Exception(message)
