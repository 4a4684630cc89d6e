/*
 * Binds CinemaDto objects to RecyclerView rows that show a cinema image, name, address and, when a
 * programme position is set, the distance to it. getViewBinding inflates
 * ListItemSimpleCinemaBinding, buildViewHolder wraps it in a ViewHolder that caches the row's
 * views, and loadView fills them for each cinema using the position held in the shared
 * ApplicationController.
 */
package org.renverel.cineamo.view.cinema.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import org.renverel.cineamo.backend.ApplicationController
import org.renverel.cineamo.custom.view.roundCinemaImage.RoundCinemaImage
import org.renverel.cineamo.databinding.ListItemSimpleCinemaBinding
import org.renverel.cineamo.model.adapter.AbstractRecycleAdapter
import org.renverel.cineamo.view.android.helper.DistanceHelper
import org.renverel.cineamoMp.api.models.cinema.CinemaDto
import org.renverel.cineamoMp.backend.model.Position

class SimpleCinemaAdapter(context: Context?, applicationController: ApplicationController, list: ArrayList<CinemaDto>) : AbstractRecycleAdapter<ListItemSimpleCinemaBinding, CinemaDto, SimpleCinemaAdapter.ViewHolder>(context, list) {

    val applicationController: ApplicationController = applicationController
    /**
     * Applied to each row's cinema image in loadView; rows already bound keep the old value until
     * they are bound again.
     */
    var isCinemaImageEnabled: Boolean = false

    override fun buildViewHolder(rowViewBinding: ListItemSimpleCinemaBinding): ViewHolder {
        return ViewHolder(rowViewBinding)
    }

    override fun loadView(viewHolder: ViewHolder, model: CinemaDto, position: Int) {
        viewHolder.cinemaImage.cinema = model
        viewHolder.cinemaImage.isEnabled = isCinemaImageEnabled
        viewHolder.nameLabel.text = model.name
        viewHolder.addressLabel.text = model.address
        // Hidden on every bind because recycled rows may still show an earlier cinema's distance;
        // it is made visible again only when both the position and a distance exist.
        viewHolder.distanceContainer.setVisibility(View.GONE)

        // Wenn eine Position für das Programm vorliegt, wird zum Kino die Distanz ermittelt und angezeigt
        val programNearbyPosition: Position? = applicationController.locationFilterStorage.programNearbyPosition
        if (programNearbyPosition != null) {
            // A null distance leaves the block hidden, so the label text is not set for that row.
            val distance: Int? = model.getDistanceToPosition(programNearbyPosition)
            if (distance != null) {
                viewHolder.distanceLabel.text = getContext()?.let { DistanceHelper.getDistanceString(it, distance) }
                viewHolder.distanceContainer.setVisibility(View.VISIBLE)
            }
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean): ListItemSimpleCinemaBinding {
        return ListItemSimpleCinemaBinding.inflate(inflater, container, attachToParent)
    }

    /**
     * rowView defaults to the binding root and becomes the item view that RecyclerView recycles.
     */
    class ViewHolder(val rowViewBinding: ListItemSimpleCinemaBinding, val rowView: View = rowViewBinding.root) : RecyclerView.ViewHolder(rowView) {
        var cinemaImage: RoundCinemaImage = rowViewBinding.cinemaImage
        var nameLabel: TextView = rowViewBinding.nameLabel
        var addressLabel: TextView = rowViewBinding.addressLabel
        var distanceLabel: TextView = rowViewBinding.distanceLabel
        var distanceContainer: LinearLayout = rowViewBinding.distanceContainer
    }
}
