/*
 * Binds one saved deal's title, image, description and price info into a row of the saved-deals
 * list, for any class that can supply a context. Each method writes only its own views of the
 * ViewHolder, so the adapter can call them in any order. setImage uses a bundled drawable picked
 * by category when the deal has no image URL, and otherwise loads the URL with a placeholder.
 * setPriceInfo clears the discount view, fills its prices and type by category, and then hides it
 * when there is nothing to show.
 */
package org.renverel.cineamo.view.dealSave.helper

import android.view.View
import org.renverel.cineamo.R
import org.renverel.cineamo.custom.view.discountView.DiscountView
import org.renverel.cineamo.system.android.image.ImageLoader
import org.renverel.cineamo.system.extensions.setImageResourceOptimized
import org.renverel.cineamo.view.android.helper.ContextProvider
import org.renverel.cineamo.view.dealSave.adapter.DealSaveAdapter
import org.renverel.cineamoMp.api.models.deal.DealDto
import org.renverel.cineamoMp.constants.DealConstants

interface DealSaveAdapterHelper : ContextProvider {
    fun setTitle(viewHolder: DealSaveAdapter.ViewHolder, deal: DealDto) {
        viewHolder.dealTitle.text = deal.title
    }

    fun setImage(viewHolder: DealSaveAdapter.ViewHolder, deal: DealDto) {
        // A null or empty URL selects a local drawable by category. A null or unrecognised
        // category falls to the miscellaneous drawable.
        if (deal.imageUrl.isNullOrEmpty()) {
            viewHolder.dealIcon.setImageResourceOptimized(
                getContext(),
                when (deal.category) {
                    DealConstants.Category.TICKET_DISCOUNT -> R.drawable.im_ticket_deal
                    DealConstants.Category.PRODUCT_DISCOUNT -> R.drawable.im_product_deal
                    else -> R.drawable.im_miscellaneous_deal
                },
            )
        } else {
            // When getContext returns null, nothing is loaded and this call leaves the icon
            // unchanged.
            getContext()?.let { Ctx ->
                ImageLoader(Ctx).load(
                    deal.imageUrl ?: "", viewHolder.dealIcon, deal.imageUrl ?: "",
                    placeholder = R.drawable.im_miscellaneous_deal,
                )
            }
        }
    }

    fun setDescription(viewHolder: DealSaveAdapter.ViewHolder, deal: DealDto) {
        viewHolder.dealDescription.text = deal.description
    }

    fun setPriceInfo(viewHolder: DealSaveAdapter.ViewHolder, deal: DealDto) {
        viewHolder.discountView.apply {
            // Reset first so prices, type and badge from an earlier bind of this view do not carry over.
            badgeText = null
            oldPrice = 0
            currentPrice = 0
            discountType = DiscountView.DiscountType.DISCOUNT
            val category = deal.category
            if (category != null) {
                when (category) {
                    DealConstants.Category.TICKET_DISCOUNT -> {
                        deal.price?.let { price ->
                            deal.total?.let { total ->
                                val priceRatio = total.toDouble() / price.toDouble()
                                val discount = Math.round((1 - priceRatio) * 1000) / 10.0
                                when {
                                    // A total of zero or less marks the deal free with no badge.
                                    // The old price is still set below, which keeps the view
                                    // visible.
                                    total <= 0 -> discountType = DiscountView.DiscountType.FREE
                                    else -> {
                                        this.discountType = DiscountView.DiscountType.DISCOUNT
                                        this.badgeText = "-$discount%"
                                    }
                                }
                                // Both prices are set only when the deal has both a price and a
                                // total. If either is null, the reset values of 0 remain.
                                oldPrice = price
                                currentPrice = total
                            }
                        }
                    }
                    DealConstants.Category.PRODUCT_DISCOUNT -> {
                        // Product deals never get an old price. A positive total becomes the
                        // current price, and a negative total marks the deal free without prices.
                        // A null total leaves every reset value in place.
                        deal.total?.let { total ->
                            deal.products?.let { products ->
                                products.forEach { }
                                oldPrice = 0
                            }
                            when {
                                total > 0 -> {
                                    currentPrice = total
                                }
                                total == 0 -> {}
                                else -> {
                                    // With both prices at 0, the FREE type alone keeps the view
                                    // visible in the final check.
                                    discountType = DiscountView.DiscountType.FREE
                                }
                            }
                        }
                    }
                    // Miscellaneous deals show no prices, so the check below hides the view
                    DealConstants.Category.MISCELLANEOUS -> {}
                }
            }

            // Hidden when neither price is positive and the deal is not free, as with a null category
            // or a product deal whose total is 0. A free ticket deal stays visible because its old price is kept.
            visibility = when {
                oldPrice <= 0 && currentPrice <= 0 && discountType != DiscountView.DiscountType.FREE -> View.GONE
                else -> View.VISIBLE
            }
        }
    }
}
