/*
 * Fills the views of one deal row: title, description, cinema image, deal image and the
 * price/discount display. setPriceInfo resets the DiscountView and branches on the deal's
 * category. It computes ticket discounts inline and hands product deals to renderProductDeal, or
 * to renderProductDealWithProducts when the deal lists products. That method fetches the products,
 * sums their prices into a regular price and renders in a callback, using the view's tag to drop
 * results for a deal the row no longer shows.
 */
package org.renverel.cineamo.view.deals.helper

import android.view.View
import kotlin.math.roundToInt
import org.renverel.cineamo.custom.view.discountView.DiscountView
import org.renverel.cineamo.system.android.image.ImageLoader
import org.renverel.cineamo.system.extensions.setImageResourceOptimized
import org.renverel.cineamo.view.android.AbstractApiListContentFragment
import org.renverel.cineamo.view.android.helper.ContextProvider
import org.renverel.cineamo.view.deals.adapter.DealAdapter.ViewHolder
import org.renverel.cineamoMp.api.endpoints.ApiCinemaProductRepository
import org.renverel.cineamoMp.constants.DealConstants
import org.renverel.cineamoMp.api.models.deal.DealDto
import org.renverel.cineamoMp.util.helper.DealHelper

interface DealAdapterHelper : ContextProvider {
    /**
     * Shows deal.total against regularPrice, with a truncated percentage badge: regular 1000 and
     * total 667 give (1 - 0.667) * 100 = 33.3, shown as "-33%". With the default regularPrice of
     * 0, only the current price is set and no badge appears.
     */
    fun renderProductDeal(
        parentFragment: AbstractApiListContentFragment<*, *, *, *>,
        discountView: DiscountView,
        deal: DealDto,
        regularPrice: Int = 0
    ){
        // A null total leaves the view as the caller reset it.
        deal.total?.let { currentPrice ->
            discountView.oldPrice = regularPrice
            if(currentPrice > 0){
                discountView.currentPrice = currentPrice
                if(regularPrice > 0){
                    discountView.discountType = DiscountView.DiscountType.DISCOUNT
                    val discount = ((1.0 - (currentPrice.toDouble() / regularPrice)) * 100).toInt()
                    val discountString = "-${discount}%"
                    discountView.badgeText = discountString
                }
            }else if(regularPrice != currentPrice){
                discountView.discountType = DiscountView.DiscountType.FREE
            }
        }
    }
    fun renderProductDealWithProducts(
        parentFragment: AbstractApiListContentFragment<*, *, *, *>,
        discountView: DiscountView,
        deal: DealDto
    ){
        val apiCinemaProductRepository: ApiCinemaProductRepository = parentFragment.applicationController.apiCinemaProductRepository
        // The tag records which deal this view belongs to. If the row is rebound before the lookup
        // returns, the identity check below finds a different deal and discards the stale result.
        discountView.tag = deal
        DealHelper.getProductsForProductIds(apiCinemaProductRepository,deal.products?: emptyList()){
            if(discountView.tag !== deal) return@getProductsForProductIds
            // The regular price is the sum of all product prices, or 0 for an empty result; for
            // example, products at 500 and 300 give 800.
            val regularPrice = it.fold(0){ total, item ->
                total + item.price
            }
            renderProductDeal(parentFragment, discountView, deal, regularPrice)
            // Visibility is recomputed here because the prices exist only once the callback runs.
            // If the callback has not run when setPriceInfo finishes, that method's final check
            // sees the reset zeros and hides the view.
            discountView.setVisibility(if(discountView.oldPrice>0 || discountView.currentPrice > 0 || discountView.discountType == DiscountView.DiscountType.FREE) View.VISIBLE else View.GONE)
        }
    }
    fun setTitle(viewHolder: ViewHolder, deal: DealDto){
        viewHolder.dealTitle.text = deal.title
    }
    fun setDescription(viewHolder: ViewHolder, deal: DealDto){
        viewHolder.dealDescription.text = deal.description
    }
    fun setCinema(viewHolder: ViewHolder, deal: DealDto){
        // This is a plain let, not ?.let, so the block also runs for null: a row without an
        // embedded cinema clears and hides the image.
        deal._embedded?.cinema.let {
            viewHolder.roundCinemaImage.cinema = it
            viewHolder.roundCinemaImage.setVisibility(if(it == null) View.GONE else View.VISIBLE)
        }
    }
    fun setImage(viewHolder: ViewHolder, deal: DealDto){
        // With a URL, the image goes through ImageLoader, which is given the miscellaneous
        // drawable. Without one, a local drawable is picked by category.
        if (!deal.imageUrl.isNullOrEmpty()) {
            getContext()?.let {
                ImageLoader(it).load(
                    deal.imageUrl ?: "", viewHolder.dealIcon,
                    deal.imageUrl ?: "",
                    null,
                    org.renverel.cineamo.R.drawable.im_miscellaneous_deal
                )
            }
        } else {
            viewHolder.dealIcon.setImageResourceOptimized(getContext(), when(deal.category){
                DealConstants.Category.TICKET_DISCOUNT -> org.renverel.cineamo.R.drawable.im_ticket_deal
                DealConstants.Category.PRODUCT_DISCOUNT -> org.renverel.cineamo.R.drawable.im_product_deal
                else -> org.renverel.cineamo.R.drawable.im_miscellaneous_deal
            })
        }
    }
    fun setPriceInfo(
        parentFragment: AbstractApiListContentFragment<*, *, *, *>,
        viewHolder: ViewHolder, deal: DealDto
    ){
        val discountView = viewHolder.discountView
        // Reset first so a recycled row never keeps the previous deal's prices, discount type or badge.
        discountView.tag = deal
        discountView.badgeText = null
        discountView.oldPrice = 0
        discountView.currentPrice = 0
        discountView.discountType = DiscountView.DiscountType.DISCOUNT

        // A null category skips every branch, so the reset values reach the final check and the
        // view is hidden.
        deal.category?.let {
            when(it){
                // Miscellaneous deals show no prices, so the discount view is hidden
                DealConstants.Category.MISCELLANEOUS -> {
                    discountView.setVisibility(View.GONE)
                    return
                }
                DealConstants.Category.PRODUCT_DISCOUNT -> {
                    if((deal.products?.size?:0) > 0){
                        renderProductDealWithProducts(parentFragment, discountView, deal)
                    }else{
                        renderProductDeal(parentFragment, discountView, deal)
                    }
                }
                DealConstants.Category.TICKET_DISCOUNT -> {
                    // Price and total must both be present, otherwise the view stays hidden. The
                    // discount is rounded rather than truncated and is 0 for a zero price: price
                    // 900 and total 600 give 33.3, shown as "-33%".
                    deal.price?.let{ oldPrice->
                        deal.total?.let{ currentPrice->
                            val discount = if(oldPrice > 0) ((1.0 - (currentPrice.toDouble() / oldPrice)) * 100).roundToInt() else 0
                            // A zero or negative total marks the ticket as free, with no badge.
                            if(currentPrice <= 0){
                                discountView.discountType = DiscountView.DiscountType.FREE
                            }else{
                                discountView.discountType = DiscountView.DiscountType.DISCOUNT
                                val discountString = "-${discount}%"
                                discountView.badgeText = discountString
                            }
                            discountView.oldPrice = oldPrice
                            discountView.currentPrice = currentPrice
                        }
                    }
                }
            }
        }
        // The view is shown only when at least one price is positive or the deal is free.
        discountView.setVisibility(if(discountView.oldPrice>0 || discountView.currentPrice > 0 || discountView.discountType == DiscountView.DiscountType.FREE) View.VISIBLE else View.GONE)
    }
}
