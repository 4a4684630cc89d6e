/*
 * Custom view for one person row, made of an image, a name label and a detail label. Setting
 * personName, personDetail or personImagePath stores the value and redraws the whole row through
 * updateView, which also runs once from setupView. updateView loads the image at width 300 from
 * the themoviedb image host, or falls back to the avatar placeholder. It then fills both labels
 * and colors them with itemTextColor.
 */
package org.renverel.cineamo.custom.view.cineamo.movieDetail.credits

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
import org.renverel.cineamo.databinding.PersonListItemBinding
import org.renverel.cineamo.system.android.image.ImageLoader
import org.renverel.cineamo.system.extensions.setImageResourceOptimized
import org.renverel.cineamo.system.extensions.TextViewExtension

class PersonGalleryListItem(context: Context, set: AttributeSet? = null) :
    CustomView<PersonListItemBinding>(context, intArrayOf(), set) {

    private val personImage: ImageView
        get() = _binding.personImage

    private val personRealNameLabel: TextView
        get() = _binding.personRealName

    private val personDetailLabel: TextView
        get() = _binding.personDetail

    /**
     * Each of the three observed setters reruns updateView. Assigning all three therefore renders
     * the row three times, with an image load request each time a path is set.
     */
    var personName: String? = null
        set(value) {
            field = value
            updateView()
        }


    var personDetail: String? = null
        set(value) {
            field = value
            updateView()
        }

    /**
     * Holds a color resource id rather than a color value, and it is resolved with
     * ContextCompat.getColor. It has no setter hook, so a new value appears only on the next
     * updateView.
     */
    var itemTextColor: Int = R.color.colorWhite


    var personImagePath: String? = null
        set(value) {
            field = value
            updateView()
        }

    private fun updateView() {
        // The address is built even when the path is null but is only used in the non-null branch;
        // path abc.jpg gives an address ending in w300/abc.jpg.
        val posterUrl = "https://image.tmdb.org/t/p/w300/${personImagePath}"

        if (personImagePath != null) {
            ImageLoader(context).load(posterUrl,
                personImage,
                posterUrl,
                null,
                R.drawable.im_avatar_list_placeholder)
        }
        else {
            // With no path, the placeholder is set directly and replaces any image shown for an
            // earlier path.
            personImage.setImageResourceOptimized(context, R.drawable.im_avatar_list_placeholder)
        }

        with(TextViewExtension.Functions) {
            personRealNameLabel.setTextAndVisible(personName)
        }
        personRealNameLabel.setTextColor(ContextCompat.getColor(context, itemTextColor))


        with(TextViewExtension.Functions) {
            personDetailLabel.setTextAndVisible(personDetail)
        }
        personDetailLabel.setTextColor(ContextCompat.getColor(context, itemTextColor))
    }

    /**
     * No XML attributes are read, matching the empty attribute array passed to CustomView.
     */
    override fun initValues(typedArray: TypedArray) {

    }

    /**
     * Renders the starting state once the view exists. Until a property is set, both labels
     * receive null and the image shows the placeholder.
     */
    override fun setupView(view: View) {
        updateView()
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean,
    ): PersonListItemBinding {
        return PersonListItemBinding.inflate(inflater, container, attachToParent)
    }
}
