package org.renverel.cineamo.custom.view.eventHeader

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import java.util.ArrayList
import org.renverel.cineamo.R
import org.renverel.cineamo.custom.view.CustomView
import org.renverel.cineamo.custom.view.dotSeparatedLabel.DotSeparatedLabel
import org.renverel.cineamo.custom.view.movieRatingRound.MovieRatingRound
import org.renverel.cineamo.databinding.ViewEventHeaderBinding
import org.renverel.cineamo.system.android.image.ImageLoader
import org.renverel.cineamo.system.extensions.getString
import org.renverel.cineamo.system.extensions.setImageResourceOptimized

/**
 * Event header showing a title, a dot-separated info line and a round rating. Every field change
 * redraws the whole view from all current values.
 */
class EventHeader : CustomView<ViewEventHeaderBinding> {

    constructor(context: Context, attrs: AttributeSet?) : super(
        context,
        R.styleable.EventHeader,
        attrs
    )

    /**
     * Each setter in this group calls updateView, so setting several fields in a row redraws once
     * per field.
     */
    private var mTitle: String? = null
        set(title) {
            field = title
            updateView()
        }

    private var mReleaseYear: String? = null
        set(value) {
            field = value
            updateView()
        }
    private var mGenres: List<String>? = null
        set(value) {
            field = value
            updateView()
        }

    private var mDuration: Int = 0
        set(value) {
            field = value
            updateView()
        }

    private var mPeopleCount: Int = 0
        set(value) {
            field = value
            updateView()
        }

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

    private var mCentered: Boolean = false
        set(value) {
            field = value
            updateView()
        }

    private var mTextBottom: Boolean = false
        set(value) {
            field = value
            updateView()
        }

    private val eventImage: ImageView
        get() = _binding.eventImage

    private val titleLabel: TextView
        get() = _binding.titleLabel

    private val subLabel: DotSeparatedLabel
        get() = _binding.subLabel

    private val stackView: LinearLayout
        get() = _binding.stackView

    private val ratingBar: MovieRatingRound
        get() = _binding.ratingBar

    /**
     * Rebuilds every child from the fields alone, so repeated calls give the same result.
     */
    private fun updateView() {
        // Center gravity
        stackView.gravity =
            if (mCentered) Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL else Gravity.START

        // Bottom gravity
        if (mTextBottom) {
            // Set gravity
            val params = stackView.layoutParams as LinearLayout.LayoutParams
            // The cast needs stackView's parent to be a LinearLayout. Gravity is only set here
            // while mTextBottom is true, and clearing the flag does not reset it.
            params.gravity = Gravity.BOTTOM
        }

        titleLabel.text = mTitle
        titleLabel.visibility = if (!mTitle.isNullOrEmpty()) View.VISIBLE else View.GONE

        subLabel.setParts(ArrayList())
        // Parts are built in a fixed order: year, duration, people, genres. For example "2015", 42
        // minutes, 2 people and ["Comedy", "Drama"] give four parts, with the genres joined into
        // the single part "Comedy, Drama".
        val parts = mutableListOf<String>()

        // add release year
        if (!mReleaseYear.isNullOrEmpty()) parts.add(mReleaseYear!!)

        // add duration
        if (mDuration > 0) parts.add(getString(context, R.string.duration_minutes, mDuration))

        // add people count
        if (mPeopleCount > 0) {
            // A count of exactly 1 uses the singular string and larger counts the plural one. Zero
            // or negative counts add no part.
            if (mPeopleCount == 1) parts.add(
                getString(context, R.string.count_person, mPeopleCount)
            )
            else parts.add(getString(context, R.string.count_people, mPeopleCount))
        }

        // add genres
        if (!mGenres.isNullOrEmpty()) parts.add(mGenres!!.joinToString(", "))

        subLabel.setParts(parts)
        // Hides the info line when no field produced a part, so no empty row takes space.
        subLabel.visibility = if (parts.size > 0) View.VISIBLE else View.GONE


        // Rating
        ratingBar.setRating(mRating.toFloat())
        ratingBar.setRatingValue(mRatingValue)
        // The rating shows if either the text value is non-empty or the number is positive. Both
        // operands are evaluated, which is harmless because neither has side effects.
        ratingBar.visibility =
            if (!mRatingValue.isNullOrEmpty() or (mRating > 0)) View.VISIBLE else View.GONE
    }

    /**
     * Only these fields come from XML attributes. Genres and rating can only be set in code, and
     * unset integer attributes default to 0, which hides their parts.
     */
    override fun initValues(typedArray: TypedArray) {
        mTitle = typedArray.getString(R.styleable.EventHeader_android_title)
        mReleaseYear = typedArray.getString(R.styleable.EventHeader_releaseYear)
        mDuration = typedArray.getInteger(R.styleable.EventHeader_duration, 0)
        mPeopleCount = typedArray.getInteger(R.styleable.EventHeader_peopleCount, 0)
        mCentered = typedArray.getBoolean(R.styleable.EventHeader_centered, false)
        mTextBottom = typedArray.getBoolean(R.styleable.EventHeader_textBottom, false)
    }

    override fun setupView(view: View) {
        // Draws once with the attribute values, even if no setter is called afterwards.
        updateView()
    }

    /**
     * Update image
     * @param imageUrl remote location of the image (e.g. https://example.com/cover.jpg). If the url is
     * NULL the placeholder will be given directly to the imageView without loading.
     * @param placeholder local resource
     */
    fun setImage(imageUrl: String?, @DrawableRes placeholder: Int) {
        // Any non-null URL goes through the loader, even an empty one. The URL also serves as the
        // cache key, so the same URL reuses its cached image.
        if (imageUrl != null) {
            ImageLoader(this.context).load(
                url = imageUrl, imageView = eventImage, cacheKey = imageUrl, placeholder = placeholder
            )
        } else eventImage.setImageResourceOptimized(context, placeholder)
    }

    /**
     * Change title
     *
     * @param title Title of the event (e.g. "The Family")
     */
    fun setTitle(title: String?) {
        mTitle = title
    }

    /**
     * Change release year
     *
     * @param releaseYear Piece of text which contains the release year (e.g. "2015")
     */
    fun setReleaseYear(releaseYear: String?) {
        mReleaseYear = releaseYear
    }

    /**
     * Change genres
     *
     * @param genres List of all the genres (e.g. ["Comedy", "Drama"])
     */
    fun setGenres(genres: List<String>?) {
        mGenres = genres
    }

    /**
     * Change duration
     *
     * @param duration Duration of the event in minutes (e.g. 42)
     */
    fun setDuration(duration: Int) {
        mDuration = duration
    }

    /**
     * Change people count
     *
     * @param peopleCount Number of people involved in the event (e.g. 2)
     */
    fun setPeopleCount(peopleCount: Int) {
        mPeopleCount = peopleCount
    }

    /**
     * Change rating
     *
     * @param rating rating number
     * @param ratingValue corresponding string representation of the number
     */
    fun setRating(rating: Int, ratingValue: String) {
        // Two assignments, so the view redraws twice. The first redraw uses the new number with
        // the old text.
        mRating = rating
        mRatingValue = ratingValue
    }

    /**
     * Sets the 'centered' flag of the view
     *
     * @param centered On true the view will draw its content centered
     */
    fun setCentered(centered: Boolean) {
        mCentered = centered
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): ViewEventHeaderBinding {
        return ViewEventHeaderBinding.inflate(inflater, container, attachToParent)
    }
}
