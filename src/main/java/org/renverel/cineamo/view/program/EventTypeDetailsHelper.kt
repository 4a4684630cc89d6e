/*
 * Fills an event detail screen from the fragment's event. setEventInformation clears the action
 * bar title, loads the header backdrop, wires the movie button, then fills the header and
 * description. Each step reads the same fragment's event and binding, and skips its views when
 * either is null. Tapping the movie button opens a movie detail fragment, and shareEvent builds a
 * formatted share text from a name and a share URL.
 */
package org.renverel.cineamo.view.program

import android.view.View
import java.util.Locale
import org.renverel.cineamo.R
import org.renverel.cineamo.system.android.image.ImageLoader
import org.renverel.cineamo.system.extensions.setImageResourceOptimized
import org.renverel.cineamo.view.android.activity.AbstractFragmentStackActivity
import org.renverel.cineamo.view.android.helper.ContextProvider
import org.renverel.cineamo.view.android.intent.fragment.FragmentIntent
import org.renverel.cineamoMp.api.models.content.ContentDto
import org.renverel.cineamoMp.api.models.eventRequest.EventRequestDto
import org.renverel.cineamoMp.api.models.movie.MovieDto
import org.renverel.cineamoMp.api.models.movie.ReleaseDateType
import org.renverel.cineamoMp.util.helper.RequestHelper

/**
 * Implementers supply getContext through ContextProvider. Backdrop loading through ImageLoader and
 * both share methods do nothing when it returns null.
 */
interface EventTypeDetailsHelper : ContextProvider {
    fun setActionBarText(eventTypeDetailFragment: EventTypeDetailFragment, title: String) {
        eventTypeDetailFragment.stackActivity.globalLayoutHandler.setActionBarText(title)
    }

    /**
     * The movie button is wired only when the event embeds a movie. The bottom button of the stack
     * activity is shown in every case, even when event is null.
     */
    fun setButtons(eventTypeDetailFragment: EventTypeDetailFragment) {
        val buttonMovieDetails = eventTypeDetailFragment._binding?.buttonMovieDetails
        val event = eventTypeDetailFragment.event
        event?.let { dto ->
            dto._embedded?.cineamoMovie?.let { movie ->
                buttonMovieDetails?.setOnClickListener {
                    // The embedded movie is checked again at tap time, not only when the listener
                    // is set.
                    if (dto._embedded?.cineamoMovie != null) {
                        showMovieDetails(
                            eventTypeDetailFragment.stackActivity,
                            movie
                        )
                    }
                }
                // The movie button is only revealed for events with an embedded movie.
                buttonMovieDetails?.visibility = View.VISIBLE
            }
        }
        eventTypeDetailFragment.stackActivity.globalLayoutHandler.showBottomButton(true)
    }

    fun setEventInformation(eventTypeDetailFragment: EventTypeDetailFragment) {
        // An empty title clears any earlier action bar text. The event name goes into the event
        // header instead.
        setActionBarText(eventTypeDetailFragment, "")
        setActionBarHeaderImage(eventTypeDetailFragment)
        setButtons(eventTypeDetailFragment)
        setEventHeader(eventTypeDetailFragment)
        setDescription(eventTypeDetailFragment)
    }

    private fun setActionBarHeaderImage(eventTypeDetailFragment: EventTypeDetailFragment) {
        val event = eventTypeDetailFragment.event
        val backdropImageUrl = event?.getBackdropImage(true, Locale.getDefault().language)
        val imageView =
            eventTypeDetailFragment.stackActivity.globalLayoutHandler.getHeaderImageView()
        imageView?.let { headerImageView ->
            if (backdropImageUrl != null) {
                getContext()?.let {
                    ImageLoader(it).load(
                        backdropImageUrl,
                        headerImageView,
                        backdropImageUrl,
                        placeholder = R.drawable.im_backdrop_film
                    )
                }
            } else {
                headerImageView.setImageResourceOptimized(getContext(), R.drawable.im_backdrop_film)
            }
        }
    }

    private fun setEventHeader(eventTypeDetailFragment: EventTypeDetailFragment) {
        val eventHeader = eventTypeDetailFragment._binding?.eventHeader
        val event = eventTypeDetailFragment.event
        event?.let {
            eventHeader?.setTitle(it.getName(Locale.getDefault().language))
            // A movie gives its theatrical release year for the device country. An event without
            // an embedded movie gets an empty year.
            val releaseYear =
                it._embedded?.cineamoMovie?.getReleaseYear(ReleaseDateType.THEATRICAL, Locale.getDefault().country)
                    ?: ""
            eventHeader?.setReleaseYear(releaseYear)
            // A missing duration for the device language is shown as 0.
            val duration = it.getDuration(Locale.getDefault().language) ?: 0
            eventHeader?.setDuration(duration)
        }
    }

    fun setDescription(eventTypeDetailFragment: EventTypeDetailFragment) {
        val event = eventTypeDetailFragment.event;

        event?.let {
            val description = it.getDescription(Locale.getDefault().language)
            val binding = eventTypeDetailFragment._binding?.showtimeDetailsDescription

            // A null or empty description hides the view with GONE, so it takes no space.
            if (!description.isNullOrEmpty()) {
                binding?.setText(description)


                // Events with an embedded movie collapse the description to 4 lines. Other events
                // keep the view's default.
                if (it._embedded?.cineamoMovie != null) {
                    binding?.setMaxCollapsedLines(4)
                }

                binding?.visibility = View.VISIBLE
            } else {
                binding?.visibility = View.GONE
            }
        }
    }


    private fun showMovieDetails(
        abstractFragmentStackActivity: AbstractFragmentStackActivity<*>, movieDto: MovieDto
    ) {
        val cineamoId = movieDto.cineamoId
        // A movie without a cineamoId opens nothing. Otherwise a movie_detail fragment intent
        // carries the id, with fragment reuse turned off.
        cineamoId?.let {
            val fragmentIntent = FragmentIntent("movie_detail")
            fragmentIntent.setParameter("cineamo_movie_id", cineamoId)
            fragmentIntent.fragmentReuse = false
            abstractFragmentStackActivity.openFragment(fragmentIntent)
        }
    }

    /**
     * Builds the same share message format as the content overload, but the URL comes from
     * RequestHelper for the request.
     */
    private fun shareEvent(
        eventTypeDetailsFragment: EventTypeDetailFragment,
        request: EventRequestDto
    ) {
        val name = request.getName(Locale.getDefault().language)
        val share_url = RequestHelper.getShareUrl(request, Locale.getDefault().language)
        val shareMessage = StringBuilder()
        getContext()?.let { context ->
            shareMessage.append(
                String.format(
                    context.resources.getString(R.string.request_details_share_public),
                    name,
                    share_url
                )
            )
            eventTypeDetailsFragment.shareText(context, shareMessage.toString())
        }
    }

    fun shareEvent(
        eventTypeDetailsFragment: EventTypeDetailFragment,
        event: ContentDto,
        date: String?
    ) {
        val name = event.getName(Locale.getDefault().language)
        // The optional date is handed to getShareUrl together with the device language.
        val share_url = event.getShareUrl(date, Locale.getDefault().language)
        val shareMessage = StringBuilder()
        // No context means nothing is shared. The share string receives the name first and the URL
        // second.
        getContext()?.let { context ->
            shareMessage.append(
                String.format(
                    context.resources.getString(R.string.request_details_share_public),
                    name,
                    share_url
                )
            )
            eventTypeDetailsFragment.shareText(context, shareMessage.toString())
        }
    }
}
