/*
 * Serializable QR code record whose id, encoding and value are all optional and stay null when
 * absent.
 */
package org.renverel.cineamoMp.api.models.qrCode

import kotlinx.serialization.Serializable

@Serializable
class QrCodeDto{
    var id: Int? = null
    var encoding: String? = null
    var value: String? = null
}
