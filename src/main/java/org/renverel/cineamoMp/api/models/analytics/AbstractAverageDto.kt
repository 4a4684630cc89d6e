/*
 * Serializable base class with a single optional average, which stays null when the decoded input
 * omits it.
 */
package org.renverel.cineamoMp.api.models.analytics

import kotlinx.serialization.Serializable

@Serializable
abstract class AbstractAverageDto {
    val average: Float? = null
}
