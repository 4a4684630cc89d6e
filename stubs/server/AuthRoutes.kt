// Stands in for the OAuth server (auth.service.example): PKCE authorization code with a cookie session,
// client_credentials, refresh_token, password reset/change; and for the payment server's payment-intent route.
package org.renverel.stubs.server

import kotlinx.serialization.json.*
import java.net.URLEncoder
import java.security.MessageDigest
import java.util.Base64
import java.util.UUID

/** The app's client, as in the app's OAuthMobileConstants; no other client is accepted. */
const val OAUTH_CLIENT_ID = "cineamo-mobile"
const val OAUTH_CLIENT_SECRET = "cineamo-mobile-secret"
val OAUTH_CLIENTS = mapOf(OAUTH_CLIENT_ID to OAUTH_CLIENT_SECRET)

const val ACCESS_TOKEN_SECONDS = 3600L

/** A mail the server sent: [kind] is "activation" or "password-reset", [token] the one its link carries. */
class Mail(val to: String?, val kind: String, val token: String)

/** Issues a new activation token for [u] and sends it in a mail. */
fun State.sendActivationMail(u: Row) {
    val token = UUID.randomUUID().toString().replace("-", "")
    activationTokens[token] = u.int("id")!!
    mails += Mail(u.str("email"), "activation", token)
}

private class Session(val authorizeQuery: String, var userId: Int? = null)
private class Code(val userId: Int, val clientId: String, val redirectUri: String, val challenge: String, val expires: Long)

fun authRoutes(s: State) = Router().apply {
    val sessions = HashMap<String, Session>()
    val codes = HashMap<String, Code>()
    val resetTokens = HashMap<String, Int>()
    fun id() = UUID.randomUUID().toString().replace("-", "")
    fun oauthError(status: Int, error: String, text: String) = json(status, obj("error" to error, "error_description" to text))
    fun cookie(sid: String) = "Set-Cookie" to "cineamo=$sid; Path=/; HttpOnly"
    fun enc(v: String) = URLEncoder.encode(v, "UTF-8")

    // A first call (no session) opens a session and asks for the login; once /login has set a user on the
    // session, the same URL redirects to redirect_uri with a one-time code.
    on("GET", "/oauth/authorize") { c ->
        val clientId = c.q("client_id")?.takeIf { it in OAUTH_CLIENTS } ?: return@on oauthError(400, "invalid_client", "Unknown client_id")
        val redirect = c.q("redirect_uri") ?: return@on oauthError(400, "invalid_request", "redirect_uri missing")
        // Under OAuth 2.0, an error found after client_id and redirect_uri have been checked is
        // sent back to redirect_uri as error and state query parameters. This stub instead answers
        // with a 400 JSON body, and it accepts any redirect_uri with no registered value to match.
        if (c.q("response_type") != "code") return@on oauthError(400, "unsupported_response_type", "response_type must be code")
        val challenge = c.q("code_challenge")
        if (challenge == null || c.q("code_challenge_method") != "S256") return@on oauthError(400, "invalid_request", "PKCE with S256 is required")
        val session = c.cookie("cineamo")?.let { sessions[it] }
        val userId = session?.userId
        if (userId == null) {
            val sid = id()
            sessions[sid] = Session(c.ex.requestURI.rawQuery)
            return@on Res(302, headers = listOf(cookie(sid), "Location" to "${s.authUrl}/login"))
        }
        val code = id()
        codes[code] = Code(userId, clientId, redirect, challenge, System.currentTimeMillis() + 120_000)
        val state = c.q("state")?.let { "&state=" + enc(it) } ?: ""
        Res(302, headers = listOf("Location" to "$redirect${if ('?' in redirect) '&' else '?'}code=$code$state"))
    }

    on("POST", "/login") { c ->
        val old = c.cookie("cineamo")
        val session = old?.let { sessions[it] } ?: return@on problem(400, "No login session; call /oauth/authorize first")
        val u = s.findLogin(c.body.str("id").orEmpty())
        if (u == null || u.str("_password") != c.body.str("password")) return@on problem(401, "Wrong username or password")
        sessions.remove(old)
        val sid = id()
        session.userId = u.int("id")
        sessions[sid] = session
        json(200, obj("id" to u.int("id"), "username" to u.str("username")),
            cookie(sid), "x-location" to "${s.authUrl}/oauth/authorize?${session.authorizeQuery}")
    }

    on("POST", "/oauth/token") { c ->
        // JSON as the app sends it; form-encoded bodies are read as well.
        val p: Map<String, String?> = if (c.header("Content-Type")?.contains("form") == true)
            parseQuery(String(c.raw)).mapValues { it.value.firstOrNull() }
        else c.body.mapValues { (it.value as? JsonPrimitive)?.takeIf { v -> v !is JsonNull }?.content }
        val clientId = p["client_id"] ?: return@on oauthError(401, "invalid_client", "client_id missing")
        if (OAUTH_CLIENTS[clientId] != p["client_secret"]) return@on oauthError(401, "invalid_client", "Unknown client or wrong secret")
        when (p["grant_type"]) {
            "client_credentials" -> json(200, s.issueToken(null, clientId, ACCESS_TOKEN_SECONDS, false))
            "authorization_code" -> {
                val code = codes.remove(p["code"]) ?: return@on oauthError(400, "invalid_grant", "Unknown or used code")
                val verifier = p["code_verifier"] ?: return@on oauthError(400, "invalid_request", "code_verifier missing")
                val hashed = Base64.getUrlEncoder().withoutPadding().encodeToString(MessageDigest.getInstance("SHA-256").digest(verifier.toByteArray()))
                when {
                    code.expires < System.currentTimeMillis() -> oauthError(400, "invalid_grant", "Code expired")
                    code.clientId != clientId || code.redirectUri != p["redirect_uri"] -> oauthError(400, "invalid_grant", "Code was issued to another client or redirect_uri")
                    hashed != code.challenge -> oauthError(400, "invalid_grant", "code_verifier does not match the code_challenge")
                    else -> json(200, s.issueToken(code.userId, clientId, ACCESS_TOKEN_SECONDS, true))
                }
            }
            "refresh_token" -> {
                // OAuth 2.0 binds a refresh token to the client it was issued to. This stub issues
                // new tokens to any client that authenticates, and it never compares old.clientId
                // with the calling client_id.
                val old = s.refreshTokens.remove(p["refresh_token"] ?: "") ?: return@on oauthError(400, "invalid_grant", "Unknown refresh token")
                json(200, s.issueToken(old.userId, clientId, ACCESS_TOKEN_SECONDS, true))
            }
            else -> oauthError(400, "unsupported_grant_type", "grant_type ${p["grant_type"]} is not supported")
        }
    }

    // The reset mail goes to State.mails.
    on("POST", "/password-reset") { c ->
        val login = c.body.str("usernameOrEmail")?.trim()
        if (login.isNullOrEmpty()) return@on formError(mapOf("usernameOrEmail" to "isEmpty"))
        val u = s.findLogin(login) ?: return@on formError(mapOf("usernameOrEmail" to "noRecordFound"))
        val token = id()
        resetTokens[token] = u.int("id")!!
        s.mails += Mail(u.str("email"), "password-reset", token)
        noContent()
    }
    on("POST", "/password-change") { c ->
        val password = c.body.str("password")
        val userId = resetTokens[c.body.str("token")] ?: return@on formError(mapOf("token" to "invalidToken"))
        if (password.isNullOrEmpty()) return@on formError(mapOf("password" to "isEmpty"))
        if (password.length < 8) return@on formError(mapOf("password" to "stringLengthTooShort"))
        resetTokens.remove(c.body.str("token"))
        s.get("users", userId)?.let { it["_password"] = j(password) }
        s.revokeUser(userId)
        noContent()
    }
}

fun paymentRoutes(s: State) = Router().apply {
    on("POST", "/payment-intent") { c ->
        val userId = s.token(c.bearer())?.userId ?: return@on problem(401, "A user access token is required")
        val uuid = c.body.str("cart") ?: return@on formError(mapOf("cart" to "isEmpty"))
        val cart = s.get("carts", uuid)?.takeIf { it.int("userId") == userId } ?: return@on formError(mapOf("cart" to "noRecordFound"))
        val currency = (c.body.str("currency") ?: "eur").lowercase()
        val id = "pi_" + UUID.randomUUID().toString().replace("-", "").take(24)
        json(200, obj("id" to id, "object" to "payment_intent", "amount" to s.cartAmount(cart.str("uuid")!!), "amount_capturable" to 0,
            "amount_received" to 0, "capture_method" to "automatic", "client_secret" to "${id}_secret_${UUID.randomUUID().toString().take(8)}",
            "confirmation_method" to "automatic", "created" to System.currentTimeMillis() / 1000, "currency" to currency,
            "description" to "Cart $uuid", "livemode" to false, "metadata" to listOf<String>(), "payment_method_types" to listOf("card"),
            "status" to "requires_payment_method"))
    }
}
