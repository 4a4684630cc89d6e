/*
 * Holds the Compose-observable state of the create-movie-date form: the input DTO, the chosen
 * buddy group, a loading flag and the editable list of date options. The callback slots default to
 * no-ops until a host assigns them. Assigning initialMovieDateOptions takes a snapshot and also
 * resets the observable list to it. getMovieDateOptionsToAdd compares the current list against
 * that snapshot by showing id.
 */
package org.renverel.cineamo.custom.view.bottomSheet.createMovieDate.components

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf

import org.renverel.cineamo.viewModel.ApiFormErrorViewModel
import org.renverel.cineamoMp.api.custom.MovieDateOptionWithVotes
import org.renverel.cineamoMp.api.models.buddyGroup.BuddyGroupDto
import org.renverel.cineamoMp.api.models.movieDate.MovieDateInputDto

class CreateMovieDateScreenViewModel  : ApiFormErrorViewModel() {
    var movieDateInput: MutableState<MovieDateInputDto> = mutableStateOf(MovieDateInputDto())
    var movieDateOptions: MutableList<MovieDateOptionWithVotes> = mutableStateListOf()
    var buddyGroup: MutableState<BuddyGroupDto?> = mutableStateOf<BuddyGroupDto?>(null)
    /**
     * Later edits to movieDateOptions change a separate state list, so this field stays the
     * baseline that getMovieDateOptionsToAdd compares against.
     */
    var initialMovieDateOptions = listOf<MovieDateOptionWithVotes>()
        set(value) {
            field = value
            movieDateOptions.clear()
            movieDateOptions.addAll(value)
        }

    /**
     * This is a plain list rather than a state list, so changes to it do not trigger
     * recomposition.
     */
    var movieDateOptionsToDelete: MutableList<MovieDateOptionWithVotes> = mutableListOf()
    var isLoading: MutableState<Boolean> = mutableStateOf(false)
    var onSelectBuddyGroupClick = {}
    var onMovieDateOptionAdd = {}
    var onMovieDateOptionEdit: (index: Int, item: MovieDateOptionWithVotes) -> Unit = { _: Int, _: MovieDateOptionWithVotes -> }
    var onMovieDateOptionRemove: (index: Int, item: MovieDateOptionWithVotes) -> Unit = { _: Int, _: MovieDateOptionWithVotes -> }
    var onIsMultiSelectAllowedChange = {value: Boolean -> }

    // Options whose showing is not among the initial options
    fun getMovieDateOptionsToAdd(): List<MovieDateOptionWithVotes> {
        val newMovieDateOptions = mutableListOf<MovieDateOptionWithVotes>()
        // Each current option is checked against every initial one. With initial showing ids 1 and
        // 2 and current ids 2 and 3, only the option with id 3 is returned. A null showing or null
        // id equals another null, so it counts as already present.
        movieDateOptions.forEach { movieDateOption ->
            val ifContains =
                initialMovieDateOptions.any { it.showing?.id == movieDateOption.showing?.id }
            if (ifContains.not()) {
                newMovieDateOptions.add(movieDateOption)
            }
        }
        return newMovieDateOptions
    }
}
