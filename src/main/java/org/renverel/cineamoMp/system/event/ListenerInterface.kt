/*
 * Receives each event an EventManager dispatches under a registered name.
 */
package org.renverel.cineamoMp.system.event

interface ListenerInterface {
    fun onEvent(event: Event)
}
