/*
 * Serializable crew entry whose fields are all nullable and default to null, so a JSON object
 * lacking any key still decodes.
 */
package org.renverel.cineamoMp.api.models.movie

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class CrewDto {
    @SerialName("id") var id: Int? = null
    /**
     * The serial name is camelCase, so a JSON key spelled credit_id would not fill this field.
     */
    @SerialName("creditId") var creditId: String? = null
    @SerialName("gender") var gender: Int? = null
    @SerialName("name") var name: String? = null
    @SerialName("profilePath") var profilePath: String? = null
    @SerialName("department") var department: String? = null
    @SerialName("job") var job: String? = null
}
