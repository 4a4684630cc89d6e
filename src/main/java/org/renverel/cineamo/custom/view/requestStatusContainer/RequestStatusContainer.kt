/*
 * Shows the status of an event request: a four-step progress bar, a description, an optional
 * comment and an info box for the request. The container is visible only while request is
 * non-null. Assigning request triggers a redraw, while the controller is only copied into the info
 * box during that redraw. The container registers itself as the info box's button listener and
 * forwards each click to an optional lambda.
 */
package org.renverel.cineamo.custom.view.requestStatusContainer

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import org.renverel.cineamo.R
import org.renverel.cineamo.backend.ApplicationController
import org.renverel.cineamo.custom.view.CustomView
import org.renverel.cineamo.custom.view.infoBoxWithActionsRequest.InfoBoxWithActionsRequest.InfoBoxWithActionsRequestListener
import org.renverel.cineamo.databinding.ViewRequestStatusContainerBinding
import org.renverel.cineamo.system.extensions.getString
import org.renverel.cineamo.view.request.requestStatus
import org.renverel.cineamoMp.api.models.eventRequest.EventRequestDto

class RequestStatusContainer(context: Context, attrSet: AttributeSet? = null) :
    CustomView<ViewRequestStatusContainerBinding>(context, R.styleable.RequestStatusContainer, attrSet),
    InfoBoxWithActionsRequestListener {

    private val progressBar get() = _binding.progressBar
    private val descriptionLabel get() = _binding.descriptionLabel
    private val commentLabel get() = _binding.commentLabel
    private val eventInfoBox get() = _binding.eventInfoBox

    /**
     * This property has no setter logic. It reaches eventInfoBox only when updateView runs, so
     * assign it before request or it stays unused until the next redraw.
     */
    var applicationController: ApplicationController? = null
    var request: EventRequestDto? = null
        set(value) {
            field = value
            updateView()
        }
    /**
     * Any of these callbacks may be null; the matching click is then dropped silently.
     */
    var onConfirmClick: (() -> Unit)? = null
    var onDeclineClick: ((message: String) -> Unit)? = null
    var onShareEventClick: (() -> Unit)? = null

    override fun onConfirmDeclineClick(declineMessage: String) {
        onDeclineClick?.invoke(declineMessage)
    }

    override fun onConfirmDateClick() {
        onConfirmClick?.invoke()
    }

    override fun onShareClick() {
        onShareEventClick?.invoke()
    }

    private fun updateView() {
        request?.let { request ->
            val status = request.requestStatus(context)
            // The step count is fixed at four, and status.step is used as the current index within
            // it.
            progressBar.stepCount = 4
            progressBar.currentStepIndex = status.step
            progressBar.error = status.error
            descriptionLabel.text = status.description
            // A comment is built only for the "declined_customer" and "event_canceled" states. For
            // every other state the text is null and the label is hidden.
            var hasCommentSet = false
            val commentText = when (request.state) {
                "declined_customer" -> {
                    // If the state is "declined_customer" but the customer comment is empty, the
                    // text is still built from "" while hasCommentSet stays false. The label is
                    // then hidden rather than showing an empty comment.
                    hasCommentSet = !status.statusCommentCustomer.isNullOrEmpty()
                    getString(context, R.string.your_comment, status.statusCommentCustomer ?: "")
                }
                "event_canceled" -> {
                    hasCommentSet = !status.statusCommentCinema.isNullOrEmpty()
                    getString(context, R.string.comment_from_cinema, status.statusCommentCinema ?: "")
                }
                else -> null
            }
            commentLabel.text = commentText
            commentLabel.visibility = if (hasCommentSet) View.VISIBLE else View.GONE

            eventInfoBox.applicationController = applicationController
            eventInfoBox.request = request

            // The container sets its own visibility, so a null request hides the whole block and a
            // new non-null request shows it again.
            visibility = View.VISIBLE
        } ?: let {
            visibility = View.GONE
        }
    }

    override fun setupView(view: View) {
        // The listener is registered before the first updateView, so info box clicks reach the
        // forwarding methods above.
        eventInfoBox.onButtonClickListener = this
        updateView()
    }

    override fun initValues(typedArray: TypedArray) {

    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?, addToParent: Boolean) =
        ViewRequestStatusContainerBinding.inflate(inflater, container, addToParent)

}
