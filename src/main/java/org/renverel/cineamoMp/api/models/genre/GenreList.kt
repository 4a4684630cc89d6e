/*
 * Serializable wrapper for genres under the "genres" key; null when the key is missing.
 */
package org.renverel.cineamoMp.api.models.genre

import kotlinx.serialization.Serializable

@Serializable
class GenreList (
    var genres : MutableList<GenreDto>? = null
)
