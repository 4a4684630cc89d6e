/*
 * Shows CinemaDto items as minimal rows that display only the cinema name. The subclass gives
 * AbstractRecycleAdapter three pieces: getViewBinding inflates ListItemCinemaMinimalBinding,
 * buildViewHolder wraps that binding in a ViewHolder, and loadView writes the model's name into
 * the row.
 */
package org.renverel.cineamo.custom.view.bottomSheet.createMovieDateOption.lists.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.util.ArrayList
import org.renverel.cineamo.databinding.ListItemCinemaMinimalBinding
import org.renverel.cineamo.model.adapter.AbstractRecycleAdapter
import org.renverel.cineamoMp.api.models.cinema.CinemaDto

class MinimalCinemaListAdapter(
    context: Context?,
    list: ArrayList<CinemaDto>,
) : AbstractRecycleAdapter<ListItemCinemaMinimalBinding, CinemaDto, MinimalCinemaListAdapter.ViewHolder>(context, list) {

    /**
     * rowView defaults to the binding's root, so the holder and the binding refer to the same
     * inflated row.
     */
    class ViewHolder(val rowViewBinding: ListItemCinemaMinimalBinding, val rowView: View = rowViewBinding.root) : RecyclerView.ViewHolder(rowView) {

        var cinemaNameLabel = rowViewBinding.cinemaNameLabel
    }

    override fun buildViewHolder(rowViewBinding: ListItemCinemaMinimalBinding): ViewHolder = ViewHolder(rowViewBinding)

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean) =
        ListItemCinemaMinimalBinding.inflate(inflater, container, attachToParent)

    override fun loadView(viewHolder: ViewHolder, model: CinemaDto, position: Int) {
        // Every bind overwrites the label, so a recycled row never keeps a previous cinema's name.
        viewHolder.cinemaNameLabel.text = model.name
    }
}
