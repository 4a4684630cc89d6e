/*
 * Wraps API GET requests: each helper builds a request from a URL and optional block, runs it on
 * the shared apiClient through executeOrNull, and treats only status 200 as success. Handler
 * variants pass the decoded body or a failure to an ApiResultHandler; the others return the body
 * or null.
 */
package org.renverel.cineamoMp.util.extension

import io.ktor.client.HttpClient
import io.ktor.client.call.NoTransformationFoundException
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMessageBuilder
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode

import org.renverel.cineamoMp.api.ApiResultHandler
import org.renverel.cineamoMp.api.models.HalResponse
import org.renverel.cineamoMp.storage.BearerTokenStorageInterface

/**
 * Any Exception thrown by execute, such as a network error, becomes null, which callers treat the
 * same as a non-200 status.
 */
suspend fun HttpStatement.executeOrNull(): HttpResponse? {
    return try {
        execute()
    } catch (e: Exception) {
        null
    }
}

suspend inline fun <reified T> HttpClient.getSingle(
    urlString: String,
    apiResultHandler: ApiResultHandler<T>?,
    crossinline block: HttpRequestBuilder.() -> Unit = {}
) {
    val response = HttpStatement(
        builder = HttpRequestBuilder().apply {
            url(urlString)
            block()
            // Set after block runs, so a method chosen inside block is overwritten and the request
            // is always GET.
            method = HttpMethod.Get
        },
        client = org.renverel.cineamoMp.http.HttpClient.apiClient
    ).executeOrNull()

    if (response != null && response.status == HttpStatusCode.OK) {

        apiResultHandler?.setContent(
            response.body()
        )
    } else {
        // The error body is tried as a HalResponse; it is null when undecodable or when no
        // response arrived.
        val errorBody = response?.bodyOrNull<HalResponse<T>?>()
        // Falls back from detail to the status description, e.g. a 404 without HAL body gives "Not
        // Found" and 404; without a response both are null.
        apiResultHandler?.failure(errorBody?.detail ?: response?.status?.description, response?.status?.value)
    }

}

suspend inline fun <reified T> HttpClient.getSingle(
    urlString: String,
    crossinline block: HttpRequestBuilder.() -> Unit = {}
): T? {
    val response = HttpStatement(
        builder = HttpRequestBuilder().apply {
            url(urlString)
            block()
            method = HttpMethod.Get
        },
        client = org.renverel.cineamoMp.http.HttpClient.apiClient
    ).executeOrNull()

    if (response != null && response.status == HttpStatusCode.OK) {

        return response.body()
    }else{
        return null
    }
}

suspend inline fun <reified T> HttpClient.getList(
    urlString: String,
    apiResultHandler: ApiResultHandler<T>?,
    crossinline block: HttpRequestBuilder.() -> Unit = {}
) {
    val response = HttpStatement(
        builder = HttpRequestBuilder().apply {
            url(urlString)
            block()
            method = HttpMethod.Get
        },
        client = org.renverel.cineamoMp.http.HttpClient.apiClient
    ).executeOrNull()

    if (response != null && response.status == HttpStatusCode.OK) {

        apiResultHandler?.setContentList(
            response.body()
        )
    } else {
        val errorBody = response?.bodyOrNull<HalResponse<T>?>()
        apiResultHandler?.failure(errorBody?.detail ?: response?.status?.description, response?.status?.value)
    }
}

suspend inline fun <reified T> HttpClient.getList(
    urlString: String,
    crossinline block: HttpRequestBuilder.() -> Unit = {}
): HalResponse<T>? {
    val response = HttpStatement(
        builder = HttpRequestBuilder().apply {
            url(urlString)
            block()
            method = HttpMethod.Get
        },
        client = org.renverel.cineamoMp.http.HttpClient.apiClient
    ).executeOrNull()

    if (response != null && response.status == HttpStatusCode.OK) {

        // Success decodes the whole body as HalResponse<T>; any other status or a failed request
        // gives null, so callers cannot tell them apart.
        return response.body()
    }else{
        return null
    }
}

/**
 * add the authorization-token if a bearer token is stored
 */
fun HttpMessageBuilder.header(bearerTokenStorage: BearerTokenStorageInterface?) {
    // Nothing is added when the storage is null or load returns null; otherwise one Authorization
    // header with the stored access token is appended.
    bearerTokenStorage?.load()?.let {
        headers.append(HttpHeaders.Authorization, "Bearer ${it.accessToken}")
    }
}

suspend inline fun <reified T> HttpResponse.bodyOrNull(): T? {
    return try {
        body()
    } catch (e: NoTransformationFoundException) {
        return null
    }
}
