package org.renverel.cineamo.view.cinema.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import org.renverel.cineamo.backend.ApplicationController
import org.renverel.cineamo.custom.view.cinemaCard.CinemaCard
import org.renverel.cineamo.databinding.ListItemCinemaBinding
import org.renverel.cineamo.model.adapter.AbstractRecycleAdapter
import org.renverel.cineamoMp.api.models.cinema.CinemaDto

class CinemaAdapter(
    context: Context?,
    list: ArrayList<CinemaDto>,
    val applicationController: ApplicationController
) : AbstractRecycleAdapter<ListItemCinemaBinding, CinemaDto, CinemaAdapter.ViewHolder>(
    context, list) {

    override fun buildViewHolder(rowViewBinding: ListItemCinemaBinding): ViewHolder {
        // Each holder wraps exactly one inflated row binding.
        return ViewHolder(rowViewBinding)
    }

    override fun loadView(viewHolder: ViewHolder, model: CinemaDto, position: Int) {
        // Holders are recycled across rows, so the controller and cinema are set again on every
        // bind.
        viewHolder.cinemaCard.applicationController = applicationController
        viewHolder.cinemaCard.cinema = model
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ) = ListItemCinemaBinding.inflate(inflater, container, attachToParent)

    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder.
    class ViewHolder(
        val rowViewBinding: ListItemCinemaBinding,
        val rowView: View = rowViewBinding.root
    ): RecyclerView.ViewHolder(rowView) {
        // The card is taken from the row binding once and reused on each rebind of this holder.
        var cinemaCard: CinemaCard = rowViewBinding.cinemaCard
    }
}
