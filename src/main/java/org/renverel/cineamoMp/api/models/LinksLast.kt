/*
 * Wraps one optional href string under the key "href" for both Gson and kotlinx serialization.
 */
package org.renverel.cineamoMp.api.models

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class LinksLast(
    @SerializedName("href")
    val href: String? = null
)
