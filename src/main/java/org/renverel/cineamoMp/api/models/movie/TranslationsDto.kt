/*
 * Serializable wrapper pairing an optional id with its nullable list of translations.
 */
package org.renverel.cineamoMp.api.models.movie

import kotlinx.serialization.Serializable

@Serializable
class TranslationsDto(
    var id: Int? = null,
    var translations: List<TranslationDto>? = null
)
