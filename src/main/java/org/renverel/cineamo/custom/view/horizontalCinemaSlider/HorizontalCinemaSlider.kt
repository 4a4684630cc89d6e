/*
 * Shows the user's favorite cinemas as a horizontal row of toggleable items and keeps the set of
 * active cinema filters in step with the application controller's cinema storage. Setting
 * applicationController calls refetch, which reads the favorites and the active ids from storage.
 * Assigning cinemas rebuilds every item view. Assigning a differing active set runs reloadData,
 * which refetches again; that second pass finds matching ids and stops. A click toggles the cinema
 * in activeCinemas in place and reports the new set outward, and a long press opens a details
 * sheet.
 */
package org.renverel.cineamo.custom.view.horizontalCinemaSlider

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.core.view.children

import org.renverel.cineamo.R
import org.renverel.cineamo.backend.ApplicationController
import org.renverel.cineamo.custom.view.CustomView
import org.renverel.cineamo.custom.view.bottomSheet.cinemaDetails.CinemaDetailsBottomSheet
import org.renverel.cineamo.databinding.ViewHorizontalCinemaSliderBinding
import org.renverel.cineamoMp.api.models.cinema.CinemaDto

class HorizontalCinemaSlider(context: Context, attributeSet: AttributeSet? = null): CustomView<ViewHorizontalCinemaSliderBinding>(context, intArrayOf(), attributeSet) {

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean): ViewHorizontalCinemaSliderBinding {
        return ViewHorizontalCinemaSliderBinding.inflate(inflater, container, attachToParent)
    }

    //Configuration stuff
    var applicationController: ApplicationController? = null
        set(value) {
            field = value
            refetch()
        }

    var showAddFavoriteCinemasButton = false

    /**
     * Callback function when active cinema filters change.
     */
    var onActiveCinemaFiltersChange: ((List<Int>) -> Unit)? = null

    /**
     * Callback function passed when cinema from horizontal layout is clicked.
     */
    var onCinemaClick: ((CinemaDto) -> Unit)? = null

    /**
     * Callback function passed when cinema from horizontal layout is long pressed (for showing details).
     */
    var onCinemaLongPress: ((CinemaDto) -> Unit)? = null

    //Display stuff
    private var cinemas: List<CinemaDto> = listOf()
        set(value) {
            field = value
            addCinemaViews()
            updateView()
        }

    /**
     * Only whole-list assignment runs the setter; the in-place toggles in onCinemaClickInternal
     * skip the reload.
     */
    private var activeCinemas: MutableList<CinemaDto> = mutableListOf<CinemaDto>()
        set(value) {
            field = value
            reloadData()
            updateView()
        }

    var activeCinemaFilters: List<CinemaDto>
        get() = activeCinemas
        set(value) {
            // Stored first, since the reload below reads the active ids back from storage.
            applicationController?.cinemaStorage?.setActiveCinemas(value)
            activeCinemas = value.toMutableList()
        }

    var cinemaItemBackgroundColorActive: Int = 0
    var cinemaItemBackgroundColorInactive: Int = 0

    private val cinemasContainer: LinearLayout
        get() = _binding.cinemasContainer

    /**
     * These defaults are copied into each item as it is built, so later changes reach only items
     * created afterwards.
     */
    init {
        cinemaItemBackgroundColorActive = ContextCompat.getColor(context, R.color.colorCyan)
        cinemaItemBackgroundColorInactive = ContextCompat.getColor(context, R.color.colorWhite20)
    }

    /**
     * After the refetch, items whose cinema is still a favorite are refreshed and any other item
     * is removed; the check uses CinemaDto equality.
     */
    private fun reloadData() {
        refetch()
        cinemasContainer.children.forEach {
            if(it is HorizontalCinemaSliderItem) {
                if(cinemas.contains(it.cinema)) {
                    it.update()
                    return@forEach
                }
                cinemasContainer.removeView(it)
            }
        }
    }

    private fun addCinemaViews() {
        cinemasContainer.removeAllViews()

        cinemas.forEach {
            addCinemaToSlider(it)
        }
    }

    private fun addCinemaToSlider(cinema: CinemaDto) {
        // Without a controller no item is added, so the row stays empty.
        val applicationController = applicationController ?: return
        val cinemaView = HorizontalCinemaSliderItem(context, applicationController, cinema)
        cinemaView.backgroundColorActive = cinemaItemBackgroundColorActive
        cinemaView.backgroundColorInactive = cinemaItemBackgroundColorInactive
        cinemaView.onButtonClick = {
            onCinemaClickInternal(cinema)
            onCinemaClick?.invoke(cinema)
        }
        cinemaView.onButtonLongPress = {
            onCinemaLongPressInternal(cinema)
            onCinemaLongPress?.invoke(cinema)
        }
        cinemaView.update()
        cinemasContainer.addView(cinemaView)
    }

    private fun loadAndSetActiveCinemas(callback: () -> Unit) {
        // Missing controller or storage is treated as no active ids.
        val activeCinemaIds = applicationController?.cinemaStorage?.getActiveCinemaIds()?.map { it } ?: listOf()
        val favoriteCinemas = applicationController?.cinemaStorage?.getFavoriteCinemas() ?: listOf()
        // The add-favorites button is wanted only when there are no favorites, and refetch clears
        // the flag beforehand.
        showAddFavoriteCinemasButton = favoriteCinemas.isEmpty()
        // Orders favorites by ascending id, so the row order does not depend on storage order.
        cinemas = favoriteCinemas.sortedWith { o1, o2 ->
            if(o1.id < o2.id) return@sortedWith -1
            return@sortedWith 1
        }

        // With no stored active ids, the current in-memory selection is kept unchanged.
        if(activeCinemaIds.isEmpty()) {
            callback()
            return
        }

        // Active ids that are not favorites are dropped. For example, favorites 1, 2, 3 and active
        // ids 2, 5 give [2].
        val storedActiveCinemas = favoriteCinemas.filter { activeCinemaIds.contains(it.id) }
        // Returning here without running the callback ends the loop between the activeCinemas
        // setter and refetch once memory matches storage.
        if(storedActiveCinemas.map { it.id }.sorted() == activeCinemas.map { it.id }.sorted()) {
            return
        }

        //IDs don't match, so lets load active ones
        activeCinemas = favoriteCinemas.filter { activeCinemaIds.contains(it.id) }.toMutableList()
        callback()
        return
    }

    private fun onCinemaClickInternal(cinema: CinemaDto) {
        // Toggling by id rather than by object means a different instance of the same cinema still
        // deselects it.
        if(activeCinemas.any { it.id == cinema.id }) {
            activeCinemas.removeAll { it.id == cinema.id }
        } else {
            activeCinemas.add(cinema)
        }
        applicationController?.onCinemaFilterClick(activeCinemas)
        onActiveCinemaFiltersChange?.invoke(activeCinemas.map { it.id })
    }

    private fun onCinemaLongPressInternal(cinema: CinemaDto) {
        // Nothing opens when there is no current activity.
        val activity = applicationController?.currentActivity ?: return
        val cinemaDetails = CinemaDetailsBottomSheet(activity, cinema)
        cinemaDetails.show(activity.currentFragmentManager)
    }

    fun refetch() {
        showAddFavoriteCinemasButton = false
        loadAndSetActiveCinemas {}
    }

    override fun initValues(typedArray: TypedArray) {}

    override fun setupView(view: View) {
        updateView()
    }

    private fun updateView() {}
}
