/*
 * Displays one movie tile made of a poster image and a title, built on CustomView with the
 * MovieListItemBinding layout. Setting either public property redraws the whole tile through
 * updateView, and setupView runs the same redraw once the view is set up. An empty or missing
 * poster path shows a bundled drawable, while a real path is handed to ImageLoader with a
 * placeholder.
 */
package org.renverel.cineamo.view.movie.similar

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import org.renverel.cineamo.R
import org.renverel.cineamo.custom.view.CustomView
import org.renverel.cineamo.databinding.MovieListItemBinding
import org.renverel.cineamo.system.android.image.ImageLoader
import org.renverel.cineamo.system.extensions.setImageResourceOptimized
import org.renverel.cineamo.system.extensions.TextViewExtension

class MovieGalleryListItem(
    context: Context,
    attrs: AttributeSet? = null
) : CustomView<MovieListItemBinding>(context, intArrayOf(), attrs) {

    /**
     * Poster path or URL. Null and "" both count as no poster and show the bundled drawable.
     */
    var moviePoster: String? = null
        set(v) {
            field = v
            updateView()
        }

    var movieTitle: String? = null
        set(v) {
            field = v
            updateView()
        }

    private var itemTextColor = R.color.colorWhite

    private val moviePosterView: ImageView
        get() = _binding.moviePoster

    private val movieTitleView: TextView
        get() = _binding.movieTitle


    /**
     * Redraws poster, title and title color together, so setting one property also refreshes the
     * other.
     */
    private fun updateView() {
        if (moviePoster.isNullOrEmpty()) {
            moviePosterView.setImageResourceOptimized(context, R.drawable.im_poster_film)
        } else {
            // The non-null assertion holds because the branch above already handled null and empty
            // values.
            val posterPath = moviePoster!!
            ImageLoader(context).load(
                url = posterPath,
                imageView = moviePosterView,
                cacheKey = posterPath,
                placeholder = R.drawable.im_backdrop_film
            )
        }
        // with() brings the TextViewExtension members into scope so setTextAndVisible can be
        // called on the title view.
        with(TextViewExtension) {
            movieTitleView.setTextAndVisible(movieTitle)
        }
        // itemTextColor is a color resource id, not a color value, so ContextCompat resolves it
        // against the current context.
        movieTitleView.setTextColor(ContextCompat.getColor(context, itemTextColor))
    }

    override fun initValues(typedArray: TypedArray) {

    }

    override fun setupView(view: View) {
        updateView()
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): MovieListItemBinding {
        return MovieListItemBinding.inflate(inflater, container, attachToParent)
    }
}
