/*
 * Shows a cinema's image, name and address, with buttons for an event request, the cinema's deals
 * and its details. Setting cinema refreshes the views. At click time each handler reads cinema and
 * parent, opens a fragment through the parent's stack activity and then calls the matching
 * callback. Clicks do nothing until both cinema and parent are set.
 */
package org.renverel.cineamo.custom.view.bottomSheet.cinemaDetails

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import org.renverel.cineamo.custom.view.CustomView
import org.renverel.cineamo.custom.view.buttonLarge.ButtonLarge
import org.renverel.cineamo.custom.view.roundCinemaImage.RoundCinemaImage
import org.renverel.cineamo.databinding.ViewCinemaDetailsBottomSheetContentBinding
import org.renverel.cineamo.util.helper.CinemaHelper
import org.renverel.cineamo.view.android.AbstractFragment
import org.renverel.cineamo.view.android.helper.CheckUserInterface
import org.renverel.cineamo.view.android.intent.fragment.FragmentIntent
import org.renverel.cineamo.view.android.intent.result.ResultIntent
import org.renverel.cineamoMp.api.models.cinema.CinemaDto

class CinemaDetailsBottomSheetContent(
    context: Context,
    attrs: AttributeSet? = null
) : CustomView<ViewCinemaDetailsBottomSheetContentBinding>(context, intArrayOf(), attrs), CheckUserInterface {
    /**
     * Any assignment, null included, calls updateView. With null the texts are cleared and the
     * event request button keeps its last visibility.
     */
    var cinema: CinemaDto? = null
        set(value) {
            field = value
            updateView()
        }

    // JVM getter renamed so it does not clash with View.getParent()
    @get:JvmName("getParent_2")
    var parent: AbstractFragment<*>? = null

    private val cinemaImage: RoundCinemaImage
        get() = _binding.cinemaImage
    private val cinemaName: TextView
        get() = _binding.cinemaName
    private val cinemaAddress: TextView
        get() = _binding.cinemaAddress
    private val eventRequestButton: ButtonLarge
        get() = _binding.eventRequestButton
    private val dealsButton: ButtonLarge
        get() = _binding.dealsButton
    private val infoButton: ButtonLarge
        get() = _binding.infoButton

    init {
        // At this point cinema is still null. The listeners read the callback properties only when
        // clicked, so they see values assigned later.
        setupView(this)
    }

    var onEventRequestButtonClick: (() -> Unit)? = null
    var onDealsButtonClick: (() -> Unit)? = null
    var onInfoButtonClick: (() -> Unit)? = null

    private fun updateView() {
        cinemaImage.apply {
            this.cinema = this@CinemaDetailsBottomSheetContent.cinema
            isEnabled = false
        }
        cinemaName.text = cinema?.name
        cinemaAddress.text = cinema?.address

        cinema?.let {
            // A null result counts as not disabled, so the button is shown.
            if (CinemaHelper.isCinemaRequestDisabled(it) == true) {
                eventRequestButton.visibility = GONE
            } else {
                eventRequestButton.visibility = VISIBLE
            }
        }
    }

    override fun setupView(view: View) {
        eventRequestButton.setOnClickListener {
            (parent)?.let {
                cinema?.let { cinema ->
                    val cinemaId = cinema.id
                    // The first lambda runs on success and opens request_edit with the cinema id.
                    // The error lambda passes the code on to handleErrorCodeEventRequest.
                    checkRequirementsEventRequest(it, {
                        val intent = FragmentIntent("request_edit", false)
                        intent.setParameter("cinema_id", cinemaId)
                        it.stackActivity.openFragment(intent)
                    }) { errorCode ->
                        handleErrorCodeEventRequest(
                            it,
                            errorCode,
                            false
                        )
                    }
                    // This is invoked unconditionally after the check call, whatever the check's
                    // outcome.
                    onEventRequestButtonClick?.invoke()
                }
            }
        }
        dealsButton.setOnClickListener {
            (parent)?.let {
                cinema?.let { cinema ->
                    // The deals of this cinema: it becomes the cinema filter, as in the cinema details.
                    it.applicationController.onCinemaFilterClick(mutableListOf(cinema))
                    val intent = FragmentIntent("offer")
                    it.stackActivity.openFragment(intent)
                    onDealsButtonClick?.invoke()
                }
            }
        }
        infoButton.setOnClickListener {
            (parent)?.let {
                cinema?.let { cinema ->
                    val cinemaId = cinema.id
                    // The cinema id is passed as a parameter so the details screen knows which
                    // cinema to show.
                    val intent = FragmentIntent("cinema_details")
                    intent.setParameter("cinema_id", cinemaId)
                    it.stackActivity.openFragment(intent)
                    onInfoButtonClick?.invoke()
                }
            }
        }
        // Called from init, when cinema is null, this clears the name and address texts and leaves
        // the button visibility unchanged.
        updateView()
    }

    /**
     * This view reads no styled attributes and handles no results.
     */
    override fun initValues(typedArray: TypedArray) {}

    override fun finish(resultIntent: ResultIntent?) {}

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): ViewCinemaDetailsBottomSheetContentBinding {
        // The binding is always inflated into this view and attached to it; the container and
        // attachToParent arguments are not used.
        return ViewCinemaDetailsBottomSheetContentBinding.inflate(inflater, this, true)
    }
}
