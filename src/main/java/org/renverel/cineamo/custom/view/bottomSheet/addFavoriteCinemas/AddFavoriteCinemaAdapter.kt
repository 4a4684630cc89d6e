/*
 * Fills rows of a cinema list with image, name, address, an optional distance and a favourite
 * heart, by implementing AbstractRecycleAdapter's getViewBinding, buildViewHolder and loadView.
 * Each loadView call recomputes every part of the row, so a recycled row keeps nothing from its
 * previous cinema except the icon tint when no context is available.
 */
package org.renverel.cineamo.custom.view.bottomSheet.addFavoriteCinemas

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
import org.renverel.cineamo.databinding.ListItemAddFavoriteCinemaBinding
import org.renverel.cineamo.model.adapter.AbstractRecycleAdapter
import org.renverel.cineamo.view.android.helper.DistanceHelper
import org.renverel.cineamoMp.api.models.cinema.CinemaDto

class AddFavoriteCinemaAdapter(
    context: Context?,
    val applicationController: ApplicationController,
    list: ArrayList<CinemaDto>
) : AbstractRecycleAdapter<ListItemAddFavoriteCinemaBinding, CinemaDto, AddFavoriteCinemaAdapter.ViewHolder>(context, list) {

    /**
     * Keeps the row's views in fields so loadView can set them on each bind without searching the
     * layout again; rowView defaults to the binding's root.
     */
    class ViewHolder(val rowViewBinding: ListItemAddFavoriteCinemaBinding, val rowView: View = rowViewBinding.root) :
        RecyclerView.ViewHolder(rowView) {

        var cinemaImage: RoundCinemaImage = rowViewBinding.cinemaImage
        var nameLabel: TextView = rowViewBinding.nameLabel
        var addressLabel: TextView = rowViewBinding.addressLabel
        var distanceLabel: TextView = rowViewBinding.distanceLabel
        var distanceContainer: LinearLayout = rowViewBinding.distanceContainer

        var isFavoriteIcon: ImageView = rowViewBinding.isFavoriteIcon
    }

    override fun buildViewHolder(rowViewBinding: ListItemAddFavoriteCinemaBinding): ViewHolder {

        return ViewHolder(rowViewBinding)
    }

    override fun loadView(viewHolder: ViewHolder, model: CinemaDto, position: Int) {

        viewHolder.cinemaImage.cinema = model
        viewHolder.cinemaImage.isEnabled = false

        viewHolder.nameLabel.text = model.name
        viewHolder.addressLabel.text = model.address

        // Hidden first because a recycled row may still show the distance of the cinema it held
        // before.
        viewHolder.distanceContainer.visibility = View.GONE

        var currentPosition = applicationController.locationFilterStorage.programNearbyPosition

        if (currentPosition != null) {

            // The distance is truncated to an Int. If the cinema yields no distance, the container
            // stays GONE. If there is no context, the label is set to null while the container is
            // still shown.
            model.getDistanceToPosition(currentPosition)?.toInt()?.let { distance ->

                viewHolder.distanceLabel.text = getContext()?.let { DistanceHelper.getDistanceString(it, distance) }
                viewHolder.distanceContainer.visibility = View.VISIBLE
            }
        }

        val isFavoriteCinema = isFavoriteCinema(model)

        // Writes the computed state onto the model, so its flag matches the heart drawn in this
        // row.
        model.isFavorite = isFavoriteCinema

        updateIsFavoriteIcon(viewHolder, isFavoriteCinema)
    }

    private fun isFavoriteCinema(cinema: CinemaDto): Boolean {

        // When a user is set, the cinema's own isFavorite decides, with null counting as false.
        // Otherwise the cinema is a favourite if its id equals the id of any cinema in the locally
        // stored favourites.
        if (applicationController.dataService.isUserSet()) {

            return cinema.isFavorite == true
        } else {

            return applicationController.cinemaStorage.getFavoriteCinemas().any { cinema.id == it.id }
        }
    }

    private fun updateIsFavoriteIcon(viewHolder: ViewHolder, isFavorite: Boolean) {

        var icon = R.drawable.ic_heart_add_24pt
        var color = R.color.colorDarkBlue

        // Favourites get the solid heart in middle cyan, and all others get the add-heart in dark
        // blue. SRC_IN fills the icon's shape with that color.
        if (isFavorite) {

            icon = R.drawable.ic_heart_solid_24pt
            color = R.color.colorMiddleCyan
        } else {

            icon = R.drawable.ic_heart_add_24pt
            color = R.color.colorDarkBlue
        }

        viewHolder.isFavoriteIcon.setImageResource(icon)

        // Without a context, the icon still changes but keeps the tint the recycled view already
        // had.
        getContext()?.let {
            viewHolder.isFavoriteIcon.setColorFilter(ContextCompat.getColor(it, color), PorterDuff.Mode.SRC_IN)
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean): ListItemAddFavoriteCinemaBinding {

        return ListItemAddFavoriteCinemaBinding.inflate(inflater, container, attachToParent)
    }
}
