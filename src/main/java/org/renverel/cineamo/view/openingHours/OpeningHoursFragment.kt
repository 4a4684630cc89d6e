/*
 * Loads one cinema's opening hours and lists them inside a divider container, one OpeningHourItem
 * per entry. init reads the cinema id from the arguments and queries the opening-hour repository
 * on the IO dispatcher, filtered by that id. The embedded result list is handed to setContent on
 * the UI thread. setContent replaces the container's rows, or shows the placeholder instead when
 * the list is empty.
 */
package org.renverel.cineamo.view.openingHours

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import kotlin.jvm.JvmStatic
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.renverel.cineamo.custom.view.dividerLineContainer.DividerLineContainer
import org.renverel.cineamo.custom.view.openingHourItem.OpeningHourItem
import org.renverel.cineamo.databinding.FragmentOpeningHoursBinding
import org.renverel.cineamo.databinding.OpeningHoursLineBinding
import org.renverel.cineamo.util.date._secondsToHoursMinutes
import org.renverel.cineamo.util.date._weekdayIntToStringLong
import org.renverel.cineamo.view.android.AbstractFragment
import org.renverel.cineamo.view.android.fragment.BottomNavigationHiddenInterface
import org.renverel.cineamo.view.android.fragment.MenuHiddenInterface
import org.renverel.cineamo.view.android.fragment.layout.ExpandableLayoutInterface
import org.renverel.cineamo.system.extensions.getIntOrNull
import org.renverel.cineamoMp.api.ApiResultHandler
import org.renverel.cineamoMp.api.endpoints.ApiCinemaOpeningHourRepository
import org.renverel.cineamoMp.api.models.cinemaOpeningHour.CinemaOpeningHourDto
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameter
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameterKey
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameters

class OpeningHoursFragment : AbstractFragment<FragmentOpeningHoursBinding>(), BottomNavigationHiddenInterface, ExpandableLayoutInterface, MenuHiddenInterface {

    companion object {
        const val FRAGMENT_ID = "opening_hours"

        const val CINEMA_ID = "cinema_id"

        @JvmStatic
        fun newInstance(cinemaId: Int?) =
            OpeningHoursFragment().apply {
                arguments = Bundle().apply {
                    // The id is stored only when non-null, so init can detect a missing id and
                    // skip loading.
                    cinemaId?.let { putInt(CINEMA_ID, it) }
                }
            }
    }

    override fun getFragmentId() = FRAGMENT_ID

    private val openingHoursList: DividerLineContainer?
        get() = _binding?.openingHoursList

    private val openingHoursPlaceholder: LinearLayout?
        get() = _binding?.openingHoursPlaceholder


    override fun notify(success: Boolean, resultValue: String?, requestId: String) {
        TODO("not implemented")
    }

    private fun setContent(openingHours: List<CinemaOpeningHourDto>) {
        log(OpeningHoursFragment::class, "opening loaded : size=${openingHours.size}")
        // An empty list leaves any existing rows in place and only shows the placeholder. A
        // non-empty list clears the old rows first, so a reload does not duplicate them.
        if (openingHours.isNotEmpty()) {
            openingHoursList?.removeAllViews()
            openingHours.forEach { openingHour ->
                var openingHourItem: OpeningHourItem? = null
                OpeningHoursLineBinding.inflate(LayoutInflater.from(context), null, false).apply {
                    weekday.text = context?.let { _weekdayIntToStringLong(it, openingHour.dayOfWeek) }
                    // An entry with an alternate end description is shown as its weekday plus that
                    // text instead of a time range.
                    if (!openingHour.alternateEndDescription.isNullOrEmpty()) {
                        context?.let {
                            openingHourItem = OpeningHourItem(it, _weekdayIntToStringLong(it, openingHour.dayOfWeek), openingHour.alternateEndDescription ?: "")
                        }
                    } else {
                        // Start and length are each split into hours and minutes by
                        // _secondsToHoursMinutes and passed to the item as four separate numbers.
                        val startHours = _secondsToHoursMinutes(openingHour.startMinute).hours
                        val startMinutes = _secondsToHoursMinutes(openingHour.startMinute).minutes
                        val lengthHours = _secondsToHoursMinutes(openingHour.length).hours
                        val lengthMinutes = _secondsToHoursMinutes(openingHour.length).minutes
                        // Items are built only while a context exists; without one, the entry is
                        // dropped and nothing is added for it.
                        context?.let {
                            openingHourItem = OpeningHourItem(it, _weekdayIntToStringLong(it, openingHour.dayOfWeek), startHours, startMinutes, lengthHours, lengthMinutes)
                        }
                    }
                }
                openingHourItem?.let {
                    openingHoursList?.addView(it)
                }
            }

            openingHoursPlaceholder?.visibility = View.GONE
        } else {
            openingHoursPlaceholder?.visibility = View.VISIBLE
        }
    }

    override fun getScreenName() = FRAGMENT_ID

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean): FragmentOpeningHoursBinding = FragmentOpeningHoursBinding.inflate(inflater, container, attachToParent)

    override fun init() {
        // Without a cinema id, no request is made and the list and placeholder stay as inflated.
        val cinemaId = arguments?.getIntOrNull(CINEMA_ID) ?: return
        mainScope.launch(Dispatchers.IO) {
            // The callback switches to the UI thread before touching views. A missing _embedded or
            // list becomes an empty list, which shows the placeholder. Failures go to the delegate
            // built by createFailureDelegate.
            ApiCinemaOpeningHourRepository().get(
                UrlQueryParameters(listOf(UrlQueryParameter(UrlQueryParameterKey.CinemaId, cinemaId))),
                ApiResultHandler.createPagination(
                    callback = { result -> runOnUiThread { setContent(result._embedded?.cinemaOpeningHours.orEmpty()) } },
                    failureCallback = createFailureDelegate(this@OpeningHoursFragment)
                )
            )
        }
    }

    override fun initReAttach() {
    }
}
