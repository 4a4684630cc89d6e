/*
 * Turns an incoming link into a FragmentIntent for in-app navigation. processUrlEnding parses the
 * link, splits its encoded path into segments and passes them with the query to processUrlParts.
 * processUrlParts strips a leading language segment, rejects paths shorter than two segments and
 * asks urlToFragmentMapper for the first route pattern that matches. The mapper returns a fragment
 * id plus raw values, taken from path segments by getUrlParam or from the query by getQueryItem.
 * processUrlParts then renames those values to the keys each fragment expects, and any failed step
 * yields null.
 */
package org.renverel.cineamo.system.android.deepLink

import io.ktor.http.Parameters
import io.ktor.http.Url
import org.renverel.cineamo.view.android.intent.fragment.FragmentIntent
import org.renverel.cineamoMp.backend.ApplicationControllerInterface
import org.renverel.cineamoMp.constants.TranslatedRoutesConstants
import org.renverel.cineamoMp.util.helper.LoggerInterface

/**
 * applicationController is used here only for its logger, which reports rejected paths.
 */
class DeepLinkLauncher(val applicationController: ApplicationControllerInterface) {

    /**
     * Picks path segments by index after splitting on "/" and removing the empty segment left by a
     * leading slash, so index 0 is the first real segment. For "/movie/display/42" with requestId
     * mapped to 2, the parts are movie, display and 42, and the result is requestId=42. A key
     * whose index is past the end is left out, so no exception is thrown. An empty url yields an
     * empty map, because split returns one empty element that is then removed.
     */
    fun getUrlParam(url: String, params: Map<String, Int>): Map<String, Any> {

        val pathParams: MutableMap<String, String> = mutableMapOf()
        val pathParts: MutableList<String> = url.split("/").toMutableList()

        if (pathParts.first().isEmpty()) {
            pathParts.removeFirst()
        }

        for ((key, value) in params) {
            if (pathParts.count() > value) {
                pathParams[key] = pathParts[value]
            }
        }

        return pathParams
    }

    /**
     * Returns null both when no query was given and when the parameter is absent.
     */
    fun getQueryItem(queryItems: Parameters?, param: String): String? {
        return queryItems?.get(param)
    }

    // Maps a path (without locale) to a fragment id and its parameters; the first matching pattern wins.
    fun urlToFragmentMapper(url: String, queryItems: Parameters?) : Pair<String, Map<String, Any>>? {

        // The whole table is rebuilt on every call, so getUrlParam and getQueryItem run for every
        // entry even though at most one result is used. mapOf keeps insertion order, which is what
        // lets the first declared pattern win. Each key is a regex matched against the entire
        // path: . matches any character, .+ can span slashes, and ....-..-.. accepts any ten
        // characters with dashes in the fifth and eighth places.
        val connection = mapOf<String, Pair<String, Map<String, Any>>>(
            "/request/display/.+" to
                Pair(
                    "request_details",
                    getUrlParam(url, mapOf("requestId" to 2))
                ),
            "/showing/display/.+" to
                Pair(
                    "showing_detail",
                    getUrlParam(url, mapOf("showingId" to 2))
                ),
            "/offer/display/.+" to
                Pair(
                    "deal_detail",
                    getUrlParam(url, mapOf("dealId" to 2))
                ),
            "/movie/display/.+" to
                Pair(
                    "movie_detail",
                    getUrlParam(url, mapOf("cineamoMovieId" to 2))
                ),

            "/client/activation" to Pair(
                "activate_account",
                mapOf("token" to (getQueryItem(queryItems, "token") ?: ""))
            ),
            "/client/reset-password" to Pair(
                "password_reset",
                mapOf("token" to (getQueryItem(queryItems, "token") ?: ""))
            ),

            // program
            "/.+/events/....-..-.." to Pair(
                "program",
                getUrlParam(
                    url,
                    mapOf("selected_date_timestamp" to 2)
                )
            ),
            "/.+/program/....-..-.." to Pair(
                "program",
                getUrlParam(
                    url,
                    mapOf("selected_date_timestamp" to 2)
                )
            ),

            "/.+/programm/....-..-.." to Pair(
                "program",
                getUrlParam(
                    url,
                    mapOf("selected_date_timestamp" to 2)
                )
            ),

            // showing detail/s
            "/event-type/.+/....-..-../display/.+" to Pair(
                "showing_detail",
                mapOf("showingId" to (getQueryItem(queryItems, "requestId") ?: ""))
            ),
            "/.+/events/detail/....-..-../.+" to Pair(
                "showing_detail",
                getUrlParam(url, mapOf("showingId" to 4))
            ),
            "/.+/program/detail/....-..-../.+" to Pair(
                "showing_detail",
                getUrlParam(url, mapOf("showingId" to 4))
            ),
            "/.+/programm/detail/....-..-../.+" to Pair(
                "showing_detail",
                getUrlParam(url, mapOf("showingId" to 4))
            ),

            // deals
            "/.+/deals" to Pair(
                "offer",
                mapOf<String, String>()
            ),
            "/.+/deals/detail/.+" to Pair(
                "deal_detail",
                getUrlParam(url, mapOf("offerId" to 3))
            ),

            // events/program request
            "/.+/events/request" to Pair(
                "request_edit",
                mapOf()
            ),
            "/.+/program/request" to Pair(
                "request_edit",
                mapOf()
            ),
            "/.+/programm/request" to Pair(
                "request_edit",
                mapOf()
            ),
            "/.+/events/request/.+" to Pair(
                "request_details",
                getUrlParam(url, mapOf("request_id" to 3))
            ),
            "/.+/program/request/.+" to Pair(
                "request_details",
                getUrlParam(url, mapOf("request_id" to 3))
            ),
            "/.+/programm/request/.+" to Pair(
                "request_details",
                getUrlParam(url, mapOf("request_id" to 3))
            ),

            // cinema detail
            "/.+/my-cinema" to Pair(
                "cinema_details",
                getUrlParam(url, mapOf("cinema_id" to 0))
            ),

            "/choose-cinema/.+" to Pair(
                "cinema_details",
                getUrlParam(url, mapOf("cinema_id" to 1))
            ),

            // movie detail
            "/movies/.+" to Pair(
                "movie_detail",
                getUrlParam(url, mapOf("cineamo_movie_id" to 1))
            ),

            // profile
            "/user/.+" to Pair("profile", getUrlParam(url, mapOf("person_data_id" to 1))),

            // buddy group invitation
            "/buddy-group-invitations/.+" to Pair(
                "buddy_group_tab_parent",
                getUrlParam(
                    url,
                    mapOf("buddy_group_tab_invitation_id" to 1)
                )
            ),
        )

        // Worked examples: "/x/deals/detail/9" gives offerId=9 from index 3, and "/foo/my-cinema"
        // gives cinema_id=foo from index 0. The activation and reset routes read token from the
        // query and fall back to an empty string, so they always carry a token key. The event-type
        // display route takes showingId from the requestId query parameter.
        val fragmentEnding = connection.keys.firstOrNull { it.toRegex().matches(url) }

        // A null result here makes processUrlParts return a null intent.
        return if (null == fragmentEnding) {
            null
        }
        else {
            connection[fragmentEnding]
        }
    }

    /**
     * Only the encoded path and the query of the link are used, so scheme and host play no part
     * and percent-escapes in segments stay escaped. The leading blank segment is dropped here so
     * that segments are counted the same way getUrlParam counts them.
     */
    fun processUrlEnding(url: String): FragmentIntent? {

        val ktorUrl = Url(url)
        return processUrlParts(
            url = ktorUrl.encodedPath,
            pathParts = ktorUrl.encodedPath.split("/").let {
                if (it.first().isBlank()) {
                    it.drop(1)
                }
                else {
                    it
                }
            },
            query = ktorUrl.parameters,
        )
    }

    private fun processUrlParts(url: String, pathParts: List<String>, query: Parameters?): FragmentIntent? {

        // When the first segment is one of the available languages, it is removed and the path is
        // rebuilt with a leading slash, so "/xx/movies/7" with xx listed becomes "/movies/7".
        // Otherwise the path is used unchanged. As a result, the mapper's index lookups always
        // count from the first segment after the language.
        var (localizedUrl, localizedParts) = if (pathParts.firstOrNull()?.let { TranslatedRoutesConstants.availableLanguages.contains(it) } == true) {
            pathParts.drop(1).let {
                Pair("/" + it.joinToString("/"), it)
            }
        } else {
            Pair(url, pathParts)
        }

        // The two-segment minimum is checked after the language segment is removed, so
        // "/xx/movies" with xx listed is rejected. A trailing slash adds an empty segment, and
        // that segment counts toward the minimum.
        return if (localizedParts.isEmpty()) {
            this.applicationController.logger.log(
                DeepLinkLauncher::class,
                LoggerInterface.LoggerFlag.ALERT,
                "url parts count equals 0",
            )

            null
        } else if (localizedParts.count() < 2) {
            this.applicationController.logger.log(
                DeepLinkLauncher::class,
                LoggerInterface.LoggerFlag.ALERT,
                "url parts count lower than 3",
            )

            null
        } else {
            // Every intent produced here has fragmentReuse set to false. Inside let, return@let
            // null discards the intent, so any missing required value makes the whole call return
            // null.
            FragmentIntent().apply {
                this.fragmentReuse = false
            }.let {

                val mappedFragment =
                    urlToFragmentMapper(localizedUrl, query) ?: return@let null

                // Each branch copies the matched id and stores the value under the key its
                // fragment expects. Where the table uses two spellings, either is accepted:
                // requestId or request_id, cinemaId or cinema_id, dealId or offerId,
                // cineamoMovieId or cineamo_movie_id.
                when (mappedFragment.first) {
                    "request_details" -> {
                        it.fragmentId = "request_details"
                        it.setParameter(
                            "request_id",
                            mappedFragment.second["requestId"]?.toString()
                                ?: mappedFragment.second["request_id"]?.toString()
                                ?: return@let null
                        )
                    }

                    "cinema_details" -> {
                        it.fragmentId = "cinema_details"
                        it.setParameter(
                            "cinema_id",
                            mappedFragment.second["cinemaId"]?.toString()
                                ?: mappedFragment.second["cinema_id"]?.toString()
                                ?: return@let null
                        )
                    }

                    "request_edit" -> {
                        // request_edit and offer need no parameters, so only the id is set.
                        it.fragmentId = "request_edit"
                    }

                    "buddy_group_tab_parent" -> {
                        it.fragmentId = "buddy_group_tab_parent"
                        // The invitation id must parse as an Int: "/buddy-group-invitations/15"
                        // sets 15, while a non-numeric segment makes the call return null.
                        it.setParameter(
                            "buddy_group_tab_invitation_id",
                            (mappedFragment.second["buddy_group_tab_invitation_id"]?.toString()
                                ?: return@let null).toIntOrNull() ?: return@let null
                        )
                    }

                    "offer" -> {
                        it.fragmentId = "offer"
                    }

                    "password_reset" -> {
                        it.fragmentId = "password_reset"
                        // An empty token from the table's fallback passes this check and is set as
                        // the empty string.
                        it.setParameter(
                            "token",
                            mappedFragment.second["token"]?.toString()
                                ?: return@let null
                        )
                    }

                    "program" -> {
                        it.fragmentId = "program"
                        it.setParameter(
                            "selected_date_timestamp",
                            mappedFragment.second["selected_date_timestamp"]?.toString()
                                ?: return@let null
                        )
                    }

                    "profile" -> {
                        it.fragmentId = "profile"
                        it.setParameter(
                            "person_data_id",
                            mappedFragment.second["person_data_id"]?.toString()
                                ?: return@let null
                        )
                    }

                    "showing_detail" -> {
                        it.fragmentId = "showing_detail"
                        // Every showing route ends here, and its value is stored under
                        // event_request_id rather than showingId.
                        it.setParameter(
                            "event_request_id",
                            mappedFragment.second["showingId"]?.toString()
                                ?: return@let null
                        )
                    }

                    "deal_detail" -> {
                        it.fragmentId = "deal_detail"
                        // Both the offer display route and the deals detail route end up under the
                        // single offerId key.
                        it.setParameter(
                            "offerId",
                            mappedFragment.second["dealId"]?.toString()
                                ?: mappedFragment.second["offerId"]?.toString()
                                ?: return@let null
                        )
                    }

                    "activate_account" -> {
                        it.fragmentId = "activate_account"
                        it.setParameter(
                            "token",
                            mappedFragment.second["token"]?.toString()
                                ?: return@let null
                        )
                    }

                    "movie_detail" -> {
                        it.fragmentId = "movie_detail"
                        it.setParameter(
                            "cineamo_movie_id",
                            mappedFragment.second["cineamoMovieId"]?.toString()
                                ?: mappedFragment.second["cineamo_movie_id"]?.toString()
                                ?: return@let null
                        )
                    }

                    else -> return@let null
                }

                // Reached only after a branch has set the fragment id and any parameter that
                // branch requires.
                it
            }
        }
    }
}
