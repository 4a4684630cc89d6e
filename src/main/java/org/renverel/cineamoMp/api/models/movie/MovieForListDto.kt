/*
 * Holds one movie or series entry for lists and answers title, age rating and release date lookups
 * by building a full MovieDto through toMovieDto and delegating to it. Each lookup builds a new
 * MovieDto, and when id is null every lookup returns null, except getTitle, which returns its
 * fallback.
 */
package org.renverel.cineamoMp.api.models.movie

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so kotlinx.serialization can decode JSON that leaves keys out.
 */
@Serializable
class MovieForListDto (
	var id: Int? = null,

	var cineamoId: String? = null,

	var title: String? = null,

	var lastUpdated: Int = 0,

	var series: Boolean = false,

	var adult: Boolean = false,

	var backdropPath: String? = null,

	var genres: List<TmdbGenreDto>? = null,

	var imdbId: String? = null,

	var originalLanguage: String? = null,

	var originalTitle: String? = null,

	var overview: String? = null,

	var popularity: Double = 0.0,

	var posterPath: String? = null,

	var releaseDate: String? = null,

	var releaseDates: Result<ReleaseDatesDto>? = null,

	var runtime: Int? = null,

	var firstAirDate: String? = null,

	var status: String? = null,

	var tagline: String? = null,

	var voteAverage: Double = 0.0,

	var voteCount: Int = 0,

	var alternativeTitles: AlternativeTitleDto? = null,

	var images: ImagesDto? = null,

	var keywords: KeywordsDto? = null,

	var videos: VideosDto? = null,

	var translations: TranslationsDto? = null,

	var thirdParties: ThirdPartyDto? = null
) {
	/**
	 * The returned title comes from MovieDto's locale lookup, then fallbackTitle; with a null id,
	 * getTitle(locale, "Untitled") returns "Untitled".
	 */
	fun getTitle(locale: String, fallbackTitle: String?): String? {
		var title: String? = fallbackTitle
		val movieDto = toMovieDto()
		movieDto?.let {
			// Null is passed as MovieDto's fallback so that fallbackTitle is applied only here.
			title = movieDto.getTitle(locale, null) ?: fallbackTitle
		}
		return title
	}

	fun getAgeRating(type: ReleaseDateType, country: String): String? {
		return toMovieDto()?.getAgeRating(type, country)
	}

	fun getReleaseDate(type: ReleaseDateType, country: String): String? {
		return toMovieDto()?.getReleaseDate(type, country)
	}

	fun getReleaseYear(type: ReleaseDateType, country: String): String? {
		return toMovieDto()?.getReleaseYear(type, country)
	}

	/**
	 * Sets every property of this class on a new MovieDto.
	 */
	fun toMovieDto(): MovieDto? {
		return if (id != null) {
			val m = MovieDto()
			m.id = id
			m.cineamoId = cineamoId
			m.title = title
			m.lastUpdated = lastUpdated
			m.series = series
			m.adult = adult
			m.backdropPath = backdropPath
			m.genres = genres
			m.imdbId = imdbId
			m.originalLanguage = originalLanguage
			m.originalTitle = originalTitle
			m.overview = overview
			m.popularity = popularity
			m.posterPath = posterPath
			m.releaseDate = releaseDate
			m.releaseDates = releaseDates
			m.runtime = runtime
			m.firstAirDate = firstAirDate
			m.status = status
			m.tagline = tagline
			m.voteAverage = voteAverage
			m.voteCount = voteCount
			m.alternativeTitles = alternativeTitles
			m.images = images
			m.keywords = keywords
			m.videos = videos
			m.translations = translations
			m.thirdParties = thirdParties
			m
		} else {
			// A missing id means no MovieDto, so the delegating getters give null.
			null
		}
	}
}
