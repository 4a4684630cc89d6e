package org.renverel.cineamoMp.system.event

interface EventManagerAwareInterface {
    //TODO: need a name for manager or not awareness
    val eventManager: EventManager

    fun addListener(listener: ListenerInterface, eventName: String, priority: Int = 1) =
        eventManager.addListener(listener, eventName, priority)

    /**
     * Wraps a bare name in an Event before passing it to the manager.
     */
    fun trigger(eventName: String) = eventManager.trigger(Event(eventName))

    fun trigger(event: Event) = eventManager.trigger(event)
}
