/*
 * Renders a round rating from seven private fields. Each field's setter calls updateView, so every
 * public setter and every assignment in initValues redraws the whole view. initValues reads the
 * mrr_ attributes; the colours and the text size are assigned only when their attribute is
 * present, so otherwise the layout's own values stay. updateView pushes the current state into the
 * ring, the value text, the label and the icon, and hides each text or icon that has nothing to
 * show.
 */
package org.renverel.cineamo.custom.view.movieRatingRound

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import org.renverel.cineamo.R
import org.renverel.cineamo.custom.view.CustomView
import org.renverel.cineamo.databinding.ViewMovieRatingRoundBinding

/**
 * A rating drawn as a ring filled to rating percent, with the value text inside, an optional icon
 * and an optional label.
 */
class MovieRatingRound(
    context: Context,
    attrs: AttributeSet? = null
) : CustomView<ViewMovieRatingRoundBinding>(context, R.styleable.MovieRatingRound, attrs) {

    /**
     * Every field setter re-renders.
     */
    private var mRating: Float = 0f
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
     * 0 means no icon.
     */
    private var mIcon: Int = 0
        set(value) {
            field = value
            updateView()
        }

    /**
     * Null keeps the colours and text size the layout gives.
     */
    private var mRatingColor: Int? = null
        set(value) {
            field = value
            updateView()
        }

    private var mRatingBgColor: Int? = null
        set(value) {
            field = value
            updateView()
        }

    private var mRatingValueTextSize: Float? = null
        set(value) {
            field = value
            updateView()
        }

    /**
     * 0 to 100.
     */
    fun setRating(rating: Float) {
        mRating = rating
    }

    fun setRatingValue(value: String?) {
        mRatingValue = value
    }

    fun setIcon(icon: Int) {
        mIcon = icon
    }

    fun setRatingColor(color: Int) {
        mRatingColor = color
    }

    fun setRatingBgColor(color: Int) {
        mRatingBgColor = color
    }

    /**
     * In px.
     */
    fun setRatingValueTextSize(size: Float) {
        mRatingValueTextSize = size
    }

    private fun updateView() {
        // mRating goes to the ring unchanged; it is not clamped here.
        _binding.ratingBar.progress = mRating
        // A null colour leaves the ring as it is. The setters take a non-null Int, so once a
        // colour is set, these setters cannot bring back the layout's colour.
        mRatingColor?.let { _binding.ratingBar.color = it }
        mRatingBgColor?.let { _binding.ratingBar.setTrackColor(it) }

        _binding.ratingValue.text = mRatingValue
        // A null or empty value hides the text so that it takes no space.
        _binding.ratingValue.visibility = if (mRatingValue.isNullOrEmpty()) View.GONE else View.VISIBLE
        // COMPLEX_UNIT_PX treats the size as a raw pixel count, which matches getDimension in
        // initValues, since that call already converts to px.
        mRatingValueTextSize?.let { _binding.ratingValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, it) }

        _binding.label.text = mLabel
        _binding.label.visibility = if (mLabel.isNullOrEmpty()) View.GONE else View.VISIBLE

        // setImageResource is skipped for 0, so the previous image stays in the now hidden view.
        if (mIcon != 0) _binding.icon.setImageResource(mIcon)
        _binding.icon.visibility = if (mIcon != 0) View.VISIBLE else View.GONE
    }

    override fun setupView(view: View) {
        updateView()
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean): ViewMovieRatingRoundBinding {
        return ViewMovieRatingRoundBinding.inflate(inflater, container, attachToParent)
    }

    override fun initValues(typedArray: TypedArray) {
        // Each assignment here triggers updateView, so reading the attributes can redraw the view
        // up to seven times.
        mRating = typedArray.getFloat(R.styleable.MovieRatingRound_mrr_rating, mRating)
        // A missing attribute gives null, which clears any value set before.
        mRatingValue = typedArray.getString(R.styleable.MovieRatingRound_mrr_ratingValue)
        mLabel = typedArray.getString(R.styleable.MovieRatingRound_mrr_label)
        // When mrr_icon is absent, mIcon keeps its current value, 0 by default, which means no
        // icon.
        mIcon = typedArray.getResourceId(R.styleable.MovieRatingRound_mrr_icon, mIcon)
        // The hasValue checks keep these fields null when the attribute is absent, so the 0
        // defaults below are never applied.
        if (typedArray.hasValue(R.styleable.MovieRatingRound_mrr_ratingColor))
            mRatingColor = typedArray.getColor(R.styleable.MovieRatingRound_mrr_ratingColor, 0)
        if (typedArray.hasValue(R.styleable.MovieRatingRound_mrr_ratingBgColor))
            mRatingBgColor = typedArray.getColor(R.styleable.MovieRatingRound_mrr_ratingBgColor, 0)
        if (typedArray.hasValue(R.styleable.MovieRatingRound_mrr_ratingValue_textSize))
            mRatingValueTextSize = typedArray.getDimension(R.styleable.MovieRatingRound_mrr_ratingValue_textSize, 0f)
    }
}
