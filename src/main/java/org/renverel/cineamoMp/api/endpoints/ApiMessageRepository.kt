/*
 * Wraps the API's message endpoints in suspend calls that report their outcome through an optional
 * ApiResultHandler instead of returning a value. Every method builds a request on the shared
 * HttpClient.apiClient, adds the bearer header from the injected token storage, and executes it.
 * It then maps the status: one expected success code gives content or notify(true); a 400 on
 * create or update gives a form error; anything else gives failure. A request that throws becomes
 * a null response, so failure then receives a null message and a null code.
 */
package org.renverel.cineamoMp.api.endpoints

import io.ktor.client.call.NoTransformationFoundException
import io.ktor.client.call.body
import io.ktor.client.request.prepareDelete
import io.ktor.client.request.prepareGet
import io.ktor.client.request.preparePatch
import io.ktor.client.request.preparePost
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType

import org.renverel.cineamoMp.api.ApiCommandControllerInterface
import org.renverel.cineamoMp.api.ApiListControllerInterface
import org.renverel.cineamoMp.api.ApiResultHandler
import org.renverel.cineamoMp.api.ApiSingleControllerInterface
import org.renverel.cineamoMp.api.formError.ApiFormError
import org.renverel.cineamoMp.api.models.HalResponse
import org.renverel.cineamoMp.api.models.message.MessageDto
import org.renverel.cineamoMp.api.models.message.MessageInputDto
import org.renverel.cineamoMp.api.models.message.MessageList
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameters
import org.renverel.cineamoMp.http.HttpClient
import org.renverel.cineamoMp.storage.BearerTokenStorageInterface
import org.renverel.cineamoMp.util.extension.header

/**
 * Implements the single, list and command interfaces for messages; the token storage is the only
 * state and is read again on every request, so a token change applies to the next call.
 */
class ApiMessageRepository (val bearerTokenStorage: BearerTokenStorageInterface): ApiSingleControllerInterface<MessageDto>, ApiListControllerInterface<MessageList>, ApiCommandControllerInterface<MessageInputDto, MessageDto>{

    /**
     * Only 200 counts as success; the id goes into the path exactly as given.
     */
    override suspend fun getById(id: String, apiResultHandler: ApiResultHandler<MessageDto>?) {
        val apiEndpoint = "/messages/$id"
        val call = HttpClient.apiClient.prepareGet(apiEndpoint) {
            header(bearerTokenStorage)
        }

        // Any exception from execute, such as a connection error, is turned into null here; every
        // later step uses safe calls, so a null response ends in failure(null, null).
        val response = try {
            call.execute()
        }catch (e: Exception){
            null
        }

        if(response?.status == HttpStatusCode.OK){
            apiResultHandler?.setContent(response.body<MessageDto>())
            return
        }

        // Error bodies are read as HalResponse only to take its detail; if no converter fits the
        // response content type, the exception is caught and the status description is used
        // instead.
        val responseBody = try {
            response?.body<HalResponse<MessageDto>?>()
        }
        catch (e: NoTransformationFoundException){
            null
        }

        // Message order is detail first, then status description; for example, a 404 with no
        // readable body reports "Not Found" with code 404.
        apiResultHandler?.failure(responseBody?.detail ?: response?.status?.description, response?.status?.value)
    }

    override suspend fun get(parameters: UrlQueryParameters?, apiResultHandler: ApiResultHandler<MessageList>?) {
        // A null parameters object leaves the endpoint as plain "/messages"; otherwise its
        // toString output is appended unchanged.
        val apiEndpoint = "/messages" + (parameters?.toString() ?: "")
        val call = HttpClient.apiClient.prepareGet(apiEndpoint) {
            header(bearerTokenStorage)
        }

        val response = try {
            call.execute()
        }catch (e: Exception){
            null
        }

        if(response?.status == HttpStatusCode.OK){
            // Unlike getById, the whole HalResponse wrapper is passed on, not just the decoded
            // list.
            apiResultHandler?.setContentList(response.body<HalResponse<MessageList>>())
            return
        }

        val responseBody = try {
            response?.body<HalResponse<MessageList>?>()
        }
        catch (e: NoTransformationFoundException){
            null
        }

        apiResultHandler?.failure(responseBody?.detail ?: response?.status?.description, response?.status?.value)
    }

    override suspend fun create(content: MessageInputDto, apiResultHandler: ApiResultHandler<MessageDto>?) {
        val call = HttpClient.apiClient.preparePost("/messages") {
            header(bearerTokenStorage)
            setBody(content)
            contentType(ContentType.Application.Json)
        }

        val response = try {
            call.execute()
        }catch (e: Exception){
            null
        }

        // Creation succeeds only on 201 Created; a 200 here would fall through to the failure
        // path.
        if(response?.status == HttpStatusCode.Created){
            apiResultHandler?.setContent(response.body<MessageDto>())
            return
        }

        if(response?.status == HttpStatusCode.BadRequest){
            // The 400 body is read as text and parsed into field errors; if parsing yields null,
            // failure is reported and the method returns, so formError is never called with null.
            val formError = ApiFormError.createFromJsonNewApi(response.bodyAsText()) ?: run { apiResultHandler?.failure(response.status.description, response.status.value); return }
            apiResultHandler?.formError(formError)
            return
        }

        val responseBody = try {
            response?.body<HalResponse<MessageDto>?>()
        }
        catch (e: NoTransformationFoundException){
            null
        }

        apiResultHandler?.failure(responseBody?.detail ?: response?.status?.description, response?.status?.value)
    }

    override suspend fun update(content: MessageInputDto, apiResultHandler: ApiResultHandler<MessageDto>?) {
        // The target id comes from the input DTO itself, and the full content is sent as the PATCH
        // body.
        val apiEndpoint = "/messages/${content.id}"
        val call = HttpClient.apiClient.preparePatch(apiEndpoint) {
            header(bearerTokenStorage)
            setBody(content)
            contentType(ContentType.Application.Json)
        }

        val response = try {
            call.execute()
        }catch (e: Exception){
            null
        }

        if(response?.status == HttpStatusCode.OK){
            apiResultHandler?.setContent(response.body<MessageDto>())
            return
        }

        if(response?.status == HttpStatusCode.BadRequest){
            val responseBodyText = response.bodyAsText()
            // If the 400 body does not parse as a form error, failure is reported with the
            // status description.
            val formError = ApiFormError.createFromJsonNewApi(responseBodyText) ?: run { apiResultHandler?.failure(response.status.description, response.status.value); return }
            apiResultHandler?.formError(formError)
            return
        }

        val responseBody = try {
            response?.body<HalResponse<MessageDto>?>()
        }
        catch (e: NoTransformationFoundException){
            null
        }

        apiResultHandler?.failure(responseBody?.detail ?: response?.status?.description, response?.status?.value)
    }

    /**
     * Success is 204 only and carries no content, so the handler just gets notify(true).
     */
    override suspend fun delete(content: MessageDto, apiResultHandler: ApiResultHandler<HalResponse<*>>?) {
        val apiEndpoint = "/messages/${content.id}"
        val call = HttpClient.apiClient.prepareDelete(apiEndpoint) {
            header(bearerTokenStorage)
        }

        val response = try {
            call.execute()
        }catch (e: Exception){
            null
        }

        if(response?.status == HttpStatusCode.NoContent){
            apiResultHandler?.notify(true)
            return
        }

        val responseBody = try {
            // Only detail is taken from the error body, so the element type given here does not
            // affect the message reported.
            response?.body<HalResponse<MessageDto>?>()
        }
        catch (e: NoTransformationFoundException){
            null
        }

        apiResultHandler?.failure(responseBody?.detail ?: response?.status?.description, response?.status?.value)
    }

    /**
     * Marks every message of the user as read with one PATCH to the collection, carrying only
     * userId and isRead = true.
     */
    suspend fun readAllMessages(userId: Int, apiResultHandler: ApiResultHandler<HalResponse<*>>?){
        // The PATCH goes to the collection path, not to a single message id.
        val apiEndpoint = "/messages"
        val body = MessageInputDto().apply {
            this.userId = userId
            this.isRead = true
        }

        val call = HttpClient.apiClient.preparePatch(apiEndpoint) {
            header(bearerTokenStorage)
            setBody(body)
            contentType(ContentType.Application.Json)
        }

        val response = try {
            call.execute()
        }catch (e: Exception){
            null
        }

        // This bulk update treats 200 as success, while both delete methods expect 204.
        if(response?.status == HttpStatusCode.OK){
            apiResultHandler?.notify(true)
            return
        }

        val responseBody = try {
            response?.body<HalResponse<MessageDto>?>()
        }
        catch (e: NoTransformationFoundException){
            null
        }

        apiResultHandler?.failure(responseBody?.detail ?: response?.status?.description, response?.status?.value)
    }

    /**
     * Sends a JSON body on DELETE carrying userId and isDeleted = true. Success is 204 only.
     */
    suspend fun deleteAllMessages(userId: Int, apiResultHandler: ApiResultHandler<HalResponse<*>>?){
        // The user id appears both in the path and in the JSON body built below.
        val apiEndpoint = "/users/$userId/messages/delete"
        val body = MessageInputDto().apply {
            this.userId = userId
            this.isDeleted = true
        }

        val call = HttpClient.apiClient.prepareDelete(apiEndpoint) {
            header(bearerTokenStorage)
            setBody(body)
            contentType(ContentType.Application.Json)
        }

        val response = try {
            call.execute()
        }catch (e: Exception){
            null
        }

        // Any status other than 204, including 200, is reported as failure.
        if(response?.status == HttpStatusCode.NoContent){
            apiResultHandler?.notify(true)
            return
        }

        val responseBody = try {
            response?.body<HalResponse<MessageDto>?>()
        }
        catch (e: NoTransformationFoundException){
            null
        }

        // Same fallback as the other methods: detail, then status description, then null when no
        // response arrived.
        apiResultHandler?.failure(responseBody?.detail ?: response?.status?.description, response?.status?.value)
    }
}
