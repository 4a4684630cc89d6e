/*
 * Serializable page of ListDto records with page and total counts; results stays null when absent.
 */
package org.renverel.cineamoMp.api.models.movie

import kotlinx.serialization.Serializable

@Serializable
class ListsDto {
    var page: Int = 0
    var results: List<ListDto>? = null
    var total_pages: Int = 0
    var total_results: Int = 0
}
