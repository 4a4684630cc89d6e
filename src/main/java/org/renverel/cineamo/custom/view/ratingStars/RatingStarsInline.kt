/*
 * Shows an integer rating as one "rating / max" text next to a star bar, using the same styleable
 * attributes and colour defaults as RatingStars. The setters for rating, indicator flag and
 * colours each call updateView, which rewrites the text, the fill and the tints. No rating
 * listener is installed, so user input on the bar never reaches rating and no change callback is
 * offered.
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
import org.renverel.cineamo.databinding.ViewRatingStarsInlineBinding

open class RatingStarsInline(context: Context, set: AttributeSet? = null) : CustomView<ViewRatingStarsInlineBinding>(context, R.styleable.RatingStars, set) {

    var isIndicator: Boolean = false
        set(value) {
            field = value;
            updateView()
        }

    var rating: Int? = null
        set(value) {
            field = value
            updateView()
        }

    /**
     * Fixed at 10 and used only in the label text, not as the bar's star count.
     */
    private var maxRating: Int = 10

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

    private val ratingTextView: TextView get() = _binding.rating
    private val ratingStars: MaterialRatingBar get() = _binding.ratingStars


    override fun initValues(typedArray: TypedArray) {
        isIndicator = typedArray.getBoolean(R.styleable.RatingStars_android_isIndicator, isIndicator)
    }

    private fun updateView() {
        // For example, rating 8 gives "8 / 10" and null gives "? / 10".
        ratingTextView.text = (
                "%s / %d".format(
                    (rating?.toString() ?: "?"),
                    maxRating)
                )

        ratingStars.rating = (rating ?: 0).toFloat()

        ratingTextView.setTextColor(textColor)

        ratingStars.supportProgressTintList = ColorStateList.valueOf(progressTint)
        ratingStars.supportProgressBackgroundTintList = ColorStateList.valueOf(progressBackgroundTint)
        ratingStars.setIsIndicator(isIndicator)
    }

    /**
     * Only syncs the views once; no touch or change listener is set here.
     */
    override fun setupView(view: View) {
       updateView()
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ) = ViewRatingStarsInlineBinding.inflate(inflater, container, attachToParent)
}
