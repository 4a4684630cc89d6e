/*
 * Supplies wheel items as text views: getItem checks the index against getItemsCount, reuses a
 * given TextView or creates a centred one, and fills it with getItemText. Observers are only
 * collected in a list, and setContext swaps the context used for views created afterwards.
 */
package org.renverel.cineamo.view.android.dialog.dateTimePicker.time.adapter

import android.content.Context
import android.database.DataSetObserver
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

/**
 * Wheel adapter whose items are centred text views; subclasses give the text per index.
 */
abstract class AbstractWheelTextAdapter(private var context: Context) : WheelViewAdapter {

    private val dataSetObservers = mutableListOf<DataSetObserver>()

    fun setContext(context: Context) {
        this.context = context
    }

    /**
     * Null for an index outside the items.
     */
    abstract fun getItemText(index: Int): CharSequence?

    override fun getItem(index: Int, convertView: View?, parent: LinearLayout): View? {
        // Indices outside 0 until getItemsCount() give null, e.g. index 5 with five items.
        if (index < 0 || index >= getItemsCount()) return null
        // A convertView that is not a TextView is discarded and a new centred one is made.
        val view = convertView as? TextView ?: TextView(context).apply { gravity = Gravity.CENTER }
        view.text = getItemText(index)
        return view
    }

    override fun getEmptyItem(convertView: View?, parent: LinearLayout): View? =
        convertView ?: TextView(context)

    override fun registerDataSetObserver(observer: DataSetObserver?) {
        observer?.let { dataSetObservers.add(it) }
    }

    override fun unregisterDataSetObserver(observer: DataSetObserver?) {
        dataSetObservers.remove(observer)
    }
}
