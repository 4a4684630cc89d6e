/*
 * Builds a shareable web link for an event request by filling a route template with the cinema id
 * and a request key. Requests with a non-empty unique id get the private-detail route, and all
 * others get the public route with the numeric id. A language that passes the availability check
 * selects its own template; any other language uses the template stored under the null key.
 */
package org.renverel.cineamoMp.util.helper

import org.renverel.cineamoMp.api.models.eventRequest.EventRequestDto
import org.renverel.cineamoMp.constants.TranslatedRoutesConstants
import org.renverel.cineamoMp.system.formatStr

class RequestHelper {
    companion object {
        fun getShareUrl(request: EventRequestDto, lang: String?): String {
            // Without an embedded cinema id no link can be built, so an empty string is returned.
            val cinemaId =
                request._embedded?.cinema?.id?.toString() ?: return ""
            val requestId = request.id.toString()
            val requestUniqueId = request.uniqueId

            if (TranslatedRoutesConstants.checkLanguageAvailable(lang)) {
                // The unique id takes precedence over the numeric id whenever it is set.
                if (!requestUniqueId.isNullOrEmpty()) {
                    return "https://films.example${
                        TranslatedRoutesConstants.REQUEST_PRIVATE_DETAIL[lang]
                            ?.formatStr(
                                cinemaId,
                                requestUniqueId
                            )
                    }"
                }
                return "https://films.example${
                    TranslatedRoutesConstants.REQUEST_DETAIL[lang]?.formatStr(
                        cinemaId,
                        requestId
                    )
                }"
            }

            if (!requestUniqueId.isNullOrEmpty()) {
                return "https://films.example${
                    TranslatedRoutesConstants.REQUEST_PRIVATE_DETAIL[null]
                        ?.formatStr(cinemaId, requestUniqueId)
                }"
            }

            return "https://films.example${
                TranslatedRoutesConstants.REQUEST_DETAIL[null]?.formatStr(
                    cinemaId,
                    requestId
                )
            }"
        }
    }
}
