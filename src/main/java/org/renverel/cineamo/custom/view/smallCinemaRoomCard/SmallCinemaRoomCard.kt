/*
 * Renders a compact card for a cinema room showing a profile image or the cinema placeholder, the
 * room name and a seat count. Assigning cinemaRoom re-renders through updateView, and setupView
 * renders again once the layout is bound. Nothing is changed while the room is null, so earlier
 * content remains.
 */
package org.renverel.cineamo.custom.view.smallCinemaRoomCard

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.google.android.material.textview.MaterialTextView

import org.renverel.cineamo.R
import org.renverel.cineamo.custom.view.CustomView
import org.renverel.cineamo.databinding.ViewSmallCinemaRoomCardBinding
import org.renverel.cineamo.system.android.image.ImageLoader
import org.renverel.cineamo.system.extensions.setImageResourceOptimized
import org.renverel.cineamoMp.api.models.cinemaRoom.CinemaRoomDto
import org.renverel.cineamoMp.backend.ApplicationControllerInterface

class SmallCinemaRoomCard(context: Context, attrs: AttributeSet?) :
    CustomView<ViewSmallCinemaRoomCardBinding>(context, intArrayOf(), attrs) {

    var applicationController: ApplicationControllerInterface? = null

    var cinemaRoom: CinemaRoomDto? = null
        set(value) {
            field = value
            updateView()
        }

    private val cinemaRoomImage: ImageView get() = _binding.cinemaRoomImage
    private val cinemaRoomNameLabel: MaterialTextView get() = _binding.cinemaRoomNameLabel
    private val seatCountLabel: MaterialTextView get() = _binding.seatCountLabel

    private fun updateView() {
        val cinemaRoom = this.cinemaRoom
        if (cinemaRoom != null) {
            // A URL is loaded with itself as the cache key and falls back to the placeholder on
            // error. A missing URL sets the placeholder straight away.
            cinemaRoom.profileImageUrl?.let { profileImageUrl ->
                ImageLoader(context).load(
                    url = profileImageUrl,
                    imageView = cinemaRoomImage,
                    cacheKey = profileImageUrl,
                    errorImage = R.drawable.im_cinema_placeholder,
                )
            } ?: cinemaRoomImage.setImageResourceOptimized(
                context,
                R.drawable.im_cinema_placeholder,
            )

            cinemaRoomNameLabel.text = cinemaRoom.name

            (cinemaRoom.seatCount ?: 0).also { nSeats ->
                seatCountLabel.text = nSeats.toString()
                // A null seat count becomes 0, so the label holds "0" but is hidden. Only a
                // positive count is shown; for example, 120 displays as "120".
                seatCountLabel.visibility = if (nSeats > 0) View.VISIBLE else View.GONE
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
    ): ViewSmallCinemaRoomCardBinding {
        val binding = ViewSmallCinemaRoomCardBinding.inflate(inflater, container, attachToParent)
        return binding
    }

    override fun initValues(typedArray: TypedArray) = Unit
}
