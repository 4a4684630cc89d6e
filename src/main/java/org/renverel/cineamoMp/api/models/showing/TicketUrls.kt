/*
 * Serializable holder of optional ticket links, one per sales channel, each null until the payload
 * supplies it.
 */
package org.renverel.cineamoMp.api.models.showing

import kotlinx.serialization.Serializable

@Serializable
class TicketUrls {
    var default: String? = null
    var web: String? = null
    var ios: String? = null
    var android: String? = null
    var cinemaWebsite: String? = null
}
