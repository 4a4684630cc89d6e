/*
 * Logs a user in through an OAuth authorization-code flow with a PKCE verifier, and also fetches
 * client-credentials tokens and refreshes access tokens. authenticateUser runs three steps in
 * order: an authorize request that yields a "cineamo" session cookie, a credential login that
 * follows the returned callback to extract the authorization code, and a token request that trades
 * the code and verifier for tokens. Most requests go through a client that does not follow
 * redirects, so 3xx headers such as location stay readable. Every network failure other than
 * cancellation becomes null, and a null from one step makes the later steps give null too.
 */
package org.renverel.cineamoMp.http

import io.ktor.client.call.body
import io.ktor.client.request.cookie
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.Cookie
import io.ktor.http.URLBuilder
import io.ktor.http.contentType
import io.ktor.http.parametersOf
import io.ktor.util.encodeBase64
import io.ktor.util.generateNonce
import io.ktor.util.toMap
import kotlinx.serialization.json.encodeToJsonElement
import kotlin.coroutines.cancellation.CancellationException
import org.renverel.cineamoMp.api.models.oauth.OAuthAccessTokenResponse
import org.renverel.cineamoMp.constants.OAuthMobileConstants
import org.renverel.cineamoMp.util.crypto.CryptoHelper

// Handles OAuth login to a user account
class AuthClient {
    private var cineamoCookie: Cookie? = null


    /**
     * Splits the first set-cookie header on "; " and maps each name to its value; for example
     * "cineamo=abc; Path=/; HttpOnly" gives {cineamo=abc, Path=/, HttpOnly=HttpOnly}.
     */
    private fun getCookies(response: HttpResponse): Map<String, String> =
        response.headers["set-cookie"]?.let { cookies ->
            cookies
                .split("; ")
                .map { it.split("=") }
                .associate {
                    if (it.size==2){
                        it[0] to it[1]
                    }else{
                        // A piece without exactly one "=" (a flag such as HttpOnly, or a value
                        // that itself contains "=") is stored with its name as both key and value.
                        it[0] to it[0]
                    }
                }
        } ?: emptyMap()

    /**
     * Returns the value of the "cineamo" cookie set by the authorize endpoint, not an
     * authorization code, and also keeps it in the cineamoCookie field.
     */
    private suspend fun getAuthorizationCode(redirectUri: String, state: String, codeChallenge: String) : String? {
            val response = try {
                noRedirectClient.get("/oauth/authorize") {
                    parameter("client_id", OAuthMobileConstants.MOBILE_CLIENT_ID)
                    parameter("scope", "")
                    parameter("response_type", "code")
                    parameter("redirect_uri", redirectUri)
                    parameter("state", state)
                    parameter("code_challenge", codeChallenge)
                    parameter("code_challenge_method", "S256")
                    contentType(ContentType.Application.Json)
                }
            } catch (e : CancellationException) {
                // Cancellation is rethrown so coroutine cancellation still propagates; any other
                // exception is turned into a null response.
                throw e
            } catch (e : Exception) {
                null
            }
            return response?.let {
                // Any status below 400 counts as success, including the 3xx the authorize endpoint
                // can return while redirects are not followed.
                if (it.status.value < 400) {
                    getCookies(it)["cineamo"]?.apply {
                        cineamoCookie = Cookie("cineamo", this)
                    }
                }else{
                    null
                }
            }
        }


    /**
     * Posts the credentials with the session cookie, then requests the URL given in the x-location
     * header and reads the "code" query parameter from that response's location header; any
     * missing header or failed request gives null.
     */
    suspend fun login( username : String, password : String, cineamoCookie : String) : String? {
            val response = try {
                HttpClient.authClient.post("/login") {
                    setBody(HttpClient.json.encodeToJsonElement(mapOf("id" to username, "password" to password)))
                    contentType(ContentType.Application.Json)
                    cookie("cineamo", cineamoCookie)
                }
            }catch (e : CancellationException) {
                throw e
            }catch (e : Exception) {
                null
            }
            return if (response != null && response.status.value < 400) {
                val stateCallbackUrl = response.headers["x-location"]
                // A cookie set by the login response replaces the one passed in, so the callback
                // request carries the latest session.
                val newCookie = getCookies(response)["cineamo"] ?: cineamoCookie
                stateCallbackUrl?.let {
                    val responseCallback = try {
                        noRedirectClient.get(it) {
                            cookie("cineamo", newCookie)
                            parametersOf(URLBuilder(it).parameters.build().toMap())
                        }
                    }catch (e: CancellationException) {
                        throw e
                    }catch (e: Exception) {
                        null
                    }
                    if (responseCallback != null && responseCallback.status.value < 400) {
                        val location = responseCallback.headers["location"]
                        URLBuilder(location?:"").parameters.build().toMap()["code"]?.firstOrNull()
                    } else {
                        null
                    }
                }
            }
            else {
                null
            }
        }

    private suspend fun getUserAccessToken(redirectUri: String, authorizationCode: String?, authorizationCodeVerifier: String, cineamoCookie: String) : OAuthAccessTokenResponse? {
            // With no authorization code the body stays null, and the function returns null
            // without sending a request.
            val requestBody = authorizationCode?.let {
                HttpClient.json.encodeToJsonElement(mapOf(
                    "grant_type" to "authorization_code",
                    "client_id" to OAuthMobileConstants.MOBILE_CLIENT_ID,
                    "client_secret" to OAuthMobileConstants.MOBILE_CLIENT_SECRET,
                    "redirect_uri" to redirectUri,
                    "code" to it,
                    "code_verifier" to authorizationCodeVerifier
                ))
            }
            return requestBody?.let { body ->
                val response = try {
                    noRedirectClient.post("/oauth/token") {
                        setBody(body)
                        contentType(ContentType.Application.Json)
                        cookie("cineamo", cineamoCookie)
                    }
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    null
                }
                return response?.let { if (it.status.value < 400) { it.body() } else { null } }
            }
        }

        /**
         * Returns null if any step fails, since a missing cookie is sent as an empty string and a
         * missing code skips the token request.
         */
        suspend fun authenticateUser(username : String, password : String) : OAuthAccessTokenResponse?{
            // Builds a base64url verifier: 128 random bytes give 172 base64 characters; after
            // replacing + and /, dropping the padding and cutting to 128 characters, it fits the
            // 43 to 128 character length PKCE allows.
            val authorizationCodeVerifier = generateNonce(128)
                .encodeBase64()
                .replace(Regex("\\+"), "-")
                .replace(Regex("/"), "_")
                .replace(Regex("="), "").substring(0,128)
            // The hashed verifier is sent as code_challenge with method S256, and the raw verifier
            // is sent later in the token request.
            val authorizationCodeVerifierHashed = CryptoHelper().hashSHA256base64encoded(authorizationCodeVerifier)
            val state = CryptoHelper().randomUUID()
            // The same redirect URI is used in the authorize request and the token request.
            val redirectUri = "https://www.film-portal.example/api/auth/callback/film-portal"
            val cookieValue = getAuthorizationCode(redirectUri, state, authorizationCodeVerifierHashed)
            // authorizationCode holds the "code" parsed by login, or null.
            val authorizationCode = login(username, password, cookieValue?:"")
            return getUserAccessToken(redirectUri, authorizationCode, authorizationCodeVerifier, cookieValue?:"")
        }

    companion object {
        /**
         * Built once on first use from authClient's configuration with redirects turned off, so
         * redirect responses come back to the caller unchanged.
         */
        private val noRedirectClient by lazy { HttpClient.authClient.config { followRedirects = false } }

        /**
         * Requests a token for the app itself with the client_credentials grant, so no user cookie
         * or code is involved.
         */
        suspend fun getConfidentialClientAccessToken() : OAuthAccessTokenResponse? {
            val response = try {
                noRedirectClient.post("/oauth/token") {
                    setBody( HttpClient.json.encodeToJsonElement( mapOf(
                        "grant_type" to "client_credentials",
                        "client_id" to OAuthMobileConstants.MOBILE_CLIENT_ID,
                        "client_secret" to OAuthMobileConstants.MOBILE_CLIENT_SECRET,
                        "scope" to ""
                    )))
                    contentType(ContentType.Application.Json)
                }
            } catch (e : CancellationException) {
                throw e
            } catch (e : Exception) {
                null
            }
            return response?.let { if (it.status.value < 400) { it.body() } else { null } }
        }

        /**
         * Trades the refresh token from an earlier token response for a new one; this request uses
         * authClient directly rather than the no-redirect client.
         */
        suspend fun updateAccessToken(oAuthAccessToken: OAuthAccessTokenResponse) : OAuthAccessTokenResponse? {
            val requestBody = HttpClient.json.encodeToJsonElement( mapOf(
                "grant_type" to "refresh_token",
                "client_id" to OAuthMobileConstants.MOBILE_CLIENT_ID,
                "client_secret" to OAuthMobileConstants.MOBILE_CLIENT_SECRET,
                "refresh_token" to oAuthAccessToken.refreshToken
            ))
            val response = try {
                HttpClient.authClient.post("/oauth/token") {
                    setBody(requestBody)
                    contentType(ContentType.Application.Json)
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                null
            }
            return response?.let { if (it.status.value < 400) { it.body() } else { null } }
        }
    }
}
