/*
 * Specializes AbstractRequestAdapter for EventRequestDto rows, passing the fragment, list,
 * optional user id and listener on unchanged.
 */
package org.renverel.cineamo.view.request.adapter

import org.renverel.cineamo.view.android.AbstractFragment
import org.renverel.cineamoMp.api.models.eventRequest.EventRequestDto

class RequestAdapter(parent: AbstractFragment<*>, list: ArrayList<EventRequestDto>, userId: Int?, listener: RequestItemListenerInterface):
    AbstractRequestAdapter<EventRequestDto>(parent, list, userId, listener) {
}
