/*
 * Groups a serializable Locale enum whose four entries each carry their own constant name as the
 * locale string.
 */
package org.renverel.cineamoMp.constants

import kotlinx.serialization.Serializable

class LocaleConstants {

    @Serializable
    enum class Locale(val locale: String) {
        de_DE("de_DE"),
        de_AT("de_AT"),
        de_CH("de_CH"),
        en_GB("en_GB"),
    }
}
