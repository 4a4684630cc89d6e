/*
 * Binds a list of CinemaRoomDto to RecyclerView rows, each holding one SmallCinemaRoomCard.
 * getViewBinding inflates a row binding, buildViewHolder wraps it in a ViewHolder, and loadView
 * binds a model by assigning it to that holder's card.
 */
package org.renverel.cineamo.custom.view.horizontalCinemaRoomsSlider

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import org.renverel.cineamo.custom.view.smallCinemaRoomCard.SmallCinemaRoomCard
import org.renverel.cineamo.databinding.ListItemHorizontalCinemaRoomsSliderBinding
import org.renverel.cineamo.model.adapter.AbstractRecycleAdapter
import org.renverel.cineamoMp.api.models.cinemaRoom.CinemaRoomDto
import org.renverel.cineamoMp.backend.ApplicationControllerInterface

class HorizontalCinemaRoomsSliderAdapter(
    context: Context?,
    val applicationController: ApplicationControllerInterface,
    list: ArrayList<CinemaRoomDto>
) :
    AbstractRecycleAdapter<ListItemHorizontalCinemaRoomsSliderBinding, CinemaRoomDto, HorizontalCinemaRoomsSliderAdapter.ViewHolder>(
        context,
        list
    ) {

    override fun buildViewHolder(rowViewBinding: ListItemHorizontalCinemaRoomsSliderBinding): ViewHolder {
        return ViewHolder(rowViewBinding)
    }

    /**
     * Because holders are reused, every bind overwrites the card's cinemaRoom, so a recycled row
     * never keeps the previous room.
     */
    override fun loadView(viewHolder: ViewHolder, model: CinemaRoomDto, position: Int) {
        viewHolder.smallCinemaRoomCard.cinemaRoom = model
    }

    /**
     * rowView defaults to the binding's root and becomes the holder's itemView.
     */
    class ViewHolder(
        val rowViewBinding: ListItemHorizontalCinemaRoomsSliderBinding,
        val rowView: View = rowViewBinding.root
    ) : RecyclerView.ViewHolder(rowView){
        /**
         * The card is read from the binding once per holder, so binds don't look it up again.
         */
        val smallCinemaRoomCard: SmallCinemaRoomCard = rowViewBinding.smallCinemaRoomCard
    }

    /**
     * Inflates one row, passing the container and attach flag through unchanged.
     */
    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): ListItemHorizontalCinemaRoomsSliderBinding {
        return ListItemHorizontalCinemaRoomsSliderBinding.inflate(
            inflater,
            container,
            attachToParent
        )
    }
}
