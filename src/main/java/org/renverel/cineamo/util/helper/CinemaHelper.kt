/*
 * Maps a cinema's embedded booking and program suggestion flags to request status, either as a
 * nullable disabled flag or as a label, icon and resolved color for display. An absent flag counts
 * as enabled, and both helpers return null when there is nothing to decide.
 */
package org.renverel.cineamo.util.helper

import android.content.Context
import androidx.core.content.ContextCompat
import org.renverel.cineamo.R
import org.renverel.cineamoMp.api.models.cinema.CinemaDto

class CinemaHelper {
  data class CinemaRequestSettings(
    val status: String,
    val icon: Int,
    val color: Int
  )

  companion object {
    fun isCinemaRequestDisabled(cinema: CinemaDto): Boolean? =
      with(cinema._embedded?.cinemaConfiguration) {
        // With no configuration the answer is unknown, so the result is null rather than false.
        if (this == null)
          return null

        val isPrivateBookingEnabled = this?.isPrivateBookingEnabled ?: true
        val isProgramSuggestionEnabled = this?.isProgramSuggestionEnabled ?: true
        !isPrivateBookingEnabled && !isProgramSuggestionEnabled
      }

    fun getCinemaRequestSettings(
      context: Context,
      cinema: CinemaDto
    ): CinemaRequestSettings? =
      with(cinema._embedded?.cinemaConfiguration) {
        // Null only when both flags are absent, which includes a missing configuration; if only
        // one is set, the other is read as enabled.
        if (this?.isPrivateBookingEnabled == null && this?.isProgramSuggestionEnabled == null)
          return null

        val isPrivateBookingEnabled = this?.isPrivateBookingEnabled ?: true
        val isProgramSuggestionEnabled = this?.isProgramSuggestionEnabled ?: true
        // Both false gives the unavailable badge and both true the premium badge; a mixed pair
        // such as false and absent, read as false and true, matches neither and gives null.
        when {
          !isPrivateBookingEnabled && !isProgramSuggestionEnabled ->
            CinemaRequestSettings(
              context.getString(R.string.bookings_temporarily_unavailable),
              R.drawable.ic_circle_crossed_16pt,
              ContextCompat.getColor(context, R.color.colorCoralRed)
            )

          isPrivateBookingEnabled && isProgramSuggestionEnabled ->
            CinemaRequestSettings(
              context.getString(R.string.premium_partner_label),
              R.drawable.ic_star_solid_16pt,
              ContextCompat.getColor(context, R.color.colorDarkCyan)
            )

          else -> null
        }
      }
  }
}
