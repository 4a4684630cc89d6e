package org.renverel.cineamo.view.userMovieList.adapter

import androidx.recyclerview.widget.RecyclerView

import org.renverel.cineamo.util.view.SwipeControllerActionsInterface
import org.renverel.cineamo.view.userMovieList.UserMovieListDetailFragment
import org.renverel.cineamoMp.api.models.userMovieListItem.UserMovieListItemDto

/**
 * Defines what to do when the user swipes an item of a user movie list
 * @param [adapter] is the UserMovieListItemAdapter which manages the items of the user movie list.
 * @param [userMovieListDetailFragment] is the UserMovieListDetailFragment where the actions must be executed.
 */
class UserMovieListItemSwipeControllerActions(
    val adapter: UserMovieListItemAdapter,
    val userMovieListDetailFragment: UserMovieListDetailFragment,
) : SwipeControllerActionsInterface<UserMovieListItemDto> {
    override fun onLeftSwiped(
        viewHolder: RecyclerView.ViewHolder,
        position: Int,
        model: UserMovieListItemDto,
    ) {
        // A swipe on a holder of any other type is ignored.
        if (viewHolder is UserMovieListItemAdapter.ViewHolder) {
            // The row is removed from the adapter only when delete invokes this callback. The
            // position captured at swipe time is the one removed.
            userMovieListDetailFragment.delete(model) {
                adapter.removeItem(position)
            }
        }
    }
}
