/*
 * Binds a list of ContentDto entries to RecyclerView rows inflated from
 * ShowTimeActivityListBinding. The base adapter calls getViewBinding to inflate a row,
 * buildViewHolder to wrap it and loadView to fill it. Filling each part of a row is left to the
 * default methods of EventTypeAdapterHelper. The ViewHolder caches the row's child views so those
 * methods can write to them directly.
 */
package org.renverel.cineamo.view.program.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import org.renverel.cineamo.databinding.ShowTimeActivityListBinding
import org.renverel.cineamo.model.adapter.AbstractRecycleAdapter
import org.renverel.cineamo.view.program.EventTypeListFragment
import org.renverel.cineamoMp.api.models.content.ContentDto

class EventTypeAdapter(
    context: Context?,
    list: ArrayList<ContentDto>
) : AbstractRecycleAdapter<ShowTimeActivityListBinding, ContentDto, EventTypeAdapter.ViewHolder>(
    context,
    list
), EventTypeAdapterHelper {

    var parentFragment: EventTypeListFragment? = null

    override fun buildViewHolder(rowViewBinding: ShowTimeActivityListBinding): ViewHolder = ViewHolder(rowViewBinding)

    /**
     * resetBeforeLoad must run first because holders are recycled: it clears the previous row's
     * cover and showtime tags and hides the lists before the setters decide what to show again.
     */
    override fun loadView(viewHolder: ViewHolder, model: ContentDto, position: Int) {
        model.let { mRow ->
            resetBeforeLoad(viewHolder)
            getPosterImage(viewHolder, mRow)
            setTitle(viewHolder, mRow)
            setReleaseDate(viewHolder, mRow)
            setCommentCounter(viewHolder, mRow)
            setShowtimes(viewHolder, mRow)
        }
    }

    /**
     * Every field is read once from the binding when the holder is built, so these references stay
     * tied to one row layout for the holder's whole life.
     */
    class ViewHolder(
        val rowViewBinding: ShowTimeActivityListBinding,
        val rowView: View = rowViewBinding.root
    ): RecyclerView.ViewHolder(rowView) {
        var cover: ImageView = rowViewBinding.showtimeCover
        var titleView: TextView = rowViewBinding.showtimeTitle
        var releaseView: TextView = rowViewBinding.showtimeRelease
        var showtimesList: LinearLayout = rowViewBinding.showtimeTimetags

        var requestCommentContainer: LinearLayout = rowViewBinding.showtimeCommentContainer
        var requestCommentCount: TextView = rowViewBinding.requestNumberComments
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): ShowTimeActivityListBinding {
        return ShowTimeActivityListBinding.inflate(inflater, container, attachToParent)
    }
}
