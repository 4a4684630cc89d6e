/*
 * Callbacks SwipeController invokes after a swipe with the row's holder, adapter position and list
 * item. Both are no-ops by default, so implementers override only the directions they use.
 */
package org.renverel.cineamo.util.view

import androidx.recyclerview.widget.RecyclerView

interface SwipeControllerActionsInterface<DataType> {

    fun onLeftSwiped(
        viewHolder: RecyclerView.ViewHolder, position: Int, model: DataType
    ) {
        //Do Nothing
    }

    fun onRightSwiped(
        viewHolder: RecyclerView.ViewHolder, position: Int, model: DataType
    ) {
        //Do Nothing
    }
}
