/*
 * An exception subclass of the project base, built from a message only.
 */
package org.renverel.cineamoMp.system.exception

class NotImplementedException(message: String) : Exception(message)
