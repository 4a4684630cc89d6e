/*
 * Builds a Ktor HttpClient on the OkHttp engine, runs the caller's configuration block first, then
 * installs HttpTimeout with every limit at Long.MAX_VALUE.
 */
package org.renverel.cineamoMp.backend.network

import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.HttpTimeout

class HttpClientMpp {
    companion  object{
        fun setup(block: HttpClientConfig<*>.() -> Unit): HttpClient {
            return HttpClient(OkHttp) {
                block()
                // Timeouts are effectively disabled
                install(HttpTimeout) {
                    requestTimeoutMillis = Long.MAX_VALUE
                    connectTimeoutMillis = Long.MAX_VALUE
                    socketTimeoutMillis = Long.MAX_VALUE
                }
                // The block is empty, so the OkHttp engine keeps its default settings.
                engine {
                }
            }
        }
    }
}
