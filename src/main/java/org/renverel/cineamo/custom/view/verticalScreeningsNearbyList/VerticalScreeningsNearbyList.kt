/*
 * Lists the screenings of one movie near a stored or newly requested location. initialize fills
 * the shared query parameters from the stored position and the movie id, then calls updateView and
 * reload. With no stored position, the find button asks the location helper for one, adds its
 * coordinates and distance, stores it and reloads. reload fetches all showings, sorts them by
 * start time and adds a ShowtimesAndTicketsItem row for each. It keeps only the first four rows
 * visible behind a load-more button and updates the count and empty placeholder. A row's ticket
 * button sends a ticket purchase intent request and then opens the online ticket URL.
 */
package org.renverel.cineamo.custom.view.verticalScreeningsNearbyList

import android.content.Context
import android.content.Intent
import android.content.res.TypedArray
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.widget.LinearLayout

import androidx.core.view.children

import com.google.android.material.textview.MaterialTextView

import java.util.Date
import java.util.Locale

import org.renverel.cineamo.custom.view.CustomView
import org.renverel.cineamo.custom.view.buttons.ButtonCyan20Filled
import org.renverel.cineamo.custom.view.showtimesAndTicketsItem.ShowtimesAndTicketsItem
import org.renverel.cineamo.databinding.ViewVerticalScreeningsNearbyListBinding
import org.renverel.cineamo.system.extensions.DateExtension
import org.renverel.cineamo.system.extensions.DateExtension.Functions.logicalStartDatetime
import org.renverel.cineamo.system.extensions.DateExtension.Functions.toISODateString_yyyyMMddTHHmmssZ
import org.renverel.cineamo.view.android.AbstractFragment
import org.renverel.cineamo.view.android.activity.AbstractFragmentStackActivity
import org.renverel.cineamo.view.android.helper.LocationHelperInterface
import org.renverel.cineamoMp.api.models.showing.ShowingDto
import org.renverel.cineamoMp.api.models.showing.ShowingList
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameterKey
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameterValue
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameters

class VerticalScreeningsNearbyList : CustomView<ViewVerticalScreeningsNearbyListBinding>
{
    private val screeningsNearbyCount : MaterialTextView get() {
        return _binding.screeningsNearbyCount
    }

    private val findScreeningsNearbyButton: ButtonCyan20Filled get() {
        return _binding.findScreeningsNearbyButton
    }

    private val screeningsNearby: LinearLayout get() {
        return _binding.screeningsNearby
    }

    private val loadMoreScreeningsNearbyButton : ButtonCyan20Filled get() {
        return _binding.loadMoreScreeningsNearbyButton
    }

    private val noScreeningsNearbyPlaceholder: MaterialTextView get() {
        return _binding.noScreeningsNearbyPlaceholder
    }

    var parentFragment : AbstractFragment<*>? = null
    /**
     * True once a position has come from storage or from the location helper; a later null
     * position sets it back to false.
     */
    private var isLocationSet : Boolean = false
    /**
     * Built up by initialize and by the location callback, then read by every reload.
     */
    private var urlQueryParameters : UrlQueryParameters = UrlQueryParameters()
    private var locationHelperInterface : LocationHelperInterface? = null

    private val stackActivity : AbstractFragmentStackActivity<*>? get() {
        return parentFragment?.stackActivity
    }

    /**
     * Nothing happens unless URLUtil accepts the URL; otherwise the purchase intent request goes
     * out before the browser intent is started.
     */
    private fun buyTicket(tmsUrl : String, withTitle : String, showing : ShowingDto)
    {
        if (URLUtil.isValidUrl(tmsUrl))
        {
            sendTicketPurchaseIntentRequest(showing)

            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(tmsUrl))
            stackActivity?.startActivity(intent)
        }
    }

    private fun sendTicketPurchaseIntentRequest(showing : ShowingDto)
    {
        // Skipped without a stack activity or controller, and the browser is still opened
        // afterwards.
        stackActivity?.applicationController?.also {
            org.renverel.cineamoMp.util.helper.TicketPurchaseIntentHelper.sendTicketPurchaseIntentRequest(it, showing, null)
        }
    }

    private fun onListItemClick(model : ShowingDto)
    {
        // Missing ticket URL or name becomes an empty string, so buyTicket decides whether
        // anything happens.
        buyTicket(model.getOnlineTicketUrl() ?: "", model.getName(Locale.getDefault().language, null) ?: "", model)
    }

    /**
     * Passes an empty attribute id array to CustomView; initValues ignores the typed array anyway.
     */
    constructor(context : Context, attrs : AttributeSet? = null) : super(context, intArrayOf(), attrs)
    {
    }

    override fun setupView(view : View)
    {
        // The click returns early when there is no controller, and does nothing before initialize
        // has stored a location helper.
        findScreeningsNearbyButton.setOnClickListener {

            this.locationHelperInterface?.abstractInitLocation(
                stackActivity?.applicationController ?: return@setOnClickListener,
                parentFragment?.view
            ) { position ->
            isLocationSet = position != null
            // A null position stops here and leaves the parameters, the stored position and the
            // view unchanged.
            position ?: return@abstractInitLocation

            urlQueryParameters.set(UrlQueryParameterKey.Longitude, position.longitude)
            urlQueryParameters.set(UrlQueryParameterKey.Latitude, position.latitude)
            // Distance is only set when the storage returns a value.
            stackActivity?.applicationController?.locationFilterStorage?.getProgramNearbyDistance(30 * 1000)?.also {
                urlQueryParameters.set(UrlQueryParameterKey.Distance, it)
            }

                // Must be stored before updateView, which reads the position back from storage to
                // swap the button for the list.
                stackActivity?.applicationController?.locationFilterStorage?.programNearbyPosition = position

                updateView()
                reload()
            }
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean): ViewVerticalScreeningsNearbyListBinding
    {
        return ViewVerticalScreeningsNearbyListBinding.inflate(inflater, container, attachToParent)
    }

    override fun initValues(typedArray : TypedArray)
    {
        // Ignore
    }

    /**
     * Depends only on the stored position, not on isLocationSet.
     */
    private fun updateView()
    {
        val programNearbyPosition = stackActivity?.applicationController?.locationFilterStorage?.programNearbyPosition

        if (programNearbyPosition == null)
        {
            findScreeningsNearbyButton.visibility = View.VISIBLE
            screeningsNearby.visibility = View.GONE
        }
        else
        {
            findScreeningsNearbyButton.visibility = View.GONE
            screeningsNearby.visibility = View.VISIBLE
        }
    }

    private fun reload()
    {
        stackActivity?.applicationController?.also { applicationController ->

            org.renverel.cineamoMp.api.helper.ApiHelper.getAllListItems<ShowingDto, ShowingList>(
                applicationController.apiShowingRepository ?: return,
                urlQueryParameters,
                { it?.showings ?: emptyList() },
                { showings ->
                    // A new load replaces the rows of the previous one.
                    this.screeningsNearby.removeAllViews()
                    // compareValues orders null before any date, so showings without startDatetime
                    // come first.
                    showings.sortedWith {
                        a, b ->

                        val startDatetimeADate = a.startDatetime?.let { DateExtension.Functions.fromString_yyyyMMddTHHmmssZ(it) }
                        val startDatetimeBDate = b.startDatetime?.let { DateExtension.Functions.fromString_yyyyMMddTHHmmssZ(it) }

                        return@sortedWith compareValues(startDatetimeADate, startDatetimeBDate)
                    }.forEach()
                    {
                        // Each row's ticket button passes its own showing to onListItemClick.
                        ShowtimesAndTicketsItem(context, null).apply {
                            this.showing = it
                            this.onTicketButtonClick = { onListItemClick(it) }
                        }.let {
                            this.screeningsNearby.addView(it)
                        }
                    }

                    // Only the first four screenings are shown until "load more" is pressed
                    if (showings.count() > 4)
                    {
                        // Example with six showings: indices 0 to 3 stay visible, 4 and 5 are
                        // hidden. With four or fewer rows this loop is skipped.
                        this.screeningsNearby.children.forEachIndexed { index, child ->
                            child.visibility = if (index > 3)
                            {
                                View.GONE
                            }
                            else
                            {
                                View.VISIBLE
                            }
                        }
                    }

                    // Set again on every reload; pressing it reveals every row and hides the
                    // button itself.
                    this.loadMoreScreeningsNearbyButton.setOnClickListener {
                        this.screeningsNearby.children.forEach {
                            it.visibility = View.VISIBLE
                        }
                        this.loadMoreScreeningsNearbyButton.visibility = View.GONE
                    }

                    // Shown only when rows were hidden, that is, with five or more showings.
                    this.loadMoreScreeningsNearbyButton.visibility = if (showings.count() > 4)
                    {
                        View.VISIBLE
                    }
                    else
                    {
                        View.GONE
                    }

                    // For a non-null count this matches what updateScreeningsNearbyCount sets
                    // next.
                    this.noScreeningsNearbyPlaceholder.visibility = if (showings.isEmpty())
                    {
                        View.VISIBLE
                    }
                    else
                    {
                        View.GONE
                    }

                    updateScreeningsNearbyCount(showings.count())
                }
            )
        }
    }

    private fun updateScreeningsNearbyCount(count : Int?)
    {
        // "-" is only shown for a null count; reload always passes a number.
        this.screeningsNearbyCount.text = count?.toString() ?: "-"

        // Zero shows the placeholder, and a null count hides it.
        if (count != null && count <= 0)
        {
            this.noScreeningsNearbyPlaceholder.visibility = View.VISIBLE
        }
        else
        {
            this.noScreeningsNearbyPlaceholder.visibility = View.GONE
        }
    }

    /**
     * Must run before the find button can work, since it sets parentFragment and the location
     * helper the click handler depends on.
     */
    fun initialize(parent : AbstractFragment<*>, cineamoMovieId : String, locationHelperInterface : LocationHelperInterface)
    {
        this.parentFragment = parent

        val applicationController = parent.applicationController

        applicationController.locationFilterStorage.programNearbyPosition?.also {
            this.urlQueryParameters.set(UrlQueryParameterKey.Longitude, it.longitude)
            this.urlQueryParameters.set(UrlQueryParameterKey.Latitude, it.latitude)
            this.isLocationSet = true
        }

        // Distance is added only together with a stored position; without one, the first reload
        // runs without location parameters.
        if (this.isLocationSet)
        {
            val distance = applicationController.locationFilterStorage.getProgramNearbyDistance(30 * 1000)
            this.urlQueryParameters.set(UrlQueryParameterKey.Distance, distance)
        }
        this.urlQueryParameters.set(UrlQueryParameterKey.CineamoMovieId, cineamoMovieId)
        // The start filter is the logical start of the current time, formatted as
        // yyyyMMddTHHmmssZ.
        this.urlQueryParameters.set(UrlQueryParameterKey.StartDatetime, Date().logicalStartDatetime().toISODateString_yyyyMMddTHHmmssZ())
        this.urlQueryParameters.set(UrlQueryParameterKey.Embed, UrlQueryParameterValue.Cinema)

        this.locationHelperInterface = locationHelperInterface

        // The view state must be set first, so the find button or the list is visible while the
        // request runs.
        updateView()
        reload()
    }
}
