/*
 * Displays each ShowingDto as a ticket row in a RecyclerView, with the cinema image and name, a
 * language label, format badges, date and time, and a ticket button. The base
 * AbstractRecycleAdapter inflates rows through getViewBinding, wraps them with buildViewHolder,
 * and then calls loadView for each position. View holders are reused, so loadView rebuilds the
 * badge list on every bind. The ticket button is enabled or disabled from the showing's start
 * time. Taps on an enabled button go to the base adapter's listener along with the item and its
 * position.
 */
package org.renverel.cineamo.custom.view.bottomSheet.showtimesAndTickets

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayout
import org.renverel.cineamo.R
import org.renverel.cineamo.custom.view.badge.Badge
import org.renverel.cineamo.custom.view.dotSeparatedLabel.DotSeparatedLabel
import org.renverel.cineamo.custom.view.horizontalTicketSlider.Ticket
import org.renverel.cineamo.custom.view.roundCinemaImage.RoundCinemaImage
import org.renverel.cineamo.databinding.BottomSheetTicketListItemBinding
import org.renverel.cineamo.model.adapter.AbstractRecycleAdapter
import org.renverel.cineamo.system.extensions.DateExtension
import org.renverel.cineamo.util.date._dpToPx
import org.renverel.cineamo.util.date._formatDateCustom
import org.renverel.cineamoMp.api.models.showing.ShowingDto
import org.renverel.cineamoMp.util.helper.ShowingsInfoHelper
import java.util.Locale

class ShowtimesAndTicketsBottomSheetAdapter(context: Context?, list: ArrayList<ShowingDto>) :
    AbstractRecycleAdapter<BottomSheetTicketListItemBinding, ShowingDto, ShowtimesAndTicketsBottomSheetAdapter.ViewHolder>(context, list) {

    override fun buildViewHolder(rowViewBinding: BottomSheetTicketListItemBinding) = ViewHolder(rowViewBinding)

    class ViewHolder(val rowViewBinding: BottomSheetTicketListItemBinding, val rowView: View = rowViewBinding.root) : RecyclerView.ViewHolder(rowView) {
        val roundCinemaImage: RoundCinemaImage = rowViewBinding.roundCinemaImage
        val dateLabel: TextView = rowViewBinding.dateLabel
        val timeLabel: TextView = rowViewBinding.timeLabel
        val typeLabel: DotSeparatedLabel = rowViewBinding.typeLabel
        val cinemaNameLabel: TextView = rowViewBinding.cinemaNameLabel
        val ticketButton: Ticket = rowViewBinding.ticketButton
        val tagList: FlexboxLayout = rowViewBinding.tagList

        fun getTicketButtonIsEnabled(): Boolean {
            return ticketButton.isEnabled
        }

        // The background is recolored only when the enabled state actually changes: cyan when
        // enabled, light grey when disabled. A button whose state already matches keeps the
        // background it has.
        fun setTicketButtonIsEnabled(enabled: Boolean) {
            if (ticketButton.isEnabled != enabled) {
                ticketButton.isEnabled = enabled
                ticketButton.setBackgroundColor(
                    ContextCompat.getColor(
                        rowView.context, if (enabled) R.color.colorCyanOnWhiteBg else R.color.colorLightGrey2
                    )
                )
            }
        }
    }

    override fun loadView(viewHolder: ViewHolder, model: ShowingDto, position: Int): Unit = with(viewHolder) {
        roundCinemaImage.cinema = model._embedded?.cinema
        cinemaNameLabel.text = model._embedded?.cinema?.name
        // The label has a single part, taken from the helper using the device language code (for
        // example "de").
        typeLabel.setParts(listOf(ShowingsInfoHelper.getLanguage(model, Locale.getDefault().language)))

        model
            .run {
                // Collects the format tags: the dimensional label when the helper returns one,
                // plus "ATMOS" only when isDolbyAtmos is exactly true. A 3D Atmos showing yields
                // two tags. A showing with no dimensional label and a false or null Atmos flag
                // yields an empty list.
                listOfNotNull(
                    ShowingsInfoHelper.getDimensional(this),
                    ("ATMOS").takeIf { isDolbyAtmos == true }
                )
            }
            .also { typeTags ->
                tagList.apply {
                    // Clears the badges from whatever showing this reused row displayed before;
                    // without this, badges would pile up across binds.
                    removeAllViews()
                    // Hides the flexbox entirely when there are no tags, so it takes no space in
                    // the row.
                    visibility = if (typeTags.isEmpty()) View.GONE else View.VISIBLE
                    typeTags
                        .forEach { typeTag ->
                            addView(
                                Badge(tagList.context, null).apply {
                                    badgeText = typeTag
                                    badgeColor = ContextCompat.getColor(context, R.color.colorCyan20)
                                    badgeTextColor = ContextCompat.getColor(context, R.color.colorCyanHighContrast)
                                    // Sizes are converted from dp to pixels, and each badge has a
                                    // fixed height of 16dp.
                                    badgeRadius = _dpToPx(2.0f)
                                    badgeTextSize = _dpToPx(10.0f).toFloat()
                                    paddingHorizontal = _dpToPx(4.0f)
                                    paddingVertical = _dpToPx(0.0f)
                                    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, _dpToPx(16.0f))
                                }
                            )
                        }
                }

            }

        // If startDatetime is null or fails to parse, the date, time and button are left as they
        // were on this reused row.
        model.startDatetime?.also { startDatetimeISOString ->
            DateExtension.fromString_yyyyMMddTHHmmssZ(startDatetimeISOString)?.also { startDatetime ->
                dateLabel.text = _formatDateCustom("dd.MM.", startDatetime)
                timeLabel.text = getContext()?.getString(R.string.at_time, _formatDateCustom("HH:mm", startDatetime))

                // Tickets stay available until 30 minutes after the showing has started
                if (startDatetime > DateExtension.DateNowMinus30Minutes()) {
                    // For a showing at 20:00, a bind at 20:25 compares 20:00 > 19:55 and enables
                    // the button. A bind at 20:35 compares 20:00 > 20:05, which fails, so the
                    // button is disabled.
                    viewHolder.setTicketButtonIsEnabled(true)

                    // The click reports the row view, plus the model and position captured at bind
                    // time.
                    ticketButton.setOnClickListener {
                        listener?.onItemClick(this.itemView, model, position)
                    }
                } else {
                    viewHolder.setTicketButtonIsEnabled(false)
                }
            }
        }
    }


    /**
     * The base adapter calls this to inflate each row, then passes the binding to buildViewHolder.
     */
    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean) =
        BottomSheetTicketListItemBinding.inflate(inflater, container, attachToParent)
}
