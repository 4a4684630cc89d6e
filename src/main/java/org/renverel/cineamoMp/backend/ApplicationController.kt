/*
 * Builds, in one place, every storage wrapper, helper and API repository the shared app code
 * needs, from a handful of platform services passed in by the caller. The constructor's values fan
 * out: the one storage backs five wrappers, fileHelper feeds the times handler and the data
 * recognizer, and bearerTokenStorage goes to almost every API repository. Everything is created
 * eagerly, top to bottom, while the controller is being constructed. Two objects receive the
 * controller itself while that is still under way, so the order of declarations matters. Other
 * code reaches these objects through the two interfaces the class implements.
 */
package org.renverel.cineamoMp.backend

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
import org.renverel.cineamoMp.backend.model.DataRecognizer
import org.renverel.cineamoMp.handler.TimesHandler
import org.renverel.cineamoMp.storage.BearerTokenStorageInterface
import org.renverel.cineamoMp.storage.DeviceIdStorageInterface
import org.renverel.cineamoMp.storage.FileHelper
import org.renverel.cineamoMp.storage.StorageInterface
import org.renverel.cineamoMp.storage.cartStorage.CartStorage
import org.renverel.cineamoMp.storage.cartStorage.CartStorageInterface
import org.renverel.cineamoMp.storage.cinemaStorage.CinemaStorage
import org.renverel.cineamoMp.storage.cinemaStorage.CinemaStorageInterface
import org.renverel.cineamoMp.storage.locationFilterStorage.LocationFilterStorage
import org.renverel.cineamoMp.storage.locationFilterStorage.LocationFilterStorageInterface
import org.renverel.cineamoMp.storage.miscStorage.MiscStorage
import org.renverel.cineamoMp.storage.miscStorage.MiscStorageInterface
import org.renverel.cineamoMp.system.DeviceInformationRepositoryInterface
import org.renverel.cineamoMp.system.fcm.FcmInstanceProviderInterface
import org.renverel.cineamoMp.system.fcm.storage.FcmStorageHandler
import org.renverel.cineamoMp.system.fcm.storage.FcmStorageInterface
import org.renverel.cineamoMp.util.crypto.CryptoHelper
import org.renverel.cineamoMp.util.crypto.CryptoHelperInterface
import org.renverel.cineamoMp.util.helper.LoggerInterface

/**
 * Subclasses can replace only timesHandler, applicationRestarter and onMaintenance, because every
 * other inherited member is final. The storage property is public but is declared by neither
 * implemented interface. fcmStorageInterface and fileHelper are plain constructor parameters: they
 * are used during initialisation and are not kept as properties.
 */
open class ApplicationController(
    final override val logger: LoggerInterface,
    val storage: StorageInterface,
    final override val bearerTokenStorage: BearerTokenStorageInterface,
    final override val deviceIdStorage: DeviceIdStorageInterface,
    final override val deviceInformationRepository: DeviceInformationRepositoryInterface,
    final override val fcmInstanceProvider: FcmInstanceProviderInterface,
    override val applicationRestarter: ApplicationRestarterInterface,
    fcmStorageInterface: FcmStorageInterface,
    fileHelper: FileHelper
) : ApplicationControllerInterface, CinemaProviderInterface {
    /**
     * MiscStorage, DataService, LocationFilterStorage, CinemaStorage and CartStorage all wrap the
     * same storage instance, so each of them reads and writes the same backing store.
     */
    final override val miscStorage: MiscStorageInterface = MiscStorage(storage)
    final override val dataService: DataServiceInterface = DataService(storage)
    final override val locationFilterStorage: LocationFilterStorageInterface = LocationFilterStorage(storage)
    final override val cinemaStorage: CinemaStorageInterface = CinemaStorage(storage)
    final override val cartStorage: CartStorageInterface = CartStorage(storage)
    /**
     * The FCM storage interface is reachable only through this handler, since the raw constructor
     * parameter is not stored as a property.
     */
    final override val fcmStorageHandler = FcmStorageHandler(fcmStorageInterface)
    /**
     * Built with no arguments, so it depends on none of the injected services.
     */
    final override val cryptoHelper: CryptoHelperInterface = CryptoHelper()
    /**
     * InitHelper receives this controller mid-construction. Kotlin runs property initialisers in
     * declaration order, so at this point timesHandler, dataRecognizer and every API repository
     * below are still null. Anything InitHelper reads from the controller in its constructor must
     * be declared above this line. Otherwise it would see null despite the non-null types.
     */
    final override val initHelper = InitHelper(this)

    /**
     * This property stays overridable, unlike its neighbours. A subclass override changes what
     * callers see, but this base initialiser still runs and builds its own TimesHandler.
     */
    override val timesHandler = TimesHandler(fileHelper)
    /**
     * Uses the same fileHelper instance as timesHandler.
     */
    final override val dataRecognizer = DataRecognizer(fileHelper)

    /**
     * From here on, each repository built with bearerTokenStorage holds a reference to the same
     * token store instance that the constructor received.
     */
    final override val apiAnalyticsRepository = ApiAnalyticsRepository(bearerTokenStorage)
    final override val apiBuddyGroupRepository = ApiBuddyGroupRepository(bearerTokenStorage)
    final override val apiBuddyGroupInvitationRepository =
        ApiBuddyGroupInvitationRepository(bearerTokenStorage)
    final override val apiCinemaMovieRecommendationRepository =
        ApiCinemaMovieRecommendationRepository(bearerTokenStorage)
    final override val apiCartRepository = ApiCartRepository(bearerTokenStorage)
    final override val apiCartItemRepository = ApiCartItemRepository(bearerTokenStorage)
    /**
     * The only repository built with no arguments, so it is given no bearer token store.
     */
    final override val apiCinemaNotFoundRequestRepository = ApiCinemaNotFoundRequestRepository()
    final override val apiCinemaProductRepository = ApiCinemaProductRepository(bearerTokenStorage)
    final override val apiCinemaRepository = ApiCinemaRepository(bearerTokenStorage)
    final override val apiCinemaRoomRepository = ApiCinemaRoomRepository(bearerTokenStorage)
    final override val apiCommentRepository = ApiCommentRepository(bearerTokenStorage)
    final override val apiContentRepository = ApiContentRepository(bearerTokenStorage)
    final override val apiDealRepository = ApiDealRepository(bearerTokenStorage)
    final override val apiDistributorMovieListRepository =
        ApiDistributorMovieListRepository(bearerTokenStorage)
    final override val apiDistributorMovieListItemRepository =
        ApiDistributorMovieListItemRepository(bearerTokenStorage)
    final override val apiEventRequestCommentRepository =
        ApiEventRequestCommentRepository(bearerTokenStorage)
    final override val apiEventRequestDateRepository = ApiEventRequestDateRepository(bearerTokenStorage)
    final override val apiEventRequestOrganizationCommentRepository =
        ApiEventRequestOrganizationCommentRepository(bearerTokenStorage)
    final override val apiEventRequestRepository = ApiEventRequestRepository(bearerTokenStorage)
    final override val apiGenreRepository = ApiGenreRepository(bearerTokenStorage)
    final override val apiGuestRepository = ApiGuestRepository(bearerTokenStorage)
    final override val apiMeRepository = ApiMeRepository(bearerTokenStorage)
    final override val apiMessageRepository = ApiMessageRepository(bearerTokenStorage)
    final override val apiMovieDateRepository = ApiMovieDateRepository(bearerTokenStorage)
    final override val apiMovieDateOptionRepository = ApiMovieDateOptionRepository(bearerTokenStorage)
    final override val apiMovieDateVotesRepository = ApiMovieDateVotesRepository(bearerTokenStorage)
    /**
     * This repository gets the whole controller rather than the token store. When it is built, the
     * repositories declared above, including the movie date, option and votes ones, are already
     * set. apiMovieRatingRepository and everything after it are still null, so its constructor
     * must not read them.
     */
    final override val apiMovieDatesWithPollsRepository = ApiMovieDatesWithPollsRepository(this)
    final override val apiMovieRatingRepository = ApiMovieRatingRepository(bearerTokenStorage)
    final override val apiMovieRepository = ApiMovieRepository(bearerTokenStorage)
    /**
     * Needs the FCM instance provider and device information as well as the token store.
     * Properties declared in the primary constructor are assigned before any body initialiser
     * runs, so these three are already set here.
     */
    final override val apiNotificationSubscriptionRepository = ApiNotificationSubscriptionRepository(
        this.fcmInstanceProvider,
        this.bearerTokenStorage,
        this.deviceInformationRepository
    )
    final override val apiPriceDiscountRepository = ApiPriceDiscountRepository(bearerTokenStorage)
    final override val apiSeatRepository = ApiSeatRepository(bearerTokenStorage)
    final override val apiSeatCategoryRepository = ApiSeatCategoryRepository(bearerTokenStorage)
    final override val apiSeatLockRepository = ApiSeatLockRepository(bearerTokenStorage)
    final override val apiShowingRepository = ApiShowingRepository(bearerTokenStorage)
    final override val apiTalkRepository = ApiTalkRepository(bearerTokenStorage)
    final override val apiTalkTagRepository = ApiTalkTagRepository(bearerTokenStorage)
    final override val apiTicketPurchaseIntentRepository =
        ApiTicketPurchaseIntentRepository(bearerTokenStorage)
    final override val apiUploadRepository = ApiUploadRepository(bearerTokenStorage)
    final override val apiUserConversationRepository = ApiUserConversationRepository(bearerTokenStorage)
    final override val apiUserFeedbackRepository = ApiUserFeedbackRepository(bearerTokenStorage)
    final override val apiUserMovieListItemRepository = ApiUserMovieListItemRepository(bearerTokenStorage)
    final override val apiUserMovieListRepository = ApiUserMovieListRepository(bearerTokenStorage)
    final override val apiUserRepository = ApiUserRepository(bearerTokenStorage)
    /**
     * Like every repository above, this one is created eagerly per controller instance, so two
     * controllers never share repository objects.
     */
    final override val paymentRepository = PaymentRepository(bearerTokenStorage)

    override fun onMaintenance(callback: () -> Unit) {
        TODO("not implemented")
    }
}
