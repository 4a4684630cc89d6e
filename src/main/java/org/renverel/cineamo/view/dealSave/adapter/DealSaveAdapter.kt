/*
 * Turns each DealDto into one row of the deal list layout. getViewBinding inflates the row
 * binding, and buildViewHolder wraps it in a ViewHolder that keeps the row's views. loadView then
 * fills a row through the helper interface's setters, in order: image, price info, title and
 * description.
 */
package org.renverel.cineamo.view.dealSave.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import java.util.ArrayList

import org.renverel.cineamo.custom.view.discountView.DiscountView
import org.renverel.cineamo.databinding.ItemDealListBinding
import org.renverel.cineamo.model.adapter.AbstractRecycleAdapter
import org.renverel.cineamo.view.dealSave.helper.DealSaveAdapterHelper
import org.renverel.cineamoMp.api.models.deal.DealDto

class DealSaveAdapter(context: Context?, list: ArrayList<DealDto>) :
    AbstractRecycleAdapter<ItemDealListBinding, DealDto, DealSaveAdapter.ViewHolder>(
        context,
        list
    ), DealSaveAdapterHelper {

    override fun buildViewHolder(rowViewBinding: ItemDealListBinding): ViewHolder {
        return ViewHolder(rowViewBinding)
    }

    /**
     * Every setter gets the same holder and model, so each one writes only to the views it reaches
     * through the holder.
     */
    override fun loadView(viewHolder: ViewHolder, model: DealDto, position: Int) {
        setImage(viewHolder, model)
        setPriceInfo(viewHolder, model)
        setTitle(viewHolder, model)
        setDescription(viewHolder, model)
    }

    /**
     * rowView defaults to the binding's root, so the RecyclerView holder and the binding point to
     * the same inflated view.
     */
    class ViewHolder(val rowViewBinding: ItemDealListBinding, val rowView: View = rowViewBinding.root) :
        RecyclerView.ViewHolder(rowView) {

        var dealIcon: ImageView = rowViewBinding.dealImage
        var dealTitle: TextView = rowViewBinding.dealListName
        var dealDescription: TextView = rowViewBinding.dealListDescription
        var discountView: DiscountView = rowViewBinding.discountView

    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): ItemDealListBinding =
        ItemDealListBinding.inflate(inflater, container, attachToParent)
}
