/*
 * Serializable OAuth token response that maps snake_case JSON keys onto properties.
 */
package org.renverel.cineamoMp.api.models.oauth

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class OAuthAccessTokenResponse {
	/**
	 * The only mutable, non-null field; it defaults to empty when the key is absent.
	 */
	@SerialName("access_token")
	var accessToken: String = ""

	@SerialName("refresh_token")
	val refreshToken: String? = null

	@SerialName("expires_in")
	val expiresIn: Int? = null

	@SerialName("token_type")
	val tokenType: String? = null

	val scope: List<String>? = null
}
