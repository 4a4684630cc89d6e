/*
 * Sends a payment-intent request to the payment service and reports the outcome through an
 * ApiResultHandler. The interface create loads the stored token and passes it to the overload that
 * takes the token directly, which posts the content as JSON with a bearer Authorization header. A
 * 200 response body is deserialized into StripePaymentSessionDto and passed to setContent. A 400
 * body is parsed into an ApiFormError and passed to formError. Any other status, or a 400 body
 * that yields no form error, goes to failure with the status description and code.
 */
package org.renverel.cineamoMp.api.endpoints

import io.ktor.client.call.body
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import org.renverel.cineamoMp.api.ApiCommandControllerInterface
import org.renverel.cineamoMp.api.ApiResultHandler
import org.renverel.cineamoMp.api.formError.ApiFormError
import org.renverel.cineamoMp.api.models.HalResponse
import org.renverel.cineamoMp.api.models.oauth.OAuthAccessTokenResponse
import org.renverel.cineamoMp.api.models.stripe.StripePaymentIntentInputDto
import org.renverel.cineamoMp.api.models.stripe.StripePaymentSessionDto
import org.renverel.cineamoMp.http.HttpClient
import org.renverel.cineamoMp.storage.BearerTokenStorageInterface

class PaymentRepository(
    val bearerTokenStorage: BearerTokenStorageInterface?
) : ApiCommandControllerInterface<StripePaymentIntentInputDto, StripePaymentSessionDto> {

    override suspend fun create(
        content: StripePaymentIntentInputDto,
        apiResultHandler: ApiResultHandler<StripePaymentSessionDto>?
    ) {
        // With no storage the token is null, and the overload below is still called.
        val oAuthAccessTokenResponse = bearerTokenStorage?.load()
        return create(oAuthAccessTokenResponse, content, apiResultHandler)
    }

    suspend fun create(
        oAuthAccessTokenResponse: OAuthAccessTokenResponse?,
        content: StripePaymentIntentInputDto?,
        apiResultHandler: ApiResultHandler<StripePaymentSessionDto>?
    ) {
        val response = HttpClient.paymentClient.post("/payment-intent") {
            header(HttpHeaders.Authorization, "Bearer ${oAuthAccessTokenResponse?.accessToken}")
            contentType(ContentType.Application.Json)
            setBody(content)
        }
        if (response.status == HttpStatusCode.OK) {
            // Without a handler the response body is never read or deserialized.
            if (apiResultHandler != null) {
                val output: StripePaymentSessionDto = response.body()
                apiResultHandler.setContent(output)
            }
        } else if (response.status == HttpStatusCode.BadRequest){
            val errorResponse = response.bodyAsText()
            // For example, a body of {"parameters":{"email":{"required":"..."}}} becomes a form
            // error that maps email to [required].
            val error = ApiFormError.createFromJsonNewApi(errorResponse)
            if (error != null) {
                apiResultHandler?.formError(error)
            } else {
                // Reached when the 400 body is not JSON or has no parameters object.
                apiResultHandler?.failure(response.status.description, response.status.value)
            }
        } else {
            apiResultHandler?.failure(response.status.description, response.status.value)
        }
    }

    override suspend fun update(
        content: StripePaymentIntentInputDto,
        apiResultHandler: ApiResultHandler<StripePaymentSessionDto>?
    ) {
        TODO("Not yet implemented")
    }

    override suspend fun delete(
        content: StripePaymentSessionDto,
        apiResultHandler: ApiResultHandler<HalResponse<*>>?
    ) {
        TODO("Not yet implemented")
    }

}
