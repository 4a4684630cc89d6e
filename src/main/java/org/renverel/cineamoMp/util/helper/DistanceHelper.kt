/*
 * Computes the great-circle distance in whole meters between two positions. It also holds the
 * default nearby distance that LocationHelper applies after an IP location fix.
 */
package org.renverel.cineamoMp.util.helper

import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.sin
import kotlin.math.sqrt
import org.renverel.cineamoMp.backend.model.Position

class DistanceHelper {
    companion object {
        const val DEFAULT_SHOWING_DISTANCE = 30000;

        // Mean earth radius used for the great-circle distance
        private const val EARTH_RADIUS_IN_METERS = 6371000;

        /**
         * The math runs in Float, so results carry single-precision rounding.
         */
        private fun degToRad(degrees: Float): Float {
            return ((degrees * PI) / 180.0f).toFloat()
        }

        // Great-circle distance on a sphere (Vincenty formula)
        fun getDistanceInMeters(locationA: Position, locationB: Position): Int {
            val lon1 = degToRad(locationA.longitude);
            val lat1 = degToRad(locationA.latitude);

            val lon2 = degToRad(locationB.longitude);
            val lat2 = degToRad(locationB.latitude);

            val deltaLon: Float = abs(lon2 - lon1);

            // a is the squared numerator and b the denominator of the tangent of the central
            // angle.
            val a = (cos(lat2) * sin(deltaLon)).pow(2)
                .plus((cos(lat1) * sin(lat2) - sin(lat1) * cos(lat2) * cos(deltaLon)).pow(2));
            val b = sin(lat1) * sin(lat2) + cos(lat1) * cos(lat2) * cos(deltaLon);

            val res: Float = atan2(sqrt(a), b);
            // Example: two points on the equator one degree apart give an angle of about 0.01745
            // rad, so the result is about 111195.
            return (EARTH_RADIUS_IN_METERS * res).roundToInt();
        }

    }
}
