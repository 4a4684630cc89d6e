/*
 * Determines the position used for nearby programs, falling back to an IP-based lookup when no GPS
 * fix is recorded. State lives in the controller's locationFilterStorage (position, precision,
 * nearby flag, distance) and in miscStorage.publicIp. The public IP is requested first. Inside
 * that request's success callback, a geolocation for the IP is requested. Success and failure
 * paths both end by invoking the optional callback with the new position or with the one held
 * before the call.
 */
package org.renverel.cineamoMp.util.helper

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.renverel.cineamoMp.api.ApiResultHandler
import org.renverel.cineamoMp.api.endpoints.ApiGeoLocationRepository
import org.renverel.cineamoMp.backend.ApplicationControllerInterface
import org.renverel.cineamoMp.backend.model.Position
import org.renverel.cineamoMp.constants.LocationPrecision
import org.renverel.cineamoMp.api.models.geoLocation.GeoLocationDto

class LocationHelper {
    companion object {
        private val mainScope = MainScope()

        fun updateLocationByIP(applicationController: ApplicationControllerInterface, skipIfSet: Boolean = false, callback: ((Position?) -> Unit)? = null) {
            // This snapshot is taken before any request, and every fallback path reports it.
            val posBeforeIP = applicationController.locationFilterStorage.programNearbyPosition

            if (skipIfSet && posBeforeIP != null) {
                callback?.invoke(posBeforeIP);
                return
            }

            // A position stored without a precision is treated as a GPS fix, which the next check
            // then keeps without any network call.
            if(posBeforeIP != null && applicationController.locationFilterStorage.locationPrecision == null) {
                applicationController.locationFilterStorage.locationPrecision = LocationPrecision.GPS
            }

            if (applicationController.locationFilterStorage.locationPrecision == LocationPrecision.GPS) {
                callback?.invoke(posBeforeIP)
                return
            }

            mainScope.launch {
                // Nearby filtering is cleared only when there was no earlier position, so a failed
                // lookup does not discard an existing one.
                fun noDataAvailable() {
                    if (posBeforeIP == null) {
                        applicationController.locationFilterStorage.locationPrecision = null
                        applicationController.locationFilterStorage.isProgramNearbyEnabled = false
                    }
                }

                val res = ApiResultHandler.createSingle<String>(callback = { ip ->
                    if(applicationController.miscStorage.publicIp?.isNotEmpty() == true && applicationController.miscStorage.publicIp == ip && posBeforeIP != null) {
                        callback?.invoke(posBeforeIP)
                        return@createSingle
                    }
                    applicationController.miscStorage.publicIp = ip

                    mainScope.launch {
                        // The IP is already saved at this point. If this lookup fails, a later
                        // call with the same IP and a stored position skips the lookup.
                        var res = ApiResultHandler.createSingle<GeoLocationDto>(callback = {
                            val pos: Position? = if (it.latitude != null && it.longitude != null) Position(
                                it.latitude!!,
                                it.longitude!!
                            ) else null
                            if (pos != null) {
                                // Both coordinates must be present. A fix then sets IP precision,
                                // the position and the default nearby distance together.
                                applicationController.locationFilterStorage.locationPrecision =
                                    LocationPrecision.IP
                                applicationController.locationFilterStorage.programNearbyPosition =
                                    pos
                                applicationController.locationFilterStorage.setProgramNearbyDistance(
                                    DistanceHelper.DEFAULT_SHOWING_DISTANCE)
                            }
                            if (pos == null) {
                                noDataAvailable();
                            }
                            callback?.invoke(pos ?: posBeforeIP)
                        }, failureCallback = { _, _ ->
                            noDataAvailable();
                            callback?.invoke(posBeforeIP)
                        })
                        ApiGeoLocationRepository().getLocation(ip, res);
                    }
                }, failureCallback = { _, _ ->
                    noDataAvailable();
                    callback?.invoke(posBeforeIP)
                })
                // The geolocation request starts only after this IP request succeeds.
                ApiGeoLocationRepository().getPublicIp(res);
            }
        }
    }
}
