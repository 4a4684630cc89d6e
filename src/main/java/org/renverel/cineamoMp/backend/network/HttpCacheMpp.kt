package org.renverel.cineamoMp.backend.network

import io.ktor.client.HttpClientConfig

/**
 * Platform side of an expect declaration, so shared code can call installHttpCacheMpp on every
 * platform.
 */
class HttpCacheMpp {
    companion object {
        // No HTTP cache is installed on this platform
        fun HttpClientConfig<*>.installHttpCacheMpp() {
        }
    }
}
