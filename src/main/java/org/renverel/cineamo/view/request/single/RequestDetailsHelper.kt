/*
 * Fills a request details screen from an EventRequestDto and wires up its buttons, all as default
 * methods of an interface that gets its Context through ContextProvider. setRequestInformation is
 * the entry point and runs the individual setters in a fixed order: action bar, header image,
 * event header, description, status, requester, button visibility, then listeners. Each setter
 * reads its views from the fragment's _binding and leaves that part untouched when the binding is
 * null. Click handlers lead back into the fragment (userConfirmEventRequest, shareText,
 * shareEvent, openFragment) or into the stack activity (openFragment, startActivity).
 */
package org.renverel.cineamo.view.request.single

import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.URLUtil
import java.util.Locale
import org.renverel.cineamo.R
import org.renverel.cineamo.system.android.image.ImageLoader
import org.renverel.cineamo.system.android.intent.ShareHelper
import org.renverel.cineamo.system.extensions.DateExtension
import org.renverel.cineamo.system.extensions.getString
import org.renverel.cineamo.system.extensions.getStringByName
import org.renverel.cineamo.system.extensions.setImageResourceOptimized
import org.renverel.cineamo.util.user.UserHelper.Companion.getName
import org.renverel.cineamo.view.android.activity.AbstractFragmentStackActivity
import org.renverel.cineamo.view.android.helper.ContextProvider
import org.renverel.cineamo.view.android.intent.fragment.FragmentIntent
import org.renverel.cineamo.view.request.CategoryHelper
import org.renverel.cineamo.view.request.requestStatus
import org.renverel.cineamoMp.api.models.movie.MovieDto
import org.renverel.cineamoMp.api.models.movie.ReleaseDateType
import org.renverel.cineamoMp.api.models.eventRequest.EventRequestDto
import org.renverel.cineamoMp.system.deferred.PromiseInterface
import org.renverel.cineamoMp.util.helper.RequestHelper
import org.renverel.cineamo.system.extensions.LocaleExtension.Functions.currentLocale

/**
 * Implementers only have to supply getContext(); every step here that needs a Context is skipped
 * when it returns null.
 */
interface RequestDetailsHelper : ContextProvider {

    /**
     * Visibility runs before the listener step; the movie details button gets its listener inside
     * setButtonVisibility, and only when a movie is embedded.
     */
    fun setRequestInformation(requestDetailsFragment: RequestDetailsFragment, eventRequest: EventRequestDto) {
        setActionBarText(requestDetailsFragment, "")
        setActionBarHeaderImage(requestDetailsFragment, eventRequest)
        setEventHeader(requestDetailsFragment, eventRequest)
        setDescription(requestDetailsFragment, eventRequest)
        setRequestStatus(requestDetailsFragment, eventRequest)
        setRequestedBy(requestDetailsFragment, eventRequest)
        setButtonVisibility(requestDetailsFragment, eventRequest)
        setButtonListeners(requestDetailsFragment, eventRequest)
    }

    fun setActionBarText(requestDetailsFragment: RequestDetailsFragment, title: String) {
        requestDetailsFragment.stackActivity.globalLayoutHandler.setActionBarText(title)
    }

    /**
     * If the activity has no header image view, nothing happens.
     */
    private fun setActionBarHeaderImage(requestDetailsFragment: RequestDetailsFragment, eventRequest: EventRequestDto) {

        // get request language
        val language = Locale.getDefault().language

        // get backdrop image
        val backdropImageUrl: String? = eventRequest.getBackdropImage(true, language)
        // The category placeholder is used both while the backdrop loads and as the whole image
        // when there is no backdrop URL.
        val backdropPlaceholderImage = CategoryHelper.backdropPlaceholderImageFromCategory(eventRequest.category)

        requestDetailsFragment.stackActivity.globalLayoutHandler.getHeaderImageView()?.let { headerImageView ->
            if (backdropImageUrl != null) {
                // With a backdrop URL but a null context, no image is loaded and the placeholder
                // is not set either.
                getContext()?.let { nnContext ->
                    ImageLoader(nnContext).load(backdropImageUrl, headerImageView, backdropImageUrl, placeholder = backdropPlaceholderImage)
                }
            } else {
                headerImageView.setImageResourceOptimized(getContext(), backdropPlaceholderImage)
            }
        }
    }

    /**
     * With a null binding, the header keeps whatever it showed before.
     */
    private fun setEventHeader(requestDetailsFragment: RequestDetailsFragment, eventRequest: EventRequestDto) {
        requestDetailsFragment._binding?.let { binding ->

            val eventHeader = binding.eventHeader
            // The movie may be missing, in which case release year and genres are passed as null;
            // a missing duration becomes 0. For genres, at most the first three are kept, and each
            // name comes from a string resource named "tmdb_genre_" plus the genre id, falling
            // back to the genre's own name; a null fragment context makes every entry null, so
            // mapNotNull leaves an empty list.
            val movieDto = eventRequest._embedded?.content?._embedded?.cineamoMovie

            // set poster
            eventHeader.setImage(eventRequest.getPosterImage(true, Locale.getDefault().language), R.drawable.im_poster_film)

            // set title
            eventHeader.setTitle(eventRequest.getName(Locale.getDefault().language))

            // set release year
            eventHeader.setReleaseYear(movieDto?.getReleaseYear(type = ReleaseDateType.THEATRICAL, country = Locale.getDefault().country))

            // set duration
            eventHeader.setDuration(eventRequest.getDuration(Locale.getDefault().language) ?: 0)

            // set genres (at most three)
            eventHeader.setGenres(movieDto?.genres?.take(3)?.mapNotNull { genreDto ->
                requestDetailsFragment.context?.getStringByName("tmdb_genre_" + genreDto.id, genreDto.name)
            })
        }
    }

    /**
     * The text is always set, even to null, and the view is hidden when the description is null or
     * empty.
     */
    fun setDescription(requestDetailsFragment: RequestDetailsFragment, eventRequest: EventRequestDto) {
        requestDetailsFragment._binding?.let { binding ->
            val descriptionTextView = binding.requestDetailsDescription
            val description = eventRequest.getDescription(Locale.getDefault().language, null)
            descriptionTextView?.let { nnDescriptionTextView ->
                nnDescriptionTextView.setText(description)
            }
            descriptionTextView?.visibility = if (description.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }

    /**
     * The status dropdown is shown only for the user's own request.
     */
    fun setRequestStatus(requestDetailsFragment: RequestDetailsFragment, eventRequest: EventRequestDto) {

        val statusDropdown = requestDetailsFragment._binding?.requestStatusDropdown

        val statusConfirmationView = requestDetailsFragment._binding?.requestStatusContainer

        statusDropdown?.visibility = if (eventRequest.isOwnRequest(requestDetailsFragment.applicationController)) View.VISIBLE else View.GONE

        // Returning early means that for other users' requests the status container never gets its
        // controller, request or click callbacks.
        if (!eventRequest.isOwnRequest(requestDetailsFragment.applicationController)) {
            return
        }

        // When the context is null, the state stays null and the dropdown keeps its previous icon
        // and title, although its icon color is still reset.
        val state = getContext()?.let { nnContext -> eventRequest.requestStatus(nnContext) }

        statusDropdown?.setIconColor(null)
        state?.let { nnState ->
            statusDropdown?.setIcon(nnState.stepIcon)
            statusDropdown?.setTitle(getContext()?.let { nnContext ->
                nnContext.getString(R.string.request_status_with_state, nnState.title)
            })
        }

        // The container gets the controller and request first, then three callbacks: confirm goes
        // to onUserAcceptClick, decline passes its message on to onUserDeclineClick, and share
        // goes to shareRequest.
        statusConfirmationView?.let {
            it.applicationController = requestDetailsFragment.applicationController
            it.request = eventRequest
            it.onConfirmClick = {
                onUserAcceptClick(requestDetailsFragment)
            }
            it.onDeclineClick = { declineMessage ->
                onUserDeclineClick(requestDetailsFragment, declineMessage)
            }
            it.onShareEventClick = {
                shareRequest(requestDetailsFragment, eventRequest)
            }
        }
    }

    /**
     * Shows who created the request: the cinema's name when isCreatedByCinema is true, otherwise
     * the embedded user's display name.
     */
    fun setRequestedBy(requestDetailsFragment: RequestDetailsFragment, eventRequest: EventRequestDto) {
        val requestedBy = requestDetailsFragment._binding?.requestedBy

        requestedBy?.stackActivity = requestDetailsFragment.stackActivity


        if (eventRequest.isCreatedByCinema == true) {
            requestedBy?.username = eventRequest._embedded?.cinema?.name
        } else {
            eventRequest._embedded?.user?.let { userDto ->

                requestedBy?.username = getContext()?.let { context ->
                    userDto.getName(context)
                }

                // For a deleted user, only the name is set, with no user id or profile image.
                if (userDto.isDeleted != true) {
                    requestedBy?.userId = userDto.id
                    requestedBy?.imageUrl = userDto.profileImageUrl
                }
            }
        }

        // Dimming depends only on the embedded user's deleted flag, even for requests created by a
        // cinema; the view is always made visible at the end.
        if (eventRequest._embedded?.user?.isDeleted == true) {
            requestedBy?.alpha = 0.5f
        } else {
            requestedBy?.alpha = 1f
        }

        requestedBy?.visibility = View.VISIBLE
    }

    /**
     * Views tied to the movie are only ever switched to visible here, and only when a movie is
     * embedded; without one they keep their current visibility.
     */
    private fun setButtonVisibility(requestDetailsFragment: RequestDetailsFragment, eventRequest: EventRequestDto) {

        val moreInformationTmdb = requestDetailsFragment._binding?.thirdPartiesTmdb
        val moreInformationMoviePilot = requestDetailsFragment._binding?.thirdPartiesMoviePilot
        val moreInformationContainer = requestDetailsFragment._binding?.thirdPartiesContainer
        val showDetailsButton = requestDetailsFragment._binding?.showMovieDetails
        val commentsButton = requestDetailsFragment._binding?.comments
        val chatWithCinemaButton = requestDetailsFragment._binding?.chatWithCinema
        val onlineTicketUrl = eventRequest.onlineTicketUrl
        val cineamoMovieDto = eventRequest._embedded?.content?._embedded?.cineamoMovie

        cineamoMovieDto?.let { movie ->
            // set listeners
            showDetailsButton?.setOnClickListener {
                eventRequest._embedded?.content?._embedded?.cineamoMovie?.let {
                    showMovieDetails(requestDetailsFragment.stackActivity, movie)
                }
            }

            moreInformationTmdb?.setOnClickUrl(requestDetailsFragment.stackActivity, "https://www.themoviedb.org/movie/" + movie.id, movie.getTitle(Locale.getDefault().currentLocale, null)
                    ?: "")

            // The MoviePilot entry is shown only when the movie has a link for it.
            movie.thirdParties?.moviePilot?.link?.let { moviePilotLink ->
                moreInformationMoviePilot?.setOnClickUrl(requestDetailsFragment.stackActivity, moviePilotLink, movie.getTitle(Locale.getDefault().currentLocale, null)
                        ?: "")
                moreInformationMoviePilot?.visibility = View.VISIBLE
            }


            // set visibility
            showDetailsButton?.visibility = View.VISIBLE
            moreInformationContainer?.visibility = View.VISIBLE
        }
        // Comments are available only for planned or completed requests.
        commentsButton?.visibility = if (eventRequest.isPlannedOrCompleted()) {
            View.VISIBLE
        } else {
            View.GONE
        }

        val requestAccepted = eventRequest.state == "accepted_customer"

        // Chat with the cinema is offered only on the user's own request.
        chatWithCinemaButton?.visibility = if (eventRequest.isOwnRequest(requestDetailsFragment.applicationController)) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // The bottom button appears only when all three hold: the request is planned or completed,
        // the ticket URL is non-empty, and URLUtil.isValidUrl accepts it.
        requestDetailsFragment.stackActivity.globalLayoutHandler.showBottomButton(eventRequest.isPlannedOrCompleted() && onlineTicketUrl?.isNotEmpty() == true && URLUtil.isValidUrl(onlineTicketUrl))
    }

    /**
     * The comments and chat buttons get listeners whether or not they are currently visible.
     */
    fun setButtonListeners(requestDetailsFragment: RequestDetailsFragment, eventRequest: EventRequestDto) {

        val commentsButton = requestDetailsFragment._binding?.comments
        val chatWithCinemaButton = requestDetailsFragment._binding?.chatWithCinema

        commentsButton?.setOnClickListener {
            openRequestCommentView(requestDetailsFragment, eventRequest)
        }

        chatWithCinemaButton?.setOnClickListener {
            openRequestChatView(requestDetailsFragment, eventRequest)
        }
    }

    /**
     * Opens the "movie_detail" fragment as a new instance rather than reusing one; without a
     * cineamoId, nothing is opened.
     */
    private fun showMovieDetails(stackActivity: AbstractFragmentStackActivity<*>, movieDto: MovieDto) {
        val fragmentIntent = FragmentIntent("movie_detail")
        movieDto.cineamoId?.let {
            fragmentIntent.setParameter("cineamo_movie_id", it)
            fragmentIntent.fragmentReuse = false
            stackActivity.openFragment(fragmentIntent)
        }
    }

    /**
     * The fragment's promise is returned so that callers can attach their own callbacks; the
     * status container's confirm callback ignores it.
     */
    fun onUserAcceptClick(requestDetailsFragment: RequestDetailsFragment): PromiseInterface {
        return requestDetailsFragment.userConfirmEventRequest(true).apply {
            addCallBack {
            }
        }
    }

    /**
     * Once the decline resolves with true, the fragment starts loading.
     */
    fun onUserDeclineClick(requestDetailsFragment: RequestDetailsFragment, declineMessage: String?): PromiseInterface {
        return requestDetailsFragment.userConfirmEventRequest(false, declineMessage).apply {
            addCallBack {
                if (it) {
                    requestDetailsFragment.startLoading()
                }
            }
        }
    }

    /**
     * Builds a calendar entry only when finalDatetime exists and parses in the yyyyMMddTHHmmssZ
     * form; otherwise it returns without doing anything.
     */
    fun calendarAddRequest(
            requestDetailsFragment: RequestDetailsFragment,
            eventRequest: EventRequestDto
    ) {
        eventRequest.finalDatetime?.let { nnDatetime ->

            val datetime = DateExtension.fromString_yyyyMMddTHHmmssZ(nnDatetime) ?: return
            val duration = eventRequest.getDuration(Locale.getDefault().language) ?: 0
            // The duration is multiplied by 60 before it goes to CalendarShare, so 120 becomes
            // 7200; a missing duration gives 0, and a missing name or description gives an empty
            // string.
            val calendarShare = ShareHelper.CalendarShare(datetime, duration * 60, eventRequest.getName(Locale.getDefault().language)
                    ?: "", eventRequest.getDescription(Locale.getDefault().language, null) ?: "")

            // Location and link are the cinema name and the same share URL that shareRequest uses.
            calendarShare.location = eventRequest._embedded?.cinema?.name
            calendarShare.url = RequestHelper.getShareUrl(eventRequest, Locale.getDefault().language)

            getContext()?.let { nnContext ->
                requestDetailsFragment.shareEvent(nnContext, calendarShare)
            }
        }
    }

    /**
     * Requests without a uniqueId (null or empty) use the public share text, and all others use
     * the private one; both are filled with the name and the share URL.
     */
    fun shareRequest(requestDetailsFragment: RequestDetailsFragment, eventRequest: EventRequestDto) {
        val name = eventRequest.getName(Locale.getDefault().language)
        val requestUrl = RequestHelper.getShareUrl(eventRequest, Locale.getDefault().language)

        val shareTextStringBuilder = StringBuilder()
        if (eventRequest.uniqueId.isNullOrEmpty()) {
            getContext()?.let { context ->
                shareTextStringBuilder.append(context.getString(R.string.request_details_share_public, name, requestUrl))
            }
        } else {
            getContext()?.let { context ->
                shareTextStringBuilder.append(context.getString(R.string.request_details_share_private, name, requestUrl))
            }
        }

        // With a null context, no text is appended and nothing is shared.
        getContext()?.let { nnContext ->
            requestDetailsFragment.shareText(nnContext, shareTextStringBuilder.toString())
        }
    }

    /**
     * Opens the ticket URL with ACTION_VIEW through the stack activity; a null URL is parsed as an
     * empty string.
     */
    fun openTicketLink(requestDetailsFragment: RequestDetailsFragment, eventRequest: EventRequestDto) {
        val url = eventRequest.onlineTicketUrl ?: ""
        eventRequest.getName(Locale.getDefault().language)
        requestDetailsFragment.stackActivity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    /**
     * The request id travels as the "request_id" parameter to the chat list, opened through the
     * fragment rather than the stack activity.
     */
    private fun openRequestChatView(requestDetailsFragment: RequestDetailsFragment, eventRequest: EventRequestDto) {
        val fragmentIntent = FragmentIntent("request_chat_list")
        fragmentIntent.setParameter("request_id", eventRequest.id)
        requestDetailsFragment.openFragment(fragmentIntent)
    }

    /**
     * Works the same way as the chat list, but opens the request's comment list.
     */
    private fun openRequestCommentView(requestDetailsFragment: RequestDetailsFragment, eventRequest: EventRequestDto) {
        val fragmentIntent = FragmentIntent("request_comment_list")
        fragmentIntent.setParameter("request_id", eventRequest.id)
        requestDetailsFragment.openFragment(fragmentIntent)
    }
}
