/*
 * Holds a single nullable href string; a missing "href" key leaves it null.
 */
package org.renverel.cineamoMp.api.models

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class LinksNext(
    @SerializedName("href")
    val href: String? = null
)
