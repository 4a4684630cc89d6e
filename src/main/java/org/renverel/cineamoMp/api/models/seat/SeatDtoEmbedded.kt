/*
 * A serializable class with no properties, so it encodes as an empty object.
 */
package org.renverel.cineamoMp.api.models.seat

import kotlinx.serialization.Serializable

@Serializable
class SeatDtoEmbedded
