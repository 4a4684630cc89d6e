package org.renverel.cineamo.view.android.adapter.interfaces

/**
 * An interface to implement by the view to which we need to return the profile click action in views that display other users.
 */
interface ProfileViewInterface {
    /**
     * userId identifies the user whose profile should be opened.
     */
    fun openProfileView(userId: String)
}
