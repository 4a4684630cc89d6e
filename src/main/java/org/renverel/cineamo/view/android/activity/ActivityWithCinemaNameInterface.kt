/*
 * Single-method contract an activity implements so that callers can invoke updateCinema.
 */
package org.renverel.cineamo.view.android.activity

interface ActivityWithCinemaNameInterface {
    fun updateCinema()
}
