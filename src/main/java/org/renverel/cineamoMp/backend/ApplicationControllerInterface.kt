/*
 * Declares the application controller, which supplies the logger, storages, device and FCM helpers
 * and one repository per API area, along with default flows built on them. Logout starts FCM token
 * deletion and a full data wipe side by side. Each completion adds an entry to a shared list, and
 * once both have reported, the promise resolves, the caller's callback runs and the app restarts.
 * Login stores the bearer token, runs initHelper's app initialization and, on success, calls back
 * and restarts. updateCinemaStorage reloads the user's favorite cinemas and drops any active
 * cinema ids that are no longer favorites.
 */
package org.renverel.cineamoMp.backend

import kotlin.reflect.KClass

import org.renverel.cineamoMp.api.ApiResultHandler
import org.renverel.cineamoMp.api.custom.ApiMovieDatesWithPollsRepository
import org.renverel.cineamoMp.api.endpoints.ApiAnalyticsRepository
import org.renverel.cineamoMp.api.endpoints.ApiBuddyGroupInvitationRepository
import org.renverel.cineamoMp.api.endpoints.ApiBuddyGroupRepository
import org.renverel.cineamoMp.api.endpoints.ApiCartItemRepository
import org.renverel.cineamoMp.api.endpoints.ApiCartRepository
import org.renverel.cineamoMp.api.endpoints.ApiCinemaMovieRecommendationRepository
import org.renverel.cineamoMp.api.endpoints.ApiCinemaNotFoundRequestRepository
import org.renverel.cineamoMp.api.endpoints.ApiCinemaProductRepository
import org.renverel.cineamoMp.api.endpoints.ApiCinemaRepository
import org.renverel.cineamoMp.api.endpoints.ApiCinemaRoomRepository
import org.renverel.cineamoMp.api.endpoints.ApiCommentRepository
import org.renverel.cineamoMp.api.endpoints.ApiContentRepository
import org.renverel.cineamoMp.api.endpoints.ApiDealRepository
import org.renverel.cineamoMp.api.endpoints.ApiDistributorMovieListItemRepository
import org.renverel.cineamoMp.api.endpoints.ApiDistributorMovieListRepository
import org.renverel.cineamoMp.api.endpoints.ApiEventRequestCommentRepository
import org.renverel.cineamoMp.api.endpoints.ApiEventRequestDateRepository
import org.renverel.cineamoMp.api.endpoints.ApiEventRequestOrganizationCommentRepository
import org.renverel.cineamoMp.api.endpoints.ApiEventRequestRepository
import org.renverel.cineamoMp.api.endpoints.ApiGenreRepository
import org.renverel.cineamoMp.api.endpoints.ApiGuestRepository
import org.renverel.cineamoMp.api.endpoints.ApiMeRepository
import org.renverel.cineamoMp.api.endpoints.ApiMessageRepository
import org.renverel.cineamoMp.api.endpoints.ApiMovieDateOptionRepository
import org.renverel.cineamoMp.api.endpoints.ApiMovieDateRepository
import org.renverel.cineamoMp.api.endpoints.ApiMovieDateVotesRepository
import org.renverel.cineamoMp.api.endpoints.ApiMovieRatingRepository
import org.renverel.cineamoMp.api.endpoints.ApiMovieRepository
import org.renverel.cineamoMp.api.endpoints.ApiNotificationSubscriptionRepository
import org.renverel.cineamoMp.api.endpoints.ApiPriceDiscountRepository
import org.renverel.cineamoMp.api.endpoints.ApiSeatCategoryRepository
import org.renverel.cineamoMp.api.endpoints.ApiSeatLockRepository
import org.renverel.cineamoMp.api.endpoints.ApiSeatRepository
import org.renverel.cineamoMp.api.endpoints.ApiShowingRepository
import org.renverel.cineamoMp.api.endpoints.ApiTalkRepository
import org.renverel.cineamoMp.api.endpoints.ApiTalkTagRepository
import org.renverel.cineamoMp.api.endpoints.ApiTicketPurchaseIntentRepository
import org.renverel.cineamoMp.api.endpoints.ApiUploadRepository
import org.renverel.cineamoMp.api.endpoints.ApiUserConversationRepository
import org.renverel.cineamoMp.api.endpoints.ApiUserFeedbackRepository
import org.renverel.cineamoMp.api.endpoints.ApiUserMovieListItemRepository
import org.renverel.cineamoMp.api.endpoints.ApiUserMovieListRepository
import org.renverel.cineamoMp.api.endpoints.ApiUserRepository
import org.renverel.cineamoMp.api.endpoints.PaymentRepository
import org.renverel.cineamoMp.api.helper.ApiHelper
import org.renverel.cineamoMp.api.models.oauth.OAuthAccessTokenResponse
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameter
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameterKey
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameterValue
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameters
import org.renverel.cineamoMp.backend.model.DataRecognizer
import org.renverel.cineamoMp.handler.TimesHandler
import org.renverel.cineamoMp.storage.BearerTokenStorageInterface
import org.renverel.cineamoMp.storage.DeviceIdStorageInterface
import org.renverel.cineamoMp.storage.cartStorage.CartStorageInterface
import org.renverel.cineamoMp.storage.cinemaStorage.CinemaStorageInterface
import org.renverel.cineamoMp.storage.locationFilterStorage.LocationFilterStorageInterface
import org.renverel.cineamoMp.storage.miscStorage.MiscStorageInterface
import org.renverel.cineamoMp.system.DeviceInformationRepositoryInterface
import org.renverel.cineamoMp.system.deferred.Promise
import org.renverel.cineamoMp.system.fcm.FcmInstanceProviderInterface
import org.renverel.cineamoMp.system.fcm.storage.FcmStorageHandler
import org.renverel.cineamoMp.util.crypto.CryptoHelperInterface
import org.renverel.cineamoMp.util.helper.LoggerInterface

interface ApplicationControllerInterface {

    /**
     * Implementers provide these collaborators. The default methods below rely on them:
     * fcmInstanceProvider for logout, the storages and dataService for clearAllStoredData,
     * initHelper for loadUserData and applicationRestarter for restartApplication.
     */
    val initHelper: InitHelper
    val applicationRestarter: ApplicationRestarterInterface
    val logger: LoggerInterface
    val timesHandler: TimesHandler
    val cryptoHelper: CryptoHelperInterface
    val dataService: DataServiceInterface
    val dataRecognizer: DataRecognizer
    val deviceInformationRepository: DeviceInformationRepositoryInterface
    val deviceIdStorage: DeviceIdStorageInterface
    val fcmStorageHandler: FcmStorageHandler
    val fcmInstanceProvider: FcmInstanceProviderInterface
    val bearerTokenStorage: BearerTokenStorageInterface
    val miscStorage: MiscStorageInterface
    val locationFilterStorage: LocationFilterStorageInterface
    val cinemaStorage: CinemaStorageInterface
    val cartStorage: CartStorageInterface

    /**
     * These shorthands forward straight to logger, so the default methods can log without reaching
     * through the property.
     */
    fun _log(message: String) = logger.log(message)
    fun _log(clazz: KClass<*>, message: String) = logger.log(clazz, message)
    fun _logException(clazz: KClass<*>, throwable: Throwable) = logger.logException(clazz, throwable)

    /**
     * Both cleanup tasks are started before the promise is returned, and the promise resolves only
     * after each task has called back. If deleteToken never invokes its lambda, neither the
     * promise nor the callback ever completes.
     */
    fun logout(callback: (() -> Unit)): Promise {
        val promise = Promise()
        // Only the size of this list matters. It counts finished cleanup tasks, and both lambdas
        // share it so checkResetStates can tell when the second one has arrived.
        val resetState = ArrayList<Boolean>()
        println("####### ApplicationControllerInterface::logout()")
        fcmInstanceProvider.deleteToken {
            _log("FCM Token deleted!")
            resetState.add(true)
            checkResetStates(resetState, promise, callback)
        }
        // Because clearFcmData calls back at once, this wipe and its resetState entry happen
        // synchronously, usually before the FCM deletion reports.
        clearAllStoredData {
            resetState.add(true)
            checkResetStates(resetState, promise, callback)
        }
        return promise
    }

    /**
     * This has no default body, so each implementer decides how to react to maintenance and when
     * to call the callback.
     */
    fun onMaintenance(callback: (() -> Unit))

    // Completes the logout once both the token deletion and the data reset have finished
    private fun checkResetStates(resetState: ArrayList<Boolean>, promise: Promise, callback: (() -> Unit)) {
        // The first completion leaves the size at 1 and does nothing. The second brings it to 2,
        // which sets the promise result first, then runs the caller's callback and finally
        // restarts the application.
        if (resetState.size == 2) {
            promise.setResult(true)
            callback()
            restartApplication()
        }
    }

    /**
     * This is a pass-through to clearFcmData, so clearAllStoredData's lambda runs synchronously
     * inside this call.
     */
    private fun clearAllFcmData(callback: () -> Unit) {
        clearFcmData(callback)
    }

    /**
     * The order is: session and cached app data first, then the bearer token and device id. The
     * callback runs only after every clear has returned.
     */
    fun clearAllStoredData(callback: (() -> Unit)) {
        clearAllFcmData {
            miscStorage.clearData()
            dataService.clearData()
            locationFilterStorage.clearData()
            cinemaStorage.clearData()
            cartStorage.clearData()
            bearerTokenStorage.delete()
            deviceIdStorage.delete()
            callback()
        }
    }

    private fun clearFcmData(callback: () -> Unit) {
        // do nothing
        callback()
    }

    /**
     * The token is stored before successCallback runs, so anything the success path does can
     * already use the new authorization.
     */
    fun processAuthorization(
        bearerToken: OAuthAccessTokenResponse,
        successCallback: (() -> Unit),
        failureCallback: (String, Int) -> Unit
    ) {
        bearerTokenStorage.store(bearerToken)
        successCallback()
    }

    /**
     * The success path is chained. The token is stored first, then loadUserData runs with the
     * caller's callbacks, so successCallback fires only after app initialization succeeds, and the
     * app then restarts.
     */
    fun processLogin(
        bearerToken: OAuthAccessTokenResponse,
        successCallback: (() -> Unit),
        failureCallback: (String, Int) -> Unit
    ) {
        processAuthorization(
            bearerToken,
            { this.loadUserData(successCallback, failureCallback) },
            failureCallback
        )
    }

    /**
     * This controller is passed to the restarter, which can then reach every collaborator declared
     * here.
     */
    fun restartApplication() {
        applicationRestarter.restartApplication(this)
    }

    /**
     * Startup reuses the login initialization with no-op callbacks. Failures are silently dropped,
     * while success still triggers restartApplication through loadUserData.
     */
    fun startApplication() {
        loadUserData({}, { _, _ -> })
    }

    /**
     * The callbacks are wrapped in an ApiResultHandler for initHelper. On success the caller's
     * callback runs before the restart. failureCallback is passed through unchanged as the failure
     * handler.
     */
    private fun loadUserData(
        successCallback: (() -> Unit),
        failureCallback: (String, Int) -> Unit
    ) {
        initHelper.initializeApp(
            ApiResultHandler.createSuccess<Any>(
                {
                    println("###### ApplicationControllerInterface::loadUserData().initializeApp()")
                    successCallback()
                    restartApplication()
                }, failureCallback
            )
        )
    }

    /**
     * The optional successCallback lets callers wait for the refresh. It runs after the storage
     * updates, or at once when no user is loaded.
     */
    fun updateCinemaStorage(successCallback: (() -> Unit)? = null) {
        if (dataService.isUserSet()) {
            // This is read after isUserSet confirmed it was non-null. Its id becomes the
            // FavoritedUserId filter, so only this user's favorite cinemas are fetched, each
            // embedding its cinema configuration.
            val user = dataService.user
            ApiHelper.getAllListItems(
                apiCinemaRepository,
                /* queryParameters       */ UrlQueryParameters(
                listOf(
                    UrlQueryParameter(
                        UrlQueryParameterKey.FavoritedUserId,
                        user?.id
                    ),
                    UrlQueryParameter(
                        UrlQueryParameterKey.Embed,
                        UrlQueryParameterValue.CinemaConfiguration
                    )
                )
            ),
                /* property              */ { it?.cinemas ?: emptyList() },
                /* resultSuccessCallback */ { favCinemas ->
                    println("####### cinema storage: favorite cinemas before update: ${favCinemas.size} items")
                    println("####### cinema storage: active cinemas before update: ${cinemaStorage.getActiveCinemaIds().size} items")
                    // Favorites are replaced before active ids are pruned, so the filter below
                    // compares against the freshly fetched list.
                    cinemaStorage.setFavoriteCinemas(favCinemas)
                    // Active ids are kept only if they still match a favorite. For example, active
                    // [3, 7] with favorites of ids [7, 9] becomes [7], and an empty favorite list
                    // clears all active ids.
                    cinemaStorage.setActiveCinemaIds(cinemaStorage.getActiveCinemaIds().filter { favCinemas.any { c -> c.id == it } })
                    successCallback?.invoke()
                    println("####### cinema storage: favorite cinemas updated! ${favCinemas.size} items")
                    println("####### cinema storage: active cinemas updated!: ${cinemaStorage.getActiveCinemaIds().size} items")
                }
            )
        } else {
            // With no user there is nothing to fetch, so the callback is invoked immediately and
            // callers are not left waiting.
            successCallback?.invoke()
        }
    }

    /**
     * Implementers supply one repository per API area. Of these, only apiCinemaRepository is used
     * by the default methods in this interface, in updateCinemaStorage.
     */
    val apiAnalyticsRepository: ApiAnalyticsRepository
    val apiBuddyGroupInvitationRepository: ApiBuddyGroupInvitationRepository
    val apiBuddyGroupRepository: ApiBuddyGroupRepository
    val apiCartItemRepository: ApiCartItemRepository
    val apiCartRepository: ApiCartRepository
    val apiCinemaMovieRecommendationRepository: ApiCinemaMovieRecommendationRepository
    val apiCinemaNotFoundRequestRepository: ApiCinemaNotFoundRequestRepository
    val apiCinemaProductRepository: ApiCinemaProductRepository
    val apiCinemaRepository: ApiCinemaRepository
    val apiCinemaRoomRepository: ApiCinemaRoomRepository
    val apiCommentRepository: ApiCommentRepository
    val apiContentRepository: ApiContentRepository
    val apiDealRepository: ApiDealRepository
    val apiDistributorMovieListItemRepository: ApiDistributorMovieListItemRepository
    val apiDistributorMovieListRepository: ApiDistributorMovieListRepository
    val apiEventRequestCommentRepository: ApiEventRequestCommentRepository
    val apiEventRequestDateRepository: ApiEventRequestDateRepository
    val apiEventRequestOrganizationCommentRepository: ApiEventRequestOrganizationCommentRepository
    val apiEventRequestRepository: ApiEventRequestRepository
    val apiGenreRepository: ApiGenreRepository
    val apiGuestRepository: ApiGuestRepository
    val apiMeRepository: ApiMeRepository
    val apiMessageRepository: ApiMessageRepository
    val apiMovieDateOptionRepository: ApiMovieDateOptionRepository
    val apiMovieDateRepository: ApiMovieDateRepository
    val apiMovieDateVotesRepository: ApiMovieDateVotesRepository
    val apiMovieDatesWithPollsRepository : ApiMovieDatesWithPollsRepository
    val apiMovieRatingRepository: ApiMovieRatingRepository
    val apiMovieRepository: ApiMovieRepository
    val apiNotificationSubscriptionRepository: ApiNotificationSubscriptionRepository
    val apiPriceDiscountRepository: ApiPriceDiscountRepository
    val apiSeatCategoryRepository: ApiSeatCategoryRepository
    val apiSeatLockRepository: ApiSeatLockRepository
    val apiSeatRepository: ApiSeatRepository
    val apiShowingRepository: ApiShowingRepository
    val apiTalkRepository: ApiTalkRepository
    val apiTalkTagRepository: ApiTalkTagRepository
    val apiTicketPurchaseIntentRepository: ApiTicketPurchaseIntentRepository
    val apiUploadRepository: ApiUploadRepository
    val apiUserConversationRepository: ApiUserConversationRepository
    val apiUserFeedbackRepository: ApiUserFeedbackRepository
    val apiUserMovieListItemRepository: ApiUserMovieListItemRepository
    val apiUserMovieListRepository: ApiUserMovieListRepository
    val apiUserRepository: ApiUserRepository
    val paymentRepository: PaymentRepository
}
