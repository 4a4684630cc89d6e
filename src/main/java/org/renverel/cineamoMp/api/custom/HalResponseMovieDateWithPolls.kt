/*
 * Fixes HalResponse's type argument to MovieDatesWithPollsList in a concrete class.
 */
package org.renverel.cineamoMp.api.custom

import org.renverel.cineamoMp.api.models.HalResponse

class HalResponseMovieDateWithPolls : HalResponse<MovieDatesWithPollsList>()
