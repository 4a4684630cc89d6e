/*
 * Renders a favorite indicator as an icon and a text label whose tint, text color and wording
 * follow the isFavorited flag. Assigning isFavorited repaints both child views through updateView.
 * initValues seeds the flag from the fl_isFavorited layout attribute, and setupView repaints with
 * whatever value is current.
 */
package org.renverel.cineamo.custom.view.favoritedLabel

import android.content.Context
import android.content.res.TypedArray
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.google.android.material.textview.MaterialTextView
import org.renverel.cineamo.R
import org.renverel.cineamo.custom.view.CustomView
import org.renverel.cineamo.databinding.ViewFavoritedLabelBinding
import org.renverel.cineamo.system.extensions.getString

class FavoritedLabel(
    context: Context,
    attributeSet: AttributeSet?
) : CustomView<ViewFavoritedLabelBinding>(context, R.styleable.FavoritedLabel, attributeSet) {

    val favoriteStateIcon: ImageView
        get() = _binding.favoriteStateIcon

    val favoriteStateLabel: MaterialTextView
        get() = _binding.favoriteStateLabel

    /**
     * Each assignment repaints immediately, even when the new value equals the old one.
     */
    var isFavorited: Boolean = false
        set(value) {
            field = value
            updateView()
        }

    private fun updateView() {
        // When favorited, the icon and label use colorCyan and the text is added_to_favorites. In
        // any other state they use colorWhite50 and add_to_favorites. SRC_IN keeps the icon's
        // shape but replaces the color of its pixels with the tint.
        if (isFavorited) {
            favoriteStateIcon.setColorFilter(
                ContextCompat.getColor(context, R.color.colorCyan),
                PorterDuff.Mode.SRC_IN
            )
            favoriteStateLabel.setTextColor(ContextCompat.getColor(context, R.color.colorCyan))
            favoriteStateLabel.text = getString(context, R.string.added_to_favorites)
        } else {
            favoriteStateIcon.setColorFilter(
                ContextCompat.getColor(
                    context,
                    R.color.colorWhite50
                ), PorterDuff.Mode.SRC_IN
            )
            favoriteStateLabel.setTextColor(ContextCompat.getColor(context, R.color.colorWhite50))
            favoriteStateLabel.text = getString(context, R.string.add_to_favorites)
        }
    }

    override fun initValues(typedArray: TypedArray) {
        // The current flag is the fallback, so a layout without fl_isFavorited leaves it false.
        // The assignment goes through the setter and repaints.
        isFavorited = typedArray.getBoolean(R.styleable.FavoritedLabel_fl_isFavorited, isFavorited)
    }

    override fun setupView(view: View) {
        updateView()
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean,
    ): ViewFavoritedLabelBinding = ViewFavoritedLabelBinding.inflate(inflater, container, attachToParent)

}
