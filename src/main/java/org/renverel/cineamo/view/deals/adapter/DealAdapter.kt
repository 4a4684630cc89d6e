/*
 * Binds deal records to the rows of a RecyclerView list. The adapter inflates an
 * ItemDealListBinding for each row and wraps it in a ViewHolder that exposes the row's views. It
 * fills a row by calling the DealAdapterHelper setters it implements, in a fixed order: image,
 * price info, title, description, cinema. The host fragment is kept so that price rendering can
 * reach the product repository.
 */
package org.renverel.cineamo.view.deals.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.renverel.cineamo.custom.view.discountView.DiscountView
import org.renverel.cineamo.custom.view.roundCinemaImage.RoundCinemaImage
import org.renverel.cineamo.databinding.ItemDealListBinding
import org.renverel.cineamo.model.adapter.AbstractRecycleAdapter
import org.renverel.cineamo.view.android.AbstractApiListContentFragment
import org.renverel.cineamo.view.deals.helper.DealAdapterHelper
import org.renverel.cineamoMp.api.models.deal.DealDto

class DealAdapter(
    context: Context?, list: ArrayList<DealDto>,
    private val parentFragment: AbstractApiListContentFragment<*, *,*, *>
) : AbstractRecycleAdapter<ItemDealListBinding, DealDto, DealAdapter.ViewHolder>(context, list), DealAdapterHelper {

    override fun buildViewHolder(rowViewBinding: ItemDealListBinding): ViewHolder {
        return ViewHolder(rowViewBinding)
    }

    override fun loadView(
        viewHolder: ViewHolder,
        model: DealDto,
        position: Int
    ) {
        setImage(viewHolder, model)
        // Price info is the only step that needs the parent fragment, because product deals look
        // up product prices through its application controller.
        setPriceInfo(parentFragment, viewHolder,model)
        setTitle(viewHolder, model)
        setDescription(viewHolder, model)
        setCinema(viewHolder, model)
    }

    override fun getViewBinding(
        inflater: LayoutInflater, container: ViewGroup?,
        attachToParent: Boolean
    ): ItemDealListBinding {
        return ItemDealListBinding.inflate(inflater, container, attachToParent)
    }

    /**
     * Holds direct references to the row's views, so the helper setters write to them without
     * looking them up again.
     */
    class ViewHolder(val rowViewBinding: ItemDealListBinding) :
        RecyclerView.ViewHolder(rowViewBinding.root) {
        var roundCinemaImage: RoundCinemaImage = rowViewBinding.roundCinemaImage
        var dealIcon: ImageView = rowViewBinding.dealImage
        var dealTitle: TextView = rowViewBinding.dealListName
        var dealDescription: TextView = rowViewBinding.dealListDescription
        var discountView: DiscountView = rowViewBinding.discountView
    }
}
