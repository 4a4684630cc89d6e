/*
 * Carries one href string, serialized under "href" by Gson or kotlinx and defaulting to null.
 */
package org.renverel.cineamoMp.api.models

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class LinksSelf(
    @SerializedName("href")
    val href: String? = null
)
