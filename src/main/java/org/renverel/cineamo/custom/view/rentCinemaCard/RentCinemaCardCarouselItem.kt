/*
 * Immutable data for one carousel card; only background image and title lack defaults.
 */
package org.renverel.cineamo.custom.view.rentCinemaCard

data class RentCinemaCardCarouselItem(
    val backgroundImage: Int,
    val title: String?,
    val trailingImage: Int? = null,
    val showRentButton: Boolean = true,
    val url: String? = null
)
