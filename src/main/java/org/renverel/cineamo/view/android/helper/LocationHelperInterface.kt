package org.renverel.cineamo.view.android.helper

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.view.View

import androidx.core.content.ContextCompat

import org.renverel.cineamo.system.android.StateHelper
import org.renverel.cineamoMp.backend.ApplicationControllerInterface
import org.renverel.cineamoMp.backend.model.Position
import org.renverel.cineamoMp.constants.LocationPrecision
import org.renverel.cineamoMp.util.helper.LocationHelper

/**
 * For screens that search near the user. The default finds the position once per call.
 */
interface LocationHelperInterface {

    /**
     * Uses the last GPS fix when GPS is on and location permission is granted, else the IP-based
     * position from [LocationHelper]. A GPS fix is stored with GPS precision. The callback gets
     * null when no position is known.
     */
    fun abstractInitLocation(
        applicationController: ApplicationControllerInterface,
        view: View?,
        callback: (Position?) -> Unit
    ) {
        val context = view?.context
        if (context != null && StateHelper.isGpsEnabled(context) &&
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
        ) {
            val manager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
            manager?.getLastKnownLocation(LocationManager.GPS_PROVIDER)?.let { location ->
                val position = Position(location.latitude.toFloat(), location.longitude.toFloat())
                applicationController.locationFilterStorage.locationPrecision = LocationPrecision.GPS
                applicationController.locationFilterStorage.programNearbyPosition = position
                callback(position)
                return
            }
        }

        LocationHelper.updateLocationByIP(applicationController, callback = callback)
    }

    /**
     * A nearby filter with GPS precision needs the location permission; once it is withdrawn the
     * position is looked up by IP instead.
     */
    fun checkLocationPermission(applicationController: ApplicationControllerInterface?) {
        val context = (this as? View)?.context ?: return
        if (applicationController != null &&
            applicationController.locationFilterStorage.locationPrecision == LocationPrecision.GPS &&
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
        ) {
            LocationHelper.updateLocationByIP(applicationController) {}
        }
    }
}
