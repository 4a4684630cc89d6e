/*
 * Carries the cinema and QR code objects that a deal's JSON may embed.
 */
package org.renverel.cineamoMp.api.models.deal

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import org.renverel.cineamoMp.api.models.cinema.CinemaDto
import org.renverel.cineamoMp.api.models.qrCode.QrCodeDto

@Serializable
open class DealDtoEmbedded {
    /**
     * Both fields default to null, so either key may be missing from the JSON.
     */
    @SerialName("cinema")
    val cinema: CinemaDto? = null

    @SerialName("qrCode")
    val qrCode: QrCodeDto? = null
}
