/*
 * Routes each event to the listeners registered under that event's name.
 */
package org.renverel.cineamoMp.system.event

class EventManager {
    private val listeners = HashMap<String, ArrayList<ListenerInterface>>()

    fun addListener(listener: ListenerInterface, eventName: String, priority: Int = 1) {
        if (this.listeners.containsKey(eventName)) {
            this.listeners[eventName]?.add(listener)
        } else {
            this.listeners[eventName] = arrayListOf(listener)
        }
    }

    /**
     * Listeners run in the order they were added, and an event name with no listeners is ignored.
     */
    fun trigger(event: Event) {
        listeners[event.name]?.forEach { listener -> listener.onEvent(event) }
    }
}
