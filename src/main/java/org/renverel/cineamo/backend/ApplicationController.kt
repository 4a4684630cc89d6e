/*
 * Gives the Android app one shared controller, built on the shared base controller from
 * Android-specific loggers, storages, device information, push-token and restart helpers. Screens
 * reach the current activity through currentActivity, and each UI call is dropped unless that
 * activity reports itself initialized. The cinema and nearby-program filters follow one pattern:
 * persist the value, then push it to the current fragment and to every attached listener fragment
 * that implements the matching interface. Listener fragments must be attached to get these pushes
 * and detached to stop them.
 */
package org.renverel.cineamo.backend

import android.content.Context
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import org.renverel.cineamo.backend.network.ImageCache
import org.renverel.cineamo.backend.storage.SharedPreferencesStorage
import org.renverel.cineamo.custom.view.customNavigationBar.CustomNavigationBar
import org.renverel.cineamo.system.AndroidDeviceInformationRepository
import org.renverel.cineamo.system.android.files.FileHelper
import org.renverel.cineamo.system.android.services.badge.BadgeService
import org.renverel.cineamo.util.logger.AndroidLogger
import org.renverel.cineamo.view.android.activity.AbstractFragmentStackActivity
import org.renverel.cineamo.view.android.fragment.CinemaSliderInterface
import org.renverel.cineamo.view.android.fragment.CustomNavigationBarInterface
import org.renverel.cineamo.view.android.fragment.FragmentInterface
import org.renverel.cineamo.view.android.fragment.ProgramNearByInterface
import org.renverel.cineamoMp.api.models.cinema.CinemaDto
import org.renverel.cineamoMp.backend.model.Position
import org.renverel.cineamoMp.storage.BearerTokenStorage
import org.renverel.cineamoMp.storage.DeviceIdStorage
import org.renverel.cineamoMp.storage.Storage
import org.renverel.cineamoMp.system.deferred.Promise
import org.renverel.cineamoMp.system.fcm.storage.DefaultStorage
import org.renverel.cineamoMp.util.singleton.SingletonHolder

/**
 * The constructor is private, so instances come only from the companion holder. The bearer-token,
 * device-id and default storages all sit in the same "cineamo" folder under filesDir, while the
 * file helper works in a separate "_caching" folder under cacheDir.
 */
class ApplicationController private constructor(context: Context) : org.renverel.cineamoMp.backend.ApplicationController(
    AndroidLogger.getInstance(context),
    SharedPreferencesStorage(context),
    BearerTokenStorage(File(context.filesDir, "cineamo")),
    DeviceIdStorage(File(context.filesDir, "cineamo")),
    AndroidDeviceInformationRepository(),
    FcmInstanceProvider(),
    ApplicationRestarter(context),
    DefaultStorage(Storage(File(context.filesDir, "cineamo"))),
    FileHelper(File(context.cacheDir, "_caching"))
) {
    val mainScope: CoroutineScope = MainScope()
    var location: File = context.filesDir
    val applicationContext: Context = context
    val imageCache = ImageCache(context)
    val badgeService = BadgeService(SharedPreferencesStorage(context), context)

    var currentActivity: AbstractFragmentStackActivity<*>? = null

    /**
     * Notified in attach order; add does not check for duplicates, and remove drops only the first
     * matching entry.
     */
    private var listenerFragments = mutableListOf<FragmentInterface>()

    fun attachListenerFragment(fragment: FragmentInterface){
        listenerFragments.add(fragment)
    }

    fun detachListenerFragment(fragment: FragmentInterface){
        listenerFragments.remove(fragment)
    }

    // ACTIVITY

    fun setBottomNavbarEnabled(enabled: Boolean) {
        let {
            // When no activity is set or it is not yet initialized, the request is dropped rather
            // than queued.
            if (currentActivity?.initialized == true) {
                currentActivity?.globalLayoutHandler?.setBottomNavigationEnabled(enabled)
            }
        }
    }

    /**
     * The caller's callback runs as the base logout's block, and the returned promise is the one
     * logout produced, with an empty callback added.
     */
    fun logoutAndroid(callback: () -> Unit): Promise {
        return logout {
            callback()
        }.apply { addCallBack {} }
    }

    /**
     * Maintenance notices are ignored here and the callback is not run.
     */
    override fun onMaintenance(callback: () -> Unit) {}

    fun triggerNewCinemaName() {
        currentActivity?.let {
            if (it.initialized) {
                it.globalLayoutHandler.updateCinema()
            }
        }
    }

    fun showToast(message: String, duration: Int) {
        currentActivity?.let {
            if (it.initialized) {
                it.showToast(message, duration)
            }
        }
    }


    // BOTTOM NAVIGATION BAR

    val customNavigationBar: CustomNavigationBar?
        get() = (currentActivity?.currentFragment as? CustomNavigationBarInterface)
            ?.getCustomNavigationBarView()

    fun reloadCinemaSlider() {
        customNavigationBar?.reload()
    }


    // CINEMA FILTER

    val activeCinemaFilters: List<CinemaDto>
        get() = cinemaStorage.getActiveCinemas()

    /**
     * Storage is written first, so anything that then reads activeCinemaFilters sees the new list.
     * The bar, the current fragment and the listeners all receive this same list object.
     */
    fun onCinemaFilterClick(cinemas: MutableList<CinemaDto>) {
        cinemaStorage.setActiveCinemas(cinemas)
        customNavigationBar?.activeCinemaFilters = cinemas
        (currentActivity?.currentFragment as? CinemaSliderInterface)?.onCinemaFilterChange(cinemas)
        listenerFragments.forEach{(it as? CinemaSliderInterface)?.onCinemaFilterChange(cinemas)}
    }

    // LOCATION FILTER (Program Nearby)

    @Deprecated ("Use storage directly instead. applicationController.*Storage")
    val useLocationFilter: Boolean
        get() = locationFilterStorage.getIsProgramNearbyEnabled()

    fun onUseLocationFilterChange(state: Boolean) {
        locationFilterStorage.setIsProgramNearbyEnabled(state)
        (currentActivity?.currentFragment as? ProgramNearByInterface)?.onUseLocationFilterChange(state)
        listenerFragments.forEach {
            (it as? ProgramNearByInterface)?.onUseLocationFilterChange(state)
        }
    }

    val locationFilter: Position?
        get() = locationFilterStorage.programNearbyPosition

    fun getLocationDistanceFilter(defaultValue: Int):Int {
        return locationFilterStorage.getProgramNearbyDistance(defaultValue)
    }

    fun onLocationAndDistanceFilterChange(location: Position, distance: Int) {
        // Only latitude and longitude are copied into a new Position before it is stored.
        locationFilterStorage.programNearbyPosition =
            Position(
                location.latitude,
                location.longitude
            )
        locationFilterStorage.setProgramNearbyDistance(distance)

        (currentActivity?.currentFragment as? ProgramNearByInterface)
            ?.onLocationAndDistanceFilterChange(location, distance)
        listenerFragments.forEach{
            (it as? ProgramNearByInterface)?.onLocationAndDistanceFilterChange(location, distance)
        }
    }
    /**
     * The holder is built from the constructor reference, and it supplies the Context argument
     * that constructor needs.
     */
    companion object : SingletonHolder<ApplicationController, Context>(::ApplicationController)
}
