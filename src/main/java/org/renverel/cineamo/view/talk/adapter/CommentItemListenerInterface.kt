package org.renverel.cineamo.view.talk.adapter

import org.renverel.cineamo.view.android.adapter.interfaces.UpdateViewInterface

/**
 * Adds no members, so implementors satisfy the UpdateViewInterface cast in setButtonListeners.
 */
interface CommentItemListenerInterface : UpdateViewInterface
