/*
 * Adds to ContextProvider a reset hook for movie list entry rows, which does nothing by default.
 */
package org.renverel.cineamo.view.userMovieList.adapter

import org.renverel.cineamo.view.android.helper.ContextProvider

interface UserMovieListItemAdapterHelper : ContextProvider {
    fun resetBeforeLoad(viewHolder: UserMovieListItemAdapter.ViewHolder) = Unit
}
