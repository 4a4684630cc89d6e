/*
 * Sets the title and the two buttons of an info box from the request's state and from whether the
 * signed-in user owns the request. Setting request closes the decline form and calls
 * updateActions, which is the only place where visibility and labels are chosen. The left button
 * toggles isDeclining and runs updateActions again. The right button reports the matching action
 * to the listener. The decline reason view sits in the box content and is shown only while
 * declining.
 */
package org.renverel.cineamo.custom.view.infoBoxWithActionsRequest

import android.content.Context
import android.util.AttributeSet
import android.view.View

import org.renverel.cineamo.R
import org.renverel.cineamo.backend.ApplicationController
import org.renverel.cineamo.custom.view.infoBoxWithActions.InfoBoxWithActions
import org.renverel.cineamo.custom.view.requestDeclineView.RequestDeclineView
import org.renverel.cineamoMp.api.models.eventRequest.EventRequestDto

/**
 * The actions the requester has on a request: confirm or decline while it is their turn, share
 * once the event is planned. Decline first asks for a reason. Hidden in every other case.
 */
class InfoBoxWithActionsRequest(context: Context, attrs: AttributeSet? = null) : InfoBoxWithActions(context, attrs) {

    interface InfoBoxWithActionsRequestListener {
        fun onConfirmDeclineClick(declineMessage: String)
        fun onConfirmDateClick()
        fun onShareClick()
    }

    /**
     * Clicks do nothing while this is null.
     */
    var onButtonClickListener: InfoBoxWithActionsRequestListener? = null

    /**
     * Used to tell whether the request belongs to the signed-in user; set it before request.
     */
    var applicationController: ApplicationController? = null

    /**
     * Setting a new request always closes the decline form.
     */
    var request: EventRequestDto? = null
        set(value) {
            field = value
            isDeclining = false
            updateActions()
        }

    private var isDeclining = false

    private val declineView = RequestDeclineView(context).apply {
        label = context.getString(R.string.decline_reason)
        visibility = View.GONE
    }

    init {
        setContent(declineView)
    }

    private fun updateActions() {
        val request = request
        // A null request and a missing controller both count as "not own", and either one hides
        // the whole box.
        val isOwnRequest = request != null && applicationController?.let { request.isOwnRequest(it) } == true
        // Only these two states count as the customer's turn; for example, "accepted_cinema" shows
        // Decline and Confirm date.
        val isCustomersTurn = request?.state == "date_suggestion_cinema" || request?.state == "accepted_cinema"

        declineView.visibility = if (isDeclining) View.VISIBLE else View.GONE
        // The order of these branches matters. Ownership is checked first, and the declining
        // branch has to come before the plain customer's-turn branch, or the decline labels would
        // never appear.
        when {
            !isOwnRequest -> visibility = View.GONE
            isCustomersTurn && isDeclining -> {
                title = context.getString(R.string.decline)
                leftButtonText = context.getString(R.string.button_cancel)
                rightButtonText = context.getString(R.string.decline)
                rightButtonIcon = 0
                visibility = View.VISIBLE
            }
            isCustomersTurn -> {
                title = context.getString(R.string.confirm_date)
                leftButtonText = context.getString(R.string.decline)
                rightButtonText = context.getString(R.string.confirm_date)
                rightButtonIcon = 0
                visibility = View.VISIBLE
            }
            // A planned event shows only the share button with its icon; the title and the left
            // button text are set to null.
            request?.state == "event_planned" -> {
                title = null
                leftButtonText = null
                rightButtonText = context.getString(R.string.share_event)
                rightButtonIcon = R.drawable.ic_share_16pt
                visibility = View.VISIBLE
            }
            else -> visibility = View.GONE
        }
    }

    override fun onLeftButtonClicked() {
        // Left is decline while it is the customer's turn, and cancels the decline form.
        isDeclining = !isDeclining
        updateActions()
    }

    /**
     * The state is checked before isDeclining, so a planned event always reports a share click.
     */
    override fun onRightButtonClicked() {
        when {
            request?.state == "event_planned" -> onButtonClickListener?.onShareClick()
            // A null reason from the view is sent as an empty string.
            isDeclining -> onButtonClickListener?.onConfirmDeclineClick(declineView.text ?: "")
            else -> onButtonClickListener?.onConfirmDateClick()
        }
    }
}
