package org.renverel.cineamo.model.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import java.util.ArrayList

/**
 * Adapter that puts one header row at position 0. Every item is shifted down by one, so adapter
 * position p shows list[p - 1].
 */
abstract class AbstractRecycleWithHeaderAdapter<DataType>(context: Context?, list: ArrayList<DataType>) :
    AbstractRecycleAdapter<ViewBinding, DataType, RecyclerView.ViewHolder>(context, list) {

    /**
     * @inherit
     */
    override fun getItemCount() = super.getItemCount() + 1

    /**
     * @inherit
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // The header is detected by holder class, so buildViewHolder must return a
        // HeaderViewHolder for the header binding.
        if (viewHolder is HeaderViewHolder) {
            loadHeaderView(viewHolder)
        } else {
            // Converts the adapter position to a list index by removing the header's slot. Adapter
            // position 1 binds list[0].
            super.onBindViewHolder(viewHolder, position - 1)
        }
    }

    /**
     * @inherit
     */
    override fun loadView(viewHolder: RecyclerView.ViewHolder, model: DataType, position: Int) {
        // Header holders never reach loadNormalView.
        if (viewHolder is HeaderViewHolder) {
            loadHeaderView(viewHolder)
        } else {
            loadNormalView(viewHolder, model, position)
        }
    }

    /**
     * Retrieve the header ViewBinding
     *
     * @param inflater inflater used to load the view
     * @param container container which will contain the view
     * @param attachToParent should the view be attach to his parent
     *
     * @return The header ViewBinding wrapping the loaded view
     */
    abstract fun getHeaderViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup? = null,
        attachToParent: Boolean = false
    ): ViewBinding

    /**
     * @inherit
     */
    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        viewType: Int,
        attachToParent: Boolean
    ) = if (viewType == ITEM_TYPE_HEADER) {
        getHeaderViewBinding(inflater, container, attachToParent)
    } else {
        // Normal rows use the three-argument getViewBinding, without viewType.
        getViewBinding(inflater, container, attachToParent)
    }

    /**
     * @inherit
     */
    abstract override fun buildViewHolder(rowViewBinding: ViewBinding): RecyclerView.ViewHolder

    /**
     * @inherit
     */
    override fun getItemViewType(position: Int) = when (position) {
        // Only position 0 is the header. Every other position is an item, including the last one,
        // since there is no footer here.
        0 -> ITEM_TYPE_HEADER
        else -> ITEM_TYPE_NORMAL
    }

    /**
     * Load data for the header element.
     *
     * @param viewHolder ViewHolder wrapping the view
     */
    abstract fun loadHeaderView(viewHolder: HeaderViewHolder)

    /**
     * Load data for element at given position.
     *
     * @param viewHolder ViewHolder wrapping the view
     * @param model model to load in the view
     * @param position position of the model in the list
     */
    abstract fun loadNormalView(viewHolder: RecyclerView.ViewHolder, model: DataType, position: Int)


    /**
     * These view type values only need to differ from each other.
     */
    companion object {
        private const val ITEM_TYPE_NORMAL = 0
        private const val ITEM_TYPE_HEADER = 1
    }


    abstract class HeaderViewHolder(rowView: View) : RecyclerView.ViewHolder(rowView)
}
