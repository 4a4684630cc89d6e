/*
 * Shows a cinema as a round image inside a card, falling back to a RoundLabel with the cinema's
 * initials when there is no image URL or the download fails. Assigning cinema runs updateCinema,
 * which picks the URL, starts ImageLoader and colours the initials label. The flag setters run
 * updateView instead, which refreshes the border padding and the clickable overlay. Size and
 * corner radius come from the layout attributes read in initValues. Only updateCinema reads
 * useCinemaLogo, so that flag has to be set before cinema is assigned.
 */
package org.renverel.cineamo.custom.view.roundCinemaImage

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import com.google.android.material.card.MaterialCardView

import org.renverel.cineamo.R
import org.renverel.cineamo.custom.view.CustomView
import org.renverel.cineamo.custom.view.roundLabel.RoundLabel
import org.renverel.cineamo.databinding.ViewRoundCinemaImageBinding
import org.renverel.cineamo.system.android.image.ImageLoader
import org.renverel.cineamo.system.extensions.colorFromString
import org.renverel.cineamo.util.date._dpToPx
import org.renverel.cineamoMp.api.models.cinema.CinemaDto

open class RoundCinemaImage(
    context: Context,
    attrs: AttributeSet? = null
) : CustomView<ViewRoundCinemaImageBinding>(context, R.styleable.RoundCinemaImage, attrs) {

    private val borderView: MaterialCardView
        get() = _binding.borderView

    val cinemaImage: ImageView
        get() = _binding.cinemaImage

    private val cinemaInitialsView: RoundLabel
        get() = _binding.cinemaInitialsView

    val clickableView: View
        get() = _binding.clickableView

    var useCinemaLogo: Boolean = false
        set(value) {
            field = value
            updateView()
        }
    var showBorder: Boolean = false
        set(value) {
            field = value
            updateView()
        }
    var useDropshadow: Boolean = false
        set(value) {
            field = value
            updateView()
        }
    var image: Int? = null
        set(value) {
            field = value
            updateView()
        }
    var cinema: CinemaDto? = null
        /**
         * The JVM name keeps this generated setter from clashing with the explicit setCinema
         * function below, which has the same setCinema(CinemaDto?) signature.
         */
        @JvmName("assignCinema")
        set(value) {
            field = value
            updateCinema()
        }

    fun setCinema(cinema: CinemaDto?) {
        this.cinema = cinema
    }

    private var defaultImage: Int = R.drawable.im_cinema_hall_profile_placeholder

    /**
     * Writing this resizes the root and sets every card radius to half the value. initValues
     * writes height after width, so a 40dp by 60dp view ends with a 30dp radius, and only equal
     * sides give a circle.
     */
    private var mWidth: Float = _dpToPx(40f).toFloat()
        set(value) {
            field = value
            rootView.layoutParams.width = field.toInt()
            borderView.radius = field / 2
            _binding.container1.radius = field / 2
            _binding.container2.radius = field / 2
        }

    private var mHeight: Float = _dpToPx(40f).toFloat()
        set(value) {
            field = value
            rootView.layoutParams.height = field.toInt()
            borderView.radius = field / 2
            _binding.container1.radius = field / 2
            _binding.container2.radius = field / 2
        }

    private var mIsEnabled: Boolean = true
        set(value) {
            field = value
            updateView()
        }
    var onButtonClick: ((CinemaDto) -> Unit)? = null
    var onButtonLongPress: ((CinemaDto) -> Unit)? = null

    /**
     * Does not call super: the value goes to mIsEnabled, so only the clickable overlay is enabled
     * or disabled.
     */
    override fun setEnabled(enabled: Boolean) {
        mIsEnabled = enabled
    }

    /**
     * Colours the border card, whose background shows in the padding that showBorder adds.
     */
    override fun setBackgroundColor(color: Int) {
        borderView.setCardBackgroundColor(color)
    }

    private fun updateCinema() {
        // A null cinema returns early and leaves whatever was shown before.
        val cinema = this.cinema ?: return

        cinemaImage.isVisible = true
        cinemaInitialsView.isVisible = false

        var cinemaImageUrl: String? = null
        // With the logo option, a null logo URL falls back to the profile image; otherwise only
        // the profile image is used.
        if (useCinemaLogo) {
            cinemaImageUrl = cinema.logoImageUrl
            if (cinemaImageUrl == null) cinemaImageUrl = cinema.profileImageUrl
        } else {
            cinemaImageUrl = cinema.profileImageUrl
        }
        if (cinemaImageUrl.isNullOrEmpty()) {
            image = defaultImage
            this.cinemaImage.isVisible = false
            cinemaInitialsView.isVisible = true
        } else {
            // The URL doubles as the cache key. When loading ends, success keeps the image and
            // paints its background with primaryColor, and failure swaps back to the initials.
            ImageLoader(context)
                .load(
                    cacheKey = cinemaImageUrl,
                    imageView = this.cinemaImage,
                    url = cinemaImageUrl,
                    placeholder = R.drawable.im_cinema_hall_profile_placeholder,
                    onLoadFinished = { success ->
                        if (success) {
                            this.cinemaImage.isVisible = true
                            // Color.parseColor throws IllegalArgumentException for text that is
                            // not a colour such as "#1A2B3C", so a non-empty primaryColor must be
                            // in that form.
                            cinema.primaryColor?.takeIf { it.isNotEmpty() }?.let { this.cinemaImage.setBackgroundColor(Color.parseColor(it)) }
                            cinemaInitialsView.isVisible = false
                        } else {
                            this.cinemaImage.isVisible = false
                            cinemaInitialsView.isVisible = true
                        }
                    },
                    crossFade = false
                )
        }
        // The initials colour is set even when an image is shown, so it is already right if the
        // load later fails.
        if (cinema.name.isNullOrEmpty()) {
            cinemaInitialsView.setBackgroundColor(ContextCompat.getColor(context, R.color.colorDarkBlue))
        } else {
            cinema.name?.let { cinemaInitialsView.setBackgroundColor(it.colorFromString()) }
        }
        cinemaInitialsView.setText(cinema.name)
    }

    private fun updateView() {
        updateClickListener()
        // Padding the card content by spacing_2 on each side exposes the card background as a ring
        // around the image.
        if (showBorder) {
            resources.getDimensionPixelSize(R.dimen.spacing_2).let {
                borderView.setContentPadding(it, it, it, it)
            }
        } else {
            borderView.setContentPadding(0, 0, 0, 0)
        }
    }

    private fun updateClickListener() {
        // The flags are set on each call. Listeners are attached only while enabled and stay
        // attached after disabling, so each listener checks mIsEnabled and cinema again before
        // calling back.
        clickableView.isClickable = mIsEnabled
        clickableView.isFocusable = mIsEnabled
        clickableView.isEnabled = mIsEnabled
        clickableView.isLongClickable = mIsEnabled

        if (mIsEnabled) {
            clickableView.setOnClickListener {
                if (!mIsEnabled) return@setOnClickListener
                val cinema = cinema ?: return@setOnClickListener
                onButtonClick?.invoke(cinema)
            }
            clickableView.setOnLongClickListener {
                if (!mIsEnabled) return@setOnLongClickListener false
                val cinema = cinema ?: return@setOnLongClickListener false
                onButtonLongPress?.invoke(cinema)
                // Returning true consumes the long press, so no click follows; false is returned
                // when no callback ran.
                return@setOnLongClickListener true
            }
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): ViewRoundCinemaImageBinding {
        return ViewRoundCinemaImageBinding.inflate(inflater, container, attachToParent)
    }

    override fun initValues(typedArray: TypedArray) {
        // Reads fixed pixel sizes from android:layout_width and android:layout_height, falling
        // back to 40dp; the setters push them into the root layout params.
        mWidth = typedArray.getDimensionPixelSize(R.styleable.RoundCinemaImage_android_layout_width, mWidth.toInt()).toFloat()
        mHeight = typedArray.getDimensionPixelSize(R.styleable.RoundCinemaImage_android_layout_height, mHeight.toInt()).toFloat()
        mIsEnabled = typedArray.getBoolean(R.styleable.RoundCinemaImage_android_enabled, mIsEnabled)
        showBorder = typedArray.getBoolean(R.styleable.RoundCinemaImage_rci_showBorder, showBorder)
        useCinemaLogo = typedArray.getBoolean(R.styleable.RoundCinemaImage_rci_useCinemaLogo, useCinemaLogo)
    }

    override fun setupView(view: View) {
        updateView()
    }

}
