/*
 * Holds optional self, next and last link objects; each defaults to null, so a missing key leaves
 * it unset.
 */
package org.renverel.cineamoMp.api.models

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class Links(
    @SerializedName("self") val self: LinksSelf? = null,
    @SerializedName("next") val next: LinksNext? = null,
    @SerializedName("last") val last: LinksLast? = null,
)
