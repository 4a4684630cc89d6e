package org.renverel.cineamo.view.userMovieList.adapter

import androidx.recyclerview.widget.RecyclerView

import org.renverel.cineamo.util.view.SwipeControllerActionsInterface
import org.renverel.cineamo.view.userMovieList.UserMovieListFragment
import org.renverel.cineamoMp.api.models.userMovieList.UserMovieListDto

/**
 * Defines what to do when the user swipes an item of the user movie list
 * @param [adapter] is the UserMovieListAdapter which manages all the user movie list.
 * @param [userMovieListFragment] is the UserMovieListFragment where the actions must be executed.
 */
class UserMovieListSwipeControllerActions(
    val adapter: UserMovieListAdapter,
    val userMovieListFragment: UserMovieListFragment,
) : SwipeControllerActionsInterface<UserMovieListDto> {
    override fun onLeftSwiped(
        viewHolder: RecyclerView.ViewHolder,
        position: Int,
        model: UserMovieListDto,
    ) {
        // A swipe on a holder of any other type is ignored.
        if (viewHolder is UserMovieListAdapter.ViewHolder) {
            // The list leaves the adapter only if delete invokes this callback. The position
            // captured at swipe time is the one removed.
            userMovieListFragment.delete(model) {
                adapter.removeItem(position)
            }
        }
    }
}
