package org.renverel.cineamoMp.constants

/**
 * value is the category string of an event request. The wizard pairs its category list with these
 * entries by declaration order.
 */
enum class EventRequestCategory(val value: String) {
    MOVIE_SERIES("movie_series"),
    GAMING("gaming"),
    OWN_CONTENT("own_content"),
    PRESENTATION("presentation"),
    BUSINESS("business"),
    DISCOVER("discover"),
    EDUCATION("education"),
}
