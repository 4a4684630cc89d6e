/*
 * Shows one event request as a card with an image, a name, a dot-separated info line and an
 * optional "requested at" line. Assigning eventRequest redraws every part at once, and setupView
 * redraws from whatever request is held at that point. With no request, neither call changes
 * anything. The info line is built separately by getInfoLabelParts from the same request.
 */
package org.renverel.cineamo.custom.view.smallEventRequestCard

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import java.util.Locale

import org.renverel.cineamo.R
import org.renverel.cineamo.custom.view.CustomView
import org.renverel.cineamo.custom.view.dotSeparatedLabel.DotSeparatedLabel
import org.renverel.cineamo.custom.view.dotSeparatedLabel.DotSeparatedLabelPart
import org.renverel.cineamo.databinding.ViewSmallEventRequestCardBinding
import org.renverel.cineamo.system.android.image.ImageLoader
import org.renverel.cineamo.system.extensions.getString
import org.renverel.cineamo.system.extensions.setImageResourceOptimized
import org.renverel.cineamo.view.request.CategoryHelper
import org.renverel.cineamo.view.request.requestStatus
import org.renverel.cineamoMp.api.models.eventRequest.EventRequestDto

class SmallEventRequestCard(
    context: Context,
    attrs: AttributeSet?
) : CustomView<ViewSmallEventRequestCardBinding>(context, intArrayOf(), attrs) {
    /**
     * Each view accessor reads through _binding on every call instead of caching the view.
     */
    private val eventRequestImage: ImageView
        get() = _binding.eventRequestImage
    private val nameLabel: TextView
        get() = _binding.nameLabel
    private val infoLabel: DotSeparatedLabel
        get() = _binding.infoLabel
    private val requestedAtLabel: TextView
        get() = _binding.requestedAtLabel

    /**
     * A null value leaves the last drawn content on screen, because updateView skips all work when
     * there is no request.
     */
    var eventRequest: EventRequestDto? = null
        set(value) {
            field = value
            updateView()
        }

    private fun updateView() {
        // Image fallback: the backdrop chain gives null if any embedded level is missing or
        // getBackdropImage returns null. Because also returns its receiver, each elvis step runs
        // only when the step before it was null. The poster path gets a fixed base URL prepended,
        // and that full URL is also the cache key. If both are missing, the category placeholder
        // is set directly without a load.
        eventRequest?.also { eventRequest ->
            val posterPath = eventRequest.imageUrl

            // Movie backdrop first, then the request's own image, then a category placeholder
            eventRequest
                ._embedded?.content
                ?._embedded?.cineamoMovie
                ?.getBackdropImage(true, Locale.getDefault().language)?.also { backdropPath ->
                    ImageLoader(context).load(
                        url = backdropPath,
                        imageView = eventRequestImage,
                        cacheKey = backdropPath,
                        placeholder = CategoryHelper.backdropPlaceholderImageFromCategory(category = eventRequest.category)
                    )
                } ?: posterPath?.also { posterPath ->
                    ImageLoader(context).load(
                        url = "https://moviehub.example/$posterPath",
                        imageView = eventRequestImage,
                        cacheKey = "https://moviehub.example/$posterPath",
                        placeholder = CategoryHelper.backdropPlaceholderImageFromCategory(category = eventRequest.category)
                    )
                } ?: eventRequestImage.setImageResourceOptimized(
                context = context,
                resId = CategoryHelper.backdropPlaceholderImageFromCategory(category = eventRequest.category)
            )

            // The name is picked for the device language code.
            nameLabel.text = eventRequest.getName(Locale.getDefault().language)

            infoLabel.setStyledParts(getInfoLabelParts())

            // The cinema's name fills the requested_at string, and a missing name becomes an empty
            // argument. With no cinema embedded, the label is set to GONE so it takes no space.
            eventRequest._embedded?.cinema?.also { requestedAt ->
                requestedAtLabel.text = getString(
                    context = context,
                    resourceId = R.string.requested_at,
                    requestedAt.name ?: "",
                )
                // Visibility is restored here because an earlier request may have hidden the
                // label.
                requestedAtLabel.visibility = VISIBLE
            } ?: run { requestedAtLabel.visibility = GONE }
        }
    }

    /**
     * Builds at most two parts: the request status, then private or public. It returns an empty
     * list only when no request is set.
     */
    private fun getInfoLabelParts(): List<DotSeparatedLabelPart> {
        return eventRequest?.let { eventRequest ->
            val requestStatus = eventRequest.requestStatus(context)
            // listOfNotNull drops the status part when its title is null. A request with a null
            // status title therefore shows only the visibility part. isPrivate counts as private
            // only when it is exactly true, so null shows as public.
            listOfNotNull(
                requestStatus.title?.let {
                    DotSeparatedLabelPart(
                        text = it,
                        textColor = requestStatus.statusColor,
                        icon = requestStatus.stepIcon16pt,
                    )
                },
                DotSeparatedLabelPart(
                    text = if (eventRequest.isPrivate == true)
                        getString(context, R.string.private_label)
                    else
                        getString(context, R.string.public_label),
                    textColor = ContextCompat.getColor(context, R.color.colorWhite50),
                    icon = if (eventRequest.isPrivate == true)
                        R.drawable.ic_lock_16pt
                    else
                        R.drawable.ic_public_16pt,
                ),
            )
        }.orEmpty()
    }

    /**
     * Reads no XML attributes, which matches the empty attribute array passed to the superclass.
     */
    override fun initValues(typedArray: TypedArray) {}

    /**
     * Draws the request once the view is set up, covering a value assigned earlier.
     */
    override fun setupView(view: View) {
        updateView()
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): ViewSmallEventRequestCardBinding {
        return ViewSmallEventRequestCardBinding.inflate(inflater, container, attachToParent)
    }
}
