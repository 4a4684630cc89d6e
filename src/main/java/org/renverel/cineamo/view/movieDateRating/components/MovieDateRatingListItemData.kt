package org.renverel.cineamo.view.movieDateRating.components

import java.io.Serializable

/**
 * Implements java.io.Serializable, so any added property must also be serializable.
 */
data class MovieDateRatingListItemData(
    val profileImageUrl: String? = null,
    val userName: String,
    val rating: Int? = null,
    val hideRating: Boolean = false,
) : Serializable
