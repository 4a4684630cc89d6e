/*
 * Turns a Locale into a language tag: the language alone, or language-country when a country is
 * set, such as en-US.
 */
package org.renverel.cineamo.system.extensions

import java.util.Locale

class LocaleExtension {
    companion object Functions {
        // The result reflects the receiver's language and country.
        fun Locale.getCurrentLocale(): String =
            if (country.isEmpty()) language else language + "-" + country

        /**
         * Renamed for the JVM because the extension above compiles to the same static signature.
         */
        @JvmName("getCurrentLocaleOf")
        fun getCurrentLocale(locale: Locale): String =
            locale.run { if (country.isEmpty()) language else language + "-" + country }

        val Locale.currentLocale: String
            @JvmName("currentLocaleOf") get() = getCurrentLocale()
    }
}
