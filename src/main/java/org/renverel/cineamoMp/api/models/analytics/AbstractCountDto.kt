/*
 * Serializable base class with a single count, which is zero when the decoded input omits it.
 */
package org.renverel.cineamoMp.api.models.analytics

import kotlinx.serialization.Serializable

@Serializable
abstract class AbstractCountDto {
    val count: Int = 0
}
