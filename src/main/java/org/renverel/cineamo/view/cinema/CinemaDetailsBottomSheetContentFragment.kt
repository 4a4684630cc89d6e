/*
 * Shows one cinema's details: newInstance puts the cinema id into the arguments, onCreate reads it
 * back into cinemaId, and initReAttach clears the action bar title and asks the base class to load
 * that cinema from the cinema repository. The loaded CinemaDto comes in through setContent, which
 * keeps it in the cinema field, sets the header image and then fills the name label and the
 * description. checkIfCinemaHasCinemaRooms queries the cinema room repository on an IO coroutine
 * and passes a yes or no answer back on the UI thread.
 */
package org.renverel.cineamo.view.cinema

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.material.textview.MaterialTextView

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.renverel.cineamo.R
import org.renverel.cineamo.custom.view.expandableTextView.ExpandableTextView
import org.renverel.cineamo.databinding.FragmentCinemaDetailsBinding
import org.renverel.cineamo.model.SocialMedia.SocialMedia
import org.renverel.cineamo.view.android.AbstractApiContentFragment
import org.renverel.cineamo.view.android.fragment.BottomNavigationHiddenInterface
import org.renverel.cineamo.view.android.fragment.layout.ExpandableLayoutInterface
import org.renverel.cineamoMp.api.ApiResultHandler
import org.renverel.cineamoMp.api.models.HalResponse
import org.renverel.cineamoMp.api.models.cinema.CinemaDto
import org.renverel.cineamoMp.api.models.cinemaRoom.CinemaRoomList
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameter
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameters

class CinemaDetailsBottomSheetContentFragment : AbstractApiContentFragment<FragmentCinemaDetailsBinding, CinemaDto, CinemaDto>(),
    ExpandableLayoutInterface,
    BottomNavigationHiddenInterface, SocialMedia {

    /**
     * The getter reads the binding on every access, so once the view binding is cleared it yields
     * null and the safe calls below do nothing instead of touching a stale view.
     */
    private val cinemaNameLabel: MaterialTextView? get() = _binding?.cinemaNameLabel
    private val cinemaDescription: ExpandableTextView? get() = _binding?.viewCinemaDetailsTabCinema?.cinemaDescription

    /**
     * Set only in onCreate from the arguments and read by initReAttach, so the fragment must be
     * built with newInstance for the load to have an id.
     */
    private lateinit var cinemaId: String
    private var cinema: CinemaDto? = null

    override fun getFragmentId() = FRAGMENT_ID
    override fun getScreenName() = FRAGMENT_ID

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): FragmentCinemaDetailsBinding =
        FragmentCinemaDetailsBinding.inflate(
            inflater,
            container,
            attachToParent
        )

    companion object {
        const val FRAGMENT_ID = "cinema_details"

        @JvmStatic
        fun newInstance(cinemaId: String): CinemaDetailsBottomSheetContentFragment =
            CinemaDetailsBottomSheetContentFragment().apply {
                // Keeping the id in the arguments bundle lets it come back when the system
                // recreates the fragment, since a constructor parameter would be lost.
                val args = Bundle()
                args.putString(CINEMA_ID, cinemaId)
                arguments = args
            }
        const val CINEMA_ID = "cinema_id"
    }

    override fun init() {
    }

    override fun initReAttach() {
        // The title is cleared before the request is sent, so no old title stays visible while the
        // cinema loads.
        stackActivity.globalLayoutHandler.setActionBarText("")
        this.loadSingleById(cinemaId, applicationController.apiCinemaRepository)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            cinemaId = it.getString(CINEMA_ID, null)
        }
    }

    override fun setContent(content: CinemaDto) {
        cinema = content
        stackActivity.globalLayoutHandler.setActionBarText("")

        // Copying into a local val lets the null check smart-cast, so the same non-null URL is
        // passed twice and the placeholder is used only when there is no URL.
        val profileImageUrl = content.profileImageUrl
        if (profileImageUrl != null) {
            stackActivity.globalLayoutHandler.setActionBarHeaderImageFromUrl(
                profileImageUrl,
                profileImageUrl,
                R.drawable.im_cinema_placeholder
            )
        } else {
            stackActivity.globalLayoutHandler.setActionBarHeaderImageFromResource(R.drawable.im_cinema_placeholder)
        }

        setTitle(content)
        setDescription(content)
        setButtons(content)
    }

    private fun setTitle(cinema: CinemaDto) {
        cinemaNameLabel?.text = cinema.name
    }

    private fun setDescription(cinema: CinemaDto) {
        cinema.description.let {
            cinemaDescription?.setText(it)
            // A null or empty description hides the view entirely, so no blank expandable block is
            // left; setText still receives the value.
            cinemaDescription?.visibility = if (!it.isNullOrEmpty()) View.VISIBLE else View.GONE

        }
    }

    private fun setButtons(cinema: CinemaDto) {
    }

    override fun notify(success: Boolean, resultValue: String?, requestId: String) {
    }

    // Reports on the UI thread whether the cinema has at least one cinema room; errors count as none
    private fun checkIfCinemaHasCinemaRooms(cinemaId: Int, callback: (Boolean) -> Unit) {
        // The network call runs on Dispatchers.IO, and each handler below switches back with
        // runOnUiThread before invoking the callback.
        mainScope.launch(Dispatchers.IO) {
            val apiController = applicationController.apiCinemaRoomRepository
            val apiCinemaRoomQueryParameters = UrlQueryParameters(
                listOf(UrlQueryParameter("cinemaId", cinemaId))
            )

            val cinemaRoomResponseHandler = { response: HalResponse<CinemaRoomList> ->
                runOnUiThread {
                    // A missing total counts as zero: null gives false, 0 gives false, 3 gives
                    // true.
                    callback((response._total_items ?: 0) > 0)
                }
                Unit
            }

            val handler = { errorMessage: String, statusCode: Int ->
                runOnUiThread {
                    // Any error, whatever its message or status code, is reported as having no
                    // rooms.
                    callback(false)
                }
                Unit
            }

            apiController.get(apiCinemaRoomQueryParameters, ApiResultHandler.createPagination(
                cinemaRoomResponseHandler, handler))
        }
    }
}
