/*
 * Fills a program detail fragment's header, action bar, description and movie buttons, opens its
 * showtimes-and-tickets sheet and shares its event, as default methods for classes that also
 * provide a context. Each method reads the fragment's movie, content and views, then writes to
 * those views or to the stack activity's global layout handler; the interface keeps no state of
 * its own. The bottom sheet is built at most once per fragment, cached on the fragment, then shown
 * on every call. Image loading and sharing need getContext() to be non-null and otherwise fall
 * back or do nothing.
 */
package org.renverel.cineamo.view.program

import android.view.View
import java.util.Locale
import org.renverel.cineamo.R
import org.renverel.cineamo.custom.view.bottomSheet.showtimesAndTickets.ShowtimesAndTicketsPersistentBottomSheet
import org.renverel.cineamo.system.android.image.ImageLoader
import org.renverel.cineamo.system.extensions.DateExtension
import org.renverel.cineamo.view.android.activity.AbstractFragmentStackActivity
import org.renverel.cineamo.view.android.helper.ContextProvider
import org.renverel.cineamo.view.android.intent.fragment.FragmentIntent
import org.renverel.cineamoMp.api.models.content.ContentDto
import org.renverel.cineamoMp.api.models.eventRequest.EventRequestDto
import org.renverel.cineamoMp.api.models.movie.MovieDto
import org.renverel.cineamoMp.util.helper.RequestHelper
import org.renverel.cineamo.system.extensions.LocaleExtension

interface ProgramDetailHelper: ContextProvider {
    fun initShowtimesAndTicketsBottomSheet(programDetailFragment: ProgramDetailFragment) {
        // A hidden fragment gets no sheet, neither built nor shown.
        if (!programDetailFragment.isVisible) return
        val currentMovie = programDetailFragment.movie
        val currentEvent = programDetailFragment.content
        // Only the first call builds the sheet, so later changes to the movie, dates or
        // preselected showing do not reach the cached instance.
        if (
            programDetailFragment.showtimesAndTicketsPersistentBottomSheet == null
        ) {
            // A missing end datetime falls back to the logical end of the selected start. No
            // preselected showing gives an empty list. The title comes from the movie when it has
            // one and from the content name otherwise.
            programDetailFragment.showtimesAndTicketsPersistentBottomSheet =
                ShowtimesAndTicketsPersistentBottomSheet(
                    programDetailFragment.stackActivity,
                    programDetailFragment.urlQueryParameters,
                    programDetailFragment.currentSelectedStartDatetime,
                    programDetailFragment.currentSelectedEndDatetime
                        ?: with(DateExtension.Functions) { programDetailFragment.currentSelectedStartDatetime.logicalEndDatetime() },
                    listOfNotNull(programDetailFragment.preselectedShowing),
                    showingTitle = currentMovie?.getTitle(LocaleExtension.getCurrentLocale(Locale.getDefault()), null) ?: currentEvent?.getName(Locale.getDefault().language),
                    contentId = currentEvent?.id,
                    movieId = currentMovie?.cineamoId
                )
        }
        // The sheet is shown on every call, including when it already existed.
        programDetailFragment.showtimesAndTicketsPersistentBottomSheet
            ?.show(programDetailFragment.parentFragmentManager)
    }

    fun setActionBarHeaderImage(programDetailFragment: ProgramDetailFragment, imageUrl: String?, placeholder: Int) {
        // The URL also serves as the cache key, so the same URL reuses its cached image.
        imageUrl?.let { url ->
            val imageView = programDetailFragment.stackActivity.globalLayoutHandler.getHeaderImageView()
            if (imageView != null) {
                getContext()?.let {
                    ImageLoader(it).load(
                        url = url,
                        imageView = imageView,
                        cacheKey = url,
                        placeholder = placeholder
                    )
                    // Because let is inline, this return leaves the whole method and skips the
                    // placeholder fallback.
                    return
                }
            }
        }
        // No URL, header view or context: show the placeholder resource instead
        programDetailFragment.stackActivity.globalLayoutHandler.setActionBarHeaderImageFromResource(placeholder)
    }

    fun setActionBarText(programDetailFragment: ProgramDetailFragment, title: String) {
        programDetailFragment.stackActivity.globalLayoutHandler.setActionBarText(text = title)
    }

    fun setButtons(programDetailFragment: ProgramDetailFragment) {
        val buttonsContainer = programDetailFragment.movieRelatedButtonsContainer
        val createEventRequestButton = programDetailFragment.buttonCreateEventRequest
        val movieDetailsButton = programDetailFragment.buttonMovieDetails

        val currentMovie = programDetailFragment.movie

        // The buttons start hidden and become visible only when a movie is set, so a content-only
        // program never shows them.
        buttonsContainer?.visibility = View.GONE
        currentMovie?.let { movie ->
            createEventRequestButton?.setOnClickListener {
                // Without a cineamoId a tap does nothing.
                movie.cineamoId?.let {
                    programDetailFragment.openFragment(
                        FragmentIntent(
                            "request_edit", false
                        ).apply {
                            setParameter("user_movie_id", it)
                        })
                }
            }
            movieDetailsButton?.setOnClickListener {
                showMovieDetails(programDetailFragment.stackActivity, movie)
            }
            buttonsContainer?.visibility = View.VISIBLE
        }
    }

    /**
     * Does nothing for a movie without a cineamoId, and opens the detail fragment with
     * fragmentReuse turned off.
     */
    private fun showMovieDetails(stackActivity: AbstractFragmentStackActivity<*>, movie: MovieDto) {
        movie.cineamoId?.let { cineamoId ->
            stackActivity.openFragment(
                FragmentIntent(
                    "movie_detail"
                ).apply {
                    setParameter(
                        "cineamo_movie_id", cineamoId
                    )
                    fragmentReuse = false
                }
            )
        }
    }

    fun setEventHeader(
        programDetailFragment: ProgramDetailFragment,
        posterImageUrl: String?,
        title: String?
    ) {
        // apply returns the header, so setImage runs on the same header after the title, and
        // neither runs when eventHeader is null.
        programDetailFragment.eventHeader?.apply {
            setTitle(title)
        }?.setImage(posterImageUrl, R.drawable.im_poster_film)
    }

    /**
     * Sets year and genres in addition to image and title, and here the title cannot be null.
     */
    fun setEventHeader(
        programDetailFragment: ProgramDetailFragment,
        posterImageUrl: String?,
        title: String,
        releaseYear: String?,
        genres: List<String>?
    ) {
        programDetailFragment.eventHeader?.apply {
            setImage(posterImageUrl, R.drawable.im_poster_film)
            setTitle(title)
            setReleaseYear(releaseYear)
            setGenres(genres)
        }
    }

    fun setDescription(programDetailFragment: ProgramDetailFragment, description: String?) {
        // The view is hidden for both null and "" and shown otherwise, and it is left alone when
        // the view itself is null.
        programDetailFragment.showtimeDetailsDescription?.apply {
            setText(description)
        }?.visibility = if (description.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    private fun shareEvent(
        programDetailFragment: ProgramDetailFragment,
        request: EventRequestDto,
    ) {
        // The name and URL are built with the default locale's language, and the format string
        // receives the name first and then the URL.
        val name = request.getName(Locale.getDefault().language)
        val url = RequestHelper.getShareUrl(request, Locale.getDefault().language)
        getContext()?.let { context ->
            programDetailFragment.shareText(context, StringBuilder().apply {
                append(
                    String.format(
                        context.resources.getString(R.string.request_details_share_public),
                        name, url
                    )
                )
            }.toString())
        }
    }

    /**
     * The date is passed to the content's share URL, and nothing is shared when no context is
     * available.
     */
    fun shareEvent(
        programDetailFragment: ProgramDetailFragment,
        event: ContentDto,
        date: String?,
    ) {
        val name = event.getName(Locale.getDefault().language)
        val url = event.getShareUrl(date, Locale.getDefault().language)
        getContext()?.let { context ->
            programDetailFragment.shareText(context, StringBuilder().apply {
                append(
                    String.format(
                        context.resources.getString(R.string.request_details_share_public),
                        name, url
                    )
                )
            }.toString())
        }
    }
}
