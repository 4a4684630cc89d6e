/*
 * Immutable latitude and longitude pair with value equality from the data class.
 */
package org.renverel.cineamoMp.backend.model

data class Position (val latitude: Float, val longitude: Float)
