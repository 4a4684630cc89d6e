/*
 * Exception type carrying only a message, raised when a cinema id is absent.
 */
package org.renverel.cineamoMp.backend.exception

import org.renverel.cineamoMp.system.exception.Exception

class MissingCinemaIdException(
    s: String,
) : Exception(s)
