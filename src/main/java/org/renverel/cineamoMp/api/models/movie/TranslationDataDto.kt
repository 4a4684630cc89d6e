/*
 * Serializable set of text fields plus a runtime; every property defaults to null, so any key may
 * be absent from the input.
 */
package org.renverel.cineamoMp.api.models.movie

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class TranslationDataDto {
    @SerialName("title")
    var title: String? = null

    @SerialName("overview")
    var overview: String? = null

    @SerialName("homepage")
    var homepage: String? = null

    /**
     * The only non-text field here; it stays null when missing.
     */
    @SerialName("runtime")
    var runtime: Int? = null

    @SerialName("tagline")
    var tagline: String? = null
}
