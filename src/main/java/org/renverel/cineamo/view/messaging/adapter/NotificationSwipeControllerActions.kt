/*
 * Forwards swipe gestures on notification rows to NotificationListFragment: a left swipe calls
 * delete and a right swipe calls toggleRead, each with the holder, position and model. A holder
 * that is not a NotificationAdapter.ViewHolder fails the safe cast, and the swipe does nothing.
 */
package org.renverel.cineamo.view.messaging.adapter

import androidx.recyclerview.widget.RecyclerView
import org.renverel.cineamo.util.view.SwipeControllerActionsInterface
import org.renverel.cineamo.view.messaging.NotificationListFragment
import org.renverel.cineamoMp.api.models.message.MessageDto

class NotificationSwipeControllerActions(
    val adapter: NotificationAdapter,
    val notificationListFragment: NotificationListFragment
) : SwipeControllerActionsInterface<MessageDto> {

    override fun onLeftSwiped(viewHolder: RecyclerView.ViewHolder, position: Int, model: MessageDto) {
        (viewHolder as? NotificationAdapter.ViewHolder)?.let { it ->
            notificationListFragment.delete(it, position, model)
        }
    }

    override fun onRightSwiped(viewHolder: RecyclerView.ViewHolder, position: Int, model: MessageDto) {
        (viewHolder as? NotificationAdapter.ViewHolder)?.let { it ->
            notificationListFragment.toggleRead(it, position, model)
        }
    }
}
