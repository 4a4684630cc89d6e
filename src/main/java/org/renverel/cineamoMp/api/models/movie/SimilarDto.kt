/*
 * Serializable holder for one related movie or series, with every field nullable. Two helpers turn
 * the raw fields into display values: one picks a title for a language, the other builds a full
 * image URL from a stored path.
 */
package org.renverel.cineamoMp.api.models.movie

import kotlinx.serialization.Serializable
import org.renverel.cineamoMp.util.helper.MovieImageOptions

@Serializable
class SimilarDto {
    var id: Int? = null
    var series: Boolean? = null
    var selectedByCinema: Boolean? = null
    var adult: Boolean? = null
    var backdropPath: String? = null
    var originalLanguage: String? = null
    var originalTitle: String? = null
    var overview: String? = null
    var popularity: Double? = null
    var posterPath: String? = null
    var releaseDate: String? = null
    var title: String? = null
    var video: Boolean? = null
    var voteAverage: Double? = null
    var voteCount: Int? = null
    var noRightsAvailable: Boolean? = null

    /**
     * The original title is used only for a matching, non-empty language that has a non-empty
     * original title. Otherwise fallbackTitle wins, then title, then originalTitle; all three null
     * gives null.
     */
    fun getTitle(lang: String?, fallbackTitle: String? = null): String? {
        if (
            !lang.isNullOrEmpty() &&
            lang == originalLanguage &&
            !originalTitle.isNullOrEmpty()
        ) {
            return originalTitle
        }

        return fallbackTitle ?: title ?: originalTitle
    }

    // When the flag is set the backdrop stands in for a missing poster; otherwise only the poster is used.
    @JvmOverloads
    fun getPosterImage(
        useBackdropAsFallback: Boolean,
        options: MovieImageOptions? = null
    ): String? {
        // Paths are appended as-is, so "/p.jpg" becomes the base plus "/p.jpg".
        val baseUrl = options?.resolution?.url ?: "https://image.tmdb.org/t/p/w1280"

        return if (!useBackdropAsFallback) {
            posterPath?.takeIf { it.isNotEmpty() }?.let { baseUrl + it }
        } else {
            // Empty strings count as absent, so an empty poster path falls through to the
            // backdrop.
            when {
                !posterPath.isNullOrEmpty() -> baseUrl + posterPath
                !backdropPath.isNullOrEmpty() -> baseUrl + backdropPath
                else -> null
            }
        }
    }
}
