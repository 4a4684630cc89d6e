/*
 * Serializable message with a title, a body, an optional logo and image, and a map of string data.
 */
package org.renverel.cineamoMp.model.fcm.storage

import kotlinx.serialization.Serializable

@Serializable
data class FcmStorageMessage(
    val title: String,
    val body: String,
    val logo: String?,
    val image: String?,
    val data: Map<String, String>,
)
