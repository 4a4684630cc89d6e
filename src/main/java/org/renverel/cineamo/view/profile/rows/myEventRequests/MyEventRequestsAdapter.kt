/*
 * Binds a list of EventRequestDto items into RecyclerView rows by filling the hooks of
 * AbstractRecycleAdapter. getViewBinding inflates the row layout, buildViewHolder wraps that
 * binding, and loadView hands each model to the row's SmallEventRequestCard. The context and the
 * list go straight to the base adapter.
 */
package org.renverel.cineamo.view.profile.rows.myEventRequests

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import org.renverel.cineamo.custom.view.smallEventRequestCard.SmallEventRequestCard
import org.renverel.cineamo.databinding.ListItemMyEventRequestsBinding
import org.renverel.cineamo.model.adapter.AbstractRecycleAdapter
import org.renverel.cineamoMp.api.models.eventRequest.EventRequestDto
import org.renverel.cineamoMp.backend.ApplicationControllerInterface

/*
 * Adapter for event request events list
 */
internal class MyEventRequestsAdapter(
    context: Context?,
    val applicationController: ApplicationControllerInterface,
    list: ArrayList<EventRequestDto>
    ) : AbstractRecycleAdapter<ListItemMyEventRequestsBinding, EventRequestDto, MyEventRequestsAdapter.ViewHolder>(context, list) {

    /**
     * Each holder wraps one inflated binding and keeps the card reference, so binding a model
     * needs no view lookup.
     */
    override fun buildViewHolder(rowViewBinding: ListItemMyEventRequestsBinding): ViewHolder {
        return ViewHolder(rowViewBinding)
    }

    override fun loadView(viewHolder: ViewHolder, model: EventRequestDto, position: Int) {
        // Setting the card's eventRequest property is the whole binding step, and the card itself
        // decides how the request is drawn.
        viewHolder.smallEventRequestCard.eventRequest = model
    }

    /**
     * rowView defaults to the binding root, which is what RecyclerView.ViewHolder receives as its
     * item view.
     */
    class ViewHolder(val rowViewBinding: ListItemMyEventRequestsBinding, val rowView: View = rowViewBinding.root): RecyclerView.ViewHolder(rowView) {
        val smallEventRequestCard: SmallEventRequestCard = rowViewBinding.smallEventRequestCard
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): ListItemMyEventRequestsBinding {
        // The attachToParent flag is passed unchanged to the generated binding's inflate.
        return ListItemMyEventRequestsBinding.inflate(inflater, container, attachToParent)
    }
}
