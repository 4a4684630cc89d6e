package org.renverel.cineamo.model.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import java.util.ArrayList

/**
 * Adapter that appends one footer row after all list items. Adapter positions 0 to list.size - 1
 * map directly to list indices, and position list.size is the footer.
 */
abstract class AbstractRecycleWithFooterAdapter<DataType>(context: Context?, list: ArrayList<DataType>) :
    AbstractRecycleAdapter<ViewBinding, DataType, RecyclerView.ViewHolder>(context, list) {

    /**
     * @inherit
     */
    override fun getItemCount() = super.getItemCount() + 1


    /**
     * @inherit
     */
    override fun setOnLastItemReachedListener(
        listener: RecycleAdapterInterface.OnLastItemReachedListener,
        nLastItemToReach: Int?
    ) = super.setOnLastItemReachedListener(listener, (nLastItemToReach ?: 1) + 1)

    /**
     * @inherit
     */
    override fun getItemViewType(position: Int) = when (position) {
        // The footer sits at the index just past the last item. With 3 items, positions 0 to 2 are
        // normal rows and position 3 is the footer.
        list.size -> ITEM_TYPE_FOOTER
        else -> ITEM_TYPE_NORMAL
    }

    /**
     * @inherit
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // The footer position has no model in list, so it is routed to loadFooterView instead of
        // the base binding, which would need an item at that index.
        if (viewHolder is FooterViewHolder) {
            loadFooterView(viewHolder)
        } else {
            // Positions are passed on unchanged because the footer comes after the items, so item
            // positions equal list indices.
            super.onBindViewHolder(viewHolder, position)
        }
    }

    /**
     * @inherit
     */
    override fun loadView(viewHolder: RecyclerView.ViewHolder, model: DataType, position: Int) {
        // The footer is routed again by holder type, so a FooterViewHolder never reaches
        // loadNormalView.
        if (viewHolder is FooterViewHolder) {
            loadFooterView(viewHolder)
        } else {
            loadNormalView(viewHolder, model, position)
        }
    }

    /**
     * Retrieve the footer ViewBinding
     *
     * @param inflater inflater used to load the view
     * @param container container which will contain the view
     * @param attachToParent should the view be attach to his parent
     *
     * @return The footer ViewBinding wrapping the loaded view
     */
    abstract fun getFooterViewBinding(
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
    ) = if (viewType == ITEM_TYPE_FOOTER) {
        getFooterViewBinding(inflater, container, attachToParent)
    } else {
        // Normal rows use the three-argument getViewBinding, without viewType.
        getViewBinding(inflater, container, attachToParent)
    }

    /**
     * @inherit
     */
    abstract override fun buildViewHolder(rowViewBinding: ViewBinding): RecyclerView.ViewHolder

    /**
     * Load data for the footer element.
     *
     * @param viewHolder ViewHolder wrapping the view
     */
    abstract fun loadFooterView(viewHolder: FooterViewHolder)

    /**
     * Load data for element at given position.
     *
     * @param viewHolder ViewHolder wrapping the view
     * @param model model to load in the view
     * @param position position of the model in the list
     */
    abstract fun loadNormalView(viewHolder: RecyclerView.ViewHolder, model: DataType, position: Int)


    /**
     * These view type values only need to differ from each other. The footer is recognised by
     * viewType when inflating and by holder class when binding.
     */
    companion object {
        private const val ITEM_TYPE_NORMAL = 0
        private const val ITEM_TYPE_FOOTER = 1
    }


    /**
     * buildViewHolder must return a subclass of this for the footer binding, because binding picks
     * the footer path only through an `is FooterViewHolder` check.
     */
    abstract class FooterViewHolder(rowView: View) : RecyclerView.ViewHolder(rowView)
}
