/*
 * Shows ShowingDto items as minimal rows with a start time and a line of showing properties. As
 * with the other minimal adapters, the subclass gives AbstractRecycleAdapter the binding inflation
 * and a ViewHolder for the two labels, and loadView fills them for each row. The time comes from
 * parsing startDatetime with DateExtension and formatting it with _formatTimeFromDate. The
 * properties come from ShowingsInfoHelper in the default language.
 */
package org.renverel.cineamo.custom.view.bottomSheet.createMovieDateOption.lists.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.util.ArrayList
import java.util.Locale
import org.renverel.cineamo.databinding.ListItemShowingMinimalBinding
import org.renverel.cineamo.model.adapter.AbstractRecycleAdapter
import org.renverel.cineamo.system.extensions.DateExtension
import org.renverel.cineamo.util.date._formatTimeFromDate
import org.renverel.cineamoMp.api.models.showing.ShowingDto
import org.renverel.cineamoMp.util.helper.ShowingsInfoHelper

class MinimalShowingListAdapter(
    context: Context?,
    list: ArrayList<ShowingDto>,
) : AbstractRecycleAdapter<ListItemShowingMinimalBinding, ShowingDto, MinimalShowingListAdapter.ViewHolder>(context, list) {

    class ViewHolder(val rowViewBinding: ListItemShowingMinimalBinding, val rowView: View = rowViewBinding.root) : RecyclerView.ViewHolder(rowView) {

        var showingTimeLabel = rowViewBinding.showingTimeLabel
        var showingPropertiesLabel = rowViewBinding.showingPropertiesLabel
    }

    override fun buildViewHolder(rowViewBinding: ListItemShowingMinimalBinding): ViewHolder = ViewHolder(rowViewBinding)

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean) =
        ListItemShowingMinimalBinding.inflate(inflater, container, attachToParent)

    override fun loadView(viewHolder: ViewHolder, model: ShowingDto, position: Int) {
        //label
        viewHolder.showingTimeLabel.text = ""
        // The label is cleared just before this, so a recycled row whose startDatetime is null or
        // fails to parse does not show the previous showing's time.
        model.startDatetime?.let {
            // The time label is set only when startDatetime is non-null and parses. Otherwise the
            // label stays empty.
            DateExtension.Functions.fromString_yyyyMMddTHHmmssZ(it)?.let { date ->
                viewHolder.showingTimeLabel.text = _formatTimeFromDate(date)
            }
        }

        // The properties are joined with " • " as the separator, with none at the ends, so two
        // properties A and B become "A • B". An empty list gives an empty label.
        viewHolder.showingPropertiesLabel.text = ShowingsInfoHelper.getAllProperties(model, Locale.getDefault().language).joinToString(" \u2022 ")
    }
}
