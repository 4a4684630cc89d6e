/*
 * Rebuilds this view's children as MovieDateOptionListItem views from a list of date options with
 * their votes, and returns the items it created. Each update call clears the root layout and then
 * fills it in one of two ways. If the selected id matches an option, only that option is shown. If
 * not, every option is shown with its position, and each item gets the winner callback. Nothing
 * happens until applicationController is set.
 */
package org.renverel.cineamo.custom.view.movieDateOptionList

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import org.renverel.cineamo.custom.view.CustomView
import org.renverel.cineamo.databinding.ViewMovieDateOptionListBinding
import org.renverel.cineamoMp.api.custom.MovieDateOptionWithVotes
import org.renverel.cineamoMp.backend.ApplicationControllerInterface

class MovieDateOptionList(context: Context, attrs: AttributeSet? = null) :
    CustomView<ViewMovieDateOptionListBinding>(context, intArrayOf(), attrs) {
    private val rootLayout get() = _binding.root
    /**
     * Must be assigned before update; while it is null, update returns an empty list and leaves
     * the current children on screen.
     */
    var applicationController: ApplicationControllerInterface? = null

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attach: Boolean
    ): ViewMovieDateOptionListBinding {
        return ViewMovieDateOptionListBinding.inflate(inflater, container, attach)
    }

    override fun initValues(typedArray: TypedArray) {

    }

    override fun setupView(root: View) {
    }

    fun update(
        movieDateOptionsWithVotes: List<MovieDateOptionWithVotes>,
        selectedOptionId: Int?,
        totalVoteCount: Int,
        onWinnerSelected: (MovieDateOptionWithVotes) -> Unit
    ): List<MovieDateOptionListItem> {
        return applicationController?.run {
            // Clearing first makes repeated calls replace the shown items rather than append to
            // them.
            rootLayout.removeAllViews()
            // An id that matches no option also gives null, so the full list is shown. For
            // example, selectedOptionId 7 with options 3 and 5 lists both.
            val selectedOption = if (selectedOptionId == null) null
            else movieDateOptionsWithVotes.find { it.movieDateOption?.id == selectedOptionId }

            // A selected option is shown alone; otherwise every option is listed with its index
            val items: List<MovieDateOptionListItem> = selectedOption?.let { option ->
                listOf(
                    MovieDateOptionListItem(context, applicationController!!).apply {
                        // The single selected item gets no index and no winner callback, and its
                        // own id is passed as the selected id.
                        update(
                            option,
                            totalVoteCount = totalVoteCount,
                            selectedOptionId = option.movieDateOption?.id
                        )
                    }
                )
            } ?: movieDateOptionsWithVotes.mapIndexed { index, optionWithVotes ->
                MovieDateOptionListItem(context, applicationController!!).apply {
                    update(
                        optionWithVotes,
                        index,
                        totalVoteCount,
                        null
                    )
                    // Only items in the full list can report a winner choice.
                    this.onWinnerSelected = onWinnerSelected
                }
            }

            items.forEach { rootLayout.addView(it) }
            // The created items are returned so the caller can keep references to the views it now
            // shows.
            items
        } ?: listOf()
    }
}
