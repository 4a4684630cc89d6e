/*
 * Serializable showing model that picks a display name, poster, backdrop and ticket link,
 * preferring the embedded movie, then the embedded event request, then its own fields. The ticket
 * link is chosen per client platform, with a legacy field as fallback.
 */
package org.renverel.cineamoMp.api.models.showing

import kotlin.ReplaceWith
import kotlinx.serialization.Serializable
import org.renverel.cineamoMp.constants.ClientConstants
import org.renverel.cineamoMp.system.Client
import org.renverel.cineamoMp.util.helper.MovieImageOptions

@Serializable
class ShowingDto : ShowingBaseDto() {

    var id: Int = 0
    var contentId: Int? = null
    var eventRequestId: Int? = null
    var name: String = ""
    var imageUrl: String? = null
    var isRegularShowtime: Boolean? = null
    var cineamoMovieId: String? = null

    @Deprecated("Use client specific url from 'ticketUrls' instead", ReplaceWith("ticketUrls"))
    private val onlineTicketUrl: String? = null
    var cinemaId: Int? = null

    var ticketUrls: TicketUrls? = null

    var _embedded: ShowingDtoEmbedded? = null

    // Movie title if a movie is embedded, otherwise the event name; then the showing's own name.
    fun getName(lang: String, fallbackValue: String? = null): String? {
        val cineamoMovie = _embedded?.cineamoMovie
        val eventRequest = _embedded?.eventRequest
        return (if (cineamoMovie != null)
            cineamoMovie.getTitle(lang, null)
        else
            eventRequest?.getName(lang)).let {
            // An empty title is treated as missing, so a movie titled "" with name "Gala" yields
            // "Gala".
            if (it.isNullOrEmpty())
                null
            else
                it
        }
            ?: name.ifEmpty { null }
            ?: fallbackValue
    }

    fun getPosterImageUrl(
        useBackdropAsFallback: Boolean,
        lang: String?,
        options: MovieImageOptions?
    ): String? {
        val eventRequest = _embedded?.eventRequest
        val expandedCineamoMovie = _embedded?.cineamoMovie?.toMovieDto()
        // Order: movie poster (or backdrop when allowed), then the event request image, then the
        // showing's own imageUrl.
        return expandedCineamoMovie?.getPosterImage(useBackdropAsFallback, lang, options)
            ?: eventRequest?.imageUrl
            ?: imageUrl
    }

    fun getBackdropImageUrl(
        usePosterAsFallback: Boolean,
        lang: String?,
        options: MovieImageOptions?
    ): String? {
        val eventRequest = _embedded?.eventRequest
        val expandedCineamoMovie = _embedded?.cineamoMovie?.toMovieDto()
        // Same chain as the poster, with the poster usable as the backdrop fallback.
        return expandedCineamoMovie?.getBackdropImage(usePosterAsFallback, lang, options)
            ?: eventRequest?.imageUrl
            ?: imageUrl
    }

    fun getOnlineTicketUrl(): String? {
        // If the current platform's URL is null, the deprecated onlineTicketUrl is returned
        // instead.
        return when (Client.client) {
            ClientConstants.Client.Android -> ticketUrls?.android
            ClientConstants.Client.iOS -> ticketUrls?.ios
        } ?: onlineTicketUrl
    }
}
