/*
 * Sorts images highest vote average first, because b is compared before a, and null averages count
 * as 0.0.
 */
package org.renverel.cineamoMp.api.models.movie

import kotlin.comparisons.compareValues

class PosterImagesVoteAverageComparator<T> : Comparator<Any> {
    override fun compare(a: Any, b: Any): Int {
        return compareValues((b as ImageDto).voteAverage ?: 0.0,
            (a as ImageDto).voteAverage ?: 0.0)
    }
}
