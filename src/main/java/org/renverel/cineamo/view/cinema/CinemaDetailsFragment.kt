/*
 * Shows the details screen for one cinema. onCreate reads the cinema id from the arguments, and
 * each re-attach loads that cinema by id; the loaded CinemaDto reaches setContent, which stores it
 * in the cinema field and fills the header, the buttons, the favourite label and all three tab
 * panels at once. The tab listener only changes which panel is visible. Favourite toggling, from
 * the options menu or the label, calls the user API and then runs setContent again. setContent
 * also invalidates the options menu, so onPrepareOptionsMenu redraws the heart icon from the
 * stored cinema.
 */
package org.renverel.cineamo.view.cinema

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textview.MaterialTextView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.renverel.cineamo.R
import org.renverel.cineamo.custom.view.buttons.ButtonLight
import org.renverel.cineamo.custom.view.favoritedLabel.FavoritedLabel
import org.renverel.cineamo.custom.view.notification.Notification
import org.renverel.cineamo.custom.view.roundCinemaImage.RoundCinemaImage
import org.renverel.cineamo.databinding.FragmentCinemaDetailsBinding
import org.renverel.cineamo.databinding.ViewCinemaDetailsTabCinemaBinding
import org.renverel.cineamo.databinding.ViewCinemaDetailsTabInfoBinding
import org.renverel.cineamo.databinding.ViewCinemaDetailsTabProductsBinding
import org.renverel.cineamo.system.extensions.getIntOrNull
import org.renverel.cineamo.util.helper.CinemaHelper
import org.renverel.cineamo.util.phoneNumber.PhoneNumberHelper
import org.renverel.cineamo.view.android.AbstractApiContentFragment
import org.renverel.cineamo.view.android.fragment.BottomNavigationHiddenInterface
import org.renverel.cineamo.view.android.fragment.layout.ExpandableLayoutInterface
import org.renverel.cineamo.view.android.fragment.menu.OptionsMenuInterface
import org.renverel.cineamo.view.android.helper.dashIfEmptyOrNull
import org.renverel.cineamo.view.android.intent.fragment.FragmentIntent
import org.renverel.cineamoMp.api.ApiResultHandler
import org.renverel.cineamoMp.api.helper.ApiHelper
import org.renverel.cineamoMp.api.models.cinema.CinemaDto
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameter
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameterKey
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameters
import org.renverel.cineamo.model.SocialMedia.SocialMedia

class CinemaDetailsFragment : AbstractApiContentFragment<FragmentCinemaDetailsBinding, CinemaDto, CinemaDto>(),
    ExpandableLayoutInterface, BottomNavigationHiddenInterface, SocialMedia, OptionsMenuInterface {

    /**
     * Each view getter reads through _binding on every access, so it is null before the view
     * exists and after the binding is cleared; every UI write below therefore uses safe calls and
     * is silently skipped in those states.
     */
    private val roundCinemaImage: RoundCinemaImage?
        get() = _binding?.roundCinemaImage
    private val cinemaNameLabel: MaterialTextView?
        get() = _binding?.cinemaNameLabel
    private val addressLabel: MaterialTextView?
        get() = _binding?.addressLabel
    private val programButton: ButtonLight?
        get() = _binding?.programButton
    private val bookCinemaButton: ButtonLight?
        get() = _binding?.bookCinemaButton
    private val cinemaFavoritedLabel: FavoritedLabel?
        get() = _binding?.cinemaFavoritedLabel

    // tabs
    private val tabLayout: TabLayout?
        get() = _binding?.tabLayout

    /**
     * Filled only in onCreate from the arguments bundle; it stays null when there are no arguments
     * or getIntOrNull yields null, and then initReAttach requests nothing.
     */
    private var cinemaId: Int? = null
    /**
     * The last content passed to setContent, null until the first load; the menu icon, the options
     * item and the program button read this field at the moment they run rather than a captured
     * value.
     */
    private var cinema: CinemaDto? = null
    private var menu: Menu? = null

    override fun getMenuResourceId(): Int = R.menu.options_menu_cinema_details

    // tabs content
    private val tabContentCinema: LinearLayout?
        get() = _binding?.tabContentCinema

    // cinema content elements
    private val viewCinemaDetailsTabCinema: ViewCinemaDetailsTabCinemaBinding?
        get() = _binding?.viewCinemaDetailsTabCinema

    private val tabContentProducts: LinearLayout?
        get() = _binding?.tabContentProducts

    // product content elements
    private val viewCinemaDetailsTabProducts: ViewCinemaDetailsTabProductsBinding?
        get() = _binding?.viewCinemaDetailsTabProducts

    private val tabContentInfo: LinearLayout?
        get() = _binding?.tabContentInfo

    // info content elements
    private val viewCinemaDetailsTabInfo: ViewCinemaDetailsTabInfoBinding?
        get() = _binding?.viewCinemaDetailsTabInfo

    override fun getFragmentId(): String = FRAGMENT_ID

    override fun getScreenName(): String = FRAGMENT_ID

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean): FragmentCinemaDetailsBinding {
        return FragmentCinemaDetailsBinding.inflate(inflater, container, attachToParent)
    }

    override fun init() {
    }

    override fun notify(success: Boolean, resultValue: String?, requestId: String) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            cinemaId = it.getIntOrNull(CINEMA_ID)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // set tab listener
        tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Every panel is hidden first, then one is shown by comparing the tab against the tabs
            // at positions 0, 1 and 2; selecting the second tab matches getTabAt(1) and shows only
            // the products panel, and a tab at any other position leaves all three hidden.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tabContentCinema?.visibility = View.GONE
                tabContentProducts?.visibility = View.GONE
                tabContentInfo?.visibility = View.GONE

                if (tab == tabLayout?.getTabAt(0)) {
                    tabContentCinema?.visibility = View.VISIBLE
                } else if (tab == tabLayout?.getTabAt(1)) {
                    tabContentProducts?.visibility = View.VISIBLE
                } else if (tab == tabLayout?.getTabAt(2)) {
                    tabContentInfo?.visibility = View.VISIBLE
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
    }

    /**
     * Runs again after setContent calls invalidateOptionsMenu, so the icon follows the stored
     * cinema: isFavorite true gives the solid heart tinted cyan, while false or null gives the
     * add-heart icon with any filter removed.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)

        this.menu = menu

        val favoriteMenuItem = menu.findItem(R.id.favorite)
        favoriteMenuItem?.let {
            it.setIcon(if (cinema?.isFavorite == true) R.drawable.ic_heart_solid_24pt else R.drawable.ic_heart_add_24pt)
            it.icon?.let { drawable  ->
                if (cinema?.isFavorite == true) {
                    // The tint needs a context to resolve the colour, so a detached fragment gets
                    // the solid heart without the cyan filter.
                    context?.let {
                        drawable.colorFilter =
                            BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                                ContextCompat.getColor(it, R.color.colorCyan),
                                BlendModeCompat.SRC_ATOP
                            )
                    }
                } else {
                    drawable.clearColorFilter()
                    drawable.colorFilter = null
                }
            }
        }
    }

    /**
     * Returns true only for the favourite item once a cinema has loaded; before the first load, or
     * for any other item, it returns false.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean  {
        when (item.itemId) {
            R.id.favorite -> {
                cinema?.let {
                    addOrDeleteFavorite(it)
                } ?: return false
                return true
            }
        }

        return false
    }

    /**
     * The id is passed as its string form, so 42 is requested as "42"; the action bar text is
     * cleared before the load.
     */
    override fun initReAttach() {
        stackActivity.globalLayoutHandler.setActionBarText("")
        cinemaId?.let {
            loadSingleById(it.toString(), applicationController.apiCinemaRepository)
        }
    }

    /**
     * The field is assigned first because setButtons and onPrepareOptionsMenu read it, not the
     * parameter; a null profileImageUrl falls back to the placeholder resource, and a URL is
     * passed twice with the placeholder as fallback.
     */
    override fun setContent(content: CinemaDto) {
        cinema = content
        stackActivity.globalLayoutHandler.setActionBarText("")

        content.profileImageUrl?.let {
            stackActivity.globalLayoutHandler.setActionBarHeaderImageFromUrl(it, it, R.drawable.im_cinema_placeholder)
        } ?: run {
            stackActivity.globalLayoutHandler.setActionBarHeaderImageFromResource(R.drawable.im_cinema_placeholder)
        }
        setTitle(content)
        setButtons()
        setFavoritedState(content)
        setDescription(content)
        setCinemaStatistics(content)
        setCinemaRooms(content)
        setCinemaProducts(content)
        setCinemaInfo(content)

        // Invalidating after the field is set makes the heart icon reflect the new favourite
        // state; hideLoadingOverlay also ends the overlay that addOrDeleteFavorite shows, since
        // both of its success paths call setContent.
        stackActivity.invalidateOptionsMenu()
        hideLoadingOverlay()
    }

    private fun setTitle(cinema: CinemaDto) {
        roundCinemaImage?.cinema = cinema
        cinemaNameLabel?.text = cinema.name
        addressLabel?.text = cinema.address
    }

    /**
     * Listeners are set again on every setContent and replace the previous ones. The program click
     * works on the cinema present at click time: it stores it as a local favourite, makes it the
     * only active cinema, applies it as a filter, then syncs it to the server for a set user or
     * shows a notice otherwise. The program screen opens even when no cinema is loaded.
     */
    private fun setButtons() {
        programButton?.setOnClickListener {
            cinema?.let { selectedCinema ->
                applicationController.cinemaStorage.addFavoriteCinema(selectedCinema)
                applicationController.cinemaStorage.setActiveCinemaIds(listOf(selectedCinema.id))

                applicationController.onCinemaFilterClick(mutableListOf(selectedCinema))

                if (applicationController.dataService.isUserSet()) {
                    storeCinemaForUser(selectedCinema)
                } else {
                    context?.let {
                        Notification.create(
                            it,
                            R.drawable.ic_info_24pt,
                            getString(R.string.selected_cinema_as_favorite, selectedCinema.name)
                        ).show()
                    }
                }
            }

            openFragment("program")
        }

        cinema?.let {
            // Only a result of exactly true hides the booking button; false or null wires the
            // click and shows it. With no cinema loaded, the button is left as it was.
            if (CinemaHelper.isCinemaRequestDisabled(it) == true) {
                bookCinemaButton?.visibility = View.GONE
            } else {
                bookCinemaButton?.setOnClickListener {
                    val intent = FragmentIntent("request_edit", false)
                    cinemaId?.let {
                        // Uses the id from the fragment arguments, not cinema.id, and omits the
                        // parameter when that id is null.
                        intent.setParameter("cinema_id", it)
                    }
                    openFragment(intent)
                }

                bookCinemaButton?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Does nothing when dataService has no user. The return exits this whole function from inside
     * the inline let, so a cinema already marked favourite sends no request. On success it sets
     * the flag, adds the id to the active set and shows the same notice as the no-user path;
     * failures go to createFailureDelegate.
     */
    private fun storeCinemaForUser(cinema: CinemaDto) {
        applicationController.dataService.user?.let { user ->
            if (cinema.isFavorite == true) {
                return
            }

            mainScope.launch {
                applicationController.apiUserRepository.addFavoriteCinema(user.id, cinema.id, ApiResultHandler.createSingle({
                    cinema.isFavorite = true
                    applicationController.cinemaStorage.addActiveCinemaId(cinema.id)
                    context?.let {
                        Notification.create(
                            it,
                            R.drawable.ic_info_24pt,
                            getString(R.string.selected_cinema_as_favorite, cinema.name)
                        ).show()
                    }
                }, createFailureDelegate(this@CinemaDetailsFragment)))
            }
        }
    }

    /**
     * A null isFavorite shows as not favourited. The click handler captures this parameter, which
     * is the same object stored in the cinema field by setContent.
     */
    private fun setFavoritedState(cinema: CinemaDto) {
        cinemaFavoritedLabel?.isFavorited = cinema.isFavorite == true

        cinemaFavoritedLabel?.setOnClickListener {
            addOrDeleteFavorite(cinema)
        }
    }

    private fun setDescription(cinema: CinemaDto) {
        viewCinemaDetailsTabCinema?.cinemaDescription?.setText(cinema.description)
        // The description view is hidden when the text is null or empty and shown otherwise.
        viewCinemaDetailsTabCinema?.cinemaDescription?.visibility = if (!cinema.description.isNullOrEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * Screens counts every room returned across all list pages, and seats sums only non-null
     * seatCount values. For example, rooms with 120, null and 80 seats give screens 3 and seats
     * 200. A null page contributes an empty list.
     */
    private fun setCinemaStatistics(cinema: CinemaDto) {
        ApiHelper.getAllListItems(
            applicationController.apiCinemaRoomRepository,
            parameters = UrlQueryParameters(listOf(
                UrlQueryParameter(UrlQueryParameterKey.CinemaId, cinema.id)
            )),
            listItemAccessorCallback = { it?.cinemaRooms ?: emptyList() },
            callback = { all ->
                val screenCount = all.size
                val seatSum = all.mapNotNull { it.seatCount }.sum()

                viewCinemaDetailsTabCinema?.cinemaStatistics?.screens = screenCount
                viewCinemaDetailsTabCinema?.cinemaStatistics?.seats = seatSum
            },
        )

        // Likes are the number of users whose favourite cinema is this one; the failure handler is
        // empty, so on error the likes value keeps whatever it showed before.
        mainScope.launch {
            applicationController.apiAnalyticsRepository.getUsersCount(
                UrlQueryParameters(listOf(
                    UrlQueryParameter(UrlQueryParameterKey.FavoriteCinemaId, cinema.id)
                )),
                ApiResultHandler.createSingle(
                    { usersCountDto ->
                        viewCinemaDetailsTabCinema?.cinemaStatistics?.likes = usersCountDto.count
                    },
                    { _, _ -> }
                )
            )
        }
    }

    private fun setCinemaRooms(cinema: CinemaDto) {
        viewCinemaDetailsTabCinema?.horizontalCinemaRoomsSlider?.initialize(this, cinema.id)
    }

    private fun setCinemaProducts(cinema: CinemaDto) {
        viewCinemaDetailsTabProducts?.horizontalCinemaRoomsSlider?.initialize(this, cinema.id)
    }

    /**
     * The address row is always visible and shows a dash when the address is empty. The map query
     * puts the coordinates and the name into a geo URI; latitude 52.5, longitude 13.4 and name
     * Kino give "geo:0,0?q=52.5,13.4(Kino)". The intent is restricted to a single maps package.
     */
    private fun setCinemaInfo(cinema: CinemaDto) {
        viewCinemaDetailsTabInfo?.addressValue?.text = dashIfEmptyOrNull(cinema.address)
        viewCinemaDetailsTabInfo?.addressValue?.setOnClickListener {
            val lat = cinema.latitude
            val lon = cinema.longitude
            val label = cinema.name
            val uri = "geo:0,0?q=${lat},${lon}(${label})"

            val mapIntent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
            mapIntent.setPackage("com.google.android.apps.maps")
            startActivity(mapIntent)
        }

        // The text shows the international format, while the dial intent uses getValidPhoneNumber;
        // ACTION_DIAL only opens the dialer with the number filled in and does not place the call.
        viewCinemaDetailsTabInfo?.phoneValue?.text = dashIfEmptyOrNull(PhoneNumberHelper.formatPhoneNumberInternational(cinema.phone))
        viewCinemaDetailsTabInfo?.phoneValue?.setOnClickListener {
            val dialIntent = Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", PhoneNumberHelper.getValidPhoneNumber(cinema.phone), null))
            startActivity(dialIntent)
        }
        // Visibility is decided on the raw phone value, so the dash set above is never shown for
        // an empty phone.
        viewCinemaDetailsTabInfo?.phoneValue?.visibility = if (cinema.phone.isNullOrEmpty()) View.GONE else View.VISIBLE

        viewCinemaDetailsTabInfo?.mailValue?.text = dashIfEmptyOrNull(cinema.email)
        viewCinemaDetailsTabInfo?.mailValue?.setOnClickListener {
            // SENDTO with a mailto URI limits the targets to mail handlers, and the chooser with a
            // null title asks the user to pick one each time.
            val sendIntent = Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", cinema.email, null))
            val chooser: Intent = Intent.createChooser(sendIntent, null)
            startActivity(chooser)
        }
        viewCinemaDetailsTabInfo?.mailValue?.visibility = if (cinema.email.isNullOrEmpty()) View.GONE else View.VISIBLE

        // The container is hidden only when both links are empty; each icon below is then hidden
        // or shown separately, so with one link set exactly one icon shows.
        viewCinemaDetailsTabInfo?.socialMediaContainer?.visibility = if (cinema.instagramLink.isNullOrEmpty() && cinema.facebookLink.isNullOrEmpty()) View.GONE else View.VISIBLE
        viewCinemaDetailsTabInfo?.iconFacebook?.visibility = if (cinema.facebookLink.isNullOrEmpty()) View.GONE else View.VISIBLE
        viewCinemaDetailsTabInfo?.iconFacebook?.setOnClickListener {
            // The link opens through the fragment's context and does nothing once the fragment is
            // detached.
            context?.let { ctx ->
                ContextCompat.startActivity(ctx, Intent(Intent.ACTION_VIEW, Uri.parse(cinema.facebookLink)), null)
            }
        }
        viewCinemaDetailsTabInfo?.iconInstagram?.visibility = if (cinema.instagramLink.isNullOrEmpty()) View.GONE else View.VISIBLE
        viewCinemaDetailsTabInfo?.iconInstagram?.setOnClickListener {
            context?.let { ctx ->
                ContextCompat.startActivity(ctx, Intent(Intent.ACTION_VIEW, Uri.parse(cinema.instagramLink)), null)
            }
        }
    }

    private fun checkIfCinemaHasCinemaRooms(cinemaId: Int, callback: (Boolean) -> Unit) {
        mainScope.launch(Dispatchers.IO) {
            applicationController.apiCinemaRoomRepository.get(
                UrlQueryParameters(listOf(
                    UrlQueryParameter("cinemaId", cinemaId)
                )),
                ApiResultHandler.createPagination(
                    { result ->
                        runOnUiThread {
                            callback((result._total_items ?: 0) > 0)
                        }
                    },
                    { _, _ ->
                        runOnUiThread {
                            callback(false)
                        }
                    }
                )
            )
        }
    }

    /**
     * Nothing happens, not even the overlay, without a user. The overlay is shown before the
     * request, and every outcome ends it: success calls setContent, which hides it, and failure
     * hides it directly before calling the failure delegate. Local state changes only after the
     * server answers successfully.
     */
    private fun addOrDeleteFavorite(cinema: CinemaDto) {
        applicationController.dataService.user?.let { user ->
            val userId = user.id
            val cinemaId = cinema.id

            showLoadingOverlay()

            // Only an explicit false adds the favourite; true and null both take the delete
            // branch.
            if (cinema.isFavorite == false) {
                mainScope.launch {
                    applicationController.apiUserRepository.addFavoriteCinema(userId, cinemaId, ApiResultHandler.createSingle(
                        { _ ->
                            cinema.isFavorite = true
                            cinemaFavoritedLabel?.isFavorited = true
                            // setActive also marks the cinema as active in local storage, which
                            // the program button relies on.
                            applicationController.cinemaStorage.addFavoriteCinema(cinema, setActive = true)
                            applicationController.reloadCinemaSlider()
                            // Calling setContent again redraws the whole screen. This re-fetches
                            // the statistics, re-initialises the slider, rewires the listeners and
                            // invalidates the menu, so the heart icon updates.
                            setContent(cinema)
                        },
                        { error, code ->
                            hideLoadingOverlay()
                            createFailureDelegate(this@CinemaDetailsFragment)(error, code)
                        }
                    ))
                }
            } else {
                mainScope.launch {
                    applicationController.apiUserRepository.deleteFavoriteCinema(userId, cinemaId, ApiResultHandler.createSuccess(
                        { _ ->
                            cinema.isFavorite = false
                            cinemaFavoritedLabel?.isFavorited = false
                            // Mirrors the add branch: the cinema is removed from local storage and
                            // the slider is reloaded before the screen redraws.
                            applicationController.cinemaStorage.removeFavoriteCinema(cinema)
                            applicationController.reloadCinemaSlider()
                            setContent(cinema)
                        },
                        { error, code ->
                            hideLoadingOverlay()
                            createFailureDelegate(this@CinemaDetailsFragment)(error, code)
                        }
                    ))
                }
            }
        }
    }

    /**
     * newInstance stores the id under CINEMA_ID, the same key onCreate reads; FRAGMENT_ID serves
     * as both the fragment id and the screen name.
     */
    companion object {

        const val FRAGMENT_ID = "cinema_details"
        const val CINEMA_ID = "cinema_id"

        @JvmStatic
        fun newInstance(
            cinemaId: Int
        ) =
            CinemaDetailsFragment().apply {
                arguments = Bundle().apply {
                    putInt(CINEMA_ID, cinemaId)
                }
            }
    }
}
