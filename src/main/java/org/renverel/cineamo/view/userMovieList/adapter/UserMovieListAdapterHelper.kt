/*
 * Adds to ContextProvider a reset hook for user movie list rows, which does nothing by default.
 */
package org.renverel.cineamo.view.userMovieList.adapter

import org.renverel.cineamo.view.android.helper.ContextProvider

interface UserMovieListAdapterHelper : ContextProvider {
    fun resetBeforeLoad(viewHolder: UserMovieListAdapter.ViewHolder) = Unit
}
