package org.renverel.cineamoMp.api.models.movie

import kotlin.comparisons.compareValues

/*
 * This sorts the trailers that are trailers to be able to be on top
 * */
class EnhancedVideoTrailerComparator<T> : Comparator<Any> {
    override fun compare(a: Any, b: Any): Int {
        // Since false sorts before true, trailers come first; all other types compare equal.
        return compareValues((a as VideoDtoEnhanced).type != VideoType.TRAILER,
        (b as VideoDtoEnhanced).type != VideoType.TRAILER)
    }
}
