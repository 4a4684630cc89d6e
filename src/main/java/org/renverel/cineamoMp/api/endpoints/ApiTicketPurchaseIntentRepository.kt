/*
 * Submits ticket purchase intents to the API and reports the result through an optional result
 * handler. create sends an authenticated JSON POST and turns any thrown exception into an absent
 * response. It then branches on the status: 201 hands the decoded intent to the handler, and 400
 * hands over a form error parsed from the body. Every other outcome, including no response at all,
 * is reported as a failure.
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
import org.renverel.cineamoMp.api.models.ticketPurchaseIntent.TicketPurchaseIntentDto
import org.renverel.cineamoMp.api.models.ticketPurchaseIntent.TicketPurchaseIntentInputDto
import org.renverel.cineamoMp.http.HttpClient
import org.renverel.cineamoMp.storage.BearerTokenStorageInterface
import org.renverel.cineamoMp.util.extension.header

/**
 * Each request takes its authorization header from the bearer token storage passed in here.
 */
class ApiTicketPurchaseIntentRepository(
    val bearerTokenStorage: BearerTokenStorageInterface
) : ApiCommandControllerInterface<TicketPurchaseIntentInputDto, TicketPurchaseIntentDto> {

    override suspend fun create(
        content: TicketPurchaseIntentInputDto,
        apiResultHandler: ApiResultHandler<TicketPurchaseIntentDto>?
    ) {
        // Catching here means a connection or serialization error never escapes create; the null
        // response falls through to the final failure branch with a null message and code.
        val response = try {
            HttpClient.apiClient.post("/ticket-purchase-intents") {
                header(bearerTokenStorage)
                contentType(ContentType.Application.Json)
                setBody(content)
            }
        } catch (e: Exception) {
            null
        }

        if (response?.status == HttpStatusCode.Created) {
            // The body is decoded as TicketPurchaseIntentDto, the type the handler is declared
            // with.
            apiResultHandler?.setContent(response.body())
        } else if (response?.status == HttpStatusCode.BadRequest) {
            val formError: ApiFormError? =
                ApiFormError.createFromJsonNewApi(response.bodyAsText())

            if (formError != null) {
                apiResultHandler?.formError(formError)
            }
        } else {
            // For example, a 500 reports message "Internal Server Error" and code 500.
            apiResultHandler?.failure(
                message = response?.status?.description,
                code = response?.status?.value
            )
        }
    }

    override suspend fun update(
        content: TicketPurchaseIntentInputDto,
        apiResultHandler: ApiResultHandler<TicketPurchaseIntentDto>?
    ) {
        TODO("Not yet implemented")
    }

    override suspend fun delete(
        content: TicketPurchaseIntentDto,
        apiResultHandler: ApiResultHandler<HalResponse<*>>?
    ) {
        TODO("Not yet implemented")
    }
}
