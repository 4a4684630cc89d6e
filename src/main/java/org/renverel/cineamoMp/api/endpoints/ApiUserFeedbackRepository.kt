/*
 * Posts user feedback to the API and reports the result through an optional result handler. create
 * sends an authenticated JSON POST, maps a thrown exception to an absent response, and then
 * branches on the status. A 201 delivers the decoded feedback and a 400 delivers a parsed form
 * error. Everything else ends in a failure call carrying the status description and code.
 */
package org.renverel.cineamoMp.api.endpoints

import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType

import org.renverel.cineamoMp.api.ApiCommandControllerInterface
import org.renverel.cineamoMp.api.ApiResultHandler
import org.renverel.cineamoMp.api.formError.ApiFormError
import org.renverel.cineamoMp.api.models.HalResponse
import org.renverel.cineamoMp.api.models.userFeedback.UserFeedbackDto
import org.renverel.cineamoMp.api.models.userFeedback.UserFeedbackInputDto
import org.renverel.cineamoMp.http.HttpClient
import org.renverel.cineamoMp.storage.BearerTokenStorageInterface
import org.renverel.cineamoMp.util.extension.header

/**
 * Authorization for every request comes from the bearer token storage given at construction.
 */
class ApiUserFeedbackRepository(
    val bearerTokenStorage: BearerTokenStorageInterface,
) : ApiCommandControllerInterface<UserFeedbackInputDto, UserFeedbackDto>
{
    override suspend fun create(
        content: UserFeedbackInputDto,
        apiResultHandler: ApiResultHandler<UserFeedbackDto>?,
    ) {
        // Any exception is swallowed into null, so the handler sees a network error as a failure
        // whose message and code are both null.
        val response = try {
            HttpClient.apiClient.post("/user-feedbacks") {
                header(bearerTokenStorage)
                contentType(ContentType.Application.Json)
                setBody(content)
            }
        } catch (e: Exception) {
            null
        }

        if (response?.status == HttpStatusCode.Created) {
            // response.body() decodes the JSON into UserFeedbackDto, matching the handler's
            // declared type.
            apiResultHandler?.setContent(response.body())
        } else if (response?.status == HttpStatusCode.BadRequest) {
            // The raw text is read so ApiFormError can parse it; a null result from
            // createFromJsonNewApi leads to the failure fallback below.
            val formError: ApiFormError? =
                ApiFormError.createFromJsonNewApi(response.bodyAsText())

            // A 400 whose body yields no form error is reported as a failure.
            if (formError != null) {
                apiResultHandler?.formError(formError)
            } else {
                apiResultHandler?.failure(
                    message = response.status.description,
                    code = response.status.value
                )
            }
        } else {
            // Reached for any status other than 201 or 400, or when the request threw; for
            // example, a 403 gives message "Forbidden" and code 403.
            apiResultHandler?.failure(
                message = response?.status?.description,
                code = response?.status?.value
            )
        }
    }

    override suspend fun update(
        content: UserFeedbackInputDto,
        apiResultHandler: ApiResultHandler<UserFeedbackDto>?,
    ) {
        TODO("Not yet implemented")
    }

    override suspend fun delete(
        content: UserFeedbackDto,
        apiResultHandler: ApiResultHandler<HalResponse<*>>?,
    ) {
        TODO("Not yet implemented")
    }
}
