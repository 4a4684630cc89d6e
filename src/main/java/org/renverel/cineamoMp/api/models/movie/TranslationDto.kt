/*
 * Serializable record of one translation: codes, names and its nested translated data.
 */
package org.renverel.cineamoMp.api.models.movie

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so decoding tolerates any missing key.
 */
@Suppress("PropertyName")
@Serializable
class TranslationDto(
    var iso31661: String? = null,
    var iso6391: String? = null,
    var name: String? = null,
    var englishName: String? = null,
    var data: TranslationDataDto? = null,
)
