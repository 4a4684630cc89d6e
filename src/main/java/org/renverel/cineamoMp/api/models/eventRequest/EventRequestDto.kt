/*
 * Holds one event request as a serializable data object and derives display values from it. Most
 * getters walk the chain _embedded.content._embedded.cineamoMovie, and any null link along it
 * makes them fall back to the request's own fields. Some getters let the movie's data win over the
 * request's fields, while others do the opposite. The state and ownership checks compare plain
 * strings and ids.
 */
package org.renverel.cineamoMp.api.models.eventRequest

import java.text.ParseException
import kotlinx.serialization.Serializable
import org.renverel.cineamoMp.backend.ApplicationController
import org.renverel.cineamoMp.system.date.Date
import org.renverel.cineamoMp.util.helper.MovieImageOptions
import org.renverel.cineamoMp.util.helper.RequestHelper

/**
 * Every constructor parameter has a default, so kotlinx.serialization treats each key as optional
 * when decoding.
 */
@Serializable
class EventRequestDto(
    var id: Int = 0,
    var ticketSystemId: String? = null,
    var name: String = "",
    var slug: String = "",
    var hospitality: String? = null,
    var duration: Int? = null,
    var expirationDatetime: String? = null,
    var description: String? = null,
    var isPrivate: Boolean? = null,
    var uniqueId: String? = null,
    var commentCinema: String? = null,
    var commentInitiator: String? = null,
    var onlineTicketUrl: String? = null,
    var category: String = "",
    var initialComment: String? = null,
    var imageUrl: String? = null,
    var price: Int? = null,
    var isOriginalVoice: Boolean? = null,
    var isThreeDimensional: Boolean? = null,
    var isRegularShowtime: Boolean? = null,
    var isCreatedByCinema: Boolean? = null,
    var ageRating: String? = null,
    var facebookId: String? = null,
    var createdDatetime: String? = null,
    var lastNotificationSent: String? = null,
    var finalDatetime: String? = null,
    var acceptedByCinemaDatetime: String? = null,
    var finalAcceptedTimestamp: String? = null,
    var finalDeclinedTimestamp: String? = null,
    var personCount: Int? = null,
    var countVisitor: Int? = null,
    var isCinemaMarketing: Boolean? = null,
    var isCorporation: Boolean? = null,
    var state: String = "",
    var declineReason: String? = null,
    var _embedded: EventRequestDtoEmbedded? = null,
) {
    fun getPosterImage(
        useBackdropAsFallback: Boolean,
        lang: String?
    ): String? {
        val imageFromMovie = _embedded?.content?._embedded?.cineamoMovie
            ?.getPosterImage(useBackdropAsFallback, lang)

        // Images hosted on content.cloudticket.net are replaced by the movie's own image
        val image = imageUrl ?: imageFromMovie
        // If imageUrl is on that host and the movie has no image, this returns null rather than
        // the host URL.
        if (!image.isNullOrEmpty() && image.contains("content.cloudticket.net", ignoreCase = true)) {
            return imageFromMovie
        }

        return image
    }

    @JvmOverloads
    fun getBackdropImage(
        usePosterAsFallback: Boolean,
        lang: String?,
        options: MovieImageOptions? = null
    ): String? {
        val imageFromMovie = _embedded?.content?._embedded?.cineamoMovie
            ?.getBackdropImage(usePosterAsFallback, lang, options)

        // Images hosted on content.cloudticket.net are replaced by the movie's own image
        val image = imageUrl ?: imageFromMovie
        if (!image.isNullOrEmpty() && image.contains("content.cloudticket.net", ignoreCase = true)) {
            return imageFromMovie
        }

        return image
    }

    /**
     * The movie title wins over name, which is used only when the chain or getTitle yields null.
     */
    fun getName(lang: String): String {
        return _embedded?.content?._embedded?.cineamoMovie?.getTitle(lang, null)
            ?: name
    }

    /**
     * A caller-supplied fallbackDescription overrides the stored description and then becomes the
     * default passed to getOverview.
     */
    fun getDescription(lang: String?, fallbackDescription: String?): String? {
        val desc = fallbackDescription ?: description
        // A null or empty lang skips the movie lookup entirely.
        if (lang.isNullOrEmpty()) {
            return desc
        }

        val movie = _embedded?.content?._embedded?.cineamoMovie ?: return desc
        return movie.getOverview(lang, desc)
    }

    /**
     * This is the reverse of getName: the request's own duration wins, and the movie runtime is
     * used only when duration is null.
     */
    fun getDuration(lang: String?): Int? {
        return duration
            ?: _embedded?.content?._embedded?.cineamoMovie?.getRuntime(lang)
    }

    fun getShareUrl(lang: String?): String {
        return RequestHelper.getShareUrl(this, lang)
    }

    @Throws(ParseException::class)
    fun isFinalDateValid(): Boolean {
        // This returns true only if the final datetime is strictly after the current time, and
        // false when finalDatetime is null.
        return finalDatetime?.let {
            val dateMovie = Date.createDate(it).timeStamp
            val dateCompare = Date.createDate().timeStamp
            dateMovie > dateCompare
        } ?: false
    }

    fun isPlannedOrCompleted(): Boolean {
        // Every other state string, including an empty one, gives false.
        return this.state == "event_planned" || this.state == "event_completed"
    }

    /**
     * This is false when the request has no embedded user id, even if there is no current user
     * either.
     */
    fun isOwnRequest(applicationController: ApplicationController): Boolean {
        val userId = this._embedded?.user?.id
        return userId != null && userId == applicationController.dataService.user?.id
    }
}
