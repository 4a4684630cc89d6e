package org.renverel.cineamo.view.movieDateRating.components

import java.io.Serializable

/**
 * Data provider for the [MovieDateRatingListItem] component.
 * It contains all data required to display a single item representing a user's rating of a movie.
 * Implements java.io.Serializable, so any added property must also be serializable.
 *
 * @property profileImageUrl the profile image url.
 * @property userName the username.
 * @property rating the rating given to the movie.
 *                  null if the movie was not rated.
 * @property hideRating if true, the rating will be obfuscated/blurred.
 */
data class MovieDateRatingListItemData(
    val profileImageUrl: String? = null,
    val userName: String,
    val rating: Int? = null,
    val hideRating: Boolean = false,
) : Serializable
