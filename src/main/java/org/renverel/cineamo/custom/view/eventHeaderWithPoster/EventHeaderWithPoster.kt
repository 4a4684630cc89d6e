package org.renverel.cineamo.custom.view.eventHeaderWithPoster

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import java.util.ArrayList
import org.renverel.cineamo.R
import org.renverel.cineamo.custom.view.CustomView
import org.renverel.cineamo.custom.view.dotSeparatedLabel.DotSeparatedLabel
import org.renverel.cineamo.databinding.ViewEventHeaderWithPosterBinding
import org.renverel.cineamo.system.android.image.ImageLoader
import org.renverel.cineamo.system.extensions.getString
import org.renverel.cineamo.system.extensions.setImageResourceOptimized

/**
 * Same info line as EventHeader plus a backdrop image, but without rating, centering or bottom
 * alignment.
 */
class EventHeaderWithPoster : CustomView<ViewEventHeaderWithPosterBinding> {

    /**
     * Reads the EventHeader attribute set, so both views accept the same XML attributes.
     */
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

    private val backdropImage: ImageView
        get() = _binding.backdropImage

    private val eventImage: ImageView
        get() = _binding.eventImage

    private val titleLabel: TextView
        get() = _binding.titleLabel

    private val subLabel: DotSeparatedLabel
        get() = _binding.subLabel

    /**
     * Rebuilds the title and info line from the fields alone, so repeated calls give the same
     * result.
     */
    private fun updateView() {
        titleLabel.text = mTitle
        titleLabel.visibility = if (!mTitle.isNullOrEmpty()) View.VISIBLE else View.GONE

        subLabel.setParts(ArrayList())
        // Parts are built in a fixed order: year, duration, people, genres. For example "2015", 42
        // minutes, 1 person and ["Drama"] give four parts.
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
        // Hides the info line when no field produced a part.
        subLabel.visibility = if (parts.size > 0) View.VISIBLE else View.GONE
    }

    /**
     * Genres and both images can only be set in code. Unset integer attributes default to 0, which
     * leaves their parts out.
     */
    override fun initValues(typedArray: TypedArray) {
        mTitle = typedArray.getString(R.styleable.EventHeader_android_title)
        mReleaseYear = typedArray.getString(R.styleable.EventHeader_releaseYear)
        mDuration = typedArray.getInteger(R.styleable.EventHeader_duration, 0)
        mPeopleCount = typedArray.getInteger(R.styleable.EventHeader_peopleCount, 0)
    }

    override fun setupView(view: View) {
        updateView()
    }

    /**
     * Update backdrop image
     * @param imageUrl remote location of the image (e.g. https://example.com/cover.jpg). If the url is
     * NULL the placeholder will be given directly to the imageView without loading.
     * @param placeholder local resource
     */
    fun setBackdropImage(imageUrl: String?, @DrawableRes placeholder: Int) {
        // Any non-null URL goes through the loader and also serves as its cache key. A null URL
        // shows the placeholder directly.
        if (imageUrl != null) {
            ImageLoader(this.context).load(
                url = imageUrl, imageView = backdropImage, cacheKey = imageUrl, placeholder = placeholder
            )
        } else backdropImage.setImageResourceOptimized(context, placeholder)
    }

    /**
     * Update image
     * @param imageUrl remote location of the image (e.g. https://example.com/cover.jpg). If the url is
     * NULL the placeholder will be given directly to the imageView without loading.
     * @param placeholder local resource
     */
    fun setImage(imageUrl: String?, @DrawableRes placeholder: Int) {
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

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): ViewEventHeaderWithPosterBinding {
        return ViewEventHeaderWithPosterBinding.inflate(inflater, container, attachToParent)
    }
}
