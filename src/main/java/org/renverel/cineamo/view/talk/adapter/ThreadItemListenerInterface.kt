/*
 * Marker interface that adds nothing to UpdateViewInterface.
 */
package org.renverel.cineamo.view.talk.adapter

import org.renverel.cineamo.view.android.adapter.interfaces.UpdateViewInterface

interface ThreadItemListenerInterface: UpdateViewInterface
