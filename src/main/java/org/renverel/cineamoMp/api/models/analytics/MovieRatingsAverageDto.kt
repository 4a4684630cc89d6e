/*
 * Serializable subclass that adds no fields and takes its nullable average from
 * AbstractAverageDto.
 */
package org.renverel.cineamoMp.api.models.analytics

import kotlinx.serialization.Serializable

@Serializable
class MovieRatingsAverageDto: AbstractAverageDto()
