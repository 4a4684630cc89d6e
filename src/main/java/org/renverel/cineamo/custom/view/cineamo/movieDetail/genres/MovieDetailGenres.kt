/*
 * Custom view that shows a movie's genres as a label followed by a dot-separated list. The label
 * and value views are read from the binding on each use. updateView rewrites both views; it runs
 * from setupView and again on every assignment to genres.
 */
package org.renverel.cineamo.custom.view.cineamo.movieDetail.genres

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.renverel.cineamo.R
import org.renverel.cineamo.custom.view.CustomView
import org.renverel.cineamo.custom.view.dotSeparatedLabel.DotSeparatedLabel
import org.renverel.cineamo.databinding.ViewMovieDetailGenresBinding
// Aliased so the project's extension is used instead of the Context member getString
import org.renverel.cineamo.system.extensions.getString as getStringExtension

class MovieDetailGenres(context: Context, set: AttributeSet? = null) : CustomView<ViewMovieDetailGenresBinding>(context, intArrayOf(), set) {

    private val genresLabel: TextView
        get() = this._binding.genresLabel
    private val genresValue: DotSeparatedLabel
        get() = this._binding.genresValue

    /**
     * The default is an empty list. Any assignment, even of the same list, refreshes both views at
     * once.
     */
    var genres: List<String> = listOf()
        set(value) {
            field = value
            updateView()
        }

    private fun updateView() {
        // The label is the localized genre string plus a colon; if that string reads Genre, the
        // label shows Genre:.
        genresLabel.text = "%s:".format(context.getStringExtension(R.string.genre))
        genresValue.parts = genres
    }

    override fun initValues(typedArray: TypedArray) {
    }

    /**
     * Both views are filled at setup, so the label appears even if genres is never assigned.
     */
    override fun setupView(view: View) {
        updateView()
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean): ViewMovieDetailGenresBinding {
        return ViewMovieDetailGenresBinding.inflate(inflater, container, attachToParent)
    }
}
