package org.renverel.cineamoMp.api.endpoints

import io.ktor.client.call.NoTransformationFoundException
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType

import org.renverel.cineamoMp.api.ApiResultHandler
import org.renverel.cineamoMp.api.formError.ApiFormError
import org.renverel.cineamoMp.api.models.HalResponse
import org.renverel.cineamoMp.api.models.passwordReset.PasswordChangeInputDto
import org.renverel.cineamoMp.api.models.passwordReset.PasswordResetInputDto
import org.renverel.cineamoMp.http.HttpClient

/**
 * Sends password reset and change requests through the auth client and reports each outcome to an
 * optional ApiResultHandler.
 */
class AuthPasswordRepository {

    /**
     * Request reset email password
     *
     * @param content request body sent as JSON
     * @param apiResultHandler receives the result, form errors or the failure
     */
    suspend fun passwordResetRequest(content: PasswordResetInputDto, apiResultHandler: ApiResultHandler<Boolean>?) {
        // Stays null when the request throws, so every later check falls through and failure
        // receives a null message and a null code.
        var response: HttpResponse? = null
        try
        {
            response = HttpClient.authClient.post("/password-reset") {
                contentType(ContentType.Application.Json)
                setBody(content)
            }
        } catch (e: Exception) {
            // Connection errors are handled via the null response and the
            // apiResultHandler failure callback below.
        }
        // Only 204 No Content counts as success; any other status ends in formError or failure.
        if(response?.status == HttpStatusCode.NoContent){
            apiResultHandler?.setContent(true)
            return
        }
        else if(response?.status == HttpStatusCode.BadRequest){
            val errorBody = response.bodyAsText()
            // A 400 whose body does not parse as form errors returns null here and falls through
            // to the generic failure below.
            val formError = ApiFormError.createFromJsonNewApi(errorBody)
            if(formError!=null){
                apiResultHandler?.formError(formError)
                return
            }
        }
        // Bodies the client cannot convert to HalResponse become null, so the message falls back
        // to the HTTP status description.
        val errorContent: HalResponse<PasswordResetInputDto>? = try {
            response?.body()
        } catch (e: NoTransformationFoundException) {
            null
        }

        apiResultHandler?.failure(
            errorContent?.detail ?: response?.status?.description,
            response?.status?.value
        )
    }

    /**
     * Change user password.
     *
     * @param content request body sent as JSON
     * @param apiResultHandler receives the result, form errors or the failure
     */
    suspend fun passwordChange(content: PasswordChangeInputDto, apiResultHandler: ApiResultHandler<Boolean>?) {
        var response: HttpResponse? = null
        try
        {
            response = HttpClient.authClient.post("/password-change") {
                contentType(ContentType.Application.Json)
                setBody(content)
            }
        } catch (e: Exception) {
            // Connection errors are handled via the null response and the
            // apiResultHandler failure callback below.
        }
        // As in passwordResetRequest, only 204 No Content counts as success.
        if(response?.status == HttpStatusCode.NoContent){
            apiResultHandler?.setContent(true)
            return
        }
        else if(response?.status == HttpStatusCode.BadRequest){
            val errorBody = response.bodyAsText()
            val formError = ApiFormError.createFromJsonNewApi(errorBody)
            if(formError!=null){
                apiResultHandler?.formError(formError)
                return
            }
        }
        val errorContent: HalResponse<PasswordChangeInputDto>? = try {
            response?.body()
        } catch (e: NoTransformationFoundException) {
            null
        }

        apiResultHandler?.failure(
            errorContent?.detail ?: response?.status?.description,
            response?.status?.value
        )
    }


}
