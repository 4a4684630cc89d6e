/*
 * Shows one cinema's profile: header image, name, today's opening hours, description, contact
 * rows, social links and links to further screens. onCreate reads the cinema id from the
 * arguments. initReAttach then loads the cinema by that id through apiCinemaRepository, and
 * setContent receives a CinemaDto to fill the views and wire the click handlers. Two further
 * background requests, for opening hours and for rooms, post their results back with
 * runOnUiThread. All views are reached through nullable binding getters, so updates that arrive
 * after the view is gone are skipped.
 */
package org.renverel.cineamo.view.myCinema

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.renverel.cineamo.R
import org.renverel.cineamo.databinding.FragmentMycinemaBinding
import org.renverel.cineamo.model.SocialMedia.SocialMedia
import org.renverel.cineamo.util.date._secondsToHoursMinutes
import org.renverel.cineamo.util.date.currentWeekdayIndex
import org.renverel.cineamo.util.date.leadingZero
import org.renverel.cineamo.view.android.AbstractApiContentFragment
import org.renverel.cineamo.view.android.error.ErrorListenerAware
import org.renverel.cineamo.view.android.error.FragmentErrorListener
import org.renverel.cineamo.view.android.fragment.BottomNavigationFragmentInterface
import org.renverel.cineamo.view.android.fragment.FragmentInterface
import org.renverel.cineamo.view.android.fragment.layout.ExpandableLayoutInterface
import org.renverel.cineamo.system.extensions.getIntOrNull
import org.renverel.cineamo.view.android.intent.fragment.FragmentIntent
import org.renverel.cineamoMp.api.ApiResultHandler
import org.renverel.cineamoMp.api.endpoints.ApiCinemaOpeningHourRepository
import org.renverel.cineamoMp.api.endpoints.ApiCinemaRoomRepository
import org.renverel.cineamoMp.api.models.cinema.CinemaDto
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameter
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameterKey
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameters

class MyCinemaFragment : AbstractApiContentFragment<FragmentMycinemaBinding, Any, CinemaDto>(), FragmentInterface, ExpandableLayoutInterface, BottomNavigationFragmentInterface, ErrorListenerAware, SocialMedia {

    override fun openSocialMedia(context: Context, url: String) {
        super<SocialMedia>.openSocialMedia(context, url)
    }

    override fun openSocialMedia(context: Context, platform: SocialMedia.Platform) {
        super<SocialMedia>.openSocialMedia(context, platform)
    }

    /**
     * Each getter reads _binding on every access rather than caching it, so it returns null once
     * the binding is cleared, and every caller uses ?. to tolerate that.
     */
    private val labelCinemaTitleName get() = _binding?.labelCinemaTitleName
    private val cinemaDetailsTodaysOpeningHours get() = _binding?.cinemaDetailsTodaysOpeningHours
    private val cinemaDescription get() = _binding?.cinemaDescription
    private val locationItem get() = _binding?.locationItem
    private val phoneItem get() = _binding?.phoneItem
    private val emailItem get() = _binding?.emailItem
    private val instagramItem get() = _binding?.instagramItem
    private val facebookItem get() = _binding?.facebookItem
    private val openingHoursItem get() = _binding?.openingHoursItem
    private val portfolioItem get() = _binding?.portfolioItem
    private val cinemaSpecialItem get() = _binding?.cinemaSpecialItem
    private val cinemaRoomsItem get() = _binding?.cinemaRoomsItem

    override var listener: FragmentErrorListener? = null

    companion object {
        const val CINEMA_ID = "cinema_id"
        const val FRAGMENT_ID = "mycinema"
        /**
         * A null cinemaId puts no key in the bundle, and onCreate then reads it back with
         * getIntOrNull.
         */
        @JvmStatic
        fun newInstance(cinemaId: Int?): MyCinemaFragment {
            val fragment = MyCinemaFragment()
            val args = Bundle()
            cinemaId?.let { args.putInt(CINEMA_ID, it) }
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * cinema is set in setContent; cinemaId comes only from the arguments and stays null when none
     * was given.
     */
    private var cinema: CinemaDto? = null
    private var cinemaId: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs in onCreate, so cinemaId is set before initReAttach and the cinema-special
        // click handler read it.
        arguments?.let { cinemaId = it.getIntOrNull(CINEMA_ID) }
    }

    override fun setContent(content: CinemaDto) {
        this.cinema = content
        // The title text is cleared, and the header shows profileImageUrl, passed as both URL
        // arguments, with the cinema placeholder drawable as fallback, or only the placeholder
        // when there is no URL.
        stackActivity.globalLayoutHandler.setActionBarText("")
        if (content.profileImageUrl != null) {
            stackActivity.globalLayoutHandler.setActionBarHeaderImageFromUrl(content.profileImageUrl!!, content.profileImageUrl!!, R.drawable.im_cinema_placeholder)
        } else {
            stackActivity.globalLayoutHandler.setActionBarHeaderImageFromResource(R.drawable.im_cinema_placeholder)
        }

        setTitle(content)
        setTodayOpeningHours(content)
        setDescription(content)

        locationItem?.setTitle(content.address)
        setButtons(content)
    }

    private fun setTitle(cinema: CinemaDto) {
        labelCinemaTitleName?.text = cinema.name
    }

    private fun setTodayOpeningHours(cinema: CinemaDto) {
        // Hidden up front so the line only appears once an entry for today is found; if there is
        // none, or the request fails, it stays hidden.
        cinemaDetailsTodaysOpeningHours?.visibility = View.GONE
        // The request runs on the IO dispatcher, and the success callback switches to the UI
        // thread before touching any view.
        mainScope.launch(Dispatchers.IO) {
            ApiCinemaOpeningHourRepository().get(
                UrlQueryParameters(listOf(
                    UrlQueryParameter(UrlQueryParameterKey.CinemaId, cinema.id)
                )),
                ApiResultHandler.createPagination(
                    callback = { result ->
                        this@MyCinemaFragment.runOnUiThread {
                            val index = currentWeekdayIndex()
                            // The first opening-hours entry whose dayOfWeek equals
                            // currentWeekdayIndex() is taken as today's.
                            val todaysOpeningHours = result._embedded?.cinemaOpeningHours?.find { item -> item.dayOfWeek == index }
                            if (todaysOpeningHours != null) {
                                // startMinute and length are each passed through
                                // _secondsToHoursMinutes, and the four parts are padded by
                                // leadingZero to fill the four placeholders of
                                // todays_opening_hours_from_to.
                                val fromHours = _secondsToHoursMinutes(todaysOpeningHours.startMinute).hours
                                val fromMinutes = _secondsToHoursMinutes(todaysOpeningHours.startMinute).minutes
                                val toHours = _secondsToHoursMinutes(todaysOpeningHours.length).hours
                                val toMinutes = _secondsToHoursMinutes(todaysOpeningHours.length).minutes

                                cinemaDetailsTodaysOpeningHours?.text = String.format(getString(R.string.todays_opening_hours_from_to),
                                    leadingZero(fromHours), leadingZero(fromMinutes), leadingZero(toHours), leadingZero(toMinutes))
                                cinemaDetailsTodaysOpeningHours?.visibility = View.VISIBLE
                            }
                        }
                    },
                    failureCallback = { _, _ ->

                    }
                )
            )
        }
    }

    private fun setDescription(cinema: CinemaDto) {
        val desc = cinema.description
        // The text is always set, but the view is hidden when the description is null or empty.
        cinemaDescription?.setText(desc)
        cinemaDescription?.visibility =
            if (desc.isNullOrEmpty()) View.GONE
            else View.VISIBLE
    }

    private fun setButtons(cinema: CinemaDto) {
        locationItem?.setOnSettingsItemClickListener {
            val lat = cinema.latitude
            val long = cinema.longitude
            val name = cinema.name
            // Builds a geo URI centred at 0,0 that queries the coordinates with the name as label;
            // for example, lat 52.5, long 13.4 and name Kino give geo:0,0?q=52.5,13.4(Kino).
            val uri = Uri.parse("geo:0,0?q=$lat,$long($name)")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            // Setting the package restricts the intent to that one app instead of letting the
            // system offer any map handler.
            intent.`package` = "com.google.android.apps.maps"
            startActivity(intent)
        }

        // A null or empty phone hides the row; otherwise it shows the number, and ACTION_DIAL
        // opens the dialer with it filled in rather than placing the call.
        if (cinema.phone.isNullOrEmpty()) {
            phoneItem?.visibility = View.GONE
        } else {
            phoneItem?.setTitle(cinema.phone)
            phoneItem?.setOnSettingsItemClickListener {
                startActivity(Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", cinema.phone, null)))
            }
        }

        if (cinema.email.isNullOrEmpty()) {
            emailItem?.visibility = View.GONE
        } else {
            // The mailto intent is wrapped in a chooser with a null title, so the user picks the
            // mail app on every tap.
            emailItem?.setTitle(cinema.email)
            emailItem?.setOnSettingsItemClickListener {
                startActivity(Intent.createChooser(Intent(
                    Intent.ACTION_SENDTO,
                    Uri.fromParts("mailto", cinema.email, null)), null))
            }
        }

        // The Instagram click listener and the row's visibility both depend on the same
        // null-or-empty check.
        if (!cinema.instagramLink.isNullOrEmpty()) {
            instagramItem?.setOnSettingsItemClickListener {
                context?.let { ctx ->
                    openSocialMedia(ctx, cinema.instagramLink!!)
                }
            }
        }
        instagramItem?.visibility = if (cinema.instagramLink.isNullOrEmpty()) View.GONE else View.VISIBLE

        // The Facebook listener is attached for any non-null link, but the row is hidden when the
        // link is null or empty, so an empty link leaves a listener on a hidden row.
        if (cinema.facebookLink != null) {
            facebookItem?.setOnSettingsItemClickListener {
                context?.let { ctx ->
                    openSocialMedia(ctx, cinema.facebookLink!!)
                }
            }
        }
        facebookItem?.visibility = if (cinema.facebookLink.isNullOrEmpty()) View.GONE else View.VISIBLE

        // Opening hours and portfolio pass the loaded cinema's id, whereas the cinema-special row
        // uses cinemaId from the arguments and does nothing when that is null.
        openingHoursItem?.setOnSettingsItemClickListener {
            stackActivity.openFragment(FragmentIntent("opening_hours").apply { setParameter(CINEMA_ID, cinema.id) })
        }

        portfolioItem?.setOnSettingsItemClickListener {
            stackActivity.openFragment(FragmentIntent("portfolio").apply { setParameter(CINEMA_ID, cinema.id) })
        }

        cinemaSpecialItem?.setOnSettingsItemClickListener {
            if (cinemaId != null) {
                stackActivity.openFragment(FragmentIntent("cinema_special")
                    .apply { cinemaId?.let { id -> setParameter(CINEMA_ID, id) } })
            }
        }

        // A background rooms query uses _total_items to decide the row: a positive count wires the
        // click, while null or zero hides the row. On failure nothing is changed.
        mainScope.launch(Dispatchers.IO) {
            applicationController.apiCinemaRoomRepository.get(
                UrlQueryParameters(listOf(
                    UrlQueryParameter(UrlQueryParameterKey.CinemaId,
                        cinema.id)
                )),
                ApiResultHandler.createPagination(
                    callback = { result ->
                        this@MyCinemaFragment.runOnUiThread {
                            val count = result._total_items
                            if (count != null && count > 0) {
                                cinemaRoomsItem?.setOnSettingsItemClickListener {
                                    FragmentIntent("cinema_rooms").apply {
                                        setParameter(CINEMA_ID, cinema.id)
                                    }.also { intent -> stackActivity.openFragment(intent) }
                                }
                            } else {
                                cinemaRoomsItem?.visibility = View.GONE
                            }
                        }
                    },
                    failureCallback = { _, _ ->

                    }
                )
            )
        }
    }

    /**
     * The fragment id and the screen name are both FRAGMENT_ID.
     */
    override fun getFragmentId(): String = FRAGMENT_ID
    override fun getScreenName(): String {
        return FRAGMENT_ID
    }
    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean) = FragmentMycinemaBinding.inflate(inflater, container, attachToRoot)
    override fun init() {}
    /**
     * Each reattach reloads the cinema by id, which leads to a fresh setContent. With no cinemaId,
     * nothing is loaded.
     */
    override fun initReAttach() {
        cinemaId?.let { loadSingleById(it.toString(), applicationController.apiCinemaRepository) }
    }
    /**
     * Menu.NONE marks that this fragment selects no bottom navigation item.
     */
    override fun getBottomNavigationId() = Menu.NONE
    override fun notify(success: Boolean, resultValue: String?, requestId: String) {}
}
