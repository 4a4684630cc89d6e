/*
 * Supplies one fixed user-agent string through a companion property getter.
 */
package org.renverel.cineamoMp.backend.network

class UserAgentHelper {
    companion object {
        val USER_AGENT: String
            get() = "Filmhaus Android"
    }

}
