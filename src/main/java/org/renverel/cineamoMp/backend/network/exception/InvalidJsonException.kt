/*
 * Declares a message-only exception that ErrorFormJsonParser throws on unexpected JSON value
 * types.
 */
package org.renverel.cineamoMp.backend.network.exception

import org.renverel.cineamoMp.system.exception.Exception

class InvalidJsonException(message: String) : Exception(message)
