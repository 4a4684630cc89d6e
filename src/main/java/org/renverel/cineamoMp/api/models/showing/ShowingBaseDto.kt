/*
 * Holds a showing's attributes, which kotlinx.serialization maps to and from JSON keys of the same
 * names; every field is nullable and defaults to null, so absent keys decode to null.
 */
package org.renverel.cineamoMp.api.models.showing

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
open class ShowingBaseDto {
    @SerialName("cinemaRoomId")
    open var cinemaRoomId: Int? = null
    @SerialName("startDatetime")
    open var startDatetime: String? = null
    @SerialName("isThreeDimensional")
    open var isThreeDimensional: Boolean? = null
    @SerialName("isDolbyAtmos")
    var isDolbyAtmos: Boolean? = null
    @SerialName("language")
    open var language: String? = null
    @SerialName("isOriginalLanguage")
    open var isOriginalLanguage: Boolean? = null
    @SerialName("originalLanguage")
    open var originalLanguage: String? = null
    @SerialName("isDubbed")
    open var isDubbed: Boolean? = null
    @SerialName("dubbedLanguage")
    open var dubbedLanguage: String? = null
    @SerialName("isSubtitled")
    open var isSubtitled: Boolean? = null
    @SerialName("subtitledLanguage")
    open var subtitledLanguage: String? = null
}
