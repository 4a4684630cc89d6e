package org.renverel.cineamoMp.system.event

/**
 * Listeners are looked up by name.
 */
open class Event(val name: String)
