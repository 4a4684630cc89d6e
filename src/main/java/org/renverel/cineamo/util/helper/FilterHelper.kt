/*
 * Translates one toggle filter into the URL query parameters for a showtime search, working from
 * the given start date and optional end date. Each date filter returns both a start and an end
 * parameter, and its on state anchors times to the start date's day through setTime. Each format
 * or language filter returns one parameter that holds null while the filter is off. Any other
 * filter key gives an empty list.
 */
package org.renverel.cineamo.util.helper

import org.renverel.cineamo.system.extensions.DateExtension.Functions.setTime
import org.renverel.cineamo.system.extensions.DateExtension.Functions.toISODateString_yyyyMMddTHHmmssZ
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameter
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameterKey
import org.renverel.cineamoMp.constants.filter.Filter
import org.renverel.cineamoMp.constants.filter.FilterKey
import java.util.Date

class FilterHelper {
  companion object {
    fun filterToQueryParameter(
      startDatetime: Date,
      endDatetime: Date?,
      filter: Filter
    ): List<UrlQueryParameter<Any?>> =
      when (filter.key) {
        FilterKey.StartDatetime -> {
          // When the filter is on, the range starts at setTime(22, 0, 0) applied to the start
          // date, while the end stays the caller's endDatetime or null.
          val nextDayDatetime = startDatetime.setTime(22, 0, 0)
          listOf(
            UrlQueryParameter(
              key = UrlQueryParameterKey.StartDatetime,
              value =
                if (filter.state) nextDayDatetime.toISODateString_yyyyMMddTHHmmssZ()
                else startDatetime.toISODateString_yyyyMMddTHHmmssZ()
            ),
            UrlQueryParameter(
              key = UrlQueryParameterKey.EndDatetime,
              value =
                endDatetime?.let { it.toISODateString_yyyyMMddTHHmmssZ() }
            )
          )
        }
        FilterKey.EndDatetime -> {
          val eveningDatetime = startDatetime.setTime(18, 0, 0)
          listOf(
            UrlQueryParameter(
              key = UrlQueryParameterKey.StartDatetime,
              value = startDatetime.toISODateString_yyyyMMddTHHmmssZ()
            ),
            UrlQueryParameter(
              key = UrlQueryParameterKey.EndDatetime,
              value =
                when {
                  // The filter state wins over the caller's end date: when on, the end is
                  // setTime(18, 0, 0) on the start day; when off, endDatetime passes through or
                  // the end is null.
                  filter.state -> eveningDatetime.toISODateString_yyyyMMddTHHmmssZ()
                  endDatetime != null ->
                    endDatetime.toISODateString_yyyyMMddTHHmmssZ()
                  else -> null
                }
            )
          )
        }
        // When on, this pins the range to the start day between setTime(18, 0, 0) and setTime(22,
        // 0, 0) and ignores endDatetime; when off, it uses the caller's start and end.
        FilterKey.DatetimeRange -> {
          val eveningDatetime = startDatetime.setTime(18, 0, 0)
          val nextDayDatetime = startDatetime.setTime(22, 0, 0)
          listOf(
            UrlQueryParameter(
              key = UrlQueryParameterKey.StartDatetime,
              value =
                if (filter.state) eveningDatetime.toISODateString_yyyyMMddTHHmmssZ()
                else startDatetime.toISODateString_yyyyMMddTHHmmssZ()
            ),
            UrlQueryParameter(
              key = UrlQueryParameterKey.EndDatetime,
              value =
                if (filter.state) nextDayDatetime.toISODateString_yyyyMMddTHHmmssZ()
                else when {
                  endDatetime != null ->
                    endDatetime.toISODateString_yyyyMMddTHHmmssZ()
                  else -> null
                }
            )
          )
        }
        // ThreeDimensional and TwoDimensional share the IsThreeDimensional key with opposite
        // values, so an off filter sends null rather than the opposite boolean.
        FilterKey.ThreeDimensional -> listOf(
          UrlQueryParameter(
            key = UrlQueryParameterKey.IsThreeDimensional,
            value = if (filter.state) true else null
          )
        )
        FilterKey.TwoDimensional -> listOf(
          UrlQueryParameter(
            key = UrlQueryParameterKey.IsThreeDimensional,
            value = if (filter.state) false else null
          )
        )
        // When on, this asks for showtimes that are not regular by sending IsRegularShowtime as
        // false.
        FilterKey.CineamoEvent -> listOf(
          UrlQueryParameter(
            key = UrlQueryParameterKey.IsRegularShowtime,
            value = if (filter.state) false else null
          )
        )
        FilterKey.OriginalLanguage -> listOf(
          UrlQueryParameter(
            key = UrlQueryParameterKey.IsOriginalLanguage,
            value = if (filter.state) true else null
          )
        )
        else -> emptyList()
      }
  }
}
