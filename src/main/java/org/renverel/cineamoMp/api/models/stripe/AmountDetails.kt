/*
 * Serializable amount details whose tip list starts empty, never null, when absent.
 */
package org.renverel.cineamoMp.api.models.stripe

import kotlinx.serialization.Serializable

@Serializable
class AmountDetails {
    val tip: List<String> = emptyList()
}
