/*
 * Shows a horizontally scrolling list of the cinema rooms for one cinema, with a header label
 * showing the total count. initialize records the cinema id as a URL query parameter. initData and
 * loadMore both pass the application controller's cinema-room repository to processPageLoad.
 * embeddedListItemsAccessor pulls the rooms out of each HAL response and refreshes the header, and
 * initAdapter wraps the list in HorizontalCinemaRoomsSliderAdapter. Tapping a room opens a cinema
 * details fragment through the hosting stack activity.
 */
package org.renverel.cineamo.custom.view.horizontalCinemaRoomsSlider

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import org.renverel.cineamo.R
import org.renverel.cineamo.backend.ApplicationController
import org.renverel.cineamo.custom.view.dotSeparatedLabel.DotSeparatedLabel
import org.renverel.cineamo.custom.view.dotSeparatedLabel.DotSeparatedLabelPart
import org.renverel.cineamo.databinding.ViewHorizontalCinemaRoomsSliderBinding
import org.renverel.cineamo.model.adapter.AbstractRecycleAdapter
import org.renverel.cineamo.system.extensions.getString
import org.renverel.cineamo.view.android.AbstractApiHorizontalListContent
import org.renverel.cineamo.view.android.AbstractFragment
import org.renverel.cineamo.view.android.activity.AbstractFragmentStackActivity
import org.renverel.cineamo.view.android.intent.fragment.FragmentIntent
import org.renverel.cineamoMp.api.models.HalResponse
import org.renverel.cineamoMp.api.models.cinemaRoom.CinemaRoomDto
import org.renverel.cineamoMp.api.models.cinemaRoom.CinemaRoomList
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameterKey

class HorizontalCinemaRoomsSlider constructor(context: Context, attrs: AttributeSet? = null) :
    AbstractApiHorizontalListContent<ViewHorizontalCinemaRoomsSliderBinding, CinemaRoomList, CinemaRoomDto, CinemaRoomDto>(
        context,
        attrs
    ) {
    /**
     * The header label is read from the binding on each access; embeddedListItemsAccessor fills it
     * with a title and the total item count.
     */
    val cinemaListLabel: DotSeparatedLabel
        get() = _binding.cinemaListLabel

    /**
     * This is resolved from the hosting stack activity on every access and throws if there is no
     * stack activity or it has no controller, so the view must sit inside such an activity before
     * data is loaded.
     */
    override val applicationController: ApplicationController get() {
        return this.stackActivity?.applicationController ?: throw Exception()
    }

    override fun getItemModelClass() = CinemaRoomDto::class.java


    override fun initData() {
        processPageLoad(this.applicationController.apiCinemaRoomRepository, false)
    }

    override fun loadMore() {
        processPageLoad(
            this.applicationController.apiCinemaRoomRepository, false
        )
    }

    /**
     * Besides returning the rooms, this rewrites the header label as a side effect. For example, a
     * response with _total_items 12 gives the parts "my cinemas" and "12", with the count in the
     * colorWhite50 colour. A missing total shows "-". The label is left untouched when there is no
     * context, and the method returns null when the response has no _embedded block.
     */
    override fun embeddedListItemsAccessor(content: HalResponse<CinemaRoomList>): List<CinemaRoomDto>? {
        context?.run {
            cinemaListLabel.setStyledParts(
                listOf(
                    DotSeparatedLabelPart(getString(this, R.string.my_cinemas)),
                    DotSeparatedLabelPart(
                        content._total_items?.toString() ?: "-",
                        ContextCompat.getColor(this, R.color.colorWhite50)
                    ),
                )
            )
        }

        return content._embedded?.cinemaRooms
    }

    override fun onListItemClick(
        recyclerView: RecyclerView?,
        view: View?,
        model: CinemaRoomDto,
        position: Int
    ) {
        // Opens the "cinema_details" fragment with the tapped room's id as "cinema_id". Nothing
        // opens when the view has no stack activity.
        val fragmentIntent =
            FragmentIntent("cinema_details")
        fragmentIntent.setParameter("cinema_id", model.id)

        stackActivity?.openFragment(fragmentIntent)
    }

    /**
     * The adapter gets this view's context and the controller resolved from the stack activity, so
     * this also throws without one.
     */
    override fun initAdapter(list: ArrayList<CinemaRoomDto>): AbstractRecycleAdapter<*, CinemaRoomDto, *> {
        return HorizontalCinemaRoomsSliderAdapter(
            this.context,
            this.applicationController,
            list
        )
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): ViewHorizontalCinemaRoomsSliderBinding {
        return ViewHorizontalCinemaRoomsSliderBinding.inflate(
            inflater,
            container,
            attachToParent
        )
    }

    override fun initValues(typedArray: TypedArray) {}

    /**
     * There is no pull-to-refresh container for this slider.
     */
    override fun getSwipeContainer(): SwipeRefreshLayout? {
        return null
    }

    override fun getProgressBarHolder(): FrameLayout? {
        // Looks up the progress holder in the hosting activity's layout, so the result is null
        // when there is no stack activity or no such view.
        return stackActivity?.findViewById(R.id.progress_bar_holder)
    }

    /**
     * The cinema id is stored before super.initialize runs, so it is already in urlQueryParameters
     * during that base initialization.
     */
    fun initialize(parent: AbstractFragment<*>, cinemaId: Int) {
        this.urlQueryParameters[UrlQueryParameterKey.CinemaId] = cinemaId

        super.initialize(parent)
    }

    // Intentionally does nothing.
    fun setApplicationController(applicationController: ApplicationController){}
}
