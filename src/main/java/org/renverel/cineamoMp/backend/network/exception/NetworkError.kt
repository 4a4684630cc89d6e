package org.renverel.cineamoMp.backend.network.exception

/**
 * well documented error
 * @param exception the causing exception
 * @param errorMessage will be shown to the user that will explain what is wrong
 */
class NetworkError(val exception: Exception, val errorMessage: String)
