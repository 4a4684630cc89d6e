/*
 * Orders image entries by vote average from highest to lowest, treating a missing average as 0.0.
 */
package org.renverel.cineamoMp.api.models.movie

import kotlin.comparisons.compareValues

class BackdropImagesVoteAverageComparator<T> : Comparator<Any> {
    override fun compare(a: Any, b: Any): Int {
        return compareValues(
            (b as ImageDto).voteAverage ?: 0.0,
            (a as ImageDto).voteAverage ?: 0.0
        )
    }
}
