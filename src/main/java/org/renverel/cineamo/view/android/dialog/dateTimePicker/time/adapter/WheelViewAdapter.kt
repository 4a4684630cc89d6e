package org.renverel.cineamo.view.android.dialog.dateTimePicker.time.adapter

import android.database.DataSetObserver
import android.view.View
import android.widget.LinearLayout

/**
 * Wheel view adapter interface
 */

interface WheelViewAdapter {

    //// Methods
    /**
     * Gets items count
     * @return the count of wheel items
     */
    fun getItemsCount(): Int

    /**
     * Gets a wheel item by index.
     *
     * @param index the item index
     * @param convertView the old view to reuse if possible
     * @param parent the parent that this view will eventually be attached to
     * @return the wheel item View
     */
    fun getItem(index: Int, convertView: View?, parent: LinearLayout ): View?

    /**
     * @return a View that can be displayed when the wheel cycles from the
     * last element to the first, or vice versa
     *
     */
    fun getEmptyItem(convertView: View?, parent: LinearLayout ): View?

    /**
     * Register an observer that is called when changes happen to the data used
     * by this adapter.
     *
     * @param observer
     * the object that gets notified when the data set changes.
     */
    fun registerDataSetObserver(observer: DataSetObserver?)

    /**
     * Unregister an observer that has previously been registered with this
     * adapter via {@link #registerDataSetObserver}.
     *
     * @param observer
     * the object to unregister.
     */
    fun unregisterDataSetObserver(observer: DataSetObserver?)

    /**
     * @return the step between displayed item values
     */
    fun getItemStep(): Int


}
