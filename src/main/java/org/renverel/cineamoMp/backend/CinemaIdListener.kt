/*
 * Callback that receives a cinema id, which may be null.
 */
package org.renverel.cineamoMp.backend

interface CinemaIdListener {
    fun retrieveCinemaId(cinemaId: Int?)
}
