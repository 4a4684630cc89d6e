/*
 * Fills horizontal ticket slider rows from a list of pairs, each holding a grouped showing and the
 * showings that belong to it. The pair list is handed to AbstractRecycleAdapter. getViewBinding
 * inflates a row, buildViewHolder wraps it in a ViewHolder that keeps the row's child views, and
 * loadView writes one pair into that holder. A row shows up to two cinemas, a "+N" badge for any
 * further cinemas, a start time, and a language and dimension label.
 */
package org.renverel.cineamo.custom.view.horizontalTicketSlider

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import java.util.Locale

import org.renverel.cineamo.databinding.ViewHorizontalTicketSliderItemBinding
import org.renverel.cineamo.model.adapter.AbstractRecycleAdapter
import org.renverel.cineamo.system.extensions.DateExtension
import org.renverel.cineamo.util.date._formatTimeFromDate
import org.renverel.cineamoMp.api.models.showing.ShowingDto
import org.renverel.cineamoMp.api.models.showing.ShowingsGroupedDto
import org.renverel.cineamoMp.util.helper.ShowingsInfoHelper

class HorizontalTicketSliderAdapter(
    context: Context,
    list: ArrayList<Pair<ShowingsGroupedDto, List<ShowingDto>>>
) : AbstractRecycleAdapter<ViewHorizontalTicketSliderItemBinding, Pair<ShowingsGroupedDto, List<ShowingDto>>, HorizontalTicketSliderAdapter.ViewHolder>(context, list) {

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): ViewHorizontalTicketSliderItemBinding {
        return ViewHorizontalTicketSliderItemBinding.inflate(inflater, container, attachToParent)
    }

    @Suppress("EXPERIMENTAL_API_USAGE")
    override fun buildViewHolder(rowViewBinding: ViewHorizontalTicketSliderItemBinding): ViewHolder {
        return ViewHolder(rowViewBinding)
    }

    @Suppress("UNCHECKED_CAST")
    override fun loadView(viewHolder: ViewHolder, model: Pair<ShowingsGroupedDto, List<ShowingDto>>, position: Int) {
        val showing = model.first
        val showings = model.second

        // Each showing adds its embedded cinema in list order, and showings without one are
        // dropped; with five cinemas the first two fill the slots and the badge reads +3.
        val cinemas = showings.map { it._embedded?.cinema }.filterNotNull()
        val firstCinema = cinemas.getOrNull(0)
        val secondCinema = cinemas.getOrNull(1)

        // Both slots are assigned even when the value is null, so a recycled row does not keep
        // cinemas from an earlier item.
        viewHolder.firstCinema.cinema = firstCinema
        viewHolder.secondCinema.cinema = secondCinema

        if (secondCinema == null) {
            viewHolder.secondCinema.isVisible = false
        } else {
            viewHolder.secondCinema.isVisible = true
        }

        if (cinemas.size > 2) {
            viewHolder.cinemaCount.setInitials("+${cinemas.size - 2}")
            viewHolder.cinemaCount.isVisible = true
        } else {
            viewHolder.cinemaCount.isVisible = false
        }

        // A null or unparseable start time clears timeLabel.
        viewHolder.timeLabel.text = ""
        showing.startDatetime?.let {
            DateExtension.fromString_yyyyMMddTHHmmssZ(it)?.let { date ->
                viewHolder.timeLabel.text = _formatTimeFromDate(date)
            }
        }

        // The language part is chosen with the device's current language code, so the same showing
        // can get a different label under another device locale.
        viewHolder.typeLabel.parts = listOf(
            ShowingsInfoHelper.getLanguage(showing, Locale.getDefault().language),
            ShowingsInfoHelper.getDimensional(showing)
        )
    }

    @Suppress("EXPERIMENTAL_API_USAGE")
    class ViewHolder(rowViewBinding: ViewHorizontalTicketSliderItemBinding) : RecyclerView.ViewHolder(rowViewBinding.root) {
        val root = rowViewBinding.root

        val timeLabel = rowViewBinding.timeLabel
        val typeLabel = rowViewBinding.typeLabel

        val firstCinema = rowViewBinding.firstCinema
        val cinemaCount = rowViewBinding.cinemaCount
        val secondCinema = rowViewBinding.secondCinema
    }
}
