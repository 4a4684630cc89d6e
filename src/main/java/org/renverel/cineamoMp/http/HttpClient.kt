/*
 * Builds three shared Ktor clients for the auth, API and payment services, and gives each the same
 * JSON, user agent and base URL setup through one helper. Each base URL comes from a system
 * property, with a fixed fallback when the property is unset. Only the API client also gets the
 * HTTP cache.
 */
package org.renverel.cineamoMp.http

import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.UserAgent
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.plugins.logging.DEFAULT
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logger
import io.ktor.client.plugins.logging.Logging
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json
import org.renverel.cineamoMp.backend.network.HttpCacheMpp
import org.renverel.cineamoMp.backend.network.HttpClientMpp
import org.renverel.cineamoMp.backend.network.UserAgentHelper

class HttpClient {
    companion object {
        private const val DEBUG = false

        /**
         * Lenient parsing and ignored unknown keys let responses with extra or loosely formatted
         * fields still decode.
         */
        val json: Json = Json {
            isLenient = true
            ignoreUnknownKeys = true
        }

        val authClient: io.ktor.client.HttpClient = HttpClientMpp.setup {
            defaultConfig(System.getProperty("cineamo.authUrl") ?: "https://auth.service.example")
        }
        val apiClient: io.ktor.client.HttpClient = HttpClientMpp.setup {
            defaultConfig(System.getProperty("cineamo.apiUrl") ?: "https://api.service.example")
            with(HttpCacheMpp) { installHttpCacheMpp() }
        }
        val paymentClient: io.ktor.client.HttpClient = HttpClientMpp.setup {
            defaultConfig(System.getProperty("cineamo.paymentUrl") ?: "https://payment.service.example")
        }

        private fun HttpClientConfig<*>.defaultConfig(defaultUrl: String) {
            // Full logging of requests and responses is installed only when DEBUG is true.
            if (DEBUG) {
                install(Logging) {
                    logger = Logger.DEFAULT
                    level = LogLevel.ALL
                }
            }
            install(UserAgent) {
                agent = "Ktor client -- " + UserAgentHelper.USER_AGENT
            }
            install(ContentNegotiation) {
                json(json)
            }
            // Requests that give only a relative path resolve against this base URL.
            defaultRequest {
                url(defaultUrl)
            }
        }
    }
}
