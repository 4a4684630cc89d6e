/*
 * Shows an integer rating as a number, a "/max" label and a star bar, and lets the user pick a
 * whole-number rating on the bar. Each public setter stores its value and calls updateView, which
 * pushes the rating, colours and indicator mode into the bound views. The bar's change listener
 * rounds the picked value up to a whole star, writes user picks back to rating and reports every
 * change through onRatingChange.
 */
package org.renverel.cineamo.custom.view.ratingStars

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import me.zhanghai.android.materialratingbar.MaterialRatingBar
import org.renverel.cineamo.R
import org.renverel.cineamo.custom.view.CustomView
import org.renverel.cineamo.databinding.ViewRatingStarsBinding
import kotlin.math.ceil

open class RatingStars(context: Context, set: AttributeSet? = null) : CustomView<ViewRatingStarsBinding>(context, R.styleable.RatingStars, set) {

    /**
     * Read from android:isIndicator in initValues; when true, the bar ignores user input.
     */
    private var mIsIndicator: Boolean = false
        set(value) {
            field = value;
            updateView()
        }

    var onRatingChange: ((rating: Int) -> Unit)? = null

    var rating: Int? = null
        set(value) {
            field = value
            updateView()
        }

    /**
     * Only feeds the "/max" label; updateView never changes the bar's star count.
     */
    var maxRating: Int = 10
        set(value) {
            field = value
            updateView()
        }

    open var progressTint: Int = ContextCompat.getColor(context, R.color.colorCyan)
        set(value) {
            field = value
            updateView()
        }

    open var progressBackgroundTint: Int =
        ContextCompat.getColor(context, R.color.colorWhite50)
        set(value) {
            field = value
            updateView()
        }

    open var textColor: Int = ContextCompat.getColor(context, R.color.colorWhite)
        set(value) {
            field = value
            updateView()
        }

    private val ratingValue: TextView get() = _binding.ratingValue
    private val ratingMax: TextView get() = _binding.ratingMax
    private val ratingStars: MaterialRatingBar get() = _binding.ratingStars

    override fun initValues(typedArray: TypedArray) {
        mIsIndicator = typedArray.getBoolean(R.styleable.RatingStars_android_isIndicator, mIsIndicator)
    }

    /**
     * A null rating shows "?" and an empty bar; for example, rating 7 with maxRating 10 gives "7",
     * "/10" and seven filled stars.
     */
    private fun updateView() {
        ratingValue.text = (rating?.toString() ?: "?")
        ratingMax.text = String.format("/%d", maxRating)
        ratingStars.rating = (rating ?: 0).toFloat()

        ratingValue.setTextColor(textColor)
        ratingMax.setTextColor(textColor)

        ratingStars.supportProgressTintList = ColorStateList.valueOf(progressTint)
        ratingStars.supportProgressBackgroundTintList = ColorStateList.valueOf(progressBackgroundTint)
        ratingStars.setIsIndicator(mIsIndicator)
    }

    // Rounds up to a whole star, never below 1.
    private fun roundMovieRating(rating: Float): Int = ceil(rating).toInt().let {
        // For example, 0.0 becomes 1 and 3.2 becomes 4.
        if (it < 1) {
            1
        } else {
            it
        }
    }

    override fun setupView(view: View) {
        // Refreshes the number from the bar's current value, then forwards the event; the bar's
        // return value decides whether the touch is consumed.
        ratingStars.setOnTouchListener { _, event ->
            ratingValue.text = roundMovieRating(ratingStars.rating).toString()
            ratingStars.onTouchEvent(event)
        }
        ratingStars.setOnRatingBarChangeListener { ratingBar, rating, fromUser ->
            ratingBar.rating = ceil(rating)
            // Checks the raw value, so a user drag that ends at 0 is lifted to one star, while a
            // value set from code may stay at 0.
            if (fromUser && rating < 1) {
                ratingBar.rating = 1f
            }
            ratingValue.text = roundMovieRating(ratingBar.rating).toString()
            // Only user changes are copied back, and that setter runs updateView again.
            if (fromUser) {
                this.rating = ratingBar.rating.toInt()
            }
            // Runs for user changes and changes made from code alike.
            onRatingChange?.invoke(ratingBar.rating.toInt())
        }
        updateView()
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ) = ViewRatingStarsBinding.inflate(inflater, container, attachToParent)
}
