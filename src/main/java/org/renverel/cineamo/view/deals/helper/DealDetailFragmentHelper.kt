/*
 * Fills the views of a deal detail screen from a DealDto and builds share and calendar intents for
 * that deal. setDealInformation is the entry point: it runs the action bar, header image, price,
 * title, cinema, description, duration tag, product and QR button setters in a fixed order, and
 * each setter skips any fragment view that is null. For product deals, product data is fetched
 * through DealHelper.getProductsForProductIds with a callback, so the price and product list are
 * filled when that lookup delivers rather than inside the setter call itself. shareDeal and
 * calendarDeal need a context from getContext and do nothing without one.
 */
package org.renverel.cineamo.view.deals.helper

import android.view.View
import java.util.Calendar
import java.util.Locale
import kotlin.math.roundToInt
import org.renverel.cineamo.R
import org.renverel.cineamo.custom.view.discountView.DiscountView
import org.renverel.cineamo.system.android.intent.ShareHelper
import org.renverel.cineamo.system.extensions.DateExtension
import org.renverel.cineamo.system.extensions.getString
import org.renverel.cineamo.util.date._formatDateLocal
import org.renverel.cineamo.view.android.helper.ContextProvider
import org.renverel.cineamo.view.deals.DealDetailFragment
import org.renverel.cineamoMp.api.models.deal.DealDto
import org.renverel.cineamoMp.constants.DealConstants
import org.renverel.cineamoMp.constants.DealConstants.Category.MISCELLANEOUS
import org.renverel.cineamoMp.constants.DealConstants.Category.PRODUCT_DISCOUNT
import org.renverel.cineamoMp.constants.DealConstants.Category.TICKET_DISCOUNT
import org.renverel.cineamoMp.system.deferred.DummyPromise
import org.renverel.cineamoMp.system.deferred.PromiseInterface
import org.renverel.cineamoMp.util.helper.DealHelper

/**
 * Every method has a default body, so implementers only supply ContextProvider's members and
 * override whichever steps they need.
 */
interface DealDetailFragmentHelper : ContextProvider {

    fun setActionBarText(dealDetailFragment: DealDetailFragment, title:String){
        dealDetailFragment.stackActivity.globalLayoutHandler.setActionBarText(title)
    }

    fun setDealInformation(dealDetailFragment: DealDetailFragment, deal: DealDto){

        // An empty string clears the action bar title before the header image is set.
        setActionBarText(dealDetailFragment, "")
        setHeaderImage(dealDetailFragment, deal)
        setDealPriceInfo(dealDetailFragment, deal)
        setTitle(dealDetailFragment, deal)
        setCinema(dealDetailFragment, deal)
        setDealDesciption(dealDetailFragment, deal)
        setDurationTags(dealDetailFragment, deal)
        setProductsIfProductDeal(dealDetailFragment, deal)
        setQrCodeButton(dealDetailFragment, deal)
    }

    /**
     * Empty by default, so setDealInformation adds no QR button unless an implementer overrides
     * this.
     */
    fun setQrCodeButton(dealDetailFragment: DealDetailFragment, deal: DealDto){
    }

    fun setTitle(dealDetailFragment: DealDetailFragment, deal: DealDto){
        dealDetailFragment.title?.text = deal.title
    }

    fun setCinema(dealDetailFragment: DealDetailFragment, deal: DealDto){
        val cinema = deal._embedded?.cinema
        dealDetailFragment.cinemaImageAndName?.cinema = cinema
        // A deal without an embedded cinema hides the cinema view entirely, instead of showing it
        // with no cinema.
        dealDetailFragment.cinemaImageAndName?.setVisibility(if (cinema == null) View.GONE else View.VISIBLE)
    }

    fun setDealDesciption(dealDetailFragment: DealDetailFragment, deal: DealDto){
        dealDetailFragment.description?.text = deal.description
    }

    fun setDurationTags(dealDetailFragment: DealDetailFragment, deal: DealDto){

        val dealCategory = deal.category
        // A null date string is replaced before parsing, and when parsing yields null the matching
        // from or to text stays null.
        val dateFrom = DateExtension.Functions.fromString_yyyyMMddTHHmmssZ(deal.startDatetime ?: "")
        val dateTo = DateExtension.Functions.fromString_yyyyMMddTHHmmssZ(deal.endDatetime ?: "")

        var dateFromString:String? = null
        var dateToString:String? = null

        if(dateFrom != null) {
            dateFromString = _formatDateLocal(dateFrom)
        }
        if(dateTo != null) {
            dateToString = _formatDateLocal(dateTo)
        }

        val dealTypeBadge = dealDetailFragment.dealTypeBadge
        val dateFromToView = dealDetailFragment.dateFromToView

        // Any category other than ticket or product, including a null category, gets the
        // miscellaneous label.
        when(dealCategory){
            DealConstants.Category.TICKET_DISCOUNT ->{
                dealTypeBadge?.badgeText = dealDetailFragment.getString(R.string.ticket)
            }
            DealConstants.Category.PRODUCT_DISCOUNT ->{
                dealTypeBadge?.badgeText = dealDetailFragment.getString(R.string.product)
            }
            else ->{
                dealTypeBadge?.badgeText = dealDetailFragment.getString(R.string.miscellaneous)
            }
        }

        dateFromToView?.from = dateFromString
        dateFromToView?.to = dateToString

        // The badge and the date range are shown even when neither date could be parsed.
        dealTypeBadge?.setVisibility(View.VISIBLE)
        dateFromToView?.setVisibility(View.VISIBLE)
    }

    fun setDealPriceInfo(dealDetailFragment: DealDetailFragment, deal: DealDto){

        // Without a discount view this setter does nothing, not even the visibility check at its
        // end.
        val discountView = dealDetailFragment.discountView ?: return

        // Initially disable the view.
        // Only when we find products in the category, enable it again
        discountView.oldPrice = 0
        discountView.currentPrice = 0
        discountView.discountType = DiscountView.DiscountType.DISCOUNT

        val category = deal.category

        when (category) {
            TICKET_DISCOUNT -> {
                val oldPrice = deal.price
                val newPrice = deal.total

                if (oldPrice != null && newPrice != null) {
                    var discount = 0

                    if(oldPrice > 0) {
                        // Example: price 1000 and total 750 give 100 * (1 - 0.75) = 25, so the
                        // badge reads "-25%". When price is 0 the discount stays 0, which avoids a
                        // division by zero.
                        discount = (100 * (1 - ((newPrice) / oldPrice.toDouble()))).roundToInt()
                    }

                    // A total of zero or less shows the FREE type, and the badge text is left as
                    // it was.
                    if(newPrice <= 0 ){
                        discountView.discountType = DiscountView.DiscountType.FREE
                    }else {
                        discountView.discountType = DiscountView.DiscountType.DISCOUNT
                        discountView.badgeText = "-$discount%"
                    }

                    discountView.oldPrice = oldPrice
                    discountView.currentPrice = newPrice
                }
            }
            PRODUCT_DISCOUNT -> {

                // Running sum of the fetched product prices, kept separately from
                // discountView.oldPrice, which accumulates the same sum.
                var checkPrice = 0
                val newPrice = deal.total
                if (newPrice != null) {
                    val products = deal.products
                    discountView.oldPrice = 0

                    // The discount is recomputed after each product, so only the value after the
                    // last product reflects the full sum. Example: products at 400 and 600 with
                    // total 700 end at checkPrice 1000 and a badge of "-30%". toInt truncates, so
                    // 33.3 becomes 33.
                    DealHelper.getProductsForProductIds(dealDetailFragment.applicationController.apiCinemaProductRepository, products ?: emptyList()) { cinemaProducts ->
                        cinemaProducts.forEach{
                            discountView.oldPrice = discountView.oldPrice + it.price
                            checkPrice += it.price

                            if(newPrice > 0) {
                                discountView.currentPrice = newPrice
                                if (checkPrice > 0) {
                                    val discount = (100 * (1 - ((newPrice) / checkPrice.toDouble()))).toInt()
                                    discountView.discountType = DiscountView.DiscountType.DISCOUNT
                                    discountView.badgeText = "-$discount%"
                                }
                            }else{
                                // When the total is zero or less, FREE is set only if the running
                                // sum differs from the total.
                                if(checkPrice != newPrice) {
                                    discountView.discountType = DiscountView.DiscountType.FREE
                                }
                            }

                            // Visibility is re-evaluated inside the callback, because the check at
                            // the end of the method may run before any product prices arrive.
                            discountView.setVisibility(if (discountView.oldPrice <= 0 && discountView.currentPrice <= 0) View.GONE else View.VISIBLE)
                        }
                    }
                }
            }
            // Miscellaneous deals leave the visibility untouched
            MISCELLANEOUS -> return
            // A null category falls through to the final check, which hides the view because both
            // prices are still 0.
            null -> {}
        }

        // Example: a ticket deal missing either price keeps both prices at 0, so the view is GONE.
        discountView.setVisibility(if (discountView.oldPrice <= 0 && discountView.currentPrice <= 0) View.GONE else View.VISIBLE)
    }

    fun setProductsIfProductDeal(dealDetailFragment: DealDetailFragment, deal: DealDto){
        val products = deal.products
        val productList = dealDetailFragment.productList
        // The list is cleared first so that calling this again does not add the same products
        // twice.
        productList?.removeAllProducts()

        if(deal.category == PRODUCT_DISCOUNT) {
            DealHelper.getProductsForProductIds(dealDetailFragment.applicationController.apiCinemaProductRepository, products ?: emptyList()) { cinemaProducts ->
                dealDetailFragment.runOnUiThread {
                    cinemaProducts.forEach {
                        // A product with no image URL shows the bundled product drawable;
                        // otherwise its imageUrl is appended to a fixed base address.
                        if (it.imageUrl.isNullOrEmpty()) {
                            productList?.addProduct(R.drawable.im_product, it.name)
                        }else{
                            productList?.addProduct("https://images.example/"+it.imageUrl, it.name)
                        }
                    }
                }
            }
        }

        // When products are added to the list and it is supposed to be shown
        // then set it to visible
        dealDetailFragment.contentDropdown?.let {
            // Visibility depends on the deal's product ids rather than on the fetched products, so
            // the dropdown can appear before the list is filled.
            it.setVisibility(if(products == null || products.count() == 0 || deal.category != PRODUCT_DISCOUNT) View.GONE else View.VISIBLE)
        }
    }


    fun setHeaderImage(dealDetailFragment: DealDetailFragment, deal: DealDto) {

        val category = deal.category

        // A deal image URL takes precedence over the category drawables, with the miscellaneous
        // drawable passed to the handler alongside the URL.
        if(deal.imageUrl != null){
            dealDetailFragment.stackActivity.globalLayoutHandler.setActionBarHeaderImageFromUrl(deal.imageUrl?:"", deal.imageUrl?:"", R.drawable.im_miscellaneous_deal)
            return
        }

        // Any category other than ticket or product, including null, falls back to the
        // miscellaneous image.
        val drawableId = when(category){
            TICKET_DISCOUNT -> R.drawable.im_ticket_deal
            PRODUCT_DISCOUNT -> R.drawable.im_product_deal
            else -> R.drawable.im_miscellaneous_deal
        }

        dealDetailFragment.stackActivity.globalLayoutHandler.setActionBarHeaderImageFromResource(drawableId)

    }


    fun shareDeal(dealDetailFragment: DealDetailFragment, deal: DealDto){
        // Without a context, nothing is shared.
        getContext()?.let { ctx ->
            dealDetailFragment.shareText(ctx, getString(ctx, R.string.deal_share_text, deal.title, deal.getShareUrl(Locale.getDefault().language))) }
    }

    fun calendarDeal(dealDetailFragment: DealDetailFragment, deal: DealDto){
        val calendarStartCal = Calendar.getInstance()
        val calendarEndCal = Calendar.getInstance()
        var calendarStartDate = DateExtension.Functions.fromString_yyyyMMddTHHmmssZ(deal.startDatetime ?: "")

        if(calendarStartDate != null) {
            calendarStartCal.time = calendarStartDate!!
        }
        var calendarEndDate = DateExtension.Functions.fromString_yyyyMMddTHHmmssZ(deal.endDatetime ?: "")
        if(calendarEndDate != null) {
            calendarEndCal.time = calendarEndDate
        }

        // Without a parseable start date, no calendar event is created.
        if(calendarStartDate == null) return

        // Duration in seconds; a missing end date gives a duration of 0
        var durationInSeconds = ((calendarEndDate?.time ?: calendarStartDate.time) - calendarStartDate.time) / 1000

        // Example: a start at 10:00 and an end at 12:00 differ by 7,200,000 ms, giving 7200
        // seconds. A missing title falls back to "Deal", and a missing description falls back to
        // an empty string.
        val calendarIntentObject = ShareHelper.CalendarShare(calendarStartDate, durationInSeconds.toInt(), deal.title ?: "Deal", deal.description ?: "")
        // A location is set only when the embedded cinema has a name.
        deal._embedded?.cinema?.name?.let { calendarIntentObject.location = it }
        // The share URL uses the device's default language code.
        calendarIntentObject.url = deal.getShareUrl(Locale.getDefault().language)

        getContext()?.let { ctx -> dealDetailFragment.shareEvent(ctx, calendarIntentObject) }
    }

    fun saveDeal(dealDetailFragment: DealDetailFragment, deal: DealDto): PromiseInterface {
        // Returns a DummyPromise and stores nothing.
        return DummyPromise()
    }
}
