/*
 * Subscribes this device and the user to push notifications through authenticated PUT calls to the
 * API. Each public suspend function builds an HttpStatement with the bearer token header and JSON
 * content type, then hands it to the private set method. set executes the request and reports to
 * the optional ApiResultHandler: a 200 response is decoded as a UserDto, and anything else goes to
 * failure. provideNewFcmToken gets a token from the FCM provider, which a caller can then pass to
 * setNotificationSubscription.
 */
package org.renverel.cineamoMp.api.endpoints

import io.ktor.client.call.NoTransformationFoundException
import io.ktor.client.call.body
import io.ktor.client.request.prepareRequest
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import org.renverel.cineamoMp.api.ApiResultHandler
import org.renverel.cineamoMp.api.models.HalResponse
import org.renverel.cineamoMp.api.models.cinema.CinemaDto
import org.renverel.cineamoMp.api.models.notificationSubscription.NotificationSubscriptionInputDto
import org.renverel.cineamoMp.api.models.user.UserDto
import org.renverel.cineamoMp.constants.NotificationSubscriptionTopic
import org.renverel.cineamoMp.http.HttpClient
import org.renverel.cineamoMp.storage.BearerTokenStorageInterface
import org.renverel.cineamoMp.system.DeviceInformationRepositoryInterface
import org.renverel.cineamoMp.system.fcm.FcmInstanceProviderInterface
import org.renverel.cineamoMp.util.extension.header

class ApiNotificationSubscriptionRepository(
    private val fcmInstanceProvider: FcmInstanceProviderInterface,
    val bearerTokenStorage: BearerTokenStorageInterface,
    private val deviceInformationRepository: DeviceInformationRepositoryInterface
) {

    /**
     * The token may be null and is passed to the callback unchanged; with no callback it is
     * dropped.
     */
    fun provideNewFcmToken(callback: ((String?) -> Unit)? = null) = fcmInstanceProvider.getTokenByCallback {
        callback?.invoke(it)
    }

    suspend fun setNotificationSubscription(fcmId: String, apiResultHandler: ApiResultHandler<UserDto>? = null) {
        val inputDto = NotificationSubscriptionInputDto()
        inputDto.notificationSubscriptionId = fcmId
        // The deviceName field is filled from the device id, not from a display name.
        inputDto.deviceName = deviceInformationRepository.deviceId
        val req = HttpClient.apiClient.prepareRequest("/messaging-device-subscription") {
            header(bearerTokenStorage)
            contentType(ContentType.Application.Json)
            setBody(inputDto)
            method = HttpMethod.Put
        }

        set(req, apiResultHandler)
    }

    suspend fun setNotificationSubscriptionCinema(
        cinema: CinemaDto,
        apiResultHandler: ApiResultHandler<UserDto>? = null,
    ) {
        val inputDto = NotificationSubscriptionInputDto()
        inputDto.topic = NotificationSubscriptionTopic.CINEMA
        inputDto.cinema = cinema.id
        val req = HttpClient.apiClient.prepareRequest("/notification-subscription-cinema") {
            header(bearerTokenStorage)
            contentType(ContentType.Application.Json)
            setBody(inputDto)
            method = HttpMethod.Put
        }

        set(req, apiResultHandler)
    }


    suspend fun setNotificationSubscriptionGlobal(
        apiResultHandler: ApiResultHandler<UserDto>? = null
    ) {
        // No body is set, so only the token header tells the server whose global subscription to
        // change.
        val req = HttpClient.apiClient.prepareRequest("/notification-subscription-global") {
            header(bearerTokenStorage)
            contentType(ContentType.Application.Json)
            method = HttpMethod.Put
        }

        set(req, apiResultHandler)
    }

    // Executes the request and reports either the returned user or the error detail to the handler.
    private suspend fun set(
        req: HttpStatement,
        apiResultHandler: ApiResultHandler<UserDto>?
    ) {
        // Any exception from execute, such as a network failure, becomes null, so that case is
        // reported through the failure branch with a null message and code.
        var response: HttpResponse? = try {
            req.execute()
        } catch (e: Exception) {
            null
        }

        // A null response also fails this check, and only status 200 counts as success.
        if (response?.status != HttpStatusCode.OK) {
            val errorResponse = try {
                response?.body<HalResponse<UserDto>?>()
            } catch (e: NoTransformationFoundException) {
                null
            }

            apiResultHandler?.failure(
                errorResponse?.detail ?: response?.status?.description,
                response?.status?.value
            )

            return
        }

        // With no handler, the success body is never read.
        apiResultHandler ?: return

        // The status was 200 here, so response is non-null.
        val userDto = response.body<UserDto>()
        apiResultHandler.setContent(userDto)
    }
}
