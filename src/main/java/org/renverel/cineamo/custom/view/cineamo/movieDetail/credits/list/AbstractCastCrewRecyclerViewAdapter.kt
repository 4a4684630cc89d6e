/*
 * Shared adapter base for the cast and crew lists. Every row inflates
 * ListItemHorizontalCastCrewBinding and is wrapped in the nested ViewHolder, which exposes the
 * row's PersonGalleryListItem. Subclasses only override loadView to copy one model's fields into
 * that item, so cast and crew rows share one layout and one holder type.
 */
package org.renverel.cineamo.custom.view.cineamo.movieDetail.credits.list

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import org.renverel.cineamo.custom.view.cineamo.movieDetail.credits.PersonGalleryListItem
import org.renverel.cineamo.databinding.ListItemHorizontalCastCrewBinding
import org.renverel.cineamo.model.adapter.AbstractRecycleAdapter

abstract class AbstractCastCrewRecyclerViewAdapter<TItem>(context: Context?, list: ArrayList<TItem>) :
    AbstractRecycleAdapter<ListItemHorizontalCastCrewBinding, TItem, AbstractCastCrewRecyclerViewAdapter.ViewHolder>(
        context,
        list
    ) {

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean): ListItemHorizontalCastCrewBinding {
        return ListItemHorizontalCastCrewBinding.inflate(inflater, container, attachToParent)
    }

    override fun buildViewHolder(rowViewBinding: ListItemHorizontalCastCrewBinding): ViewHolder {
        return ViewHolder(rowViewBinding)
    }

    /**
     * rowView defaults to the binding's root, so the RecyclerView.ViewHolder wraps the inflated
     * row itself.
     */
    class ViewHolder(val rowViewBinding: ListItemHorizontalCastCrewBinding, val rowView: View = rowViewBinding.root) :
        RecyclerView.ViewHolder(rowView) {
        /**
         * This is read once when the holder is built, so subclasses set the person fields on it
         * without looking the view up again.
         */
        val personGalleryListItem: PersonGalleryListItem = rowViewBinding.personGalleryListItem
    }
}
