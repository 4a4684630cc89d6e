/*
 * Fixed values for query parameters, each carrying the raw value that is rendered into query text
 * through toString.
 */
package org.renverel.cineamoMp.api.urlQueryParameter

enum class UrlQueryParameterValue(val value: Any) {
    Popularity("popularity"),
    Score("score"),
    Name("name"),
    Ascending("asc"),
    Descending("desc"),
    /**
     * These hold Booleans rather than strings, so they render as true and false.
     */
    True(true),
    False(false),
    Null("null"),
    CreatedDatetime("createdDatetime"),
    StartDatetime("startDatetime"),
    Cinema("cinema"),
    CinemaConfiguration("cinemaConfiguration"),
    Content("content"),
    Movie("movie"),
    Shape("shape"),
    Transform("transform"),
    ProductDiscount("product_discount"),
    TicketDiscount("ticket_discount"),
    Miscellaneous("miscellaneous")
}
