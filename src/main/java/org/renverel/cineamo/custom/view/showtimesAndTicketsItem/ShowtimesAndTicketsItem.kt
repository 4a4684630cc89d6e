/*
 * Shows one showing as a standalone list row by reusing the bottom sheet adapter's row-filling
 * code on this view's own binding, outside any list. Assigning `showing` calls `updateView`, which
 * passes the showing and a view holder wrapping `_binding` to `adapter.loadView`. The click
 * callback is handed to the same adapter, and the exposed subviews are read through the view
 * holder.
 */
package org.renverel.cineamo.custom.view.showtimesAndTicketsItem

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import org.renverel.cineamo.custom.view.CustomView
import org.renverel.cineamo.custom.view.bottomSheet.showtimesAndTickets.ShowtimesAndTicketsBottomSheetAdapter
import org.renverel.cineamo.custom.view.horizontalTicketSlider.Ticket
import org.renverel.cineamo.custom.view.roundCinemaImage.RoundCinemaImage
import org.renverel.cineamo.databinding.BottomSheetTicketListItemBinding
import org.renverel.cineamoMp.api.models.showing.ShowingDto

open class ShowtimesAndTicketsItem(
    context: Context,
    attrs: AttributeSet? = null
) : CustomView<BottomSheetTicketListItemBinding>(context, IntArray(0), attrs) {

    var showing: ShowingDto? = null
        set(value) {
            field = value
            updateView()
        }

    /**
     * Starts with an empty list; here it only fills the single view holder and holds the click
     * listener.
     */
    private val adapter = ShowtimesAndTicketsBottomSheetAdapter(context, ArrayList())

    /**
     * Wraps this view's own binding, so `loadView` writes straight into this view's children.
     */
    private val viewHolder = ShowtimesAndTicketsBottomSheetAdapter.ViewHolder(_binding)

    val roundCinemaImage: RoundCinemaImage get() = viewHolder.roundCinemaImage
    val timeLabel: TextView get() = viewHolder.timeLabel
    val cinemaNameLabel: TextView get() = viewHolder.cinemaNameLabel
    val ticketButton: Ticket get() = viewHolder.ticketButton

    var onTicketButtonClick: ((ShowingDto) -> Unit)? = null
        set(value) {
            field = value
            value?.let {
                // The adapter's listener forwards only the model it receives and drops its other
                // two arguments.
                adapter.setOnItemClickListener { _, model, _ ->
                    value(model)
                }
            }
        }

    private fun updateView() {
        // While `showing` is null the children keep whatever they last displayed.
        showing?.let {
            // Position 0 is passed because this view always holds exactly one row.
            adapter.loadView(
                viewHolder,
                it,
                0
            )
        }
    }

    override fun setupView(view: View) {
        updateView()
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): BottomSheetTicketListItemBinding
            = BottomSheetTicketListItemBinding.inflate(
                inflater,
                container,
                attachToParent
            )
    /**
     * The empty styleable array passed to the base class means there are no attributes to read.
     */
    override fun initValues(typedArray: TypedArray) = Unit
}
