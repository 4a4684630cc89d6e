/*
 * Shows a movie and one of its ratings read-only in a bottom sheet without the divider. The
 * content view is created with the sheet, and getContentView passes both values, either of which
 * may be null, into it before returning it.
 */
package org.renverel.cineamo.custom.view.bottomSheet.movieRating

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import org.renverel.cineamo.custom.view.bottomSheet.AbstractBottomSheet
import org.renverel.cineamo.view.android.activity.AbstractFragmentStackActivity
import org.renverel.cineamoMp.api.models.movie.MovieDto
import org.renverel.cineamoMp.api.models.movieRating.MovieRatingDto

class MovieRatingDetailBottomSheet(
    stackActivity: AbstractFragmentStackActivity<*>,
    private val movie: MovieDto?,
    private val movieRating: MovieRatingDto?
) : AbstractBottomSheet(stackActivity) {
    private val content = MovieRatingDetailBottomSheetContent(stackActivity)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Assigned before the base onCreateView runs, so the flag is already false when the base
        // view is built.
        showDivider = false
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun getContentView(): View {
        content.movie = movie
        content.movieRating = movieRating
        return content
    }
}
