/*
 * Base RecyclerView adapter for event-request rows, where subclasses fix the request type. Each
 * row inflates a RequestActivityListBinding, and ViewHolder keeps its views. loadView then fills
 * the row in a fixed order of RequestAdapterHelper steps: reset, separator, image, title, release
 * date and showtimes.
 */
package org.renverel.cineamo.view.request.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.renverel.cineamo.databinding.RequestActivityListBinding
import org.renverel.cineamo.model.adapter.AbstractRecycleAdapter
import org.renverel.cineamo.view.android.AbstractFragment
import org.renverel.cineamoMp.api.models.eventRequest.EventRequestDto

abstract class AbstractRequestAdapter<RequestType : EventRequestDto>(
    val parent: AbstractFragment<*>,
    list: ArrayList<RequestType>,
    val userId: Int?,
    listener: RequestItemListenerInterface
) : AbstractRecycleAdapter<RequestActivityListBinding, RequestType, AbstractRequestAdapter.ViewHolder>(parent.context, list),
    RequestAdapterHelper<RequestType> {
    /**
     * Looks up the binding's views once per holder, so loadView doesn't search the layout for each
     * bind.
     */
    class ViewHolder(
        val rowViewBinding: RequestActivityListBinding,
        val rowView: View = rowViewBinding.root
    ) : RecyclerView.ViewHolder(rowView) {
        var cover: ImageView = rowViewBinding.requestCover
        var titleView: TextView = rowViewBinding.requestTitle
        var releaseView: TextView = rowViewBinding.requestRelease
        var showtimesList: LinearLayout = rowViewBinding.requestTime
    }
    override fun buildViewHolder(rowViewBinding: RequestActivityListBinding) = ViewHolder(rowViewBinding)

    override fun loadView(viewHolder: ViewHolder, model: RequestType, position: Int) {
        // Runs before any setter, because a recycled holder may still show another item's content
        // or showtimes.
        resetBeforeLoad(viewHolder)

        // The item comes from list[position], not from the model parameter.
        val eventRequest = list[position]
        // Gets the whole list and the position, so the separator can depend on neighbouring items.
        setRequestCellSeparator(viewHolder, list, position)
        setBackdropImage(viewHolder, eventRequest)
        setTitle(viewHolder, eventRequest)
        setReleaseDate(viewHolder, eventRequest)
        // Receives the adapter itself as well as the holder and item.
        addShowtimes(this, viewHolder, eventRequest)
    }

    override fun getViewBinding(inflater: LayoutInflater, parent: ViewGroup?, attachToRoot: Boolean)
        = RequestActivityListBinding.inflate(inflater, parent, attachToRoot)
}
