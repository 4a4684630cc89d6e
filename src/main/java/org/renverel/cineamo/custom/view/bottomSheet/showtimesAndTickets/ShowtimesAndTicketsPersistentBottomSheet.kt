/*
 * Shows the same showtimes and tickets content as a persistent bottom sheet. It opens the same
 * named content fragment with the same parameters, then hands the showings and query parameters to
 * it as objects. Unlike the modal sheet, it extends AbstractPersistentBottomSheet, sets a peek
 * height and supplies no header view. openFragment must run before getFragment so the handoff
 * finds the new fragment.
 */
package org.renverel.cineamo.custom.view.bottomSheet.showtimesAndTickets

import android.view.View
import org.renverel.cineamo.custom.view.bottomSheet.AbstractPersistentBottomSheet
import org.renverel.cineamo.system.extensions.DateExtension.Functions.toISODateString_yyyyMMddTHHmmssZ
import org.renverel.cineamo.util.date._dpToPx
import org.renverel.cineamo.view.android.activity.AbstractFragmentStackActivity
import org.renverel.cineamo.view.android.intent.fragment.FragmentIntent
import org.renverel.cineamoMp.api.models.showing.ShowingDto
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameters
import java.util.Date

class ShowtimesAndTicketsPersistentBottomSheet(
    stackActivity: AbstractFragmentStackActivity<*>,
    private val urlQueryParameters: UrlQueryParameters,
    private val startDatetime: Date,
    private val endDatetime: Date? = null,
    private val showings: List<ShowingDto> = listOf(),
    private val showCinemaSlider: Boolean = false,
    private val showStats: Boolean = false,
    private val showingTitle: String?,
    private val contentId: Int?,
    private val movieId: String?
) : AbstractPersistentBottomSheet(stackActivity) {
    init {
        showDivider = false
        // The peek height is given in pixels, converted from 75dp.
        peekHeight = _dpToPx(75.0f)
    }

    /**
     * Returns null, so no header view is supplied to the base sheet.
     */
    override fun getHeaderView(): View? = null
    override fun setContentView() {
        with(FragmentIntent("showtimes_and_tickets_bottom_sheet_content")) {
            setParameter("show_cinema_slider", showCinemaSlider)
            setParameter("show_stats", showStats)
            setParameter("start_datetime", startDatetime.toISODateString_yyyyMMddTHHmmssZ())
            // Each optional key is set only when its value is non-null. Without an end datetime,
            // the fragment receives only start_datetime.
            endDatetime?.also { setParameter("end_datetime", it.toISODateString_yyyyMMddTHHmmssZ()) }
            showingTitle?.also { setParameter("showing_title", it) }
            movieId?.also { setParameter("movie_id", it) }
            contentId?.also { setParameter("content_id", it) }
            openFragment(this)
        }

        // A null fragment or one of another type makes the cast yield null, and the showings and
        // query parameters are then not passed on.
        with(getFragment() as? ShowtimesAndTicketsBottomSheetContentFragment?) {
            this?.apply {
                showings = this@ShowtimesAndTicketsPersistentBottomSheet.showings
                urlQueryParameters.setAll(this@ShowtimesAndTicketsPersistentBottomSheet.urlQueryParameters)
            }
        }
    }
}
