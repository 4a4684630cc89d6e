package org.renverel.cineamoMp.constants

class HttpConstants {
    companion object {
        /**
         * Basic auth answered by the web view for the app's own host.
         */
        const val htAccessUsername = "cineamo"
        const val htAccessPassword = "cineamo-htaccess"
    }
}
