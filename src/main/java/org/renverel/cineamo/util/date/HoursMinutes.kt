/*
 * Holds a duration split into whole hours and leftover minutes.
 */
package org.renverel.cineamo.util.date

data class HoursMinutes(var hours: Int, var minutes: Int)
