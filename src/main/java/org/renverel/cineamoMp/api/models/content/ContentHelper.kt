/*
 * Builds a share link for a content item from its embedded cinema and its id, using a
 * language-specific detail route. It returns an empty string when neither a cinema slug nor a
 * cinema id is available.
 */
package org.renverel.cineamoMp.api.models.content

import org.renverel.cineamoMp.constants.TranslatedRoutesConstants
import org.renverel.cineamoMp.system.formatStr

class ContentHelper {
    companion object {
        fun getShareUrl(content: ContentDto, date: String?, lang: String?): String {
            // Prefer the cinema slug, fall back to its numeric id
            val cinemaPath = content._embedded?.cinema?.slug
                ?: content._embedded?.cinema?.id?.toString()
                ?: return ""
            val contentPath = content.id.toString()
            // Languages the constants report as unavailable use the route stored under the null
            // key.
            val slugRoute = if (TranslatedRoutesConstants.checkLanguageAvailable(lang)) {
                TranslatedRoutesConstants.CONTENT_DETAIL[lang]
            } else{
                TranslatedRoutesConstants.CONTENT_DETAIL[null]
            }
           return "https://films.example${slugRoute?.formatStr(cinemaPath, contentPath, date)}"
        }
    }
}
