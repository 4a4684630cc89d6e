/*
 * Builds shareable deal links and fetches several cinema products in parallel for a single
 * callback. getShareUrl joins the site base with a localized deal route, filled with the cinema
 * slug and the deal id. getProductsForProductIds starts one request per id and counts finished
 * requests in a shared list. The completed flag and that count decide when the collected products
 * are handed back.
 */
package org.renverel.cineamoMp.util.helper

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.renverel.cineamoMp.api.ApiResultHandler
import org.renverel.cineamoMp.api.endpoints.ApiCinemaProductRepository
import org.renverel.cineamoMp.api.models.cinemaProduct.CinemaProductDto
import org.renverel.cineamoMp.api.models.deal.DealDto
import org.renverel.cineamoMp.constants.TranslatedRoutesConstants
import org.renverel.cineamoMp.system.formatStr

class DealHelper {
    companion object {
        fun getShareUrl(deal: DealDto, lang: String?): String {
            // The slug is preferred over the numeric cinema id. With neither, or with no deal id,
            // an empty string is returned.
            val cinemaSlug = deal._embedded?.cinema?.slug ?: deal._embedded?.cinema?.id?.toString() ?: return ""
            val dealId = deal.id?.toString() ?: return ""
            // Unsupported or null languages use the default route from DEAL_DETAIL.get(null).
            if (TranslatedRoutesConstants.checkLanguageAvailable(lang)) {
                return "https://cineamo.com" + TranslatedRoutesConstants.DEAL_DETAIL.get(lang)?.formatStr(cinemaSlug, dealId);
            } else {
                return "https://cineamo.com" + TranslatedRoutesConstants.DEAL_DETAIL.get(null)?.formatStr(cinemaSlug, dealId);
            }
        }

        fun getProductsForProductIds(
            cinemaProductRepository: ApiCinemaProductRepository,
            productIds: List<Int>,
            callback: (List<CinemaProductDto>) -> Unit
        ) {
            var completed = false;
            // Failed requests also append here, so the size still reaches productIds.size when
            // some products are missing from res.
            val requestFinished = mutableListOf<Boolean>()
            val res = mutableListOf<CinemaProductDto>()

            // Invokes the callback once, after every request has finished (successfully or not)
            fun checkRequestsComplete() {
                if (!completed && requestFinished.size >= productIds.size) {
                    callback(res);
                    completed = true
                }
            }

            // Without this early return, an empty list would start no request and the callback
            // would never run.
            if (productIds.isEmpty()) {
                return callback(res)
            }

            for (productId in productIds) {

                val scope = MainScope()

                scope.launch {
                    cinemaProductRepository.getById(productId.toString(), ApiResultHandler.createSingle(callback = { apiRes ->
                        res.add(apiRes)
                        requestFinished.add(true)
                        checkRequestsComplete();
                    }, failureCallback = {message, code ->
                        requestFinished.add(true);
                        checkRequestsComplete();
                    }))
                }
            }
        }
    }
}
