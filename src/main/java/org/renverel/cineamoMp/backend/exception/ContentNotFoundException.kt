/*
 * Exception type carrying only a message, for content that could not be found.
 */
package org.renverel.cineamoMp.backend.exception

import org.renverel.cineamoMp.system.exception.Exception

class ContentNotFoundException(message: String) : Exception(message)
