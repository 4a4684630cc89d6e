/*
 * Builds a bottom sheet that lists a movie's trailers, with a header showing a title and trailer
 * count above a MovieTrailersBottomSheetContent grid. Tapping a trailer passes it to the caller's
 * onTrailerClick and then closes the sheet.
 */
package org.renverel.cineamo.custom.view.bottomSheet.movieTrailers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import org.renverel.cineamo.R
import org.renverel.cineamo.custom.view.bottomSheet.AbstractBottomSheet
import org.renverel.cineamo.custom.view.bottomSheet.SimpleBottomSheetHeader
import org.renverel.cineamo.system.extensions.getString
import org.renverel.cineamo.view.android.AbstractFragment
import org.renverel.cineamo.view.android.activity.AbstractFragmentStackActivity
import org.renverel.cineamoMp.api.models.movie.VideoDtoEnhanced

class MovieTrailersBottomSheet(
    stackActivity: AbstractFragmentStackActivity<*>,
    private val trailers: List<VideoDtoEnhanced>,
    private val onTrailerClick: (VideoDtoEnhanced) -> Unit,
) : AbstractBottomSheet(stackActivity) {
    private val headerView = SimpleBottomSheetHeader(stackActivity)

    private val content = MovieTrailersBottomSheetContent(stackActivity)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Set before calling super so the base bottom sheet already sees the divider turned off
        // when it builds the view.
        showDivider = false

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun getHeaderView(): View {
        headerView.title = getString(stackActivity, R.string.trailers)
        // The count is formatted into the n_trailers string; for example, three trailers give "3".
        headerView.subtitle = getString(stackActivity, R.string.n_trailers, trailers.size.toString())

        return headerView
    }

    /**
     * Initializes the content only when the stack's current fragment is an AbstractFragment;
     * otherwise the content is returned without trailers or a click handler.
     */
    override fun getContentView(): View? {
        (stackActivity.currentFragment as? AbstractFragment<*>?)?.also { fragment ->
            content.initialize(fragment, trailers, onTrailerClick = { trailer ->
                onTrailerClick.invoke(trailer)
                dismiss()
            })
        }

        return content
    }
}
