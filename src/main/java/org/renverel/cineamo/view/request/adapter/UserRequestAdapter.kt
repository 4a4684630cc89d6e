/*
 * Lists EventRequestDto items by fixing the element type of AbstractRequestAdapter and passing the
 * parent fragment, list, user id and listener straight through.
 */
package org.renverel.cineamo.view.request.adapter

import org.renverel.cineamo.view.android.AbstractFragment
import org.renverel.cineamoMp.api.models.eventRequest.EventRequestDto

class UserRequestAdapter(
    parent: AbstractFragment<*>,
    list: ArrayList<EventRequestDto>,
    userId: Int?,
    listener: RequestItemListenerInterface,
) : AbstractRequestAdapter<EventRequestDto>(parent, list, userId, listener)
