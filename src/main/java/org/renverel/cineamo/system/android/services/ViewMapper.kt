/*
 * Turns a fragment id and a map of string parameters into a FragmentIntent. getIntent chooses a
 * rule for each known fragment id: it reads the source key, copies the value under the key that
 * the target fragment expects, and converts some values to Int. When a required value is missing
 * or is not numeric, the whole result is dropped.
 */
package org.renverel.cineamo.system.android.services

import android.content.Context
import org.renverel.cineamo.util.dataTypes.parseDate
import org.renverel.cineamo.view.android.intent.fragment.FragmentIntent

class ViewMapper(val context: Context) {


    /**
     * Gives the same result as parameterContainer[key]: because the map holds non-null Strings, a
     * present key never makes the !! throw.
     */
    protected fun getParameter(parameterContainer: Map<String, String>, key: String): String? {
        if (!parameterContainer.containsKey(key)) {
            return null
        } else return parameterContainer[key]!!
    }

    /**
     * Returns null when a required parameter is absent or, where an Int is needed, not numeric. An
     * unknown fragmentId also returns null.
     */
    fun getIntent(fragmentId: String, parameterContainer: Map<String, String>): FragmentIntent? {
        // Built before the checks; on any early null return it is thrown away.
        val result = FragmentIntent(fragmentId)
        // Read for every fragment id, but only showing_detail uses it.
        val messageId = parameterContainer["messageId"]

        when(fragmentId) {
            "deal_detail" -> {
                val dealId = getParameter(parameterContainer, "dealId") ?: return null
                // The value is renamed from dealId to offerId.
                result.setParameter("offerId", dealId)
            }
            "movie_detail" -> {
                val cineamoMovieId = getParameter(parameterContainer, "cineamoMovieId") ?: return null
                // movie_detail and movie_display read different source keys but both fill
                // cineamo_movie_id.
                result.setParameter("cineamo_movie_id", cineamoMovieId)
            }
            "movie_display" -> {
                val cineamoId = getParameter(parameterContainer, "cineamo_id") ?: return null
                result.setParameter("cineamo_movie_id", cineamoId)
            }
            "buddy_group_detail" -> {
                val buddyGroupId = getParameter(parameterContainer, "buddyGroupId") ?: return null
                // Passed on as an Int: "12" becomes 12, while "12a" makes the whole call return
                // null.
                result.setParameter("buddyGroupId", buddyGroupId.toIntOrNull() ?: return null)
            }
            "movieDateOption_details" -> {
                val buddyGroupId = getParameter(parameterContainer, "buddyGroupId")?.toIntOrNull() ?: return null
                result.setParameter("buddyGroupId", buddyGroupId)
            }
            "buddyGroupInvitation_details" -> {
                val buddyGroupInvitationId = getParameter(parameterContainer, "buddyGroupInvitationId")?.toIntOrNull() ?: return null
                // buddyGroupInvitation_details and buddy_group_tab_parent apply the same rule and
                // produce the same parameter.
                result.setParameter("buddy_group_tab_invitation_id", buddyGroupInvitationId)
            }
            "buddy_group_tab_parent" -> {
                val buddyGroupInvitationId = getParameter(parameterContainer, "buddyGroupInvitationId")?.toIntOrNull() ?: return null
                result.setParameter("buddy_group_tab_invitation_id", buddyGroupInvitationId)
            }
            "request_details" -> {
                val requestId = getParameter(parameterContainer, "requestId") ?: return null
                result.setParameter("request_id", requestId)
            }
            "event_type_detail" -> {
                // Only eventTypeId is required here; the three optional values below are added
                // when present and never cause a null result.
                val eventTypeId = getParameter(parameterContainer, "eventTypeId") ?: return null
                result.setParameter("eventTypeId", eventTypeId)
                
                // Handle optional requestId
                getParameter(parameterContainer, "requestId")?.let {
                    result.setParameter("requestId", it)
                }
                
                // Handle optional cinemaId
                getParameter(parameterContainer, "cinemaId")?.let {
                    result.setParameter("cinemaId", it)
                }
                
                // Handle optional date parameter, passed on as epoch millis when it parses
                getParameter(parameterContainer, "date")?.let { dateString ->
                    val date = dateString.parseDate()
                    date?.let {
                        // A date string that does not parse is simply left out, and the intent is
                        // still returned.
                        result.setParameter("date", it.time)
                    }
                }
            }
            "showing_detail" -> {
                val showingId = getParameter(parameterContainer, "showingId") ?: return null
                // The showingId is stored under event_request_id.
                result.setParameter("event_request_id", showingId)
                // A missing messageId only omits message_id; it never makes the result null.
                if (messageId != null) {
                    result.setParameter("message_id", messageId)
                }
            }
            else -> return null
        }
        return result
    }

}
