/*
 * Contract for a task that runs on a message content of its type.
 */
package org.renverel.cineamo.system.android.services.task

interface MessageTaskInterface<MessageContentClass> {
    fun execute(content: MessageContentClass)
}
