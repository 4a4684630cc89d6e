/*
 * Serializable record for one list; fields missing from input keep their zero, empty-string or
 * null defaults.
 */
package org.renverel.cineamoMp.api.models.movie

import kotlinx.serialization.Serializable

@Serializable
class ListDto {
    var id: Int = 0
    var description:String? = ""
    var favorite_count: Int = 0
    var item_count: Int = 0
    var iso_639_1: String = ""
    var list_type: String = ""
    var name: String = ""
    var poster_path: String? = null
}
