/*
 * Draws a card with a tinted icon, a title and an optional description and sub-description, styled
 * from XML or from code. Title, description and sub-description come from the InfoBox styleable
 * attributes in initValues. Every public property setter and setBackgroundColor then calls
 * updateView, which reapplies all colours, texts and visibility to the bound views at once, so any
 * single change redraws the whole card.
 */
package org.renverel.cineamo.custom.view.infoBox

import android.content.Context
import android.content.res.TypedArray
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.card.MaterialCardView
import org.renverel.cineamo.R
import org.renverel.cineamo.custom.view.CustomView
import org.renverel.cineamo.databinding.ViewInfoBoxBinding

/**
 * @property context - the current Context from the attached View
 * @property attrs - the current AttributeSet from the attached View
 */
open class InfoBox(context: Context, attrs: AttributeSet): CustomView<ViewInfoBoxBinding>(context, R.styleable.InfoBox, attrs) {

    /**
     * Overrides the view method so the colour goes on the card and not on the view's own
     * background. The value is kept in mBackgroundColor and reapplied on every update.
     */
    override fun setBackgroundColor(color: Int) {
        mBackgroundColor = color
        updateView()
    }

    var title: String? = null
        set(value) {
            field = value
            updateView()
        }
    var description: String? = null
        set(value) {
            field = value
            updateView()
        }
    var subDescription: String? = null
        set(value) {
            field = value
            updateView()
        }
    /**
     * Holds a drawable resource id, which is tinted with iconColor whenever the card is redrawn.
     */
    var icon: Int = R.drawable.ic_info_24pt
        set(value) {
            field = value
            updateView()
        }

    var iconColor: Int = ContextCompat.getColor(context, R.color.colorMiddleCyan)
        set(value) {
            field = value
            updateView()
        }

    var titleColor: Int = ContextCompat.getColor(context, R.color.colorMiddleCyan)
        set(value) {
            field = value
            updateView()
        }

    var descriptionColor: Int = ContextCompat.getColor(context, R.color.colorDarkBlue)
        set(value) {
            field = value
            updateView()
        }

    var subDescriptionColor: Int = ContextCompat.getColor(context, R.color.colorDarkBlue)
        set(value) {
            field = value
            updateView()
        }

    /**
     * Not exposed as a property, and only setBackgroundColor changes it.
     */
    private var mBackgroundColor: Int = ContextCompat.getColor(context, R.color.colorWhite10)

    override fun initValues(typedArray: TypedArray) {
        // Assigning through the setters means each attribute triggers a redraw.
        title = typedArray.getString(R.styleable.InfoBox_android_title)
        description = typedArray.getString(R.styleable.InfoBox_android_description)
        subDescription = typedArray.getString(R.styleable.InfoBox_subDescription)
    }

    override fun setupView(view: View) {
        updateView()
    }

    private fun updateView() {
        val cardview: MaterialCardView = _binding.cardview
        cardview.setCardBackgroundColor(mBackgroundColor)

        val imageviewIcon: ImageView = _binding.imageviewIcon
        imageviewIcon.setImageResource(icon)
        // SRC_IN keeps the icon's shape and alpha but replaces its colours with iconColor.
        imageviewIcon.setColorFilter(iconColor, PorterDuff.Mode.SRC_IN)

        val textviewTitle: TextView = _binding.textviewTitle
        // The title stays visible even when null, unlike the two lines below.
        textviewTitle.text = title
        textviewTitle.setTextColor(titleColor)

        val textviewDescription: TextView = _binding.textviewDescription
        textviewDescription.text = description
        // Null or empty text collapses the line with GONE so it takes no space, so a description
        // of "" hides it and "x" shows it.
        textviewDescription.visibility = if (description.isNullOrEmpty()) View.GONE else View.VISIBLE
        textviewDescription.setTextColor(descriptionColor)

        val textviewSubdescription: TextView = _binding.textviewSubdescription
        textviewSubdescription.text = subDescription
        textviewSubdescription.visibility = if (subDescription.isNullOrEmpty()) View.GONE else View.VISIBLE
        textviewSubdescription.setTextColor(subDescriptionColor)
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean): ViewInfoBoxBinding {
        return ViewInfoBoxBinding.inflate(inflater, container, attachToRoot)
    }
}
