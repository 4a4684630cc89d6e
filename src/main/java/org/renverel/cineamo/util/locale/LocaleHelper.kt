/*
 * Turns a locale string shaped like language_country into its language code or its display names.
 */
package org.renverel.cineamo.util.locale

import org.renverel.cineamoMp.constants.LocaleConstants

class LocaleHelper {
    companion object {
        fun getLanguageCodeFromLocale(locale: LocaleConstants.Locale): String {
            // Takes the first two characters, so "en_US" gives "en"; a shorter string throws.
            return locale.locale.substring(0, 2)
        }
        fun getLanguageNameFromLocale(locale: LocaleConstants.Locale): String {
            // Destructuring throws when the split gives fewer than two parts, and the name is
            // written in the device's default locale.
            val (language, country) = locale.locale.split("_")
            return java.util.Locale(language, country).displayLanguage
        }

        fun getLocationNameFromLocale(locale: LocaleConstants.Locale): String {
            val (language, country) = locale.locale.split("_")
            return java.util.Locale(language, country).displayCountry
        }
    }
}
