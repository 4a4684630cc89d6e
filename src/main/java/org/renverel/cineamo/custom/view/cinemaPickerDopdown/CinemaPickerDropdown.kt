/*
 * Draws a dropdown header card with a cinema image, a name label and an arrow that rotates when
 * the dropdown is expanded. Styled attributes seed the background, placeholder, name and expanded
 * state. Every state setter calls updateView, which repaints the card colour, the label and the
 * arrow. Background calls on the outer view are redirected to the card colour. Clicks go only
 * through setOnCinemaPickerDropdownClickListener, which toggles the expanded state before
 * notifying the listener.
 */
package org.renverel.cineamo.custom.view.cinemaPickerDopdown

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import org.renverel.cineamo.R
import org.renverel.cineamo.custom.view.CustomView
import org.renverel.cineamo.databinding.ViewCinemaPickerDropdownBinding
import org.renverel.cineamoMp.api.models.cinema.CinemaDto

class CinemaPickerDropdown(
    context: Context, attrs: AttributeSet? = null
) : CustomView<ViewCinemaPickerDropdownBinding>(
    context, R.styleable.CinemaPickerDropdown, attrs
) {

    private val dropdownContainer get() = _binding.dropdownContainer

    /**
     * Has no redrawing setter, so setCinema must call updateView itself after assigning it.
     */
    private var cinema: CinemaDto? = null

    private var mCinemaName: String? = null
        set(value) {
            field = value
            updateView()
        }

    private var mIsExpanded: Boolean = false
        set(value) {
            field = value
            updateView()
        }

    private var mPlaceholderText: String? = null
        set(value) {
            field = value
            updateView()
        }

    private var mBackground: Int = ContextCompat.getColor(
        context, android.R.color.transparent
    )
        set(value) {
            field = value
            updateView()
        }

    private var mCinemaImage: Int = R.drawable.im_cinema_placeholder
        set(value) {
            field = value
            updateView()
        }

    private fun getDefaultBackground(): TypedValue {
        return TypedValue().also { typedValue ->
            context.theme.resolveAttribute(
                android.R.attr.selectableItemBackground, typedValue, true
            )
        }
    }

    /**
     * Each assignment passes through a setter that calls updateView. The background attribute is
     * read as a resource id and resolved as a colour, with transparent as the default.
     */
    override fun initValues(typedArray: TypedArray) {
        mBackground = ContextCompat.getColor(
            context, typedArray.getResourceId(
                R.styleable.CinemaPickerDropdown_android_background, android.R.color.transparent
            )
        )
        mPlaceholderText =
            typedArray.getString(R.styleable.CinemaPickerDropdown_placeholderText)
        // Keeps the current placeholder drawable id when the attribute is absent.
        mCinemaImage = typedArray.getResourceId(
            R.styleable.CinemaPickerDropdown_cinemaImage, mCinemaImage
        )
        mCinemaName = typedArray.getString(R.styleable.CinemaPickerDropdown_cinemaName)
        mIsExpanded = typedArray.getBoolean(
            R.styleable.CinemaPickerDropdown_isExpanded, false
        )
    }

    // The view itself stays transparent; the background is applied to the dropdown card.
    override fun setBackgroundColor(color: Int) {
        super.setBackgroundColor(
            ContextCompat.getColor(
                context, android.R.color.transparent
            )
        )
        mBackground = color
    }

    override fun setBackgroundResource(resid: Int) {
        super.setBackgroundResource(0)
        // Only colour resources reach the card. A drawable id or 0 sets mBackground to 0, which as
        // a colour int is fully transparent.
        mBackground = if (resid != 0 && resources.getResourceTypeName(resid) == "color") ContextCompat.getColor(context, resid) else 0
    }

    override fun setBackground(background: Drawable?) {
        // The drawable is discarded and mBackground is left untouched, so the card keeps its
        // previous colour.
        super.setBackground(null)
    }

    override fun setupView(view: View) {
        updateView()
    }

    private fun updateView() {
        dropdownContainer.apply {
            setCardBackgroundColor(mBackground)
        }
        _binding.apply {
            // Precedence is the loaded cinema's name, then the cinemaName attribute, then the
            // placeholder. For example, with no cinema and no name attribute, the placeholder text
            // shows.
            cinemaName.text = cinema?.name ?: mCinemaName ?: mPlaceholderText
            cinemaImage.cinema = cinema
            dropdownIcon.also { imageView ->
                if (mIsExpanded) {
                    // Animates to absolute angles over 250 ms, so repeated redraws in the same
                    // state do not add rotation; -180 flips the arrow.
                    imageView.animate().rotation(-180f).setDuration(250)
                } else {
                    imageView.animate().rotation(0f).setDuration(250)
                }
            }
        }
    }

    fun setCinema(cinema: CinemaDto) {
        this.cinema = cinema
        updateView()
    }

    /**
     * Changes the state programmatically without calling the click listener.
     */
    fun setExpanded(state: Boolean) {
        mIsExpanded = state
        updateView()
    }

    // Clicks are handled by the dropdown card, see setOnCinemaPickerDropdownClickListener.
    override fun setOnClickListener(customClickListener: OnClickListener?) {
        // Any call, including one with null, throws, so outer-view click listeners cannot be
        // attached.
        throw NoSuchMethodException("Please use 'setOnCinemaPickerDropdownClickListener'")
    }

    fun setOnCinemaPickerDropdownClickListener(listener: OnCinemaPickerDropdownClickListener?) {
        dropdownContainer.setOnClickListener {
            // While disabled, clicks neither toggle the state nor reach the listener. Otherwise
            // the toggle comes first, so a collapsed dropdown reports true to its listener.
            if (isEnabled) {
                mIsExpanded = !mIsExpanded
                updateView()
                listener?.onDropdownClick(this, mIsExpanded)
            }
        }
    }

    /**
     * Wraps the lambda in the listener interface. The lambda receives mIsExpanded, which already
     * holds the toggled value, equal to the state argument.
     */
    fun setOnCinemaPickerDropdownClickListener(
        callback: (dropdown: CinemaPickerDropdown, newState: Boolean) -> Unit
    ) {
        setOnCinemaPickerDropdownClickListener(object : OnCinemaPickerDropdownClickListener {
            override fun onDropdownClick(dropdown: CinemaPickerDropdown, state: Boolean) {
                callback(dropdown, mIsExpanded)
            }
        })
    }

    override fun getViewBinding(
        inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean
    ): ViewCinemaPickerDropdownBinding {
        return ViewCinemaPickerDropdownBinding.inflate(
            inflater, container, attachToParent
        )
    }
}
