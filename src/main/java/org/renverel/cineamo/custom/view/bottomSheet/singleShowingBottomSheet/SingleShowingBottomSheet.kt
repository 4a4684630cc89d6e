/*
 * Hosts a single showing in a bottom sheet by wrapping a SingleShowingBottomSheetContent view
 * built eagerly from the activity. getContentView passes the activity, messageId and showing to
 * that view and wraps its callbacks. Both the ticket button and the more-showtimes button end in
 * actionDismiss, which fires onActionDismiss before closing the sheet.
 */
package org.renverel.cineamo.custom.view.bottomSheet.singleShowingBottomSheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import org.renverel.cineamo.custom.view.bottomSheet.AbstractBottomSheet
import org.renverel.cineamo.view.android.activity.AbstractFragmentStackActivity
import org.renverel.cineamoMp.api.models.showing.ShowingDto

class SingleShowingBottomSheet(
    stackActivity: AbstractFragmentStackActivity<*>,
    private val showing: ShowingDto,
    private val messageId: String?
) : AbstractBottomSheet(stackActivity) {

    private val content = SingleShowingBottomSheetContent(stackActivity)

    var onMoreShowtimesClick: (() -> Unit)? = null
    var onActionDismiss: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Turned off before the base view is created.
        showDivider = false
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun getContentView(): View {
        // The showing is assigned last because its setter rebinds the view at once, and the movie
        // fetch inside needs stackActivity already set.
        content.apply {
            this.stackActivity = this@SingleShowingBottomSheet.stackActivity
            this.messageId = this@SingleShowingBottomSheet.messageId
            onTicketButtonClick = { actionDismiss() }
            // The owner's callback runs first, then the sheet closes, which also fires
            // onActionDismiss.
            onMoreShowtimesClick = {
                this@SingleShowingBottomSheet.onMoreShowtimesClick?.invoke()
                actionDismiss()
            }
            showing = this@SingleShowingBottomSheet.showing
        }

        return content
    }

    private fun actionDismiss() {
        onActionDismiss?.invoke()
        dismiss()
    }
}
