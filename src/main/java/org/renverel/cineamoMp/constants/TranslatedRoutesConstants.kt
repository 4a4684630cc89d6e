package org.renverel.cineamoMp.constants

/**
 * Web routes as format strings, keyed by language; the null key holds the route without a
 * language prefix. The paths are the ones DeepLinkLauncher maps back to screens.
 */
class TranslatedRoutesConstants {
    companion object {
        val availableLanguages = listOf("de", "en")

        fun checkLanguageAvailable(lang: String?): Boolean = availableLanguages.contains(lang)

        private fun routes(path: String): Map<String?, String> =
            mapOf(null to path) + availableLanguages.associateWith { "/$it$path" }

        // movie slug or id
        val MOVIE_DETAIL = routes("/movies/%s")
        // cinema slug or id, content id, date
        val CONTENT_DETAIL = routes("/%1\$s/program/detail/%3\$s/%2\$s")
        // cinema slug or id, deal id
        val DEAL_DETAIL = routes("/%s/deals/detail/%s")
        // cinema id, request id
        val REQUEST_DETAIL = routes("/%s/program/request/%s")
        // cinema id, request unique id
        val REQUEST_PRIVATE_DETAIL = routes("/%s/events/request/%s")
    }
}
