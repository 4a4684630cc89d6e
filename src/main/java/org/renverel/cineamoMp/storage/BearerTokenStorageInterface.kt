/*
 * Contract for saving, reading, checking and removing a single bearer token, where load may give
 * null.
 */
package org.renverel.cineamoMp.storage

import org.renverel.cineamoMp.api.models.oauth.OAuthAccessTokenResponse

interface BearerTokenStorageInterface {
    fun delete()
    fun hasBearerToken(): Boolean
    fun load(): OAuthAccessTokenResponse?
    fun store(bearerToken: OAuthAccessTokenResponse)
}
