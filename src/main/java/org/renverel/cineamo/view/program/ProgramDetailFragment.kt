package org.renverel.cineamo.view.program

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch
import org.renverel.cineamo.R
import org.renverel.cineamo.custom.view.bottomSheet.showtimesAndTickets.ShowtimesAndTicketsPersistentBottomSheet
import org.renverel.cineamo.custom.view.bottomSheet.singleShowingBottomSheet.SingleShowingBottomSheet
import org.renverel.cineamo.databinding.FragmentShowTimeDetailBinding
import org.renverel.cineamo.system.android.intent.ShareHelper
import org.renverel.cineamo.system.extensions.DateExtension
import org.renverel.cineamo.system.extensions.DateExtension.Functions.logicalEndDatetime
import org.renverel.cineamo.system.extensions.DateExtension.Functions.logicalStartDatetime
import org.renverel.cineamo.system.extensions.DateExtension.Functions.toISODateString_yyyyMMddTHHmmssZ
import org.renverel.cineamo.system.extensions.getStringByName
import org.renverel.cineamo.view.android.AbstractApiContentFragment
import org.renverel.cineamo.view.android.fragment.BottomNavigationHiddenInterface
import org.renverel.cineamo.view.android.fragment.MenuHiddenInterface
import org.renverel.cineamo.view.android.fragment.NoActionBarTitleInterface
import org.renverel.cineamo.view.android.fragment.layout.ExpandableLayoutInterface
import org.renverel.cineamo.view.android.fragment.menu.OptionsMenuInterface
import org.renverel.cineamo.view.android.fragment.stack.FragmentBackButtonAwareInterface
import org.renverel.cineamo.view.layout.popup.InfoPopup
import org.renverel.cineamoMp.api.ApiResultHandler
import org.renverel.cineamoMp.api.models.content.ContentDto
import org.renverel.cineamoMp.api.models.movie.MovieDto
import org.renverel.cineamoMp.api.models.movie.ReleaseDateType
import org.renverel.cineamoMp.api.models.showing.ShowingDto
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameter
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameterKey
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameterValue
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameters
import org.renverel.cineamo.system.extensions.LocaleExtension

class ProgramDetailFragment :
    AbstractApiContentFragment<FragmentShowTimeDetailBinding, ContentDto, ContentDto>(),
    BottomNavigationHiddenInterface, MenuHiddenInterface,
    ExpandableLayoutInterface,
    NoActionBarTitleInterface,
    ProgramDetailHelper,
    ShareHelper,
    OptionsMenuInterface,
    FragmentBackButtonAwareInterface {
    /*************************************************************************************************************************************************
     * Static fields
     ************************************************************************************************************************************************/
    companion object {
        // Fragment ID, used like: ProgramDetailFragment.FRAGMENT_ID
        const val FRAGMENT_ID = "showing_detail"

        // Argument keys
        const val CONTENT_ID = "content_id"
        /**
         * Bundles must be read and written through this constant; its string value does not match
         * its name.
         */
        const val SHOWING_ID = "event_request_id"
        const val START_DATETIME = "start_datetime"
        const val END_DATETIME = "end_datetime"
        const val MESSAGE_ID = "message_id"

        fun newInstance(
            contentId: String?,
            showingId: String?,
            startDatetime: String?,
            endDatetime: String?,
            messageId: String? = null
        ): ProgramDetailFragment {
            val fragment = ProgramDetailFragment()

            val args = Bundle()
            args.putString(CONTENT_ID, contentId)
            args.putString(SHOWING_ID, showingId)
            args.putString(START_DATETIME, startDatetime)
            args.putString(END_DATETIME, endDatetime)
            args.putString(MESSAGE_ID, messageId)
            fragment.arguments = args
            return fragment
        }
    }


    /*************************************************************************************************************************************************
     * Properties
     ************************************************************************************************************************************************/
    // View binding
    internal val eventHeader
        get() = _binding?.eventHeader
    internal val showtimeDetailsDescription
        get() = _binding?.showtimeDetailsDescription
    internal val movieRelatedButtonsContainer
        get() = _binding?.movieRelatedButtonsContainer
    internal val buttonCreateEventRequest
        get() = _binding?.buttonCreateEventRequest
    internal val buttonMovieDetails
        get() = _binding?.buttonMovieDetails

    // Arguments passed via newInstance
    internal var contentId: String? = null // Show detail data by content ID
    private var showingId: String? = null // Show detail data by showing ID
    private var messageId: String? = null // Passed on to the single showing bottom sheet

    // Data
    internal var movie: MovieDto? = null
    internal var content: ContentDto? = null
    private lateinit var menu: Menu

    // Shown pre-selected showing (if one is pre-selected; when called from showings overview)
    internal var preselectedShowing: ShowingDto? = null // Single showing

    // Action related popups
    var popupWindow_eventNotFound: InfoPopup? = null

    // BottomSheet
    internal var showtimesAndTicketsPersistentBottomSheet: ShowtimesAndTicketsPersistentBottomSheet? = null

    // Filters
    internal var currentSelectedStartDatetime: Date = Date().logicalStartDatetime()
    /**
     * Both defaults are computed from the clock when the fragment is constructed, not when it is
     * shown.
     */
    internal var currentSelectedEndDatetime: Date? = Date().logicalEndDatetime()
    /**
     * Cleared by removeAll when initial filters are set, and Embed is removed again in setContent.
     */
    val urlQueryParameters = UrlQueryParameters(
            listOf(
                    UrlQueryParameter(UrlQueryParameterKey.Embed, UrlQueryParameterValue.Cinema)
            )
    )


    /*************************************************************************************************************************************************
     * Abstract implementations
     ************************************************************************************************************************************************/
    /**
     * @return         String   The fragment ID
     */
    override fun getFragmentId(): String {
        return FRAGMENT_ID
    }

    /**
     * Get screen name
     *
     * @return         String   The screen name
     */
    override fun getScreenName(): String {
        return FRAGMENT_ID
    }

    /**
     * @param          inflater
     * @param          container
     * @param          attachToParent
     * @return         T   View binding
     */
    override fun getViewBinding(
            inflater: LayoutInflater,
            container: ViewGroup?,
            attachToParent: Boolean
    ): FragmentShowTimeDetailBinding {
        return FragmentShowTimeDetailBinding.inflate(inflater, container, attachToParent)
    }

    /**
     * Get menu resource id implementation
     *
     * @return         Int       Menu resource ID
     */
    override fun getMenuResourceId(): Int {
        return R.menu.options_menu_program_details
    }


    /*************************************************************************************************************************************************
     * Main life cycle methods
     ************************************************************************************************************************************************/
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set passed arguments
        arguments?.let {
            contentId = it.getString(CONTENT_ID)
            showingId = it.getString(SHOWING_ID)
            messageId = it.getString(MESSAGE_ID)

            // Determine start/end datetime and set default values if they aren't set
            val bundleStartDatetime = it.getString(START_DATETIME)
            if (bundleStartDatetime != null) {
                val date = DateExtension.Functions.fromString_yyyyMMddTHHmmssZ(bundleStartDatetime)
                // An unparsable start falls back to the logical start of today.
                currentSelectedStartDatetime = date ?: Date().logicalStartDatetime()
            }
            val bundleEndDatetime = it.getString(END_DATETIME)
            if (bundleEndDatetime != null) {
                // Unlike the start, this keeps null when parsing fails; the filter then derives
                // the end from the start.
                currentSelectedEndDatetime = DateExtension.Functions.fromString_yyyyMMddTHHmmssZ(bundleEndDatetime)
            }
            // Set initial filter url query parameters
            setInitialUrlQueryParameters()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Start loading the content
        startLoading()
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // Kept so the menu can be refreshed outside the framework callback.
        this.menu = menu
        // Share is visible only after content has loaded. refreshStateOnChange re-runs this to
        // update it.
        menu.findItem(R.id.share)?.isVisible = content != null

        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val optionItemId = item.itemId
        // Consumes the share selection; every other item reports unhandled without calling super.
        if (optionItemId == R.id.share) {
            return true
        }
        return false
    }

    /**
     * Requires onPrepareOptionsMenu to have run first; until then the lateinit menu throws
     * UninitializedPropertyAccessException.
     */
    private fun initOptionsMenu() {
        onPrepareOptionsMenu(menu)
    }

    /**
     * Refresh the options menu after the state changed
     */
    fun refreshStateOnChange() {
        initOptionsMenu()
    }

    /**
     * Start loading anything concerning content
     */
    private fun startLoading() {
        /**
         * Load content (movie)
         */
        showLoadingOverlay()
        // A content ID takes precedence; the showing ID is used only when no content ID was
        // passed. If both are null, no request starts.
        contentId?.let { setupContentByContentId(it) }
                ?: showingId?.let { setupContentByShowingId(it) }
    }

    /**
     * The same check runs on reattach, onResume and onResumeFragment, because the sheet is
     * dismissed whenever the fragment pauses, hides or is popped.
     */
    override fun initReAttach() {
        // Re-init the showtimes bottom sheet once a movie or content ID is known
        if (movie != null || !this.contentId.isNullOrEmpty()) {
            this.initShowtimesAndTicketsBottomSheet(this)
        }
    }

    override fun onResume() {
        super.onResume()

        // Re-init the showtimes bottom sheet once a movie or content ID is known
        if (movie != null || !this.contentId.isNullOrEmpty()) {
            this.initShowtimesAndTicketsBottomSheet(this)
        }
    }

    override fun onResumeFragment() {
        super.onResumeFragment()

        // Re-init the showtimes bottom sheet once a movie or content ID is known
        if (movie != null || !this.contentId.isNullOrEmpty()) {
            this.initShowtimesAndTicketsBottomSheet(this)
        }
    }

    /**
     * Setup content by content ID
     */
    private fun setupContentByContentId(id: String) {
        mainScope.launch {
            applicationController.apiContentRepository.getById(id, ApiResultHandler.createSingle<ContentDto>(
                    { it ->
                        hideLoadingOverlay()
                        // This must be assigned before setupMovie, which reads the description
                        // from content.
                        content = it
                        // Setup movie information (if movie is present)
                        val movie = it._embedded?.cineamoMovie
                        // setupMovie returns Unit, so the fallback to setupContent runs only when
                        // the content embeds no movie.
                        movie?.run { setupMovie(this) } ?: run { setupContent(it) }
                        // Show a single showing (if one is preselected)
                        preselectedShowing?.run {
                            // Show a single showing
                            SingleShowingBottomSheet(stackActivity, this, messageId).apply {
                                // "More showtimes" half-expands the persistent sheet. It does
                                // nothing if that sheet has not been created yet.
                                this.onMoreShowtimesClick = {
                                    showtimesAndTicketsPersistentBottomSheet?.setState(BottomSheetBehavior.STATE_HALF_EXPANDED)
                                }
                            }.show(childFragmentManager)
                        }
                    },
                    createFailureDelegate(this@ProgramDetailFragment)
            ))
        }
    }

    /**
     * Setup content by showing ID
     */
    private fun setupContentByShowingId(id: String) {
        mainScope.launch {
            applicationController.apiShowingRepository.getById(id, ApiResultHandler.createSingle<ShowingDto>(
                    {
                        // The overlay is hidden here, and the follow-up content request does not
                        // show it again.
                        hideLoadingOverlay()
                        // Use the content of the showing as the current content
                        contentId = it.contentId.toString()
                        // Set show pre-selected show to show its details sheet
                        preselectedShowing = it
                        // Start loading data
                        setupContentByContentId(it.contentId.toString())
                    },
                    createFailureDelegate(this@ProgramDetailFragment)
            ))
        }
    }


    /*************************************************************************************************************************************************
     * View changes
     ************************************************************************************************************************************************/
    private fun setupContent(content: ContentDto) {
        // Set content backdrop
        setActionBarHeaderImage(
                this,
                content.getBackdropImage(true, Locale.getDefault().language),
                R.drawable.im_backdrop_film
        )
        // Set event header with movie poster to the view
        setEventHeader(
                this,
                content.getPosterImage(true, Locale.getDefault().country),
                content.getName(Locale.getDefault().language)
        )
        // Set description
        setDescription(this, content.getDescription(Locale.getDefault().language))
        // Set buttons and everything else
        setContent()
    }

    private fun setupMovie(movie: MovieDto) {
        // The movie is stored before the ID check, so the resume checks treat it as known even
        // when this method returns early without calling setContent.
        this.movie = movie
        if (movie.cineamoId == null) {
            return
        }
        // Set movie backdrop
        setActionBarHeaderImage(
                this,
                movie.getBackdropImage(true, Locale.getDefault().language),
                R.drawable.im_backdrop_film
        )
        // Set event header with movie poster to the view
        movie.getTitle(LocaleExtension.Functions.getCurrentLocale(Locale.getDefault()), null)?.let {
            setEventHeader(
                    this,
                    movie.getPosterImage(true, Locale.getDefault().language),
                    it,
                    movie.getReleaseYear(ReleaseDateType.THEATRICAL, Locale.getDefault().country),
                    movie.genres?.take(3)?.mapNotNull { genre -> context?.getStringByName("tmdb_genre_${genre.id}") }
            )
        }
        // Set description
        setDescription(this, content?.getDescription(Locale.getDefault().language))
        // Set buttons and everything else
        setContent()
    }

    /******************************************************************************************************************************
     * Filters
     ******************************************************************************************************************************/
    /**
     * Set initial filters
     */
    private fun setInitialUrlQueryParameters() {
        // Reset in preparation for filters
        urlQueryParameters.removeAll()
        // Set start/end datetime
        urlQueryParameters.set(
                UrlQueryParameterKey.StartDatetime,
                currentSelectedStartDatetime.toISODateString_yyyyMMddTHHmmssZ()
        )
        // With no selected end, the end is the logical end of the selected start's day, not of
        // today.
        urlQueryParameters.set(
                UrlQueryParameterKey.EndDatetime,
                (currentSelectedEndDatetime ?: currentSelectedStartDatetime.logicalEndDatetime()).toISODateString_yyyyMMddTHHmmssZ()
        )

        // Set the active cinema filters
        for (cinemaDto in applicationController.activeCinemaFilters) {
            // Called once for each active cinema filter.
            urlQueryParameters.set(UrlQueryParameterKey.CinemaIds, cinemaDto.id)
        }
        // Set location filters details (if active)
        applicationController.locationFilterStorage.run {
            // Distance and coordinates are sent only when nearby filtering is on and a position is
            // stored.
            if (isProgramNearbyEnabled && programNearbyPosition != null) {
                // Set distance and location
                urlQueryParameters.set(UrlQueryParameterKey.Distance, programNearbyDistance)
                urlQueryParameters.set(UrlQueryParameterKey.Latitude, programNearbyPosition?.latitude)
                urlQueryParameters.set(UrlQueryParameterKey.Longitude, programNearbyPosition?.longitude)
            }
        }
    }


    /**
     * Apply the loaded content to the view and the filters
     */
    fun setContent() {
        // Clear action bar text
        setActionBarText(this, "")
        // Setup shows-and-tickets bottom sheet
        initShowtimesAndTicketsBottomSheet(this)
        // Refresh buttons
        setButtons(this)
        // Clear filters
        this.urlQueryParameters.remove(UrlQueryParameterKey.ContentId)
        // Group is cleared along with the other content filters before ContentId is applied.
        this.urlQueryParameters.remove(UrlQueryParameterKey.Group)
        this.urlQueryParameters.remove(UrlQueryParameterKey.Embed)
        // Type of filter
        contentId?.let {
            // ContentId is set only when known. It is added after ContentId, Group and Embed have
            // been removed.
            this.urlQueryParameters.set(UrlQueryParameterKey.ContentId, it)
        }
    }

    override fun setContent(content: ContentDto) {
        // Not used here
    }


    /*************************************************************************************************************************************************
     * Listeners
     ************************************************************************************************************************************************/
    /**
     * @param          success
     * @param          resultValue
     * @param          requestId
     */
    override fun notify(
            success: Boolean,
            resultValue: String?,
            requestId: String
    ) {
        // Not used here
    }

    private fun closeEventNotFoundPopup() {
        popupWindow_eventNotFound?.dismiss(true)
        // Cleared so that handleBackPressed returns false afterwards.
        popupWindow_eventNotFound = null

        // Hide spinner
        hideLoadingOverlay()
        // Close fragment
        closeFragment()
    }

    /**
     * When the fragment loses focus
     */
    override fun onPause() {
        super.onPause()

        // The persistent sheet is dismissed here; onResume re-creates it once a movie or content
        // ID is known.
        showtimesAndTicketsPersistentBottomSheet?.dismiss()
    }

    /**
     * Dismiss the bottom sheet when the fragment gets hidden
     *
     * @param          hidden
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        if (hidden) { // Fragment hidden
            showtimesAndTicketsPersistentBottomSheet?.dismiss()
        }
    }

    /**
     * When the fragment slides down at the fragment stack
     */
    override fun onPopFragment() {
        // The sheet is dismissed before the pop is passed on to super.
        showtimesAndTicketsPersistentBottomSheet?.dismiss()

        super.onPopFragment()
    }


    /**
     * Back is consumed only while the not-found popup is shown. Closing it also closes this
     * fragment.
     */
    override fun handleBackPressed(): Boolean {
        // Check if event-not-found popup is showing, if yes then close it
        return popupWindow_eventNotFound?.let {
            closeEventNotFoundPopup()

            // This is a non-local return from handleBackPressed, so the false fallback applies
            // only when no popup exists.
            return true
        } ?: false
    }

    override fun init() {
        // Leave empty as we don't need it
    }
}
