/*
 * Routes swipe gestures on the cinema management list: a left swipe passes the row position and
 * its cinema to the fragment's delete method, while a right swipe only falls through to the
 * interface's default handling.
 */
package org.renverel.cineamo.view.cinema.settings.adapter

import androidx.recyclerview.widget.RecyclerView
import org.renverel.cineamo.util.view.SwipeControllerActionsInterface
import org.renverel.cineamo.view.cinema.settings.ManageCinemaFragment
import org.renverel.cineamo.view.cinemaCustomerRelation.adapter.ManageCinemaAdapter
import org.renverel.cineamoMp.api.models.cinema.CinemaDto

class ManageCinemaSwipeControllerActions(val adapter: ManageCinemaAdapter, private val manageCinemaFragment: ManageCinemaFragment) : SwipeControllerActionsInterface<CinemaDto> {
    override fun onRightSwiped(holder: RecyclerView.ViewHolder, position: Int, dto: CinemaDto) {
        super.onRightSwiped(holder, position, dto)
    }

    override fun onLeftSwiped(viewHolder: RecyclerView.ViewHolder, position: Int, model: CinemaDto) {
        manageCinemaFragment.delete(position, model)
    }
}
