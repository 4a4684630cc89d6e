/*
 * Converts a java.util.Date to the shared Date type through its epoch millis.
 */
package org.renverel.cineamo.util.date

import org.renverel.cineamoMp.system.date.Date

fun java.util.Date.toMpDate(): Date {
    return Date.createDate(this.time)
}
