/*
 * Saves an OAuth access token response as JSON under one fixed key of the file cache, encoding and
 * decoding with the JSON settings shared by HttpClient, and overwriting any earlier token.
 */
package org.renverel.cineamoMp.storage

import java.io.File
import kotlinx.serialization.builtins.nullable
import org.renverel.cineamoMp.api.models.oauth.OAuthAccessTokenResponse
import org.renverel.cineamoMp.http.HttpClient

open class BearerTokenStorage constructor(location: File) : Storage(location), BearerTokenStorageInterface {
    companion object {
        const val BEARER_TOKEN = "_bearerToken"
    }

    override fun store(bearerToken: OAuthAccessTokenResponse) {
        val json = HttpClient.Companion.json
        super.store(BEARER_TOKEN, json.encodeToString(OAuthAccessTokenResponse.serializer(),bearerToken), false)
    }

    override fun load(): OAuthAccessTokenResponse? {
        // Returns null without reading when no file exists; the nullable serializer also turns
        // stored JSON null into null.
        return if (hasBearerToken()) {
            val json = HttpClient.Companion.json
            json.decodeFromString(OAuthAccessTokenResponse.serializer().nullable, super.load(BEARER_TOKEN))
        } else {
            null
        }
    }

    override fun delete() {
        super.remove(BEARER_TOKEN)
    }

    override fun hasBearerToken(): Boolean {
        return exists(BEARER_TOKEN)
    }


}
