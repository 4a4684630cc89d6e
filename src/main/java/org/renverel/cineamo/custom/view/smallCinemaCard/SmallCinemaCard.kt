/*
 * Renders a compact cinema card with a profile image or placeholder, the cinema's logo, name and
 * address, and optionally its distance from the position stored in the location filter. Assigning
 * cinema re-renders through updateView, and setupView does the same once the layout is bound.
 * applicationController is only read during a render and assigning it triggers no update. It
 * should therefore be set before cinema, or no distance appears until the next render.
 */
package org.renverel.cineamo.custom.view.smallCinemaCard

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import org.renverel.cineamo.R
import org.renverel.cineamo.custom.view.CustomView
import org.renverel.cineamo.custom.view.roundCinemaImage.RoundCinemaImage
import org.renverel.cineamo.databinding.ViewSmallCinemaCardBinding
import org.renverel.cineamo.system.android.image.ImageLoader
import org.renverel.cineamo.system.extensions.setImageResourceOptimized
import org.renverel.cineamo.view.android.helper.DistanceHelper
import org.renverel.cineamoMp.api.models.cinema.CinemaDto
import org.renverel.cineamoMp.backend.ApplicationControllerInterface

class SmallCinemaCard(context: Context, attrs: AttributeSet?) :
    CustomView<ViewSmallCinemaCardBinding>(context, intArrayOf(), attrs) {

    var applicationController: ApplicationControllerInterface? = null

    var cinema: CinemaDto? = null
        set(value) {
            field = value
            updateView()
        }

    private val cinemaImage: ImageView get() = _binding.cinemaImage
    private val cinemaLogo: RoundCinemaImage get() = _binding.cinemaLogo
    private val cinemaNameLabel: TextView get() = _binding.cinemaNameLabel
    private val addressLabel: TextView get() = _binding.cinemaAddressLabel
    private val distanceLabel: TextView get() = _binding.cinemaDistanceLabel

    private fun updateView() {
        val cinema = this.cinema
        if (cinema != null) {
            // When a URL exists, the image is loaded with that URL as its cache key and the
            // placeholder is used on error. Without a URL, the placeholder is set directly.
            cinema.profileImageUrl?.let { profileImageUrl ->
                ImageLoader(context).load(
                    url = profileImageUrl,
                    imageView = cinemaImage,
                    cacheKey = profileImageUrl,
                    errorImage = R.drawable.im_cinema_placeholder,
                )
            } ?: cinemaImage.setImageResourceOptimized(
                context,
                R.drawable.im_cinema_placeholder,
            )

            cinemaLogo.cinema = cinema
            cinemaNameLabel.text = cinema.name
            addressLabel.text = cinema.address

            // A missing controller, storage or stored position all lead to the else branch, which
            // hides the distance.
            val programNearbyPosition = this.applicationController
                ?.locationFilterStorage
                ?.programNearbyPosition
            if (programNearbyPosition != null) {
                // The distance is truncated to a whole number before formatting, so 1234.9 becomes
                // 1234. The label text is written only when the cinema returns a distance.
                val distanceString = cinema.getDistanceToPosition(programNearbyPosition)?.let { distance ->
                    DistanceHelper.getDistanceString(context, distance.toInt())
                        .also { distanceLabel.text = it }
                }
                // The label is hidden when the cinema yields no distance or the helper returns an
                // empty string.
                distanceLabel.visibility = if (distanceString.isNullOrEmpty()) View.GONE else View.VISIBLE
            } else {
                distanceLabel.visibility = View.GONE
            }
        }
    }

    override fun setupView(view: View) {
        updateView()
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean,
    ): ViewSmallCinemaCardBinding {
        val binding = ViewSmallCinemaCardBinding.inflate(inflater, container, attachToParent)
        return binding
    }

    override fun initValues(typedArray: TypedArray) = Unit
}
