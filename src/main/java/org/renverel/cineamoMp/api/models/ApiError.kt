/*
 * Serializable error body with generic parameters plus title, type, status and detail.
 */
package org.renverel.cineamoMp.api.models

import kotlinx.serialization.Serializable

@Serializable
class ApiError  <T> {
    var parameters: T? = null
    var title: String? = null
    var type: String? = null
    var status: Int? = null
    var detail: String? = null
}
