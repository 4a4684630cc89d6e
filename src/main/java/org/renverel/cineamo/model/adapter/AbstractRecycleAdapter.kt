/*
 * Base RecyclerView adapter over a mutable list, leaving row inflation and filling to subclasses
 * through getViewBinding, buildViewHolder and loadView. Each bind first checks the end-of-list
 * threshold, then wires click and long-click listeners, then calls loadView. All listener setter
 * overloads end up in the listener-based ones. addItem and removeItem change the list and notify
 * the adapter, while clear only empties the list.
 */
package org.renverel.cineamo.model.adapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import android.widget.Toast

import androidx.appcompat.view.ContextThemeWrapper
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import kotlinx.coroutines.MainScope

import org.renverel.cineamo.R
import org.renverel.cineamo.model.adapter.RecycleAdapterInterface.OnItemClickListener
import org.renverel.cineamo.model.adapter.RecycleAdapterInterface.OnItemLongClickListener
import org.renverel.cineamo.model.adapter.RecycleAdapterInterface.OnLastItemReachedListener
import org.renverel.cineamo.view.android.adapter.interfaces.UpdateViewInterface
import org.renverel.cineamo.view.android.helper.ContextProvider

/**
 * The list passed in is the one read and changed here. Changes made to it elsewhere appear on the
 * next bind but send no notify.
 */
abstract class AbstractRecycleAdapter<Binding : ViewBinding, DataType, ViewHolderClass : RecyclerView.ViewHolder>(
    val applicationContext: Context?,
    override val list: ArrayList<DataType>,
) : RecyclerView.Adapter<ViewHolderClass>(),
    RecycleAdapterInterface<DataType>,
    ContextProvider {

    protected var listener: OnItemClickListener<DataType>? = null
    protected var longClickListener: OnItemLongClickListener<DataType>? = null
    private var onLastItemListener: OnLastItemReachedListener? = null
    val mainScope = MainScope()
    /**
     * The number of rows from the end that count as reaching it. A value of 1 means only the last
     * row counts.
     */
    private var nLastItemToReach = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolderClass {
        val layoutInflater = LayoutInflater.from(parent.context)
        // viewType is passed on so that a subclass overriding the four-argument getViewBinding can
        // inflate a different layout for each type.
        return buildViewHolder(getViewBinding(layoutInflater, parent, viewType, false))
    }

    override fun onBindViewHolder(viewHolder: ViewHolderClass, position: Int) {
        val model: DataType = list[position]

        // This runs on every bind, so scrolling back over the tail rows fires the listener again.
        processOnLastItemReachedListener(position)

        // The position is read when the callback fires. The offset keeps it a list index where
        // adapter positions are shifted, e.g. by a header row.
        val offset = viewHolder.adapterPosition - position
        // model is captured at bind time, but the position is read at click time. Clicks on a row
        // with no adapter position, such as one being removed, are ignored.
        viewHolder.itemView.setOnClickListener {
            val currentPosition = viewHolder.adapterPosition
            if (currentPosition != RecyclerView.NO_POSITION)
                listener?.onItemClick(it, model, currentPosition - offset)
        }
        viewHolder.itemView.setOnLongClickListener {
            val currentPosition = viewHolder.adapterPosition
            if (currentPosition != RecyclerView.NO_POSITION)
                longClickListener?.onItemLongClick(it, model, currentPosition - offset)
            // Returning true consumes the long press even when no listener is set.
            true
        }

        loadView(viewHolder, model, position)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * An index outside 0..size makes list.add throw. The exception is only logged and no notify is
     * sent, so the list and the view stay in step.
     */
    open fun addItem(item: DataType, position: Int) {
        try {
            list.add(position, item)
            notifyItemInserted(position)
        } catch (e: java.lang.Exception) {
            Log.e("AbstractRecycleAdapter", e.message ?: e.toString())
        }
    }

    /**
     * Returns the removed element. If the index is out of range, it returns null and only writes a
     * log line.
     */
    open fun removeItem(position: Int): DataType? {
        var item: DataType? = null

        try {
            item = list[position]
            // The element at position is removed, matching what notifyItemRemoved reports.
            list.removeAt(position)
            notifyItemRemoved(position)
        } catch (e: java.lang.Exception) {
            Log.e("AbstractRecycleAdapter", e.message ?: e.toString())
        }
        return item
    }

    /**
     * Function-based variants: the callback is wrapped in a listener
     */
    override fun setOnItemClickListener(callback: (View, DataType, Int) -> Unit) {
        // Both lambda overloads wrap the callback and store it through the listener overloads, so
        // a later call of either kind replaces the earlier listener.
        setOnItemClickListener(OnItemClickListener { view, model, position ->
            callback(view, model, position)
        })
    }

    override fun setOnItemLongClickListener(callback: (View, DataType, Int) -> Unit) {
        setOnItemLongClickListener(OnItemLongClickListener { view, model, position ->
            callback(view, model, position)
        })
    }

    /**
     * Listener-based variants
     */
    override fun setOnItemClickListener(listener: OnItemClickListener<DataType>) {
        this.listener = listener
    }

    override fun setOnItemLongClickListener(listener: OnItemLongClickListener<DataType>) {
        this.longClickListener = listener
    }

    override fun setOnLastItemReachedListener(listener: OnLastItemReachedListener, nLastItemToReach: Int?) {
        this.nLastItemToReach = nLastItemToReach ?: 1
        this.onLastItemListener = listener
    }

    override fun setOnLastItemReachedListener(callback: () -> Unit, nLastItemToReach: Int?) {
        setOnLastItemReachedListener(object : OnLastItemReachedListener {
            override fun onLastItemReached() = callback()
        }, nLastItemToReach)
    }

    override fun setOnLastItemReachedListener(callback: () -> Unit) {
        setOnLastItemReachedListener(callback, null)
    }

    override fun processOnLastItemReachedListener(position: Int) {
        // Example: with 10 items and nLastItemToReach 3, the check is position >= 7, so binding
        // rows 7, 8 or 9 each fires the listener. A count of 0 or less never fires, and a count
        // larger than the list fires on every bind.
        if (position >= getItemCount() - nLastItemToReach)
            onLastItemListener?.onLastItemReached()
    }

    /**
     * This method clear the current list from the adapter
     */
    fun clear() {
        // Only the backing list is emptied. The caller has to notify the adapter for the rows to
        // disappear.
        list.clear()
    }

    fun isEmpty(): Boolean {
        return list.isEmpty()
    }

    fun showPopupMenu(context: Context, view: View, listener: UpdateViewInterface) {
        val wrapper: Context = ContextThemeWrapper(context, R.style.CustomPopupTheme)

        val popupMenu = PopupMenu(wrapper, view)
        popupMenu.getMenuInflater().inflate(R.menu.edit_menu_default, popupMenu.getMenu())

        // Edit passes the anchor view to openUpdateView. Delete only shows a toast and changes no
        // data. Any other id is left unhandled by returning false.
        popupMenu.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.edit_item -> {
                    listener.openUpdateView(view)
                    true
                }
                R.id.delete_item -> {
                    Toast.makeText(
                        context,
                        context.resources.getString(R.string.label_delete),
                        Toast.LENGTH_SHORT
                    ).show()
                    true
                }
                else -> false
            }
        }

        popupMenu.show()
    }

    abstract fun loadView(viewHolder: ViewHolderClass, model: DataType, position: Int)

    abstract fun buildViewHolder(rowViewBinding: Binding): ViewHolderClass

    override fun getContext(): Context? {
        return applicationContext
    }

    /**
     * By default this ignores viewType and delegates to the three-argument version. Override it to
     * choose a binding per view type.
     */
    open fun getViewBinding(inflater: LayoutInflater, container: ViewGroup? = null, viewType: Int = 0 , attachToParent:Boolean = false): Binding {
        return getViewBinding(inflater, container, attachToParent)
    }

    abstract fun getViewBinding(inflater: LayoutInflater, container: ViewGroup? = null, attachToParent: Boolean = false): Binding
}
