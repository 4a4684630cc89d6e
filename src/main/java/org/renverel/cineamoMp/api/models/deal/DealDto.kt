/*
 * Holds one deal as decoded with kotlinx.serialization, keeping each JSON key under the same name
 * through @SerialName. Every property has a default, so keys missing from the payload decode as
 * null or false instead of failing. The one method passes the whole object to DealHelper to build
 * a share link.
 */
package org.renverel.cineamoMp.api.models.deal

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import org.renverel.cineamoMp.constants.DealConstants
import org.renverel.cineamoMp.util.helper.DealHelper

@Serializable
class DealDto {
    @SerialName("id")
    val id: Int? = null

    @SerialName("title")
    val title: String? = null

    @SerialName("description")
    val description: String? = null

    @SerialName("category")
    val category: DealConstants.Category? = null

    @SerialName("createdDatetime")
    val createdDatetime: String? = null

    @SerialName("startDatetime")
    val startDatetime: String? = null

    @SerialName("endDatetime")
    val endDatetime: String? = null

    @SerialName("slug")
    val slug: String? = null

    @SerialName("imageUrl")
    val imageUrl: String? = null

    @SerialName("lastNotificationSendDatetime")
    val lastNotificationSendDatetime: String? = null

    /**
     * Unlike the nullable fields, an absent flag reads as false, so callers cannot tell a missing
     * key from an explicit false.
     */
    @SerialName("isNotificationEnabled")
    val isNotificationEnabled: Boolean = false

    /**
     * Same rule as isNotificationEnabled: missing means false.
     */
    @SerialName("isScheduledNotificationEnabled")
    val isScheduledNotificationEnabled: Boolean = false

    @SerialName("showDatetime")
    val showDatetime: String? = null

    @SerialName("count")
    val count: Int? = null

    @SerialName("maxProduct")
    val maxProduct: Int? = null

    @SerialName("price")
    val price: Int? = null

    @SerialName("total")
    val total: Int? = null

    @SerialName("products")
    val products: List<Int>? = null

    @SerialName("_embedded")
    val _embedded: DealDtoEmbedded? = null

    /**
     * Returns whatever DealHelper builds from this deal and the given lang string.
     */
    fun getShareUrl(lang: String): String {
        return DealHelper.getShareUrl(this, lang)
    }
}
