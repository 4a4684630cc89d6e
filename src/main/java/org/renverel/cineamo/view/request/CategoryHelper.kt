/*
 * Maps event request categories to drawable resource ids for list icons, poster placeholders and
 * backdrop placeholders. Each String overload first turns the raw value into an
 * EventRequestCategory through stringToEventRequestCategory and then calls the enum overload.
 * Every lookup therefore shares the same fallback: any value that matches no category resolves to
 * MOVIE_SERIES and gets the film or movie-series artwork.
 */
package org.renverel.cineamo.view.request

import org.renverel.cineamo.R
import org.renverel.cineamoMp.constants.EventRequestCategory

class CategoryHelper {
    companion object {
        /**
         * Compares the string exactly against each constant's value in declaration order and
         * returns the first match. For example, an unmatched "concert" yields MOVIE_SERIES instead
         * of null, so callers always get a category.
         */
        fun stringToEventRequestCategory(category: String): EventRequestCategory {
            return EventRequestCategory.values().firstOrNull { it.value == category }
                ?: EventRequestCategory.MOVIE_SERIES
        }

        fun iconFromId(id: String, isPrivate: Boolean): Int {
            return iconFromId(stringToEventRequestCategory(id), isPrivate)
        }

        /**
         * Picks the _private variant of each icon when isPrivate is true. Any constant without its
         * own branch gets the movie-series icon.
         */
        fun iconFromId(id: EventRequestCategory, isPrivate: Boolean): Int {
            return when (id) {
                EventRequestCategory.GAMING -> if (isPrivate) R.drawable.ic_gaming_private else R.drawable.ic_gaming
                EventRequestCategory.OWN_CONTENT -> if (isPrivate) R.drawable.ic_own_content_private else R.drawable.ic_own_content
                EventRequestCategory.PRESENTATION -> if (isPrivate) R.drawable.ic_presentation_private else R.drawable.ic_presentation
                EventRequestCategory.BUSINESS -> if (isPrivate) R.drawable.ic_business_private else R.drawable.ic_business
                EventRequestCategory.EDUCATION -> if (isPrivate) R.drawable.ic_education_private else R.drawable.ic_education
                EventRequestCategory.DISCOVER -> if (isPrivate) R.drawable.ic_explore_private else R.drawable.ic_explore
                EventRequestCategory.MOVIE_SERIES -> if (isPrivate) R.drawable.ic_movie_series_private else R.drawable.ic_movie_series
                else -> if (isPrivate) R.drawable.ic_movie_series_private else R.drawable.ic_movie_series
            }
        }

        fun posterPlaceholderImageFromCategory(category: String): Int {
            return posterPlaceholderImageFromCategory(stringToEventRequestCategory(category))
        }

        /**
         * DISCOVER has an icon but no poster branch here, so it falls to the else case and gets
         * the film poster, as does any other unlisted constant.
         */
        fun posterPlaceholderImageFromCategory(category: EventRequestCategory): Int {
            return when (category) {
                EventRequestCategory.GAMING -> R.drawable.im_poster_gaming
                EventRequestCategory.OWN_CONTENT -> R.drawable.im_poster_event_idea
                EventRequestCategory.PRESENTATION -> R.drawable.im_poster_presentation
                EventRequestCategory.BUSINESS -> R.drawable.im_poster_business
                EventRequestCategory.EDUCATION -> R.drawable.im_poster_education
                EventRequestCategory.MOVIE_SERIES -> R.drawable.im_poster_film
                else -> R.drawable.im_poster_film
            }
        }

        fun backdropPlaceholderImageFromCategory(category: String): Int {
            return backdropPlaceholderImageFromCategory(stringToEventRequestCategory(category))
        }

        /**
         * Mirrors the poster mapping with backdrop drawables. DISCOVER and any other unlisted
         * constant also get the film backdrop.
         */
        fun backdropPlaceholderImageFromCategory(category: EventRequestCategory): Int {
            return when (category) {
                EventRequestCategory.GAMING -> R.drawable.im_backdrop_gaming
                EventRequestCategory.OWN_CONTENT -> R.drawable.im_backdrop_event_idea
                EventRequestCategory.PRESENTATION -> R.drawable.im_backdrop_presentation
                EventRequestCategory.BUSINESS -> R.drawable.im_backdrop_business
                EventRequestCategory.EDUCATION -> R.drawable.im_backdrop_education
                EventRequestCategory.MOVIE_SERIES -> R.drawable.im_backdrop_film
                else -> R.drawable.im_backdrop_film
            }
        }

    }
}
