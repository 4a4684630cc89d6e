/*
 * Holds a language name and its code under key iso6391, both nullable.
 */
package org.renverel.cineamoMp.api.models.movie

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class LanguageDto {
	@SerialName("iso6391")
	var iso6391: String? = null
	@SerialName("name")
	var name: String? = null
}
