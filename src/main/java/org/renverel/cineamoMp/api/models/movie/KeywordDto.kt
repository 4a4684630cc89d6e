/*
 * Holds one keyword's id and name, each null when absent from input.
 */
package org.renverel.cineamoMp.api.models.movie

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class KeywordDto {
	@SerialName("id")
	var id: Int? = null
	@SerialName("name")
	var name: String? = null
}
