package org.renverel.cineamoMp.constants

/**
 * Where the stored position came from; stored by name.
 */
enum class LocationPrecision {
    GPS,
    IP,
}
