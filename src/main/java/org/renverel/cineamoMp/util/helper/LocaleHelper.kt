/*
 * Splits locale strings into their language and country parts.
 */
package org.renverel.cineamoMp.util.helper

import org.renverel.cineamoMp.constants.LocaleConstants

class LocaleHelper {
    companion object {
        fun getLanguageCodeFromLocale(locale: LocaleConstants.Locale): String {
            // Throws when the locale string is shorter than two characters.
            return locale.locale.substring(0, 2)
        }

        fun getCountryCodeFromLocale(locale: String): String? {
            // "de_DE" and "de-DE" both give "DE". "de" has no second part, so the result is null.
            val locales = locale.replace('_', '-').split("-")
            return locales.getOrNull(1);
        }
    }

}
