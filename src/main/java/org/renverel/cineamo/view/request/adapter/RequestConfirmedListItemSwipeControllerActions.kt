/*
 * Handles swipes on confirmed request rows by forwarding a left swipe to
 * RequestConfirmedFragment.delete, passing the row's holder, position and model. Swipes on holders
 * that are not an AbstractRequestAdapter.ViewHolder are ignored. The adapter is only stored here.
 */
package org.renverel.cineamo.view.request.adapter

import androidx.recyclerview.widget.RecyclerView
import org.renverel.cineamo.util.view.SwipeControllerActionsInterface
import org.renverel.cineamo.view.request.list.RequestConfirmedFragment
import org.renverel.cineamoMp.api.models.eventRequest.EventRequestDto

class RequestConfirmedListItemSwipeControllerActions(
    val adapter: AbstractRequestAdapter<EventRequestDto>,
    val requestConfirmedFragment: RequestConfirmedFragment
) : SwipeControllerActionsInterface<EventRequestDto> {
    override fun onLeftSwiped(viewHolder: RecyclerView.ViewHolder, position: Int, model: EventRequestDto) {
        (viewHolder as? AbstractRequestAdapter.ViewHolder)?.let {
            requestConfirmedFragment.delete(
                it,
                position,
                model
            )
        }
    }
}
