/*
 * Shows the showtimes and tickets content as a bottom sheet. It opens a fragment by the name
 * "showtimes_and_tickets_bottom_sheet_content" through a FragmentIntent and passes the sheet's
 * flags and dates as string-keyed parameters. Dates go as ISO strings, and optional values are
 * only set when they are non-null. After opening, it fetches the fragment back and gives it the
 * showings list and query parameters as objects. openFragment must run before getFragment, or
 * there is no fragment to receive them.
 */
package org.renverel.cineamo.custom.view.bottomSheet.showtimesAndTickets

import org.renverel.cineamo.custom.view.bottomSheet.AbstractBottomSheet
import org.renverel.cineamo.system.extensions.DateExtension.Functions.toISODateString_yyyyMMddTHHmmssZ
import org.renverel.cineamo.view.android.activity.AbstractFragmentStackActivity
import org.renverel.cineamo.view.android.intent.fragment.FragmentIntent
import org.renverel.cineamoMp.api.models.showing.ShowingDto
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameters
import java.util.Date

class ShowtimesAndTicketsBottomSheet(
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
) : AbstractBottomSheet(stackActivity) {
    init {
        showDivider = false
    }

    override fun setContentView() {
        with(FragmentIntent("showtimes_and_tickets_bottom_sheet_content")) {
            setParameter("show_cinema_slider", showCinemaSlider)
            setParameter("show_stats", showStats)
            setParameter("start_datetime", startDatetime.toISODateString_yyyyMMddTHHmmssZ())
            // When endDatetime is null, no end_datetime key is set, so the fragment receives only
            // a start time.
            endDatetime?.also { setParameter("end_datetime", it.toISODateString_yyyyMMddTHHmmssZ()) }
            showingTitle?.also { setParameter("showing_title", it) }
            movieId?.also { setParameter("movie_id", it) }
            contentId?.also { setParameter("content_id", it) }
            openFragment(this)
        }

        // If the current fragment is null or of another type, the safe cast yields null and the
        // showings and query parameters are not delivered.
        with(getFragment() as? ShowtimesAndTicketsBottomSheetContentFragment?) {
            this?.apply {
                showings = this@ShowtimesAndTicketsBottomSheet.showings
                // Passes the sheet's parameters into the fragment's existing urlQueryParameters
                // object through setAll instead of assigning a new object.
                urlQueryParameters.setAll(this@ShowtimesAndTicketsBottomSheet.urlQueryParameters)
            }
        }
    }
}
