/*
 * Shows a list of BuddyGroupDto items as RecyclerView rows that display only each group's name.
 * The class supplies three hooks to AbstractRecycleAdapter. getViewBinding inflates the minimal
 * row layout, buildViewHolder wraps that binding, and loadView writes a model's name into the
 * holder's label.
 */
package org.renverel.cineamo.custom.view.bottomSheet.createMovieDate.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import org.renverel.cineamo.databinding.ListItemBuddyGroupMinimalBinding
import org.renverel.cineamo.model.adapter.AbstractRecycleAdapter
import org.renverel.cineamoMp.api.models.buddyGroup.BuddyGroupDto

class MinimalBuddyGroupListAdapter(context: Context?, list: ArrayList<BuddyGroupDto>): AbstractRecycleAdapter<ListItemBuddyGroupMinimalBinding, BuddyGroupDto, MinimalBuddyGroupListAdapter.ViewHolder>(context, list) {
    override fun buildViewHolder(rowViewBinding: ListItemBuddyGroupMinimalBinding): ViewHolder {
        return ViewHolder(rowViewBinding)
    }

    override fun loadView(viewHolder: ViewHolder, model: BuddyGroupDto, position: Int) {
        viewHolder.buddyGroupNameLabel.text = model.name
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): ListItemBuddyGroupMinimalBinding {
        return ListItemBuddyGroupMinimalBinding.inflate(inflater, container, attachToParent)
    }

    /**
     * Holds the binding so the label can be reached without view lookups. rowView defaults to the
     * binding's root, so RecyclerView.ViewHolder receives the inflated row itself.
     */
    class ViewHolder(
        val rowViewBinding: ListItemBuddyGroupMinimalBinding,
        val rowView: View = rowViewBinding.root,
    ) : RecyclerView.ViewHolder(rowView) {

        var buddyGroupNameLabel: TextView = rowViewBinding.buddyGroupNameLabel
    }

}
