/*
 * Binds a list of CinemaDto objects to RecyclerView rows that show a cinema image, name, address,
 * an optional distance and a request status block. getViewBinding inflates
 * ListItemEventRequestCinemaBinding, buildViewHolder wraps it in a ViewHolder that caches the
 * row's views, and loadView fills those views for each cinema. loadView passes the status part to
 * setCinemaStatusInformation, which gets the icon, colour and text from CinemaHelper. On every
 * bind, loadView also reads the programme position from the shared ApplicationController's
 * location filter storage to decide whether to show a distance.
 */
package org.renverel.cineamo.view.cinema.adapter

import android.content.Context
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import org.renverel.cineamo.R
import org.renverel.cineamo.backend.ApplicationController
import org.renverel.cineamo.custom.view.roundCinemaImage.RoundCinemaImage
import org.renverel.cineamo.databinding.ListItemEventRequestCinemaBinding
import org.renverel.cineamo.model.adapter.AbstractRecycleAdapter
import org.renverel.cineamo.util.helper.CinemaHelper
import org.renverel.cineamo.view.android.helper.DistanceHelper
import org.renverel.cineamoMp.api.models.cinema.CinemaDto
import org.renverel.cineamoMp.backend.model.Position

class EventRequestCinemaAdapter(context: Context?, applicationController: ApplicationController, list: ArrayList<CinemaDto>) : AbstractRecycleAdapter<ListItemEventRequestCinemaBinding, CinemaDto, EventRequestCinemaAdapter.ViewHolder>(context, list) {

    /**
     * Kept so that each bind reads the current programme position from locationFilterStorage
     * instead of one captured at construction.
     */
    val applicationController: ApplicationController = applicationController
    /**
     * Read only in loadView, so a change reaches rows as they are bound again.
     */
    var isCinemaImageEnabled: Boolean = false

    override fun buildViewHolder(rowViewBinding: ListItemEventRequestCinemaBinding): ViewHolder {
        return ViewHolder(rowViewBinding)
    }

    override fun loadView(viewHolder: ViewHolder, model: CinemaDto, position: Int) {
        viewHolder.cinemaImage.cinema = model
        viewHolder.cinemaImage.isEnabled = isCinemaImageEnabled
        viewHolder.nameLabel.text = model.name
        viewHolder.addressLabel.text = model.address
        // Rows are recycled, so the distance block is hidden first and shown again below only when
        // a distance is found; otherwise a reused row could keep a stale distance.
        viewHolder.distanceContainer.setVisibility(View.GONE)
        setCinemaStatusInformation(viewHolder, model)

        // Wenn eine Position für das Programm vorliegt, wird zum Kino die Distanz ermittelt und angezeigt
        val programNearbyPosition: Position? = applicationController.locationFilterStorage.programNearbyPosition
        if (programNearbyPosition != null) {
            // A null distance leaves the block hidden, as does a missing position.
            val distance: Int? = model.getDistanceToPosition(programNearbyPosition)
            if (distance != null) {
                // The text is built with the adapter's context, while the status colours use the
                // row view's context.
                viewHolder.distanceLabel.text = getContext()?.let { DistanceHelper.getDistanceString(it, distance) }
                viewHolder.distanceContainer.setVisibility(View.VISIBLE)
            }
        }
    }

    /**
     * Sets the name and address colours on every path, so a recycled row never keeps another
     * cinema's colouring.
     */
    private fun setCinemaStatusInformation(viewHolder: ViewHolder, cinema: CinemaDto) {
        val context: Context = viewHolder.itemView.context

        val cinemaSettings: CinemaHelper.CinemaRequestSettings? = CinemaHelper.getCinemaRequestSettings(context, cinema)
        // Without request settings the status block is hidden and the text colours are set to
        // dark blue.
        if (cinemaSettings == null) {
            viewHolder.nameLabel.setTextColor(ContextCompat.getColor(context, R.color.colorDarkBlue))
            viewHolder.addressLabel.setTextColor(ContextCompat.getColor(context, R.color.colorDarkBlue))
            viewHolder.cinemaStatusContainer.setVisibility(View.GONE)
            return
        }

        var nameColor: Int = ContextCompat.getColor(context, R.color.colorDarkBlue)
        var addressColor: Int = ContextCompat.getColor(context, R.color.colorDarkBlue)

        // Only an exact true switches to mid grey, so a null result counts as not disabled; for
        // example, null keeps both labels dark blue.
        val isCinemaRequestDisabled: Boolean? = CinemaHelper.isCinemaRequestDisabled(cinema)
        if (isCinemaRequestDisabled == true) {
            nameColor = ContextCompat.getColor(context, R.color.colorMidGrey)
            addressColor = ContextCompat.getColor(context, R.color.colorMidGrey)
        }

        viewHolder.nameLabel.setTextColor(nameColor)
        viewHolder.addressLabel.setTextColor(addressColor)
        viewHolder.cinemaStatusIcon.setImageResource(cinemaSettings.icon)
        // SRC_IN replaces the icon's own colours with the settings colour but keeps its shape, so
        // the icon matches the status text colour set two lines below.
        viewHolder.cinemaStatusIcon.setColorFilter(cinemaSettings.color, PorterDuff.Mode.SRC_IN)
        viewHolder.cinemaStatusLabel.text = cinemaSettings.status
        viewHolder.cinemaStatusLabel.setTextColor(cinemaSettings.color)
        viewHolder.cinemaStatusContainer.setVisibility(View.VISIBLE)
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean): ListItemEventRequestCinemaBinding {
        return ListItemEventRequestCinemaBinding.inflate(inflater, container, attachToParent)
    }

    /**
     * Looks up the row's views once from the binding; rowView defaults to the binding root and is
     * the item view that RecyclerView holds.
     */
    class ViewHolder(val rowViewBinding: ListItemEventRequestCinemaBinding, val rowView: View = rowViewBinding.root) : RecyclerView.ViewHolder(rowView) {
        var cinemaImage: RoundCinemaImage = rowViewBinding.cinemaImage
        var nameLabel: TextView = rowViewBinding.nameLabel
        var addressLabel: TextView = rowViewBinding.addressLabel
        var cinemaStatusContainer: LinearLayout = rowViewBinding.cinemaStatusContainer
        var cinemaStatusIcon: ImageView = rowViewBinding.cinemaStatusIcon
        var cinemaStatusLabel: TextView = rowViewBinding.cinemaStatusLabel
        var distanceLabel: TextView = rowViewBinding.distanceLabel
        var distanceContainer: LinearLayout = rowViewBinding.distanceContainer
    }
}
