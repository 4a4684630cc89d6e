/*
 * Lists the kinds of filter that a Filter can carry as its key.
 */
package org.renverel.cineamoMp.constants.filter

enum class FilterKey {
    StartDatetime, EndDatetime, DatetimeRange, TwoDimensional, ThreeDimensional, CineamoEvent, CategoryProduct, CategoryTicket, CategoryMiscellaneous, OriginalLanguage
}
