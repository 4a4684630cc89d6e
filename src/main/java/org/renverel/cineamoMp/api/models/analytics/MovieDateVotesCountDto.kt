/*
 * Serializable subclass that adds no fields and takes its count, defaulting to zero, from
 * AbstractCountDto.
 */
package org.renverel.cineamoMp.api.models.analytics

import kotlinx.serialization.Serializable

@Serializable
class MovieDateVotesCountDto: AbstractCountDto()
