/*
 * Holds one serializable movie record whose nullable fields carry the raw data, with methods that
 * pick localized values from it. The image getters sort entries by vote average, filter them by
 * language, and then fall back step by step: to all languages, to the other image kind, and
 * finally to the single stored path. Each URL is then prefixed with a base address. Video, title,
 * overview, runtime, homepage and release-date getters prefer per-locale or per-country entries
 * and fall back to the record's own top-level fields. The fields are plain mutable properties with
 * no call order required.
 */
package org.renverel.cineamoMp.api.models.movie

import kotlinx.serialization.Serializable
import org.renverel.cineamoMp.constants.VideoConstants
import org.renverel.cineamoMp.util.helper.MovieHelper
import org.renverel.cineamoMp.util.helper.MovieImageOptions

/**
 * The internal fields below are the raw values that the localized getters read as their last
 * fallback.
 */
@Serializable
class MovieDto {
    var id: Int? = null
    var adult = false
    var cineamoId: String? = null
    internal var backdropPath: String? = null
    var belongsToCollection: CollectionDto? = null
    var budget: Int? = null
    var firstAirDate: String? = null
    var genres: List<TmdbGenreDto>? = null
    var homepage: String? = null
    var imdbId: String? = null
    var lastUpdated = 0
    var originalLanguage: String? = null
    var originalTitle: String? = null
    internal var overview: String? = null
    var popularity = 0.0
    internal var posterPath: String? = null
    var productionCompanies: List<ProductionCompanyDto>? = null
    var productionCountries: List<ProductionCountryDto>? = null
    var releaseDate: String? = null
    var revenue: Double? = null
    internal var runtime: Int? = null
    var series = false
    var selectedByCinema = false
    var status: String? = null
    var spokenLanguages: List<LanguageDto>? = null
    internal var title: String? = null
    var tagline: String? = null
    var video = false
    var voteAverage = 0.0
    var voteCount = 0
    var alternativeTitles: AlternativeTitleDto? = null
    var credits: CreditDto? = null
    internal var images: ImagesDto? = null
    var keywords: KeywordsDto? = null
    internal var videos: VideosDto? = null
    internal var translations: TranslationsDto? = null
    var similar: SimilarsDto? = null
    var reviews: ReviewsDto? = null
    /**
     * Read only through getReleaseDateObj, which picks this wrapper's results entry by country
     * code.
     */
    var releaseDates: Result<ReleaseDatesDto>? = null
    var noRightsAvailable = false
    var noRightsTimestamp: String? = null
    var thirdParties: ThirdPartyDto? = null
    var slug: String? = null
    /**
     * Unlike the other nested objects, this one starts as an empty instance instead of null.
     */
    var lists = ListsDto()
    var _embedded: MovieDtoEmbedded? = null

    fun getPosterImage(useBackdropAsFallback: Boolean, lang: String?): String? {
        return getPosterImage(useBackdropAsFallback, lang, null)
    }

    fun getPosterImage(useBackdropAsFallback: Boolean, lang: String?, options: MovieImageOptions?): String? {
        // Returns null when every fallback in the list chain comes up empty.
        return getPosterImages(useBackdropAsFallback, lang, options).firstOrNull()
    }

    fun getPosterImages(useBackdropsAsFallback: Boolean, lang: String?): List<String> {
        return getPosterImages(useBackdropsAsFallback, lang, null)
    }

    fun getPosterImages(useBackdropsAsFallback: Boolean, lang: String?, options: MovieImageOptions?): List<String> {
        // Each relative path gets the resolution URL from options, or the default w1280 base when
        // options or its resolution is null.
        return getPosterImagesWithoutTmdbPrefix(useBackdropsAsFallback, lang, options)
            .map { "${options?.resolution?.url ?: "https://image.tmdb.org/t/p/w1280"}${it}" }
    }

    private fun getPosterImagesWithoutTmdbPrefix(
        useBackdropsAsFallback: Boolean,
        lang: String?,
        options: MovieImageOptions?,
    ): List<String> {
        // Sorting by descending vote average puts the best-rated poster first, so firstOrNull in
        // getPosterImage picks it; a missing images object gives an empty list.
        val posterImages = images?.posters
            ?.sortedByDescending { it.voteAverage }
            ?: emptyList()
        // With no lang, every poster with a path is kept. Otherwise the language match ignores
        // case, and posters with no locale are added only when includeImagesWithoutLocale is true.
        // For example, lang "de" with entries "DE", null and "en" keeps "DE", plus the null one if
        // that option is set.
        val filteredPosters = if (lang == null) {
            posterImages.mapNotNull { it.filePath }
        } else {
            posterImages
                .filter {
                    it.iso6391.equals(lang, true) || (options?.includeImagesWithoutLocale == true && it.iso6391 == null)
                }
                .mapNotNull { it.filePath }
        }
            .ifEmpty {
                // Fallback for all languages
                posterImages.mapNotNull { it.filePath }
            }
            .ifEmpty {
                // Fallback for no poster
                if (useBackdropsAsFallback) getBackdropImagesWithoutTmdbPrefix(false, lang, options) else emptyList()
            }
            .ifEmpty {
                // This is the last resort: the single posterPath field, or an empty list if it is
                // null. The backdrop fallback just above passes false, so that nested call never
                // calls back into posters.
                posterPath?.let { listOf(it) } ?: emptyList()
            }
        return filteredPosters
    }

    // Backdrop image
    fun getBackdropImage(usePosterAsFallback: Boolean, lang: String?): String? {
        return getBackdropImage(usePosterAsFallback, lang, null)
    }

    fun getBackdropImage(usePosterAsFallback: Boolean, lang: String?, options: MovieImageOptions?): String? {
        return getBackdropImages(usePosterAsFallback, lang, options).firstOrNull()
    }

    fun getBackdropImages(usePostersAsFallback: Boolean, lang: String?): List<String> {
        return getBackdropImages(usePostersAsFallback, lang, null)
    }

    /**
     * Applies the same URL prefix rule as getPosterImages.
     */
    fun getBackdropImages(usePostersAsFallback: Boolean, lang: String?, options: MovieImageOptions?): List<String> {
        return getBackdropImagesWithoutTmdbPrefix(usePostersAsFallback, lang, options)
            .map { "${options?.resolution?.url ?: "https://image.tmdb.org/t/p/w1280"}${it}" }
    }

    private fun getBackdropImagesWithoutTmdbPrefix(
        usePostersAsFallback: Boolean,
        lang: String?,
        options: MovieImageOptions?,
    ): List<String> {
        val sortedBackdrops = images?.backdrops
            ?.sortedByDescending { it.voteAverage }
            ?: emptyList()
        val backdropImages = if (lang == null) {
            sortedBackdrops.mapNotNull { it.filePath }
        } else {
            sortedBackdrops
                .filter {
                    // excludeImagesWithLocale takes precedence over lang and keeps only backdrops
                    // whose locale is null or empty; the poster filter has no such option.
                    if (options?.excludeImagesWithLocale == true) {
                        it.iso6391.isNullOrEmpty()
                    } else {
                        it.iso6391.equals(lang, true) || (options?.includeImagesWithoutLocale == true && it.iso6391 == null)
                    }
                }
                .mapNotNull { it.filePath }
        }
            .ifEmpty {
                // Fallback for all languages
                sortedBackdrops.mapNotNull { it.filePath }
            }
            .ifEmpty {
                // Fallback for no backdrops
                if (usePostersAsFallback) getPosterImagesWithoutTmdbPrefix(false, lang, options) else emptyList()
            }
            .ifEmpty {
                // Final fallback to the single backdropPath field; the poster lookup above is
                // called with false so it cannot recurse back here.
                backdropPath?.let { listOf(it) } ?: emptyList()
            }
        return backdropImages
    }

    /** Trailer */
    fun getMovieTrailer(lang: String?, seekToSeconds: Int = 0): VideoDtoEnhanced? {
        return getMovieTrailer(lang, null, seekToSeconds)
    }

    /**
     * Because getEnhancedVideos sorts by type and then name, this returns the alphabetically first
     * trailer for the language, optionally restricted to one site.
     */
    fun getMovieTrailer(lang: String?, videoSite: VideoSite?, seekToSeconds: Int = 0, loop: Boolean = false): VideoDtoEnhanced? {
        return getEnhancedVideos(lang, seekToSeconds, loop)
            .firstOrNull { it.type == VideoType.TRAILER && (videoSite == null || it.site == videoSite) }
    }

    fun getMovieTrailers(lang: String?): List<VideoDtoEnhanced> {
        return getMovieTrailers(lang, null)
    }

    /**
     * Filters by site only, so any video type can appear here, in the type-then-name order.
     */
    fun getMovieTrailers(lang: String?, videoSite: VideoSite?, loop: Boolean = false): List<VideoDtoEnhanced> {
        return getEnhancedVideos(lang, 0, loop)
            .filter { videoSite == null || it.site == videoSite }
    }

    fun getTitle(locale: String, fallbackTitle: String?): String? {
        val translation = MovieHelper.getTranslationData(this, locale, TranslationDataDto::title)
        // A translation in the movie's own original language with a blank title means the original
        // title applies. For example, an "en" film looked up with an "en" entry whose title is
        // empty returns originalTitle.
        if (translation != null && translation.data?.title.isNullOrEmpty() && originalLanguage == translation.iso6391) {
            return originalTitle
        }
        // Otherwise the order is translated title, then caller fallback, then originalTitle, then
        // the internal title.
        return translation?.data?.title ?: fallbackTitle ?: originalTitle ?: title
    }

    fun getOverview(locale: String, fallbackOverview: String?): String? {
        val translation = MovieHelper.getTranslationData(this, locale, TranslationDataDto::overview)
        // Same precedence as getTitle without the original-language special case: translation,
        // then caller fallback, then the stored overview.
        return translation?.data?.overview ?: fallbackOverview ?: overview
    }

    fun getRuntime(locale: String?): Int? {
        val translation = MovieHelper.getTranslationData(this, locale, TranslationDataDto::runtime)
        return translation?.data?.runtime ?: runtime
    }

    /**
     * The country code match ignores case. Within that country, the requested type is tried first,
     * then THEATRICAL_LIMITED, PREMIERE and PHYSICAL. For example, a request for another type with
     * only PREMIERE and PHYSICAL entries yields the PREMIERE entry.
     */
    private fun getReleaseDateObj(type: ReleaseDateType, country: String?): ReleaseDateDto? {
        return releaseDates
            ?.results
            ?.firstOrNull { it.iso31661.equals(country, true) }
            ?.releaseDates
            ?.let { releaseDates ->
                listOf(type, ReleaseDateType.THEATRICAL_LIMITED, ReleaseDateType.PREMIERE, ReleaseDateType.PHYSICAL)
                    .firstNotNullOfOrNull { type ->
                        releaseDates.firstOrNull { it.type == type }
                    }
            }
    }

    fun getAgeRating(type: ReleaseDateType, country: String?): String? {
        // Unlike getReleaseDate, this has no fallback, so it is null when no matching entry
        // exists.
        return getReleaseDateObj(type, country)?.certification
    }

    fun getReleaseDate(type: ReleaseDateType, country: String?): String? {
        // Falls back to the top-level releaseDate when no country entry matches.
        return getReleaseDateObj(type, country)?.releaseDate ?: releaseDate
    }

    fun getReleaseYear(type: ReleaseDateType, country: String?): String? {
        // Takes the first four characters, so "2019-05-01" gives "2019"; a null date or one
        // shorter than four characters gives null.
        return getReleaseDate(type, country).let { date ->
            if (date != null && date.length >= 4) date.substring(0, 4) else null
        }
    }

    fun getHomepage(locale: String?): String? {
        val translation = MovieHelper.getTranslationData(this, locale, TranslationDataDto::homepage)
        return translation?.data?.homepage ?: homepage
    }

    /** Videos */
    fun getEnhancedVideos(lang: String?, seekToSeconds: Int = 0, loop: Boolean = false): List<VideoDtoEnhanced> {
        val videos = videos?.results ?: return emptyList()
        return videos
            .filter { lang.isNullOrEmpty() || it.iso6391 == lang }
            .mapNotNull {
                // Entries with no key, or whose conversion returns null, are dropped.
                val key = it.key ?: return@mapNotNull null
                val video = it.toVideoDtoEnhanced() ?: return@mapNotNull null
                // Only Vimeo gets Vimeo URLs; every other site, including null, is built as
                // YouTube, and loop affects only those URLs.
                when (it.site) {
                    VideoSite.VIMEO -> {
                        video.fullUrl = VideoConstants.VIMEO_VIDEO_URL(key, seekToSeconds)
                        video.thumbnailUrl = VideoConstants.VIMEO_THUMBNAIL_IMAGE_DEFAULT(key)
                    }
                    // Default to YouTube
                    else -> {
                        video.fullUrl = VideoConstants.YOUTUBE_VIDEO_URL(key, seekToSeconds, loop)
                        video.thumbnailUrl = VideoConstants.YOUTUBE_THUMBNAIL_IMAGE_DEFAULT(key)
                    }
                }
                video
            }
            .sortedWith(compareBy<VideoDtoEnhanced> { it.type.ordinal }.thenBy { it.name })
    }

    /** Original language */
    fun originalLanguageName(): String? {
        // Returns null if the original language, the translations list, or a translation entry
        // with that exact code is missing.
        val locale = originalLanguage ?: return null
        val translations = translations?.translations ?: return null
        return translations.firstOrNull { it.iso6391 == locale }?.englishName
    }

    fun getShareUrl(lang: String?): String = MovieHelper.getShareUrl(this, lang)

}
