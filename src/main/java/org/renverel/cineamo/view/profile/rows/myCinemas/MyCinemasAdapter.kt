/*
 * A RecyclerView adapter that shows each CinemaDto in a SmallCinemaCard. The base
 * AbstractRecycleAdapter inflates a row through getViewBinding, wraps it with buildViewHolder and
 * calls loadView for each position. The shared application controller is passed into every card.
 */
package org.renverel.cineamo.view.profile.rows.myCinemas

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import org.renverel.cineamo.custom.view.smallCinemaCard.SmallCinemaCard
import org.renverel.cineamo.databinding.ListItemMyCinemasBinding
import org.renverel.cineamo.model.adapter.AbstractRecycleAdapter
import org.renverel.cineamoMp.api.models.cinema.CinemaDto
import org.renverel.cineamoMp.backend.ApplicationControllerInterface

class MyCinemasAdapter(
    context: Context?,
    val applicationController: ApplicationControllerInterface,
    list: ArrayList<CinemaDto>,
) : AbstractRecycleAdapter<ListItemMyCinemasBinding, CinemaDto, MyCinemasAdapter.ViewHolder>(
        context,
        list,
    ) {
    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean,
    ): ListItemMyCinemasBinding = ListItemMyCinemasBinding.inflate(inflater, container, attachToParent)

    override fun buildViewHolder(rowViewBinding: ListItemMyCinemasBinding): ViewHolder {
        return ViewHolder(rowViewBinding)
    }

    /**
     * Runs on each bind, including for recycled holders: the card gets the controller first and
     * then this position's cinema, which overwrites any earlier model.
     */
    override fun loadView(
        viewHolder: ViewHolder,
        model: CinemaDto,
        position: Int,
    ) {
        viewHolder.smallCinemaCard.applicationController = applicationController
        viewHolder.smallCinemaCard.cinema = model
    }

    /**
     * rowView defaults to the binding root, and that root becomes the RecyclerView item view.
     */
    class ViewHolder(
        val rowViewBinding: ListItemMyCinemasBinding,
        val rowView: View = rowViewBinding.root,
    ) : RecyclerView.ViewHolder(rowView) {
        val smallCinemaCard: SmallCinemaCard = rowViewBinding.smallCinemaCard
    }
}
