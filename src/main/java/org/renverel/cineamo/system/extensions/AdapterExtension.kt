/*
 * Copies an adapter's items in position order into a new list; count 0 gives an empty one.
 */
package org.renverel.cineamo.system.extensions

import android.widget.Adapter

import java.util.ArrayList

fun Adapter.getItems(): List<Any> {
    val size: Int = count
    val items = ArrayList<Any>()
    for (i in 0..size - 1) {
        val item = getItem(i)
        items.add(item)
    }
    return items
}
