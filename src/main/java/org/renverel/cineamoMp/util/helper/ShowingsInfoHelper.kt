/*
 * Builds short display tags for a cinema showing from its nullable flags. It makes a dimension
 * tag, a language tag and an Atmos tag. getProperties gathers the dimension and Atmos tags.
 * getAllProperties appends the language tag and drops it when absent.
 */
package org.renverel.cineamoMp.util.helper

import org.renverel.cineamoMp.api.models.showing.ShowingBaseDto

class ShowingsInfoHelper {
    companion object {
        fun getDimensional(showing: ShowingBaseDto): String? {
            // The flag has three states, so a null value gives no tag instead of being treated as
            // 2D.
            return if (showing.isThreeDimensional == true) {
                "3D"
            } else if (showing.isThreeDimensional == false) {
                "2D"
            } else {
                null
            }
        }

        fun getLanguage(showing: ShowingBaseDto, locale: String): String? {
            val languageTags: MutableList<String> = mutableListOf()

            // For example, language "en" with subtitledLanguage "de" becomes "OmU EN/DE". If both
            // languages are null, it becomes "OmU " with a trailing empty part.
            if (showing.isOriginalLanguage == true && showing.isSubtitled == true) {
                languageTags.add("OmU")
                val subtitledLanguageTags: MutableList<String> = mutableListOf()
                if (showing.language != null) {
                    subtitledLanguageTags.add(showing.language!!.uppercase())
                }
                if (showing.subtitledLanguage != null) {
                    subtitledLanguageTags.add(showing.subtitledLanguage!!.uppercase())
                }
                languageTags.add(subtitledLanguageTags.joinToString("/"))
            } else if (showing.isOriginalLanguage == true && locale != showing.originalLanguage) {
                languageTags.add("OV")

                showing.originalLanguage?.let { languageTags.add(it.uppercase()) }
            }

            // Fall back to the plain language when no original-version tag applies
            if (languageTags.isEmpty() && showing.language != null) {
                languageTags.add(showing.language!!.uppercase())
            }

            // Returning null rather than an empty string lets getAllProperties drop the entry.
            if (languageTags.isEmpty()) return null

            return languageTags.joinToString(" ")
        }

        fun getProperties(showing: ShowingBaseDto): List<String> {
            val properties: MutableList<String> = mutableListOf()

            val dimensional = getDimensional(showing)

            if (dimensional != null) {
                properties.add(dimensional)
            }
            if (showing.isDolbyAtmos == true) {
                properties.add("ATMOS")
            }
            return properties
        }

        fun getAllProperties(showing: ShowingBaseDto, locale: String): List<String> {
            // With a 3D Atmos showing and no language data, getLanguage returns null, and the
            // result is ["3D", "ATMOS"].
            return (getProperties(showing) + getLanguage(showing, locale)).filterNotNull()
        }
    }
}
