/*
 * Generic wrapper pairing an id with a list of T; both stay null when missing.
 */
package org.renverel.cineamoMp.api.models.movie

import kotlinx.serialization.Serializable

@Serializable
class Result<T> {
    var id: Int? = null
    var results: List<T>? = null
}
