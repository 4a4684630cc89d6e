package org.renverel.cineamoMp.system.event

class EventManager {
    private val listener = HashMap<String, ArrayList<ListenerInterface>>()

    fun addListener(listener: ListenerInterface, eventName: String, priority: Int = 1) {
        if (this.listener.containsKey(eventName)) {
            this.listener[eventName]?.add(listener)
        } else {
            this.listener[eventName] = arrayListOf(listener)
        }
    }

    fun trigger(event: Event) {
        // Names with no listener are ignored; listeners run in the order they were added.
        listener[event.name]?.forEach { listener -> listener.onEvent(event) }
    }
}
