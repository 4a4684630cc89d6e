/*
 * Starts the app session: it makes sure a device id is stored, then picks one of three paths from
 * the stored bearer token and favorite cinemas. It either fails, turns a local guest into a
 * server-side guest user, or refreshes the location and loads the current user. A migration ends
 * by calling init again, which then finds the stored token and takes the user-loading path.
 * Network calls run on an IO coroutine scope, and results reach the ApiResultHandler through
 * notify(true) or failure(message, code).
 */
package org.renverel.cineamoMp.backend

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.renverel.cineamoMp.api.ApiListControllerInterface
import org.renverel.cineamoMp.api.ApiResultHandler
import org.renverel.cineamoMp.api.helper.ApiHelper
import org.renverel.cineamoMp.api.models.oauth.OAuthAccessTokenResponse
import org.renverel.cineamoMp.api.models.user.GuestUserDto
import org.renverel.cineamoMp.api.models.user.UserMeDto
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameter
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameterKey
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameters
import org.renverel.cineamoMp.util.helper.LocationHelper
import org.renverel.cineamoMp.util.helper.LoggerInterface
import org.renverel.cineamoMp.util.helper.UserHelper

class InitHelper(val applicationController: ApplicationControllerInterface) {
    /**
     * One scope is shared by loadUser and the notification-subscription launch, so their
     * callbacks, including those into the view, can run on IO threads.
     */
    private val scope = CoroutineScope(Dispatchers.IO)
    val logger: LoggerInterface = applicationController.logger

    /**
     * Asserts success on the view first. A device id is generated only when none is stored, so an
     * existing id is kept across launches.
     */
    fun initializeApp(view: ApiResultHandler<*>) {
        view.assertSuccess()
        if (isNewDevice()) {
            applicationController.deviceIdStorage.store(applicationController.cryptoHelper.generateDeviceId())
        }
        init(view)
    }

    private fun isNewDevice(): Boolean {
        return !applicationController.deviceIdStorage.hasDeviceId()
    }

    /**
     * Re-entered from continueMigratingLocalGuestUserToRealGuestUser once a migration finishes. By
     * then the token stored during migration sends it past both no-token branches.
     */
    private fun init(view: ApiResultHandler<*>) {
        view.assertSuccess()

        // Read once, so both no-token checks below see the same value.
        val hasFavoriteCinemasStored = applicationController.cinemaStorage.hasFavoriteCinemas()

        println("###### applicationController.bearerTokenStorage.hasBearerToken() ${applicationController.bearerTokenStorage.hasBearerToken()}")
        println("###### hasFavoriteCinemasStored ${hasFavoriteCinemasStored}")

        // Without a bearer token: migrate the local guest user if cinemas are stored, otherwise fail
        if (!applicationController.bearerTokenStorage.hasBearerToken() && hasFavoriteCinemasStored) {
            migrateLocalGuestUserToRealGuestUser(view)
            return
        } else if (!applicationController.bearerTokenStorage.hasBearerToken() && !hasFavoriteCinemasStored) {
            view.failure("No user and no cinemas set", 10)
            return
        }

        // A stored IP position is looked up again. The user is loaded only after the location
        // update calls back.
        LocationHelper.updateLocationByIP(applicationController, skipIfSet = false) {
            // On success the view gets notify(true). Errors from loading the user are passed on
            // with their message and code unchanged.
            loadUser({
                println("###### InitHelper::loadUser():76")
                view.notify(true)
            }) { message, code ->
                println("###### InitHelper::else:106 $message $code")
                view.failure(message, code)
            }
        }
    }

    /**
     * A guest user counts as created only when its id and access token are both non-null and no
     * error came back. Any other result fails with code 10 before anything is stored.
     */
    private fun migrateLocalGuestUserToRealGuestUser(view: ApiResultHandler<*>) {
        println(">>>>> Migrating Guest User - Start migrating local guest user to real guest user ...")
        UserHelper.createGuestUser(
            apiGuestRepository = applicationController.apiGuestRepository,
            callback = { guestUser: GuestUserDto?, error ->
                println(">>>>> Migrating Guest User - Guest User created!")
                val guestUserId = guestUser?.id
                val guestUserAccessToken = guestUser?.accessToken
                if (guestUserId != null && guestUserAccessToken != null && error == null) {
                    // Storing this token is what lets the later init call take the location and
                    // user path instead of starting the migration again.
                    applicationController.bearerTokenStorage.store(OAuthAccessTokenResponse().apply {
                        this.accessToken = guestUserAccessToken
                    })

                    // Register the device's FCM token for the new guest user
                    println(">>>>> Migrating Guest User - Set notification subscription ...")
                    // The rest of the migration runs only inside this callback. The subscription is
                    // set only for a non-empty FCM token.
                    applicationController.apiNotificationSubscriptionRepository.provideNewFcmToken { fcmToken: String? ->
                        if (!fcmToken.isNullOrEmpty()) {
                            // Success and failure of the subscription both continue the migration,
                            // so a failed subscription never stops a guest user from getting its
                            // cinemas.
                            scope.launch {
                                applicationController.apiNotificationSubscriptionRepository.setNotificationSubscription(fcmToken,
                                    ApiResultHandler.createSingle(
                                        callback = {
                                            println(">>>>> Migrating Guest User - Notification subscription successfully set! (FCM ID: $fcmToken)")
                                            continueMigratingLocalGuestUserToRealGuestUser(
                                                view,
                                                guestUserId
                                            )
                                        },
                                        failureCallback = { _: String, _: Int ->
                                            println(">>>>> Migrating Guest User - Notification subscription failed!")
                                            continueMigratingLocalGuestUserToRealGuestUser(
                                                view,
                                                guestUserId
                                            )
                                        }
                                    )
                                )
                            }
                        } else {
                            // With a null or empty FCM token, no subscription is attempted and the
                            // migration goes straight on.
                            continueMigratingLocalGuestUserToRealGuestUser(view, guestUserId)
                        }
                    }

                } else {
                    view.failure(
                        "Can't migrate local guest user to real guest user",
                        10
                    )
                }
            },
            errorCallback = { message: String, code: Int ->
                println(">>>>> Migrating Guest User - Error! $message - $code")
                view.failure(message, code)
            }
        )
    }

    fun continueMigratingLocalGuestUserToRealGuestUser(view: ApiResultHandler<*>, guestUserId: Int) {
        // These ids only appear in the log line. The cinemas are read from storage again for the
        // actual call.
        val favoriteCinemaIds = applicationController.cinemaStorage.getFavoriteCinemas().map { it.id }
        println(">>>>> Migrating Guest User - Add favorite cinemas to guest user ($favoriteCinemaIds) ...")
        UserHelper.asynchronouslyAddFavoriteCinemas(
            apiUserRepository = applicationController.apiUserRepository,
            userId = guestUserId,
            favoriteCinemas = applicationController.cinemaStorage.getFavoriteCinemas()
        ) {
            println(">>>>> Migrating Guest User - Favorite cinemas added guest user!")
            // Runs init again, which now takes the bearer-token path.
            this.init(view)
        }
    }

    /**
     * Sets the fetched user before the favorite count is requested. The server count comes from a
     * cinema list filtered by FavoritedUserId = user.id. Only a getMe failure reaches
     * errorCallback here.
     */
    fun loadUser(successCallback: () -> Unit, errorCallback: (String,Int) -> Unit) {
        scope.launch {
            applicationController.apiMeRepository.getMe(
                ApiResultHandler.createSingle({ user: UserMeDto ->
                    println("###### loadUser::successCallback ${user.username}")
                    this@InitHelper.setUser(user)

                    ApiHelper.getCountAllListItems(
                        apiListControllerInterface = applicationController.apiCinemaRepository,
                        parameters = UrlQueryParameters(
                            listOf(
                                UrlQueryParameter(
                                    UrlQueryParameterKey.FavoritedUserId, user.id
                                )
                            )
                        )
                    ) { countFavoriteCinemas: Int ->
                        println("####### me favorite cinemas count: $countFavoriteCinemas")
                        // Only counts are compared. For example, 3 on the server and 2 stored
                        // hands successCallback to updateCinemaStorage instead of calling it here.
                        // Two sets with the same size but different cinemas take the else branch.
                        if (countFavoriteCinemas != applicationController.cinemaStorage.getFavoriteCinemas().size) {
                            applicationController.updateCinemaStorage(successCallback)
                        } else {
                            // The storage is still refreshed, but successCallback runs right away
                            // without waiting for it.
                            applicationController.updateCinemaStorage()
                            println("####### me favorite cinemas init skip (already set to: ${applicationController.cinemaStorage.getFavoriteCinemas().size})")
                            successCallback()
                        }
                    }
                }, errorCallback)
            )
        }
    }

    private fun setUser(user: UserMeDto) {
        applicationController.dataService.user = user
        // The user is assigned before initialized is set true.
        applicationController.dataService.initialized = true
    }

}
