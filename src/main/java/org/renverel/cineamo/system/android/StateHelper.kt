package org.renverel.cineamo.system.android

import android.content.Context
import android.location.LocationManager
import android.provider.Settings

/**
 *
 * Static class that provides static methods to
 * access system's state like airplane mode status
 * or GPS status.
 */
class StateHelper {
    companion object {
        /**
         * Check Settings.Global for airplane_mode_on.
         *
         * @param context The context variable from current active activity
         *
         * @returns Boolean that specifies wether airplane mode is enabled or not.
         */
        public fun isAirplaneModeOn(context: Context?): Boolean {
            // A null context or resolver gives false. A missing setting defaults to 0, which also
            // reads as off.
            return context?.contentResolver?.let {
                Settings.Global.getInt(it,
                    Settings.Global.AIRPLANE_MODE_ON, 0
                ) != 0
            } ?: false
        }

        public fun isGpsEnabled(context: Context?): Boolean {
            // as? gives null if the service is not a LocationManager. A null context or manager
            // then reports GPS as disabled.
            val manager = context?.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
            return manager?.isProviderEnabled(LocationManager.GPS_PROVIDER) ?: false
        }
    }
}
