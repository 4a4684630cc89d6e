/*
 * Turns a distance in metres into a localized label, picking a string resource by its size and
 * passing kilometres or metres to it.
 */
package org.renverel.cineamo.view.android.helper

import android.content.Context

import org.renverel.cineamo.R
import org.renverel.cineamo.system.extensions.getString

public class DistanceHelper {
    companion object {
        public fun getDistanceString(context: Context, distance: Int): String {
            if (distance >= 10000) {
                // From 10000 up, kilometres go to the rounded format, so 12345 gives 12.345f.
                return context.getString(R.string.cinema_location_distance_km_rounded, distance.toFloat() / 1000)
            } else if (distance >= 1000) {
                // From 1000 to 9999, kilometres are passed, so 2500 gives 2.5f.
                return context.getString(R.string.cinema_location_distance_km, distance.toFloat() / 1000)
            } else if (distance >= 100) {
                return context.getString(R.string.cinema_location_distance_m, distance.toFloat())
            } else {
                // Below 100, including zero and negative values, a fixed string with no argument
                // is used.
                return context.getString(R.string.cinema_location_distance_less_than_100m)
            }
        }
    }
}
