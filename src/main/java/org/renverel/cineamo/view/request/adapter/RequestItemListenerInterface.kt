/*
 * Marker interface that adds no members to UpdateViewInterface, so request item listeners share
 * its contract.
 */
package org.renverel.cineamo.view.request.adapter

import org.renverel.cineamo.view.android.adapter.interfaces.UpdateViewInterface

interface RequestItemListenerInterface : UpdateViewInterface {
}
