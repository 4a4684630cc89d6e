package org.renverel.cineamo.view.cinema.exception

/**
 * Thrown when a cinema id cannot be found.
 */
class CinemaIdNotFoundException(message: String) : Exception(message)
