/*
 * Renders one cinema as a card with its image, logo, name, address, an optional distance row and a
 * favorite toggle. Assigning `cinema` redraws the card at once through updateView, which reads
 * `applicationController` for the user's chosen position. A tap on the heart flips the cinema's
 * favorite flag and sends the change to the user API when a user is set. It then writes the change
 * to local cinema storage with a notification, redraws the card and finally calls the outside
 * callback. With no `applicationController`, the distance row stays hidden and nothing is stored,
 * but the flag still flips.
 */
package org.renverel.cineamo.custom.view.cinemaCard

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat

import kotlinx.coroutines.launch

import org.renverel.cineamo.R
import org.renverel.cineamo.backend.ApplicationController
import org.renverel.cineamo.custom.view.CustomView
import org.renverel.cineamo.custom.view.notification.Notification
import org.renverel.cineamo.custom.view.roundCinemaImage.RoundCinemaImage
import org.renverel.cineamo.databinding.ViewCinemaCardBinding
import org.renverel.cineamo.system.android.image.ImageLoader
import org.renverel.cineamo.system.extensions.setImageResourceOptimized
import org.renverel.cineamo.view.android.helper.DistanceHelper
import org.renverel.cineamoMp.api.ApiResultHandler
import org.renverel.cineamoMp.api.models.cinema.CinemaDto

/**
 * An empty attribute array is passed to the base class, so no styleable values are requested and
 * initValues has nothing to read.
 */
class CinemaCard(
    context: Context,
    attrs: AttributeSet?
) : CustomView<ViewCinemaCardBinding>(
    context = context,
    attrs = intArrayOf(),
    set = attrs
) {
    /**
     * These getters read `_binding` on every access, so they always point at the currently bound
     * layout.
     */
    private val cinemaImage: ImageView get() = _binding.cinemaImage
    private val cinemaLogo: RoundCinemaImage get() = _binding.cinemaLogo
    private val cinemaNameLabel: TextView get() = _binding.cinemaNameLabel
    private val addressLabel: TextView get() = _binding.cinemaAddressLabel
    private val distanceContainer: LinearLayout get() = _binding.distanceContainer
    private val distanceLabel: TextView get() = _binding.distanceLabel
    private val buttonFavorite: ImageButton get() = _binding.buttonFavorite

    var applicationController: ApplicationController? = null

    /**
     * Each assignment redraws the card, even when the same object is set again; assigning null
     * leaves the widgets showing the previous cinema.
     */
    var cinema: CinemaDto? = null
        set(value) {
            field = value
            updateView()
        }
    /**
     * Called after the internal toggle has finished, so a listener already sees the new
     * `isFavorite` value.
     */
    var onFavoriteButtonClick: (() -> Unit)? = null

    override fun initValues(typedArray: TypedArray) {
    }

    private fun updateView() {
        cinema?.let { cinema ->
            cinema.profileImageUrl?.let { imageUrl ->
                ImageLoader(context).apply {
                    load(
                        url = imageUrl,
                        imageView = cinemaImage,
                        cacheKey = imageUrl,
                        placeholder = R.drawable.im_cinema_placeholder
                    )
                }
            } ?: run {
                // With no profile image URL, the placeholder is set directly instead of going
                // through the loader.
                cinemaImage.setImageResourceOptimized(
                    context = context,
                    resId = R.drawable.im_cinema_placeholder
                )
            }
            cinemaLogo.cinema = cinema
            cinemaNameLabel.text = cinema.name
            addressLabel.text = cinema.address
            // Local copies let the null checks below smart-cast these mutable properties.
            val applicationController = applicationController
            val locationFilterStorage = applicationController?.locationFilterStorage
            val position = locationFilterStorage?.programNearbyPosition
            if (applicationController != null && locationFilterStorage != null && position != null) {
                // When no distance can be computed, the label keeps its old text and the container
                // is hidden below.
                val distanceToPosition = cinema.getDistanceToPosition(position)
                val distanceString = distanceToPosition?.let {
                    val distance = DistanceHelper.getDistanceString(context, it)
                    distanceLabel.text = distance
                    distance
                }
                // The row is shown only for a non-empty formatted distance; null or "" hides it.
                distanceContainer.visibility =
                    if (distanceString != null && distanceString.isNotEmpty()) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
            } else {
                distanceContainer.visibility = View.GONE
            }

            // A null `isFavorite` counts as not favorite, the same as false.
            if (cinema.isFavorite == true) {
                buttonFavorite.apply {
                    setImageResource(R.drawable.ic_heart_solid_24pt)
                    ImageViewCompat.setImageTintList(
                        this,
                        ColorStateList.valueOf(
                            ContextCompat.getColor(context, R.color.colorCyan)
                        )
                    )
                }
            } else {
                buttonFavorite.apply {
                    setImageResource(R.drawable.ic_heart_add_24pt)
                    ImageViewCompat.setImageTintList(
                        this,
                        ColorStateList.valueOf(
                            ContextCompat.getColor(context, R.color.colorWhite)
                        )
                    )
                    // Only the not-favorite state clears a color filter on the button.
                    clearColorFilter()
                }
            }
        }
    }

    private fun onButtonFavoriteClick() {
        val cinema = this.cinema ?: return

        // Null is treated as false, so the first tap on a cinema with no flag turns it into a
        // favorite (null → true).
        val isFavorite = !(cinema.isFavorite ?: false)
        cinema.isFavorite = isFavorite

        val applicationController = applicationController
        val dataService = applicationController?.dataService
        // The remote update needs a signed-in user, but the local storage update below runs
        // whether or not one is set.
        if (applicationController != null &&
            dataService != null &&
            dataService.isUserSet()
        ) {
            storeCinemaForUser(cinema = cinema, isFavorite = isFavorite)
        }
        storeCinemaInCinemaStorage(cinema = cinema, isFavorite = isFavorite)
        // Redraws the card so the heart icon and tint match the flag that was just stored.
        updateView()
    }

    private fun storeCinemaForUser(
        cinema: CinemaDto,
        isFavorite: Boolean
    ) {
        // This returns early without a user id, even after the caller has checked isUserSet.
        val applicationController = applicationController ?: return
        val userId = applicationController.dataService.user?.id ?: return
        if (isFavorite) {
            // Runs on `mainScope`. Both outcome callbacks are empty, so neither success nor
            // failure changes the card or the flag.
            mainScope.launch {
                applicationController.apiUserRepository.addFavoriteCinema(
                    userId = userId,
                    cinemaId = cinema.id,
                    apiResultHandler = ApiResultHandler.createSingle(
                        callback = {
                            // TODO: Send notification ad app component level
                        },
                        failureCallback = { _, _ ->
                            // TODO: Send notification ad app component level
                        }
                    )
                )
            }
        } else {
            mainScope.launch {
                applicationController.apiUserRepository.deleteFavoriteCinema(
                    userId = userId,
                    cinemaId = cinema.id,
                    apiResultHandler = ApiResultHandler.createSuccess(
                        callback = {
                            // TODO: Send notification ad app component level
                        },
                        failureCallback = { _, _ ->
                            // TODO: Send notification ad app component level
                        }
                    )
                )
            }
        }
    }

    private fun storeCinemaInCinemaStorage(
        cinema: CinemaDto,
        isFavorite: Boolean
    ) {
        // Without a controller, the method stops here, so no storage write, notification or reload
        // happens.
        val applicationController = applicationController ?: return
        if (isFavorite) {
            applicationController.cinemaStorage.addFavoriteCinema(cinema)
            // Sets the flag again to the value onButtonFavoriteClick already assigned.
            cinema.isFavorite = true
            context?.let {
                // The notification uses the heart-add icon and a message built from the cinema's
                // name.
                Notification.create(
                    context = context,
                    imageResource = R.drawable.ic_heart_add_24pt,
                    message = context?.getString(R.string.selected_cinema_as_favorite, cinema.name)
                ).show()
            }
        } else {
            applicationController.cinemaStorage.removeFavoriteCinema(cinema)
            cinema.isFavorite = false
            context?.let {
                Notification.create(
                    context = context,
                    imageResource = R.drawable.ic_heart_remove_24pt,
                    message = context?.getString(
                        R.string.unselected_cinema_as_favorite,
                        cinema.name
                    )
                ).show()
            }
        }
        // Once storage has changed, the controller re-applies the cinema filter with the active
        // cinemas and reloads the slider. A mutable copy of that list is passed on.
        applicationController.apply {
            onCinemaFilterClick(cinemaStorage.getActiveCinemas().toMutableList())
            reloadCinemaSlider()
        }
    }

    override fun setupView(view: View) {
        // The internal toggle runs before the outside callback, so the state is already updated
        // when `onFavoriteButtonClick` fires.
        buttonFavorite.setOnClickListener {
            onButtonFavoriteClick()
            onFavoriteButtonClick?.invoke()
        }
        // Draws any cinema that was assigned before the view was set up.
        updateView()
    }

    /**
     * Inflates the generated binding that supplies every child view read by the getters above.
     */
    override fun getViewBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?,
        attachToParent: Boolean
    ) = ViewCinemaCardBinding.inflate(inflater, viewGroup, attachToParent)
}
