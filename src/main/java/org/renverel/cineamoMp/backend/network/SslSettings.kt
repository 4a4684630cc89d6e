/*
 * Singleton giving the host names of the listed base URLs and a TLS context and trust manager that
 * share one delegating trust manager.
 */
package org.renverel.cineamoMp.backend.network

import io.ktor.http.Url

import java.security.SecureRandom

import javax.net.ssl.SSLContext
import javax.net.ssl.X509TrustManager

object SslSettings {
    /**
     * Url parsing drops scheme and path, so only host names remain.
     */
    val hosts: List<String> = listOf(
        "https://filmhaus.example",
        "https://api.filmhaus.example",
        "https://auth.filmhaus.example",
    ).map { Url(it).host }

    private val delegatingTrustManager = DummyTrustManager()

    /**
     * Each read creates and initializes a fresh context; null key managers mean no client
     * certificate is offered.
     */
    val sslContext: SSLContext?
        get() {
            val context = SSLContext.getInstance("TLS")
            context.init(null, arrayOf(delegatingTrustManager), SecureRandom())
            return context
        }

    val trustManager: X509TrustManager
        get() = delegatingTrustManager
}
