/*
 * Shows a single cinema's free-ticket visitor thresholds. newInstance stores the cinema id in the
 * arguments, using -1 when it is null. initReAttach reads the id back, asks the base class to load
 * that cinema, and wires the request button to open the "request_edit" fragment with the same id.
 * setContent takes the loaded CinemaDto and switches the threshold rows and a placeholder between
 * visible and gone. Each bound view is read through a getter on _binding, so every view access
 * quietly does nothing when there is no binding.
 */
package org.renverel.cineamo.view.cinemaSpecial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import org.renverel.cineamo.R
import org.renverel.cineamo.databinding.FragmentCinemaSpecialBinding
import org.renverel.cineamo.view.android.AbstractApiContentFragment
import org.renverel.cineamo.view.android.fragment.BottomNavigationHiddenInterface
import org.renverel.cineamo.view.android.fragment.MenuHiddenInterface
import org.renverel.cineamo.view.android.fragment.layout.ExpandableLayoutInterface
import org.renverel.cineamo.view.android.intent.fragment.FragmentIntent
import org.renverel.cineamoMp.api.models.cinema.CinemaDto

class CinemaSpecialFragment : AbstractApiContentFragment<FragmentCinemaSpecialBinding, CinemaDto, CinemaDto>(),  ExpandableLayoutInterface, BottomNavigationHiddenInterface, MenuHiddenInterface {

    /**
     * Each getter re-reads _binding on every access instead of caching the view, so it yields null
     * once the binding is gone and the ?. calls below are skipped.
     */
    private val cinemaSpecialEventRequest
        get() = _binding?.cinemaSpecialInformation?.cinemaSpecialEventRequest

    private val cinemaSpecialThreshold1
        get() = _binding?.cinemaSpecialInformation?.cinemaSpecialThreshold1


    private val thresholdValueFirstContainer
        get() = _binding?.cinemaSpecialInformation?.thresholdValueFirstContainer

    private val containerRequestDetailsPublicInformation
        get() = _binding?.cinemaSpecialInformation?.containerRequestDetailsPublicInformation

    private val freeTicketPlaceholder
        get() = _binding?.cinemaSpecialInformation?.freeTicketPlaceholder

    private val cinemaSpecialThreshold2
        get() = _binding?.cinemaSpecialInformation?.cinemaSpecialThreshold2

    private val thresholdValueSecondContainer
        get() = _binding?.cinemaSpecialInformation?.thresholdValueSecondContainer

    override fun init() {}

    /**
     * Stays null when the arguments are missing or hold the -1 sentinel, which skips both the load
     * and the id parameter on the request intent.
     */
    private var cinemaId: Int? = null

    override fun initReAttach() {
        arguments?.let {
            // The -1 default matches the fallback newInstance writes for a null id, so both cases
            // mean "no cinema".
            val id = it.getInt(CINEMA_ID, -1)
            if (id != -1) {
                cinemaId = id
            }
        }
        cinemaId?.let {
            loadSingleById(
                it.toString(),
                applicationController.apiCinemaRepository
            )
        }

        // The lambda reads cinemaId when the button is clicked, not when the listener is set, so
        // it sees whatever id initReAttach stored.
        cinemaSpecialEventRequest?.setOnClickListener {
                val intent = FragmentIntent("request_edit", false)
                cinemaId?.let { id -> intent.setParameter("cinema_id", id) }
                openFragment(intent)
            }
    }

    override fun setContent(content: CinemaDto) {
        log(CinemaSpecialFragment::class, "cinema special loaded : " + content.name)
        _binding?.labelCinemaSpecial?.text = content.name

        // A missing _embedded or cinemaConfiguration counts as 0, the same as no threshold.
        val visitorThreshold1 = content._embedded?.cinemaConfiguration?.visitorThreshold1 ?: 0
        val visitorThreshold2 = content._embedded?.cinemaConfiguration?.visitorThreshold2 ?: 0

        if (visitorThreshold1 > 0) {
            cinemaSpecialThreshold1?.text = String.format(getString(R.string.free_ticket_at), visitorThreshold1)
            thresholdValueFirstContainer?.visibility = View.VISIBLE

            containerRequestDetailsPublicInformation?.visibility = View.VISIBLE
            freeTicketPlaceholder?.visibility = View.GONE
        }

        if (visitorThreshold2 > 0) {
            cinemaSpecialThreshold2?.text = String.format(getString(R.string.free_ticket_at), visitorThreshold2)
            thresholdValueSecondContainer?.visibility = View.VISIBLE
            containerRequestDetailsPublicInformation?.visibility = View.VISIBLE
            freeTicketPlaceholder?.visibility = View.GONE
        }

        // With both thresholds at 0, the placeholder replaces the public-information container.
        if (visitorThreshold1 == 0 && visitorThreshold2 == 0) {
            freeTicketPlaceholder?.visibility = View.VISIBLE
            containerRequestDetailsPublicInformation?.visibility = View.GONE
        }


        // The blocks above only ever show rows. These two also hide the unused row. For example,
        // thresholds (5, 0) show the first row and hide the second. Thresholds (3, 8) match
        // neither block, so both rows stay visible.
        if (visitorThreshold1 > 0 && visitorThreshold2 == 0) {
            thresholdValueFirstContainer?.visibility = View.VISIBLE
            thresholdValueSecondContainer?.visibility = View.GONE
            containerRequestDetailsPublicInformation?.visibility = View.VISIBLE
            freeTicketPlaceholder?.visibility = View.GONE
        }

        if (visitorThreshold1 == 0 && visitorThreshold2 > 0) {
            thresholdValueFirstContainer?.visibility = View.GONE
            thresholdValueSecondContainer?.visibility = View.VISIBLE
            containerRequestDetailsPublicInformation?.visibility = View.VISIBLE
            freeTicketPlaceholder?.visibility = View.GONE
        }
    }

    override fun notify(success: Boolean, resultValue: String?, requestId: String) {
        TODO("not implemented")
    }

    override fun getFragmentId(): String =
        FRAGMENT_ID

    override fun getScreenName(): String =
        FRAGMENT_ID

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): FragmentCinemaSpecialBinding =
        FragmentCinemaSpecialBinding.inflate(inflater, container, attachToParent)

    companion object {
        const val FRAGMENT_ID = "cinema_special"
        const val CINEMA_ID = "cinema_id"

        @JvmStatic
        fun newInstance(
            cinemaId: Int?
        ) =
            CinemaSpecialFragment().apply {
                arguments = Bundle().apply {
                    // A null id is stored as -1 because a Bundle int cannot hold null.
                    putInt(CINEMA_ID, cinemaId?:-1)
                }
            }
    }
}
