/*
 * Builds share links to a movie's web page and picks which of a movie's translations to show for a
 * locale. getShareUrl fills a route template, keyed by language, with the movie's slug or id.
 * getTranslations ranks translations by how well they match the locale, and getTranslationData
 * walks that ranked list to choose one.
 */
package org.renverel.cineamoMp.util.helper

import kotlin.reflect.KProperty1
import org.renverel.cineamoMp.api.models.movie.MovieDto
import org.renverel.cineamoMp.api.models.movie.TranslationDataDto
import org.renverel.cineamoMp.api.models.movie.TranslationDto
import org.renverel.cineamoMp.constants.TranslatedRoutesConstants
import org.renverel.cineamoMp.system.formatStr

class MovieHelper {
    companion object {
        fun getShareUrl(movie: MovieDto, lang: String?): String {
            // The slug is preferred over the id; when both are null an empty string is returned
            // instead of a link.
            val movieSlugOrId = movie.slug ?: movie.cineamoId ?: return ""

            // A language that fails the availability check falls back to the template stored under
            // the null key.
            if (TranslatedRoutesConstants.checkLanguageAvailable(lang)) {
                return "https://films.example${
                    TranslatedRoutesConstants.MOVIE_DETAIL[lang]?.formatStr(movieSlugOrId)
                }"
            }

            return "https://films.example${
                TranslatedRoutesConstants.MOVIE_DETAIL[null]?.formatStr(
                    movieSlugOrId
                )
            }"
        }

        /**
         *
         * @param locale 2-letters of language or "ll-CC" where ll is the ISO 639-1 language & CC is the ISO 3166-1 country
         */
        fun getTranslations(movie: MovieDto, locale: String?): List<TranslationDto> {
            if (locale.isNullOrEmpty()) {
                return listOf<TranslationDto>()
            }

            //Get locale in "ll-CC" notation - language-Country
            var country: String? = null;
            // The first two characters are taken as the language even for an uppercase
            // country-only code, so "DE" gives language "DE" and country "DE".
            var language = locale.substring(0, 2);
            if (locale.length == 5) {
                // For "de-AT" the country becomes "AT"; a two-letter lowercase code such as "de"
                // leaves country null, so only language matching applies.
                country = locale.split('-').getOrNull(1)
            } else if (locale.length == 2 && locale.uppercase() == locale) {
                country = locale
            }

            val correctMatchTranslations =
                if (country.isNullOrEmpty() || language.isNullOrEmpty()) listOf<TranslationDto>()
                else movie.translations?.translations?.filter { it.iso31661 == country && it.iso6391 == language }
                    ?: listOf<TranslationDto>()
            val alternativeLocaleTranslations =
                if (country.isNullOrEmpty()) listOf<TranslationDto>()
                else movie.translations?.translations?.filter { it.iso31661 == country }
                    ?: listOf<TranslationDto>()
            // Only this filter ignores case, so an uppercase code like "DE" still matches
            // translations whose language is "de", while the exact-match filter above compares
            // case-sensitively.
            val alternativeTranslations = if (language.isEmpty()) listOf<TranslationDto>()
            else movie.translations?.translations?.filter { it.iso6391?.lowercase() == language.lowercase() }
                ?: listOf<TranslationDto>()

            // The order is exact matches, then same-language, then same-country, and an exact
            // match also appears in both later lists, so the result can hold the same translation
            // up to three times.
            val associatedTranslations =
                correctMatchTranslations + alternativeTranslations + alternativeLocaleTranslations

            return associatedTranslations;
        }

        /**
         * Returns the first translation in the movie's original language,
         * or else the first one whose required property is not empty.
         */
        fun getTranslationData(
            movie: MovieDto,
            locale: String?,
            requiredProperty: KProperty1<TranslationDataDto, *>?
        ): TranslationDto? {

            // Each translation is tested against both conditions in turn, so a property match
            // early in the list is returned before an original-language match further down; null
            // means nothing qualified.
            for (translation in getTranslations(movie, locale)) {
                if (!translation.iso6391.isNullOrEmpty() &&
                    !movie.originalLanguage.isNullOrEmpty() &&
                    (
                            translation.iso6391 == movie.originalLanguage
                            )
                ) {
                    return translation;
                }

                // Without a required property, only the original-language test can select a
                // translation.
                if (requiredProperty == null) continue

                val matchesProperty: Boolean =
                    translation.data?.let {
                        // A property counts as present when its value's string form is non-empty;
                        // a null value or missing data counts as absent.
                        requiredProperty.get(it)?.toString()?.isNotEmpty()
                    } ?: false

                if (matchesProperty) return translation;
            }

            return null;
        }
    }
}
