/*
 * Binds cinema product DTOs to the rows of a RecyclerView list. getViewBinding inflates the row
 * layout, and buildViewHolder wraps that binding in a ViewHolder that caches its image and text
 * views. loadView then fills one holder from one product by calling the image, title, description
 * and price setters in turn.
 */
package org.renverel.cineamo.view.cinemaProduct

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import org.renverel.cineamo.databinding.ListItemCinemaProductBinding
import org.renverel.cineamo.model.adapter.AbstractRecycleAdapter
import org.renverel.cineamoMp.api.models.cinemaProduct.CinemaProductDto

class CinemaProductListAdapter(context: Context?, list: ArrayList<CinemaProductDto>) :
    AbstractRecycleAdapter<ListItemCinemaProductBinding, CinemaProductDto, CinemaProductListAdapter.ViewHolder>(
        context, list
    ),
    CinemaProductAdapterHelper {
    /**
     * rowView defaults to the binding's root, so the holder and the binding refer to the same
     * inflated row unless a caller passes a different view.
     */
    class ViewHolder(val rowViewBinding: ListItemCinemaProductBinding, val rowView: View = rowViewBinding.root) :
        RecyclerView.ViewHolder(rowView) {
        var cinemaProductImage: ImageView = rowViewBinding.cinemaProductImage
        var cinemaProductTitle: TextView = rowViewBinding.cinemaProductLabel
        var cinemaProductPrice: TextView = rowViewBinding.cinemaProductPrice
        var cinemaProductDescription: TextView = rowViewBinding.cinemaProductDescription
    }

    override fun buildViewHolder(rowViewBinding: ListItemCinemaProductBinding): ViewHolder {
        return ViewHolder(rowViewBinding)
    }

    /**
     * position is not used, so a row's content depends only on its model.
     */
    override fun loadView(viewHolder: ViewHolder, model: CinemaProductDto, position: Int) {
        setProductImage(viewHolder, model)
        setTitle(viewHolder, model)
        setDescription(viewHolder, model)
        setPrice(viewHolder, model)
    }

    override fun getViewBinding(
        inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean
    ): ListItemCinemaProductBinding {
        return ListItemCinemaProductBinding.inflate(inflater, container, attachToParent)
    }
}
