package org.renverel.cineamoMp.constants

class ClientConstants {
    /**
     * representative value of the device client
     */
    enum class Client {
        /**
         * Renaming these entries changes their name strings.
         */
        Android,
        iOS,
    }

}
