/*
 * Identifies comment item listeners and adds nothing beyond UpdateViewInterface.
 */
package org.renverel.cineamo.view.talk.adapter

import org.renverel.cineamo.view.android.adapter.interfaces.UpdateViewInterface

interface CommentItemListenerInterface : UpdateViewInterface
