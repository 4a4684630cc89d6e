/*
 * Formats an age rating for display, adding a prefix for Germany and returning null when no rating
 * is given.
 */
package org.renverel.cineamoMp.util.helper

class AgeRatingHelper {
    companion object {
        fun ageRatingFormatter(ageRating: String?, countryCode: String?): String? {
            if (ageRating.isNullOrEmpty()) {
                return null
            }

            // The country check ignores case: ("12", "de") gives "FSK 12", while ("12", "US")
            // gives "12".
            if (countryCode?.uppercase() == "DE") {
                return "FSK $ageRating"
            }
            return ageRating
        }
    }
}
