/*
 * Provides a list adapter that keeps its own copy of the backing list and layout resource, and
 * gives each element a stable numeric id. Ids start as construction indices in mIdMap, and
 * getItemId hands out new ones from nextId. Scroll code passes positions to
 * processOnLastItemReachedListener, which calls the registered listener near the end. Row views
 * can call showPopupMenu to offer edit and delete actions.
 */
package org.renverel.cineamo.model.adapter

import android.content.Context
import android.view.ContextThemeWrapper
import android.view.MenuItem
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.Toast

import java.util.ArrayList
import java.util.HashMap

import org.renverel.cineamo.R
import org.renverel.cineamo.view.android.adapter.interfaces.UpdateViewInterface

abstract class DataAdapter<DataType>(context: Context, resource: Int, list: ArrayList<DataType>) :
    ArrayAdapter<DataType>(context, resource, list) {
    var resource: Int
    var list: ArrayList<DataType>

    /**
     * Maps each element to its index at construction. Elements added to list later get the next
     * free id when first asked for, and equal elements share one key, so the last index wins.
     */
    var mIdMap: HashMap<DataType, Int>

    /**
     * Stays null until a setter runs, and processOnLastItemReachedListener does nothing while it
     * is null.
     */
    private var listener: OnLastItemReachedListener? = null

    /**
     * Starts at list.size so later ids never clash with the construction indices 0 to size-1; with
     * three initial elements, the first new one gets 3.
     */
    private var nextId: Int = list.size


    init {
        this.resource = resource
        this.list = list
        mIdMap = HashMap()

        var i = 0
        for (o in list) {
            mIdMap[o] = i++
        }
    }


    fun setOnLastItemReachedListener(listener: OnLastItemReachedListener) {
        this.listener = listener
    }

    /**
     * Wraps the lambda in a listener and replaces any listener set before.
     */
    fun setOnLastItemReachedListener(callback: () -> Unit) =
        setOnLastItemReachedListener(object : OnLastItemReachedListener {
            override fun onLastItemReached() = callback()
        })

    /**
     * Fires on every call at or past the last index, not just once; with 10 items, position 9
     * fires. With an empty list the bound is -1, so any position fires.
     */
    fun processOnLastItemReachedListener(position: Int) {
        if (position >= (list.size - 1)) listener?.onLastItemReached()
    }

    /**
     * Elements missing from mIdMap get the next free id.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getItemId(position: Int): Long =
        mIdMap.getOrPut(getItem(position) as DataType) { nextId++ }.toLong()


    protected fun showPopupMenu(context: Context, view: View, listener: UpdateViewInterface) {
        // Applies Custom_Theme to the popup only, leaving the caller's context unchanged.
        val wrapper: Context = ContextThemeWrapper(context, R.style.Custom_Theme)
        val menu = PopupMenu(wrapper, view)
        menu.menuInflater.inflate(R.menu.edit_menu_default, menu.menu)
        menu.setOnMenuItemClickListener { item: MenuItem ->
            when (item.itemId) {
                // Handled items return true to consume the click; other ids return false.
                R.id.edit_item -> {
                    listener.openUpdateView(view)
                    return@setOnMenuItemClickListener true
                }
                R.id.delete_item -> {
                    Toast.makeText(context, context.resources.getString(R.string.label_delete), Toast.LENGTH_SHORT)
                        .show()
                    return@setOnMenuItemClickListener true
                }
                else -> return@setOnMenuItemClickListener false
            }
        }
        menu.show()
    }

    /**
     * Ids come from mIdMap, so each element keeps the id it was first given.
     */
    override fun hasStableIds(): Boolean {
        return true
    }


    interface OnLastItemReachedListener {
        fun onLastItemReached()
    }


    class ViewHolder {
        var image: ImageView? = null
    }
}
