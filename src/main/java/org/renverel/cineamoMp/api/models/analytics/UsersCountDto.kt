/*
 * Standalone serializable count that defaults to zero, with the same shape as AbstractCountDto but
 * not extending it.
 */
package org.renverel.cineamoMp.api.models.analytics

import kotlinx.serialization.Serializable

@Serializable
class UsersCountDto {
    val count: Int = 0
}
