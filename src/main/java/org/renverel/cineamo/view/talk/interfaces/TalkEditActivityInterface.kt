/*
 * Declares the callback for opening a thread for editing by its id.
 */
package org.renverel.cineamo.view.talk.interfaces

interface TalkEditActivityInterface {
    fun openUpdateThread(threadId: String);
}
