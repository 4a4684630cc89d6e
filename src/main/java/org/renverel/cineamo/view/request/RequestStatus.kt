/*
 * Maps an event request's state string to what a status display needs: a step from 0 to 4, a 24pt
 * and a 16pt icon, a title, a description, a color, optional comments and a gray flag.
 * RequestStatus is a mutable holder with defaults. The EventRequestDto.requestStatus extension
 * fills one in with a single when over state, then lets declineReason override the description.
 */
package org.renverel.cineamo.view.request

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import org.renverel.cineamo.R
import org.renverel.cineamoMp.api.models.eventRequest.EventRequestDto

/**
 * error carries the gray flag from requestStatus; statusColor is a resolved color int, not a
 * resource id, and stays null for unmatched states.
 */
class RequestStatus (
    var step: Int = 0,
    @DrawableRes
    var stepIcon: Int = 0,
    @DrawableRes
    var stepIcon16pt: Int = 0,
    var title: String? = null,
    var description: String? = null,
    var statusCommentCinema: String? = null,
    var statusCommentCustomer: String? = null,
    var statusColor: Int? = null,
    var error: Boolean = false
)

/**
 * Reads state, declineReason, commentInitiator and commentCinema from the DTO and resolves strings
 * and colors through the given context.
 */
fun EventRequestDto.requestStatus(context: Context): RequestStatus {
    /**
     * The sandclock icons and step 0 remain as the result for a state that matches no branch.
     */
    var backgroundIcon = R.drawable.ic_sandclock_24pt
    var overlayingIcon = R.drawable.ic_sandclock_16pt
    var stage = 0

    /**
     * title is a val that every branch assigns, the else branch with null, so it is definitely set
     * before the return.
     */
    val title: String?
    var description: String? = null
    var customerComment: String? = null
    var cinemaComment: String? = null
    var color: Int? = null
    // declined, canceled and expired requests get a grayed icon
    var gray = false

    when (state) {
        "initial" -> {
            // A draft request gets the draft icons and light blue.
            backgroundIcon = R.drawable.ic_draft_24pt
            overlayingIcon = R.drawable.ic_draft_16pt
            stage = 0
            title = context.getString(R.string.check)
            description = context.getString(R.string.request_state_new)
            color = ContextCompat.getColor(context, R.color.colorLightBlue)
        }
        "new" -> {
            // new and check_date produce identical results.
            backgroundIcon = R.drawable.ic_sandclock_24pt
            overlayingIcon = R.drawable.ic_sandclock_16pt
            stage = 0
            title = context.getString(R.string.check)
            description = context.getString(R.string.request_state_checking)
            color = ContextCompat.getColor(context, R.color.colorOrange)
        }
        "check_date" -> {
            backgroundIcon = R.drawable.ic_sandclock_24pt
            overlayingIcon = R.drawable.ic_sandclock_16pt
            stage = 0
            title = context.getString(R.string.check)
            description = context.getString(R.string.request_state_checking)
            color = ContextCompat.getColor(context, R.color.colorOrange)
        }
        "all_valid" -> {
            // all_valid keeps the waiting look but advances to step 1.
            backgroundIcon = R.drawable.ic_sandclock_24pt
            overlayingIcon = R.drawable.ic_sandclock_16pt
            stage = 1
            title = context.getString(R.string.check)
            description = context.getString(R.string.request_state_all_valid)
            color = ContextCompat.getColor(context, R.color.colorOrange)
        }
        "date_suggestion_cinema" -> {
            // Both cinema responses that await the customer use the yourturn icons, yellow and
            // step 1.
            backgroundIcon = R.drawable.ic_yourturn_colored_24pt
            overlayingIcon = R.drawable.ic_yourturn_colored_16pt
            stage = 1
            title = context.getString(R.string.your_turn)
            description = context.getString(R.string.request_state_date_suggestion_cinema)
            color = ContextCompat.getColor(context, R.color.colorYellow)
        }
        "accepted_cinema" -> {
            backgroundIcon = R.drawable.ic_yourturn_colored_24pt
            overlayingIcon = R.drawable.ic_yourturn_colored_16pt
            stage = 1
            title = context.getString(R.string.your_turn)
            description = context.getString(R.string.request_state_accepted_cinema)
            color = ContextCompat.getColor(context, R.color.colorYellow)
        }
        "declined_cinema" -> {
            // A cinema decline stays on step 1 with error icons, coral red and the gray flag.
            backgroundIcon = R.drawable.ic_error_colored_24pt
            overlayingIcon = R.drawable.ic_error_colored_16pt
            stage = 1
            title = context.getString(R.string.declined)
            description = context.getString(R.string.request_state_declined_cinema)
            color = ContextCompat.getColor(context, R.color.colorCoralRed)
            gray = true
        }

        "accepted_customer" -> {
            // accepted_customer reaches step 2 but keeps the check title and orange of the states
            // before it.
            backgroundIcon = R.drawable.ic_successful_colored_24pt
            overlayingIcon = R.drawable.ic_successful_colored_16pt
            stage = 2
            title = context.getString(R.string.check)
            description = context.getString(R.string.request_state_accepted_customer)
            color = ContextCompat.getColor(context, R.color.colorOrange)
        }
        "declined_customer" -> {
            // Only this branch copies commentInitiator, into the customer comment.
            backgroundIcon = R.drawable.ic_error_colored_24pt
            overlayingIcon = R.drawable.ic_error_colored_16pt
            stage = 2
            title = context.getString(R.string.declined)
            description = context.getString(R.string.request_state_declined_customer)
            customerComment = commentInitiator
            color = ContextCompat.getColor(context, R.color.colorCoralRed)
            gray = true
        }

        "event_planned" -> {
            // Planned and completed events are green, at steps 3 and 4.
            backgroundIcon = R.drawable.ic_successful_colored_24pt
            overlayingIcon = R.drawable.ic_successful_colored_16pt
            stage = 3
            title = context.getString(R.string.planned)
            description = context.getString(R.string.request_state_event_planned)
            color = ContextCompat.getColor(context, R.color.colorGreen)
        }

        "event_completed" -> {
            backgroundIcon = R.drawable.ic_successful_colored_24pt
            overlayingIcon = R.drawable.ic_successful_colored_16pt
            stage = 4
            title = context.getString(R.string.successful)
            description = context.getString(R.string.request_state_event_completed)
            color = ContextCompat.getColor(context, R.color.colorGreen)
        }
        "event_canceled" -> {
            // Only this branch copies commentCinema; like expired, canceled ends on step 4 with
            // the gray flag.
            backgroundIcon = R.drawable.ic_error_colored_24pt
            overlayingIcon = R.drawable.ic_error_colored_16pt
            stage = 4
            title = context.getString(R.string.declined)
            description = context.getString(R.string.request_state_event_canceled)
            cinemaComment = commentCinema
            color = ContextCompat.getColor(context, R.color.colorCoralRed)
            gray = true
        }
        "event_expired" -> {
            // Expired uses its own icons but shares the declined title.
            backgroundIcon = R.drawable.ic_expired_24pt
            overlayingIcon = R.drawable.ic_expired_16pt
            stage = 4
            title = context.getString(R.string.declined)
            description = context.getString(R.string.request_state_event_expired)
            color = ContextCompat.getColor(context, R.color.colorCoralRed)
            gray = true
        }
        else -> {
            // A state matching none of the strings gives null title, description and color, step 0
            // and no gray flag.
            title = null
        }
    }

    /**
     * Applied after the when, so any state with declineReason "expired" shows the expired
     * description; e.g. declined_cinema keeps its error icons and title but reads
     * request_state_event_expired.
     */
    if (declineReason == "expired")
        description = context.getString(R.string.request_state_event_expired)

    /**
     * Example: event_canceled yields step 4, error icons, the declined title, the cinema comment,
     * coral red and error true.
     */
    return RequestStatus(
        step = stage,
        stepIcon = backgroundIcon,
        stepIcon16pt = overlayingIcon,
        title = title,
        description = description,
        statusCommentCustomer = customerComment,
        statusCommentCinema = cinemaComment,
        statusColor = color,
        error = gray
    )
}
