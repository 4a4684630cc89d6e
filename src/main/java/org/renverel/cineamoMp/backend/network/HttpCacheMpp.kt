package org.renverel.cineamoMp.backend.network

import io.ktor.client.HttpClientConfig

/**
 * Platform side of an expect declaration, so shared code can call installHttpCacheMpp on every
 * platform.
 */
actual class HttpCacheMpp {
    actual companion object {
        // No HTTP cache is installed on this platform
        actual fun HttpClientConfig<*>.installHttpCacheMpp() {
        }
    }
}
