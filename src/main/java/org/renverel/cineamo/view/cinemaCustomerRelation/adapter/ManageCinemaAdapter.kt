/*
 * Binds each cinema to a list row showing its image, name and address, plus a switch that reflects
 * whether the cinema is among the controller's active filters. When the user presses the switch,
 * the adapter builds a new filter list with that cinema added or removed. It hands that list to
 * the controller and then reports the new state through onToggleCinema. Rows are created by the
 * base adapter through getViewBinding and buildViewHolder.
 */
package org.renverel.cineamo.view.cinemaCustomerRelation.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.switchmaterial.SwitchMaterial
import org.renverel.cineamo.backend.ApplicationController
import org.renverel.cineamo.custom.view.roundCinemaImage.RoundCinemaImage
import org.renverel.cineamo.databinding.ManageCinemaBottomSheetListItemBinding
import org.renverel.cineamo.model.adapter.AbstractRecycleAdapter
import org.renverel.cineamoMp.api.models.cinema.CinemaDto

class ManageCinemaAdapter(context: Context?, val applicationController: ApplicationController, list: ArrayList<CinemaDto>) : AbstractRecycleAdapter<ManageCinemaBottomSheetListItemBinding,CinemaDto, ManageCinemaAdapter.ViewHolder>(context,list) {

    /**
     * Receives true when the cinema was just added to the active filters and false when it was
     * removed; if it is left null, nothing is notified.
     */
    var onToggleCinema: ((Boolean) -> Unit)? = null

    override fun buildViewHolder(rowViewBinding: ManageCinemaBottomSheetListItemBinding): ViewHolder {
        return ViewHolder(rowViewBinding)
    }

    override fun loadView(viewHolder: ViewHolder, model: CinemaDto, position: Int) {
        viewHolder.cinemaImage.cinema = model
        viewHolder.cinemaName.text = model.name
        viewHolder.cinemaAddress.text = model.address
        // Matches by id rather than by object, so a separately loaded copy of the same cinema
        // still shows as enabled.
        viewHolder.enableCinemaSwitch.isChecked = applicationController.activeCinemaFilters.any {
            model.id == it.id
        }

        // Setting a new listener on every bind replaces the one from the row's previous cinema, so
        // a recycled row only acts for the cinema it currently shows.
        viewHolder.enableCinemaSwitch.setOnCheckedChangeListener { button, isChecked ->
            if (!button.isPressed) {
                return@setOnCheckedChangeListener
            }

            // Works on a copy, so the controller only learns of the change through
            // onCinemaFilterClick with the complete new list.
            val active = applicationController.activeCinemaFilters.toMutableList()
            val enabled = if (active.any { it.id == model.id }) {
                // Removes every entry with this id, so duplicates of the cinema are dropped as
                // well.
                active.removeAll { it.id == model.id }
                false
            } else {
                active.add(model)
                true
            }

            applicationController.onCinemaFilterClick(active)
            onToggleCinema?.invoke(enabled)
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): ManageCinemaBottomSheetListItemBinding {
        return ManageCinemaBottomSheetListItemBinding.inflate(inflater, container, attachToParent)
    }

    /**
     * Holds direct references to the row's views so that loadView does not look them up again.
     */
    class ViewHolder(
        val rowViewBinding: ManageCinemaBottomSheetListItemBinding,
        val rowView: View = rowViewBinding.root
    ) : RecyclerView.ViewHolder(rowView) {

        var cinemaImage: RoundCinemaImage = rowViewBinding.cinemaImage
        var cinemaName: TextView = rowViewBinding.cinemaName
        var cinemaAddress: TextView = rowViewBinding.cinemaAddress
        var enableCinemaSwitch: SwitchMaterial = rowViewBinding.enableCinemaSwitch
    }
}
