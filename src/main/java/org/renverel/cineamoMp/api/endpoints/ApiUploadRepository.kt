/*
 * Sends PNG image bytes to three upload endpoints with an authenticated PUT request and reports
 * the outcome through an optional ApiResultHandler instead of a return value. The three methods
 * follow the same steps and differ only in URL path and Content-Disposition filename. Each one
 * builds the body, sends it through the shared HttpClient.apiClient, and treats only 201 Created
 * as success. Any other status, or a thrown request, goes to the handler's failure callback with
 * the best message available.
 */
package org.renverel.cineamoMp.api.endpoints

import io.ktor.client.call.NoTransformationFoundException
import io.ktor.client.call.body
import io.ktor.client.request.header
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpStatusCode
import io.ktor.http.content.ByteArrayContent

import org.renverel.cineamoMp.api.ApiResultHandler
import org.renverel.cineamoMp.api.models.HalResponse
import org.renverel.cineamoMp.api.models.upload.UploadDto
import org.renverel.cineamoMp.http.HttpClient
import org.renverel.cineamoMp.storage.BearerTokenStorageInterface
import org.renverel.cineamoMp.util.extension.header

/**
 * The token storage is passed to the header extension on every request, so each upload reads the
 * current token when it is sent.
 */
class ApiUploadRepository(
    val bearerTokenStorage: BearerTokenStorageInterface
) {
    /**
     * Stores the uploaded profile image's UploadDto in the handler on success; with a null handler
     * the outcome is dropped.
     */
    suspend fun uploadUserProfileImage(
        byteArray: ByteArray,
        apiResultHandler: ApiResultHandler<UploadDto>?
    ) {
        // The body's length and type are read back for the headers so they describe exactly these
        // bytes.
        val content = ByteArrayContent(byteArray, ContentType.Image.PNG)

        // A failed request is reported to the handler like an error response
        val response = try {
            HttpClient.apiClient.put {
                url("/upload/user-profile-image")
                header(bearerTokenStorage)
                header(HttpHeaders.Accept, ContentType.Application.Json)
                header(HttpHeaders.ContentDisposition, "inline; filename=\"user-profile-image.png\"")
                header(HttpHeaders.ContentLength, content.contentLength)
                header(HttpHeaders.ContentType, content.contentType ?: ContentType.Image.PNG)
                setBody(content)
            }
        } catch (e: Exception) {
            null
        }

        // Only 201 counts as success: a 200 OK response still takes the failure path.
        if (response?.status == HttpStatusCode.Created) {
            // Decoding here is outside any try, so a malformed success body throws to the caller
            // instead of reaching failure.
            apiResultHandler?.setContent(response.call.body<UploadDto>())
            return
        } else {
            // Only a missing converter for the response's content type (for example a non-JSON
            // error page) is turned into null; other decoding errors propagate.
            val errorResponse = try {
                response?.call?.body<HalResponse<UploadDto>?>()
            } catch (e: NoTransformationFoundException) {
                null
            }

            // Message precedence is HAL detail, then status text, then null; a 404 with no
            // decodable body gives ("Not Found", 404), and a thrown request gives (null, null).
            apiResultHandler?.failure(
                errorResponse?.detail ?: response?.status?.description,
                response?.status?.value
            )
        }
    }

    /**
     * Same flow as the user upload, aimed at the buddy-group profile image endpoint.
     */
    suspend fun uploadBuddyGroupProfileImage(
        byteArray: ByteArray,
        apiResultHandler: ApiResultHandler<UploadDto>?
    ) {
        val content = ByteArrayContent(byteArray, ContentType.Image.PNG)

        // A failed request is reported to the handler like an error response
        val response = try {
            HttpClient.apiClient.put {
                url("/upload/buddy-group-profile-image")
                header(bearerTokenStorage)
                header(HttpHeaders.Accept, ContentType.Application.Json)
                header(HttpHeaders.ContentDisposition, "inline; filename=\"buddy-group-profile-image.png\"")
                header(HttpHeaders.ContentLength, content.contentLength)
                header(HttpHeaders.ContentType, content.contentType ?: ContentType.Image.PNG)
                setBody(content)
            }
        } catch (e: Exception) {
            null
        }

        if (response?.status == HttpStatusCode.Created) {
            apiResultHandler?.setContent(response.call.body<UploadDto>())
            return
        } else {
            val errorResponse = try {
                response?.call?.body<HalResponse<UploadDto>?>()
            } catch (e: NoTransformationFoundException) {
                null
            }

            apiResultHandler?.failure(
                errorResponse?.detail ?: response?.status?.description,
                response?.status?.value
            )
        }
    }

    /**
     * Same flow again, for the buddy-group background image endpoint and filename.
     */
    suspend fun uploadBuddyGroupBackgroundImage(
        byteArray: ByteArray,
        apiResultHandler: ApiResultHandler<UploadDto>?
    ) {
        val content = ByteArrayContent(byteArray, ContentType.Image.PNG)

        // A failed request is reported to the handler like an error response
        val response = try {
            HttpClient.apiClient.put {
                url("/upload/buddy-group-background-image")
                header(bearerTokenStorage)
                header(HttpHeaders.Accept, ContentType.Application.Json)
                header(HttpHeaders.ContentDisposition, "inline; filename=\"buddy-group-background-image.png\"")
                header(HttpHeaders.ContentLength, content.contentLength)
                header(HttpHeaders.ContentType, content.contentType ?: ContentType.Image.PNG)
                setBody(content)
            }
        } catch (e: Exception) {
            null
        }

        if (response?.status == HttpStatusCode.Created) {
            apiResultHandler?.setContent(response.call.body<UploadDto>())
            return
        } else {
            val errorResponse = try {
                response?.call?.body<HalResponse<UploadDto>?>()
            } catch (e: NoTransformationFoundException) {
                null
            }

            apiResultHandler?.failure(
                errorResponse?.detail ?: response?.status?.description,
                response?.status?.value
            )
        }
    }
}
