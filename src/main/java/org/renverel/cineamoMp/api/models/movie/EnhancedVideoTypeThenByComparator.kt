/*
 * Wraps another comparator and breaks its ties by comparing the video type, so the wrapped
 * ordering always takes precedence.
 */
package org.renverel.cineamoMp.api.models.movie

import kotlin.comparisons.compareValues

class EnhancedVideoTypeThenByComparator<T>(private val comparator: Comparator<Any>) :
    Comparator<Any> {
    override fun compare(a: Any, b: Any): Int {
        val result = comparator.compare(a, b)
        return if (result != 0) result else compareValues((a as VideoDtoEnhanced).type, (b as VideoDtoEnhanced).type)
    }
}
