/*
 * Shows the rooms of one cinema as pages of a ViewPager, with previous and next buttons. The
 * cinema id travels in the fragment arguments from newInstance to onCreate, and onCreateView then
 * starts a background request for rooms filtered by that id while a loading overlay is shown. On
 * success the rooms go to a new adapter on the UI thread, which then wires the buttons, the page
 * listener and the indicator. On failure only the overlay is hidden. Arrow visibility is
 * recomputed from the selected position and the adapter's PAGES count.
 */
package org.renverel.cineamo.view.cinemaRooms

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.renverel.cineamo.databinding.CinemaRoomsScreenBinding
import org.renverel.cineamo.view.android.AbstractFragment
import org.renverel.cineamo.view.android.fragment.BottomNavigationHiddenInterface
import org.renverel.cineamo.view.android.fragment.MenuHiddenInterface
import org.renverel.cineamo.view.cinemaRooms.adapter.CinemaRoomsAdapter
import org.renverel.cineamoMp.api.ApiResultHandler
import org.renverel.cineamoMp.api.models.cinemaRoom.CinemaRoomDto
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameter
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameters

class CinemaRoomsFragment : AbstractFragment<CinemaRoomsScreenBinding>(),
    BottomNavigationHiddenInterface,
    MenuHiddenInterface {

    companion object {
        const val FRAGMENT_ID = "cinema_rooms"
        const val CINEMA_ID = "cinema_id"

        /**
         * Fragment Factory Method to create and initialize a new Fragment.
         *
         * @return A new instance of fragment CinemaRoomsFragment.
         */
        @JvmStatic
        fun newInstance(cinemaId: Int): CinemaRoomsFragment {
            // Stores the id in the arguments Bundle under CINEMA_ID, so it is kept when the
            // fragment is recreated; onCreate reads it back.
            val fragment = CinemaRoomsFragment()
            val args = Bundle()
            args.putInt(CINEMA_ID, cinemaId)
            fragment.arguments = args
            return fragment
        }
    }


    /**
     * Each getter reads _binding on every access, so they return null while no view exists, and
     * every use below goes through a null-safe call.
     */
    private val cinemaRoomViewpager get() = _binding?.cinemaRoomViewpager
    private val cinemaRoomStepIndicator get() = _binding?.cinemaRoomStepIndicator
    private val buttonPrevious get() = _binding?.buttonPrevious
    private val buttonNext get() = _binding?.buttonNext

    var cinemaRoomsAdapter: CinemaRoomsAdapter? = null

    /**
     * Stays null when the arguments carry no id, and then onCreateView requests no rooms.
     */
    var cinemaId: Int? = null


    override fun init() {}

    override fun initReAttach() {}
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { bundle ->
            bundle.getInt("cinema_id", -1).let {
                if (it != -1)
                    cinemaId = it
            }
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): CinemaRoomsScreenBinding {
        return CinemaRoomsScreenBinding.inflate(inflater, parent, attachToParent)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The request is started before super builds the view; its results are applied only later,
        // in a callback posted to the UI thread.
        cinemaId?.let { cinemaId ->
            getCinemaRooms(cinemaId)
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    private fun getCinemaRooms(cinemaId: Int) {
        // Filled only in the success callback; a null _embedded adds nothing, so the adapter is
        // still built, with an empty list.
        val cinemaRooms = mutableListOf<CinemaRoomDto>()
        showLoadingOverlay()
        mainScope.launch(Dispatchers.IO) {
            // Sends the single query parameter cinemaId=<id> from the IO dispatcher; both
            // callbacks switch back with runOnUiThread because they touch views.
            applicationController.apiCinemaRoomRepository.get(
                parameters = UrlQueryParameters(
                    listOf(
                        UrlQueryParameter(
                            key = "cinemaId",
                            value_ = cinemaId
                        )
                    )
                ),
                apiResultHandler = ApiResultHandler.createPagination(
                    callback = { response ->
                        runOnUiThread {
                            cinemaRooms.addAll(response._embedded?.cinemaRooms ?: listOf())
                            setupAdapter(cinemaRooms)
                            hideLoadingOverlay()
                        }
                    },
                    failureCallback = { status, errorBody ->
                        runOnUiThread {
                            // The status and error body are not used, and no adapter is set, so
                            // the pager stays empty.
                            hideLoadingOverlay()
                        }
                    }
                )
            )
        }
    }

    private fun setupAdapter(cinemaRooms: List<CinemaRoomDto>) {
        // With no context, the method returns before any adapter, listener or button is set up.
        context?.let { context ->
            cinemaRoomsAdapter = CinemaRoomsAdapter(context, cinemaRooms)
        } ?: return
        cinemaRoomsAdapter?.let { adapter ->
            adapter.parentView = this
            cinemaRoomViewpager?.adapter = adapter
            // Page 0 is shown first, so previous is hidden and next appears only when PAGES is at
            // least 2.
            checkPageArrowVisibility(0)
            buttonPrevious?.setOnClickListener {
                cinemaRoomViewpager?.let { viewPager ->
                    if (viewPager.currentItem > 0)
                        viewPager.currentItem = viewPager.currentItem - 1
                }
            }
            buttonNext?.setOnClickListener {
                cinemaRoomViewpager?.let { viewPager ->
                    if (viewPager.currentItem < adapter.PAGES)
                        viewPager.currentItem = viewPager.currentItem + 1
                }
            }
            // Keeps the indicator and the arrows in step when the page changes, whether by swipe
            // or by button.
            cinemaRoomViewpager?.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    adapter.addIndicator(position)
                    checkPageArrowVisibility(position)
                }

                override fun onPageScrollStateChanged(state: Int) {}
            })
            // Draws the first indicator, relying on addIndicator's default argument.
            adapter.addIndicator()
        }
    }

    internal fun checkPageArrowVisibility(position: Int) {
        if (position > 0)
            buttonPrevious?.visibility = View.VISIBLE
        else
            buttonPrevious?.visibility = View.GONE
        // Example with PAGES = 3: position 0 shows only next, 1 shows both, 2 shows only previous.
        // With no adapter PAGES counts as 0, so next stays hidden.
        if (position < (cinemaRoomsAdapter?.PAGES ?: 0) - 1)
            buttonNext?.visibility = View.VISIBLE
        else
            buttonNext?.visibility = View.GONE
    }

    override fun notify(success: Boolean, resultValue: String?, requestId: String) {
        // Any call throws NotImplementedError.
        throw NotImplementedError("this should not be called!")
    }

    /**
     * Returns the same string as getScreenName, so this fragment's id and screen name match.
     */
    override fun getFragmentId(): String {
        return FRAGMENT_ID
    }



    override fun getScreenName(): String {
        return FRAGMENT_ID
    }


}
