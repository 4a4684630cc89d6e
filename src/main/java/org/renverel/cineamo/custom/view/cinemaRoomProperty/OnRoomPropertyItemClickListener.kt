package org.renverel.cineamo.custom.view.cinemaRoomProperty

/**
 * Listener fired when the [RoomPropertyItem] is clicked
 *
 * As default this listener should not be used. Instead, please use method [RoomPropertyItem.setOnRoomPropertyItemClickListener] to catch when the [RoomPropertyItem] gets clicked.
 */
fun interface OnRoomPropertyItemClickListener {
    /**
     * Callback fired when the [RoomPropertyItem] gets clicked.
     *
     * @param item The [RoomPropertyItem] that has been clicked.
     */
    fun onItemClick(item: RoomPropertyItem)

    /**
     * Alternative listener type for clicks on a [RoomPropertyItem].
     */
    interface OnItemClickListener {
        // Same signature as the outer callback, but this is a plain interface, so Kotlin lambdas
        // do not convert to it. The setters on RoomPropertyItem do not accept it.
        fun onItemClick(item: RoomPropertyItem)
    }
}
