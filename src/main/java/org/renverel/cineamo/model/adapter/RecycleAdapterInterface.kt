package org.renverel.cineamo.model.adapter

import android.view.View

import java.util.ArrayList

/**
 * Contract for recycler adapters with scroll-end and click callbacks. OnLastItemReachedListener is
 * not a fun interface, so the lambda overloads cover passing a callback. The click listeners are
 * fun interfaces and accept lambdas directly. A null nLastItemToReach leaves the threshold to the
 * implementation; the footer adapter treats null as 1 and adds one for its footer row.
 */
interface RecycleAdapterInterface<DataType> {
    /**
     * Backing items. Adapter positions index into this directly, except where a header shifts them
     * by one.
     */
    val list: ArrayList<DataType>

    /**
     * Set listener to be triggered when the list is scrolled to near its end
     *
     * @param listener listener to set
     * @param nLastItemToReach number of item to reach before the end to trigger the listener
     */
    fun setOnLastItemReachedListener(listener: OnLastItemReachedListener, nLastItemToReach: Int? = null)

    /**
     * Set listener to be triggered when the list is scrolled to near its end
     *
     * @param nLastItemToReach number of item to reach before the end to trigger the listener
     * @param callback function called when listener is triggered
     */
    fun setOnLastItemReachedListener(callback: () -> Unit, nLastItemToReach: Int? = null)

    /**
     * Set listener to be triggered when the list is scrolled to near its end
     *
     * @param callback function called when listener is triggered
     */
    fun setOnLastItemReachedListener(callback: () -> Unit)

    /**
     * Check if the list is scrolled to near its end and trigger listener if so
     *
     * @param position current position of the scroller
     */
    fun processOnLastItemReachedListener(position: Int)

    /**
     * Set listener to be triggered when an item is clicked
     *
     * @param listener listener to set
     */
    fun setOnItemClickListener(listener: OnItemClickListener<DataType>)

    /**
     * Set listener to be triggered when an item is clicked
     *
     * @param callback function called when listener is triggered
     */
    fun setOnItemClickListener(callback: (view: View, data: DataType, position: Int) -> Unit)

    /**
     * Set listener to be triggered when an item is long clicked
     *
     * @param listener listener to set
     */
    fun setOnItemLongClickListener(listener: OnItemLongClickListener<DataType>)

    /**
     * Set listener to be triggered when an item is long clicked
     *
     * @param callback function called when listener is triggered
     */
    fun setOnItemLongClickListener(callback: (view: View, data: DataType, position: Int) -> Unit)


    /**
     * Interface to implement in order to make an action be triggered when the recycler view is nearing its end
     */
    interface OnLastItemReachedListener {
        /**
         * The triggered action
         */
        fun onLastItemReached()
    }

    /**
     * Interface to implement in order to make an action be triggered when a click on item elements occurs
     */
    fun interface OnItemClickListener<DataType> {
        /**
         * The triggered action
         *
         * @param item view of the item
         * @param model DataType linked to the view
         * @param position position of the item in the adapter
         */
        fun onItemClick(item: View, model: DataType, position: Int)
    }

    /**
     * Interface to implement in order to make an action be triggered when a click (long) on item elements occurs
     */
    fun interface OnItemLongClickListener<DataType> {
        /**
         * The triggered action
         *
         * @param item view of the item
         * @param model DataType linked to the view
         * @param position position of the item in the adapter
         */
        fun onItemLongClick(item: View, model: DataType, position: Int)
    }
}
