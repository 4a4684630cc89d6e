/*
 * Pairs an id with its KeywordDto list; either stays null if missing.
 */
package org.renverel.cineamoMp.api.models.movie

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class KeywordsDto {
	@SerialName("id")
	var id: Int? = null
	@SerialName("keywords")
	var keywords: List<KeywordDto>? = null
}
