/*
 * A project-level exception base over java.lang.Exception that carries only a message.
 */
package org.renverel.cineamoMp.system.exception

open class Exception(message: String) : java.lang.Exception(message)
