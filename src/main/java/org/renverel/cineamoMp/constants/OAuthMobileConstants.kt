/*
 * Holds two compile-time string constants, a client id and a client secret, for mobile OAuth.
 */
package org.renverel.cineamoMp.constants

class OAuthMobileConstants {
    companion object {
        const val MOBILE_CLIENT_ID = "cineamo-mobile"
        const val MOBILE_CLIENT_SECRET = "cineamo-mobile-secret"
    }
}
