/*
 * Shows a horizontal list of ticket items for one content id. initData stores the controller and
 * query parameters, then calls refetch. refetch clears the list and marks loading, then checks
 * that active cinemas or a nearby filter exist. It then shows either the placeholder or loads all
 * showings through ApiHelper.getAllListItems. Loaded showings go through the showings setter,
 * which groups them, sorts the groups by start time and builds a fresh adapter. That adapter's
 * clicks pass on the shared query parameters, the parsed start date and the group's showings. A
 * fetch runs only after initData has supplied a controller.
 */
package org.renverel.cineamo.custom.view.horizontalTicketSlider

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import java.util.Date

import org.renverel.cineamo.custom.view.CustomView
import org.renverel.cineamo.databinding.ViewHorizontalTicketSliderBinding
import org.renverel.cineamo.system.extensions.DateExtension
import org.renverel.cineamoMp.api.helper.ApiHelper
import org.renverel.cineamoMp.api.models.showing.ShowingDto
import org.renverel.cineamoMp.api.models.showing.ShowingsGroupedDto
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameterKey
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameterValue
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameters
import org.renverel.cineamoMp.backend.ApplicationControllerInterface
import org.renverel.cineamoMp.backend.model.Position

class HorizontalTicketSlider(context: Context, attrs: AttributeSet? = null) : CustomView<ViewHorizontalTicketSliderBinding>(context, intArrayOf(), attrs) {
    private var applicationController: ApplicationControllerInterface? = null
    /**
     * Shared by refetch, which adds Embed=Cinema, and by both click callbacks, which receive this
     * same object.
     */
    private var urlQueryParameters = UrlQueryParameters()

    var adapter: HorizontalTicketSliderAdapter? = null

    private var showings: List<ShowingDto> = listOf()
        set(value) {
            field = value

            // groupBy uses ShowingsGroupedDto as the map key, so showings whose keys compare equal
            // become one ticket item. Example: two showings at the same time in the same room, one
            // 2D and one 3D, become two items.
            val showingsGrouped = value.groupBy { showing ->
                ShowingsGroupedDto(
                    showing.startDatetime,
                    showing.isThreeDimensional,
                    showing.language,
                    showing.isOriginalLanguage,
                    showing.originalLanguage,
                    showing.isDubbed,
                    showing.dubbedLanguage,
                    showing.isSubtitled,
                    showing.subtitledLanguage,
                    showing.cinemaRoomId,
                )
            }
            // A group with a null start time, or one that does not parse, sorts as 0L and so comes
            // first.
            val showingsGroupedSorted = ArrayList(showingsGrouped.toList().sortedBy {(key, _) -> key.startDatetime?.let { DateExtension.fromString_yyyyMMddTHHmmssZ(it)}?.time ?: 0L})

            // A new adapter is built on every assignment, so the click listeners below must be
            // attached again each time.
            adapter = HorizontalTicketSliderAdapter(context, showingsGroupedSorted)
            horizontalTicketSliderList.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            horizontalTicketSliderList.adapter = adapter
            adapter?.notifyDataSetChanged()

            // A click is forwarded only when the group's start time parses to a Date; otherwise
            // nothing happens.
            adapter?.setOnItemClickListener { _, (key, showings), _ ->
                key.startDatetime?.let { DateExtension.fromString_yyyyMMddTHHmmssZ(it) }?.let {
                    onTicketItemClick?.invoke(urlQueryParameters, it, showings)
                }
            }

            adapter?.setOnItemLongClickListener { _, (key, showings), _ ->
                key.startDatetime?.let { DateExtension.fromString_yyyyMMddTHHmmssZ(it) }?.let {
                    onTicketItemLongClick?.invoke(urlQueryParameters, it, showings)
                }
            }

            updateView()
        }

    private val horizontalTicketSliderList: RecyclerView
        get() {
            return _binding.horizontalTicketSliderList
        }
    private val placeholderView: TextView
        get() {
            return _binding.placeholderView
        }

    var isLoading: Boolean = false
        set(value) {
            field = value
            updateView()
        }

    /**
     * Called after showings is assigned and isLoading is reset, with the unsorted, ungrouped list.
     */
    var onShowingsFetched: ((List<ShowingDto>) -> Unit)? = null

    var location: Position? = null
        set(value) {
            field = value
            updateView()
        }

    var distance: Float? = null
        set(value) {
            field = value
            updateView()
        }

    var startDatetime: Date? = null
        set(value) {
            field = value
            updateView()
        }

    var endDatetime: Date? = null
        set(value) {
            field = value
            updateView()
        }

    var contentId: String? = null
        set(value) {
            field = value
            updateView()
        }

    var onTicketItemClick: ((UrlQueryParameters, Date, List<ShowingDto>) -> Unit)? = null
    var onTicketItemLongClick: ((UrlQueryParameters, Date, List<ShowingDto>) -> Unit)? = null

    fun initData(
        applicationController: ApplicationControllerInterface,
        contentId: String,
        startDatetime: Date?,
        endDatetime: Date?,
        urlQueryParameters: UrlQueryParameters
    ) {
        this.applicationController = applicationController
        this.contentId = contentId
        this.startDatetime = startDatetime
        this.endDatetime = endDatetime
        // A new UrlQueryParameters is built from the caller's parameters, and ContentId is then
        // set on it. refetch comes last so that the request sees the stored controller and
        // parameters.
        this.urlQueryParameters = UrlQueryParameters(urlQueryParameters.queryParameters)
        this.urlQueryParameters.set(UrlQueryParameterKey.ContentId, contentId)
        this.refetch()
    }

    fun refetch() {
        isLoading = true
        // Assigning an empty list runs the setter, which clears the visible items before any
        // request is made.
        showings = mutableListOf()

        urlQueryParameters.set(
            UrlQueryParameterKey.Embed,
            UrlQueryParameterValue.Cinema
        )

        // If the requirements are not met, the placeholder is shown and loading ends with no
        // request.
        if(!checkEndpointRequirements()) {
            horizontalTicketSliderList.visibility = GONE
            placeholderView.visibility = VISIBLE
            isLoading = false
            return
        }

        horizontalTicketSliderList.visibility = VISIBLE
        placeholderView.visibility = GONE

        // The extractor maps a null response to an empty list. The completion stores the showings,
        // ends loading, then notifies the listener.
        this.applicationController?.also { applicationController ->
            ApiHelper.getAllListItems(
                applicationController.apiShowingRepository,
                urlQueryParameters,
                { it?.showings ?: listOf() },
                {
                    this.showings = it
                    isLoading = false
                    onShowingsFetched?.invoke(it)
                },
            )
        }
    }

    private fun checkEndpointRequirements(): Boolean {
        // Passes when the active-cinema list is non-empty or unavailable. Otherwise the nearby
        // filter must be enabled, with a position and a distance above 0. Example: no active
        // cinemas, nearby enabled, a position set and distance 0 gives false.
        return this.applicationController?.cinemaStorage?.getActiveCinemas()?.isEmpty() != true ||
                (this.applicationController?.locationFilterStorage?.isProgramNearbyEnabled == true &&
                this.applicationController?.locationFilterStorage?.programNearbyPosition != null &&
                (this.applicationController?.locationFilterStorage?.programNearbyDistance ?: 0) > 0
        )
    }

    private fun updateView() {

    }

    /**
     * Runs updateView once the inflated view is ready.
     */
    override fun setupView(view: View) {
        updateView()
    }

    override fun initValues(typedArray: TypedArray) {
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): ViewHorizontalTicketSliderBinding {
        return ViewHorizontalTicketSliderBinding.inflate(inflater, container, attachToParent)
    }
}
