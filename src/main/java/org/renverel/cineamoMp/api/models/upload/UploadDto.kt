/*
 * Serializable upload record; id, name and type stay null when absent.
 */
package org.renverel.cineamoMp.api.models.upload

import kotlinx.serialization.Serializable

@Suppress("PropertyName")
@Serializable
class UploadDto {
    var id: String? = null
    var name: String? = null
    var type: String? = null
}
