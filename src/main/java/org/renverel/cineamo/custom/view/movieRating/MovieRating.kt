/*
 * Displays a rating bar in a configurable colour, plus an optional value text and an optional
 * label. Four private fields back the state, and assigning any of them re-runs `updateView`, which
 * redraws all parts. Public get/set method pairs expose these fields, and `initValues` seeds them
 * from the `MovieRating` XML attributes.
 */
package org.renverel.cineamo.custom.view.movieRating

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import org.renverel.cineamo.R
import org.renverel.cineamo.custom.view.CustomView
import org.renverel.cineamo.databinding.ViewMovieRatingBinding

class MovieRating(
    context: Context,
    attrs: AttributeSet? = null
) : CustomView<ViewMovieRatingBinding>(context, R.styleable.MovieRating, attrs) {

    private var mRating: Int = 0
        set(value) {
            field = value
            updateView()
        }

    private var mRatingValue: String? = null
        set(value) {
            field = value
            updateView()
        }

    private var mLabel: String? = null
        set(value) {
            field = value
            updateView()
        }

    /**
     * The hex literal exceeds Int's range and so is a Long. `toInt()` keeps its 32 bits as a
     * negative Int, the packed ARGB form Android colour APIs take.
     */
    private var mRatingColor: Int = 0xFF444444.toInt()
        set(value) {
            field = value
            updateView()
        }

    fun getRating(): Int = mRating
    fun setRating(rating: Int) {
        mRating = rating
    }

    fun getRatingValue(): String? = mRatingValue
    fun setRatingValue(value: String?) {
        mRatingValue = value
    }

    fun getLabel(): String? = mLabel
    fun setLabel(label: String?) {
        mLabel = label
    }

    fun getRatingColor(): Int = mRatingColor
    fun setRatingColor(color: Int) {
        mRatingColor = color
    }

    private fun updateView() {
        // The bar takes a float progress, so the integer rating is converted, e.g. 4 becomes 4.0f.
        _binding.ratingBar.progress = mRating.toFloat()
        _binding.ratingBar.color = mRatingColor

        _binding.ratingValue.text = mRatingValue
        // Null or empty text hides the view entirely (GONE), so it takes no space. The label below
        // follows the same rule.
        _binding.ratingValue.visibility = if (mRatingValue.isNullOrEmpty()) View.GONE else View.VISIBLE

        _binding.labelView.text = mLabel
        _binding.labelView.visibility = if (mLabel.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    override fun setupView(view: View) {
        updateView()
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean): ViewMovieRatingBinding {
        return ViewMovieRatingBinding.inflate(inflater, container, attachToParent)
    }

    override fun initValues(typedArray: TypedArray) {
        // Each assignment triggers its own `updateView`. `getInt` and `getColor` fall back to the
        // current values, while `getString` yields null for a missing attribute and clears any
        // earlier text.
        mRating = typedArray.getInt(R.styleable.MovieRating_rating, mRating)
        mRatingValue = typedArray.getString(R.styleable.MovieRating_ratingValue)
        mLabel = typedArray.getString(R.styleable.MovieRating_label)
        mRatingColor = typedArray.getColor(R.styleable.MovieRating_ratingColor, mRatingColor)
    }
}
