/*
 * Shows the detail page for one movie. onCreate reads the movie id and optional start and end date
 * strings from the arguments and asks the base class to load that movie. setContent then stores
 * the loaded movie, passes it to the section setters and starts background lookups of the
 * signed-in user's movie lists. Those lookups run on the IO dispatcher and hand their results back
 * through runOnUiThread. The save-for-later icon follows movieExistsInListWithIds, and a single
 * showtimes-and-tickets sheet is shown again on resume and reattach and dismissed on pause, hide
 * and pop.
 */
package org.renverel.cineamo.view.movie

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat

import java.util.Date
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.renverel.cineamo.R
import org.renverel.cineamo.custom.view.bottomSheet.addMovieToMovieList.AddMovieToMovieListBottomSheet
import org.renverel.cineamo.custom.view.bottomSheet.showtimesAndTickets.ShowtimesAndTicketsPersistentBottomSheet
import org.renverel.cineamo.custom.view.cinPopup.PopupValidateUser
import org.renverel.cineamo.custom.view.cineamo.movieDetail.backdropGallery.MovieDetailBackdropGallery
import org.renverel.cineamo.custom.view.cineamo.movieDetail.credits.CastList
import org.renverel.cineamo.custom.view.cineamo.movieDetail.credits.CrewList
import org.renverel.cineamo.custom.view.cineamo.movieDetail.genres.MovieDetailGenres
import org.renverel.cineamo.custom.view.cineamo.movieDetail.posterGallery.MovieDetailPosterGallery
import org.renverel.cineamo.custom.view.cineamo.movieDetail.trailers.MovieDetailTrailers
import org.renverel.cineamo.custom.view.dropdown.Dropdown
import org.renverel.cineamo.custom.view.eventHeaderWithPoster.EventHeaderWithPoster
import org.renverel.cineamo.custom.view.expandableTextView.ExpandableTextView
import org.renverel.cineamo.custom.view.horizontalMovieRatingSlider.HorizontalMovieRatingsSlider
import org.renverel.cineamo.custom.view.keyValueLabel.KeyValueLabel
import org.renverel.cineamo.custom.view.rentCinemaCard.RentCinemaCardCarousel
import org.renverel.cineamo.custom.view.settings.SettingsItem
import org.renverel.cineamo.custom.view.thirdParty.ThirdParty
import org.renverel.cineamo.custom.view.verticalScreeningsNearbyList.VerticalScreeningsNearbyList
import org.renverel.cineamo.databinding.FragmentMovieBinding
import org.renverel.cineamo.system.android.intent.ShareHelper
import org.renverel.cineamo.system.extensions.DateExtension.Functions.fromString_yyyyMMddTHHmmssZ
import org.renverel.cineamo.system.extensions.DateExtension.Functions.logicalEndDatetime
import org.renverel.cineamo.system.extensions.DateExtension.Functions.logicalStartDatetime
import org.renverel.cineamo.view.android.AbstractApiContentFragment
import org.renverel.cineamo.view.android.fragment.BottomNavigationHiddenInterface
import org.renverel.cineamo.view.android.fragment.CinemaPickerHiddenInterface
import org.renverel.cineamo.view.android.fragment.MenuHiddenInterface
import org.renverel.cineamo.view.android.fragment.NoActionBarTitleInterface
import org.renverel.cineamo.view.android.fragment.NoScrollingViewAppBarLayoutInterface
import org.renverel.cineamo.view.android.fragment.menu.OptionsMenuInterface
import org.renverel.cineamo.view.android.helper.CheckUserInterface
import org.renverel.cineamo.view.android.helper.LocationHelperInterface
import org.renverel.cineamo.view.movie.similar.SimilarMoviesList
import org.renverel.cineamoMp.api.ApiResultHandler
import org.renverel.cineamoMp.api.models.movie.MovieDto
import org.renverel.cineamoMp.api.models.userMovieList.UserMovieListDto
import org.renverel.cineamoMp.api.models.userMovieList.UserMovieListInputDto
import org.renverel.cineamoMp.api.models.userMovieList.UserMovieListList
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameter
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameterKey
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameters

import org.renverel.cineamo.system.extensions.LocaleExtension.Functions.getCurrentLocale

class MovieFragment :
    AbstractApiContentFragment<FragmentMovieBinding, MovieDto, MovieDto>(),
    MovieHelper,
    BottomNavigationHiddenInterface,
    MenuHiddenInterface,
    NoScrollingViewAppBarLayoutInterface,
    NoActionBarTitleInterface,
    OptionsMenuInterface,
    CinemaPickerHiddenInterface,
    ShareHelper,
    CheckUserInterface,
    LocationHelperInterface
{

    // Assigned only in onCreate when arguments exist, so the fragment must be built through
    // newInstance or given equivalent arguments, or loadSingleById reads an uninitialized property
    // and throws; a missing id string becomes an empty string instead.
    private lateinit var cineamoId: String

    // Kept from the last onPrepareOptionsMenu call so that notify can rerun that method on the
    // same menu.
    private var menu: Menu? = null

    // Stays null until setContent runs, which is why the resume, menu, share and sheet paths all
    // check it first.
    var movie: MovieDto? = null

    override fun getFragmentId(): String = FRAGMENT_ID

    override fun getScreenName(): String = FRAGMENT_ID

    override fun getMenuResourceId(): Int = R.menu.options_menu_movie_details

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.also { bundle ->
            cineamoId = bundle.getString(CINEAMO_MOVIE_ID) ?: ""
            // A start string that is present but unparsable falls back to today's logical start,
            // while a missing string keeps the field initializer's default.
            bundle.getString(START_DATETIME)?.let {
                currentSelectedStartDatetime = fromString_yyyyMMddTHHmmssZ(it)
                    ?: Date().logicalStartDatetime()
            }
            // An unparsable end string leaves the field null; initShowtimesAndTicketsBottomSheet
            // then replaces null with the logical end of the start date.
            bundle.getString(END_DATETIME)?.let {
                currentSelectedEndDatetime = fromString_yyyyMMddTHHmmssZ(it)
            }
        }
        // Starts the load with the id and the movie repository; setContent is the override that
        // receives the loaded MovieDto.
        loadSingleById(cineamoId, applicationController.apiMovieRepository)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scrolls the shared layout to the top so the page opens at the header and not at a
        // leftover scroll position.
        stackActivity.globalLayoutHandler?.scrollToTop()
    }

    // Holds the user's first movie list, or the list created for a user who has none.
    private var mainUserMovieList: UserMovieListDto? = null

    // Ids of every user list that already contains this movie; an empty list means the movie is
    // not saved, which selects the plain bookmark icon.
    private var movieExistsInListWithIds: ArrayList<Int> = ArrayList()

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        this.menu = menu
        movie?.also { _ ->
            menu.findItem(R.id.save_for_later)?.also {
                // For example, ids [4, 9] select the active bookmark icon, and [] selects the
                // outline icon.
                it.setIcon(
                    if (movieExistsInListWithIds.isEmpty()) R.drawable.ic_bookmark_24pt
                    else R.drawable.ic_bookmark_active_24pt
                )
                it.icon?.also { icon ->
                    if (movieExistsInListWithIds.isEmpty()) {
                        // Only the inactive icon gets a white SRC_ATOP tint, and only while a
                        // context is attached.
                        this.context?.also { context ->
                            icon.colorFilter = BlendModeColorFilterCompat
                                .createBlendModeColorFilterCompat(
                                    ContextCompat.getColor(context, R.color.colorWhite),
                                    BlendModeCompat.SRC_ATOP
                                )
                        }
                    } else {
                        // The active icon has its filter cleared, so a white tint left from an
                        // earlier pass does not hide its own colors.
                        icon.clearColorFilter()
                        icon.colorFilter = null
                    }
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Returning true marks share and save-for-later as handled; any other item returns false.
        return when (item.itemId) {
            R.id.share -> {
                shareMovie()
                true
            }
            R.id.save_for_later -> {
                addToOrRemoveFromUserList()
                true
            }
            else -> false
        }
    }

    // The sheet can only be shown once the movie has loaded.
    override fun initReAttach() {
        movie?.also {
            initShowtimesAndTicketsBottomSheet()
        }
    }

    override fun onResume() {
        super.onResume()
        movie?.also {
            initShowtimesAndTicketsBottomSheet()
        }
    }

    // Trailers are set again here, together with the sheet.
    override fun onResumeFragment() {
        super.onResumeFragment()
        movie?.also {
            setTrailers(this, it)
            initShowtimesAndTicketsBottomSheet()
        }
    }

    override fun setContent(content: MovieDto) {
        movie = content

        // Runs only for a signed-in user; a user with no lists gets one created, so
        // mainUserMovieList is set after at most two requests.
        checkUserHasMovieList { userMovieLists ->
            userMovieLists.firstOrNull()?.also {
                mainUserMovieList = it
            } ?: run {
                createFirstAutogeneratedUserMovieList {
                    mainUserMovieList = it
                }
            }
        }

        // Runs even without a signed-in user, in which case the user-id parameter is null.
        checkMovieExistsInAnyUserMovieList(cineamoId) {
            movieExistsInListWithIds = it
            // Invalidating the menu makes the platform call onPrepareOptionsMenu again, which
            // redraws the bookmark with the new ids.
            stackActivity.invalidateOptionsMenu()
        }

        initShowtimesAndTicketsBottomSheet()

        // Each setter receives this fragment and fills its sections through the view accessors
        // below, which are null once the binding is gone.
        setMovieHeader(this, content)
        setButtonVisibility(this, content)
        setButtonListeners(this, content)
        setDescription(this, content)
        setGenres(this, content)
        setTrailers(this, content)
        setPosterGallery(this, content)
        setBackdropGallery(this, content)
        setOriginalTitle(this, content)
        setProductionCountries(this, content)
        setStatus(this, content)
        setOriginalLanguage(this, content)
        setBudget(this, content)
        setRevenue(this, content)
        setCastMembers(this, content)
        setCrewMembers(this, content)
        setSimilarMovies(this, content)
        setMovieRatings(this, content)
        setRentCinemaCard(this, content)
        // Uses the id from the arguments rather than the loaded movie's id.
        screeningsNearbyList?.initialize(this, cineamoId, this)
    }

    // Without a signed-in user this returns at once and never calls the callback; a response with
    // no embedded lists calls it with an empty list.
    private fun checkUserHasMovieList(callback: (List<UserMovieListDto>) -> Unit) {
        applicationController.dataService.takeIf { it.isUserSet() }?.also { dataService ->
            mainScope.launch(Dispatchers.IO) {
                applicationController.apiUserMovieListRepository.get(
                    UrlQueryParameters(
                        listOf(UrlQueryParameter(UrlQueryParameterKey.UserId, dataService.user?.id))
                    ),
                    ApiResultHandler.createPagination<UserMovieListList>({ response ->
                        runOnUiThread {
                            response._embedded?.userMovieLists
                                ?.also {
                                    callback(it)
                                } ?: callback(emptyList())
                        }
                    }, { _,_ ->})
                )
            }
        } ?: return
    }

    // Creates a list with the fixed name "List 1" and passes the created list to the callback on
    // the UI thread; failures are ignored.
    private fun createFirstAutogeneratedUserMovieList(
        callback: (UserMovieListDto) -> Unit
    ) {
        mainScope.launch(Dispatchers.IO) {
            applicationController.apiUserMovieListRepository.create(
                UserMovieListInputDto().apply {
                    name = "List 1"
                },
                ApiResultHandler.createSingle({ response ->
                    runOnUiThread {
                        callback(response)
                    }
                }, {_,_ ->})
            )
        }
    }

    // Asks for the current user's lists filtered by this movie id and returns the ids of the lists
    // found, for example lists 4 and 9 give [4, 9].
    private fun checkMovieExistsInAnyUserMovieList(cineamoId: String, callback: (ArrayList<Int>) -> Unit) {
        mainScope.launch(Dispatchers.IO) {
            applicationController.apiUserMovieListRepository.get(
                UrlQueryParameters(
                    listOf(
                        UrlQueryParameter(
                            UrlQueryParameterKey.UserId,
                            applicationController.dataService.user?.id
                        ),
                        UrlQueryParameter(UrlQueryParameterKey.CineamoMovieId, cineamoId)
                    )
                ),
                ApiResultHandler.createPagination<UserMovieListList>({ response ->
                    runOnUiThread {
                        // A missing embedded section becomes an empty list, so the callback still
                        // runs and the icon shows as unsaved.
                        response._embedded?.userMovieLists.orEmpty()
                            .also {
                                val foundIds: ArrayList<Int> = ArrayList()
                                for (movieList in it) {
                                    foundIds.add(movieList.id)
                                }
                                callback(ArrayList(foundIds))
                            }
                    }
                }, { _, _ -> })
            )
        }
    }

    // Created once and reused; the dates, title and movie id are read only when it is first built.
    private var showtimesAndTicketsPersistentBottomSheet: ShowtimesAndTicketsPersistentBottomSheet? = null

    // Passed to the sheet when it is built; it starts empty.
    internal var urlQueryParameters = UrlQueryParameters()

    // Default range when the arguments give no dates: from today's logical start to today's
    // logical end.
    internal var currentSelectedStartDatetime: Date = Date().logicalStartDatetime()
    internal var currentSelectedEndDatetime: Date? = Date().logicalEndDatetime()

    // Does nothing while the fragment is not visible, for example while it is hidden.
    private fun initShowtimesAndTicketsBottomSheet() {
        if (!isVisible) return
        // Only the first call builds the sheet, so later changes to the dates or the movie do not
        // reach an existing instance.
        if (showtimesAndTicketsPersistentBottomSheet == null) {
            showtimesAndTicketsPersistentBottomSheet = ShowtimesAndTicketsPersistentBottomSheet(
                stackActivity,
                urlQueryParameters,
                currentSelectedStartDatetime,
                currentSelectedEndDatetime ?: currentSelectedStartDatetime.logicalEndDatetime(),
                showingTitle = this@MovieFragment.movie?.getTitle(Locale.getDefault().getCurrentLocale(), null),
                contentId = null,
                movieId = this@MovieFragment.movie?.cineamoId
            )
        }
        // Shown through the parent's fragment manager, so showing it again after dismiss reuses
        // the same object.
        showtimesAndTicketsPersistentBottomSheet?.show(parentFragmentManager)
    }

    private fun addToOrRemoveFromUserList() {
        // Guests get a popup that opens the login or registration screen instead of the list
        // sheet.
        if (!applicationController.dataService.isUserSet()) {
            PopupValidateUser(stackActivity).apply {
                setTitle(getString(R.string.alert_signin_register_saved_for_later))
                onLoginClick = {
                    openFragment("login")
                }
                onRegisterClick = {
                    openFragment("registration_wizard")
                }
            }.show()
            return
        }
        // The list sheet gets the loaded movie and the child fragment manager.
        movie?.let {
            AddMovieToMovieListBottomSheet(stackActivity, it)
                .show(childFragmentManager)
        } ?: return
    }

    private fun shareMovie() {
        movie?.also {
            // Nothing is shared when the title is null for the current locale or no context is
            // attached.
            it.getTitle(Locale.getDefault().getCurrentLocale(), null)?.also { title ->
                context?.also { context ->
                    shareText(
                        context,
                        String.format(
                            getString(R.string.movie_share_text),
                            title,
                            it.getShareUrl(Locale.getDefault().language)
                        )
                    )
                }
            }
        }
    }

    // Left empty; setup happens in onCreate and setContent.
    override fun init() {

    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean): FragmentMovieBinding {
        return FragmentMovieBinding.inflate(inflater, container, attachToParent)
    }

    // Ignored while invisible; otherwise it redraws the cached menu with the current list ids.
    override fun notify(success: Boolean, resultValue: String?, requestId: String) {
        if (!isVisible) return
        menu?.also {
            onPrepareOptionsMenu(it)
        }
    }

    // Dismissing on pause, with onResume showing it again, keeps the sheet tied to this screen
    // while it is in the foreground.
    override fun onPause() {
        super.onPause()
        showtimesAndTicketsPersistentBottomSheet?.dismiss()
    }

    override fun onDestroy() {
        super.onDestroy()

        //Release trailers from memory
        trailers?.release()
    }

    // Only hiding dismisses the sheet; showing the fragment again does not reopen it here.
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            showtimesAndTicketsPersistentBottomSheet?.dismiss()
        }
    }

    // Trailers are stopped and the sheet dismissed before the base class pops the fragment.
    override fun onPopFragment() {
        trailers?.stop()
        showtimesAndTicketsPersistentBottomSheet?.dismiss()
        super.onPopFragment()
    }

    //Layout nodes and data

    val movieHeader: EventHeaderWithPoster? get() = _binding?.movieHeader

    // Like movieHeader above, each of these views reads through _binding, so it is null whenever
    // the binding is null and callers must use safe calls.
    val cinematicDescription: ExpandableTextView? get() = _binding?.cinematicDescription

    val genres: MovieDetailGenres? get() = _binding?.genres

    val trailers: MovieDetailTrailers? get() = _binding?.trailers

    val posterGallery: MovieDetailPosterGallery? get() = _binding?.movieDetailPosterGallery

    val backdropGallery: MovieDetailBackdropGallery? get() = _binding?.movieDetailBackdropGallery

    val visitWebsite: SettingsItem? get() = _binding?.visitWebsite

    val thirdPartiesTmdb: ThirdParty? get() = _binding?.thirdPartiesTmdb

    val thirdPartiesMoviePilot: ThirdParty? get() = _binding?.thirdPartiesMoviePilot

    val originalTitleContainer: KeyValueLabel? get() = _binding?.originalTitleContainer

    val statusContainer: KeyValueLabel? get() = _binding?.statusContainer

    val originalLanguageContainer: KeyValueLabel? get() = _binding?.originalLanguageContainer

    val productionCountriesTagsContainer: KeyValueLabel? get() = _binding?.productionCountriesTagsContainer

    val budgetContainer: KeyValueLabel? get() = _binding?.budgetContainer

    val revenueContainer: KeyValueLabel? get() = _binding?.revenueContainer

    val castList: CastList? get() = _binding?.castList

    val dropdownCastList: Dropdown? get() = _binding?.dropdownCastList

    val crewList: CrewList? get() = _binding?.crewList

    val dropdownCrewList: Dropdown? get() = _binding?.dropdownCrewList

    val similarMoviesList: SimilarMoviesList? get() = _binding?.similarMoviesList

    val dropdownSimilarMovieList: Dropdown? get() = _binding?.dropdownSimilarMovieList

    val horizontalMovieRatingsSlider: HorizontalMovieRatingsSlider? get() = _binding?.horizontalMovieRatingsSlider

    val rentCinemaCard: RentCinemaCardCarousel? get() = _binding?.rentCinemaCard

    // Looked up with findViewById on the root view rather than through the binding, so it is null
    // before a view exists or when the layout lacks that id.
    val screeningsNearbyList: VerticalScreeningsNearbyList? get() = view?.findViewById(R.id.vertical_screenings_nearby_list)

    //Companion

    companion object {
        // Returned by getFragmentId and getScreenName.
        const val FRAGMENT_ID = "movie_detail"

        // Older identifier kept beside FRAGMENT_ID under the deprecation marker.
        @Deprecated("Will be removed", ReplaceWith("FRAGMENT_ID"))
        const val FRAGMENT_ID_OLD = "movie_display"

        // Argument keys read back in onCreate.
        const val CINEAMO_MOVIE_ID = "cineamo_movie_id"
        const val START_DATETIME = "start_datetime"
        const val END_DATETIME = "end_datetime"

        @JvmStatic
        fun newInstance(cineamoId: String, startDatetime: String?, endDatetime: String?) = MovieFragment().apply {
            // Null date strings are stored as null, so onCreate skips them and the default range
            // applies.
            arguments = Bundle().apply {
                putString(CINEAMO_MOVIE_ID, cineamoId)
                putString(START_DATETIME, startDatetime)
                putString(END_DATETIME, endDatetime)
            }
        }
    }

}
