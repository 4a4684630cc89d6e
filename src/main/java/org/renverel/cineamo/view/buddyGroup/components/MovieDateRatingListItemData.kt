/*
 * Immutable row data with an optional date, nullable poster URL, two names and an arrow flag, all
 * Java-serializable.
 */
package org.renverel.cineamo.view.buddyGroup.components

import java.io.Serializable
import java.util.Date

/**
 * Callers must pass posterUrl, movieDateName and showingName; date defaults to null,
 * showTrailingArrow to false.
 */
data class MovieDateRatingListItemData
(
    val date: Date? = null,
    val posterUrl : String?,
    val movieDateName: String,
    val showingName: String,
    val showTrailingArrow: Boolean = false
) : Serializable
