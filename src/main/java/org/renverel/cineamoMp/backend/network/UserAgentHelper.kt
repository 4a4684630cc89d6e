package org.renverel.cineamoMp.backend.network

actual class UserAgentHelper {
    actual companion object {
        /**
         * A fixed string for this platform, returned unchanged on every read.
         */
        actual val USER_AGENT: String
            get() = "Filmhaus Android"
    }

}
