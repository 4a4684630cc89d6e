/*
 * Builds the Compose form for creating a movie-date poll: a title field, a group picker, the list
 * of chosen showing options and a slot for adding the next option. The caller owns the state
 * holders and the option list. The screen reads them and reports taps through callbacks; only the
 * title field writes straight into movieDate. API form errors are looked up by field key and shown
 * under the matching inputs. While isLoading is true, a spinner replaces the whole form. The
 * preview wires the screen to a local list so options can be added and removed.
 */
package org.renverel.cineamo.custom.view.bottomSheet.createMovieDate.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import java.util.Date
import org.renverel.cineamo.R
import org.renverel.cineamo.custom.view.compose.DummyInputView
import org.renverel.cineamo.custom.view.compose.ErrorLabel
import org.renverel.cineamo.custom.view.compose.TextInput
import org.renverel.cineamo.custom.view.compose.VStackView
import org.renverel.cineamo.system.extensions.DateExtension
import org.renverel.cineamo.system.extensions.DateExtension.Functions.toISODateString_yyyyMMddTHHmmssZ
import org.renverel.cineamo.system.extensions.getString
import org.renverel.cineamo.system.extensions.mutableStateOfObject
import org.renverel.cineamo.system.extensions.update
import org.renverel.cineamo.util.helper.ApiFormErrorHelper
import org.renverel.cineamoMp.api.custom.MovieDateOptionWithVotes
import org.renverel.cineamoMp.api.formError.ApiFormError
import org.renverel.cineamoMp.api.models.buddyGroup.BuddyGroupDto
import org.renverel.cineamoMp.api.models.cinema.CinemaDto
import org.renverel.cineamoMp.api.models.movieDate.MovieDateInputDto
import org.renverel.cineamoMp.api.models.showing.ShowingDto
import org.renverel.cineamoMp.api.models.showing.ShowingDtoEmbedded

/**
 * Tappable placeholder for the next poll option. The label number is index + 1, so a caller
 * passing the current option count labels the slot one past the last option.
 */
@Composable
internal fun MoviePollOptionInputView(index: Int, onMovieDateOptionAdd: () -> Unit) {
    DummyInputView(
        modifier = Modifier.fillMaxWidth(),
        // Only the first option is marked as required
        label = getString(LocalContext.current, R.string.option_n, index + 1) + " " + if (index > 0) "" else " *",
        placeholder = getString(LocalContext.current, R.string.select_showing),
        trailingIcon = R.drawable.ic_program_24pt,
        onInputClick = onMovieDateOptionAdd
    )
}

/**
 * The formError and isLoading defaults are new holders made inside this call. To show errors or
 * the spinner, the caller must pass its own holders and change their values.
 */
@Composable
fun CreateMovieDatePollScreen(
    selectedBuddyGroup: MutableState<BuddyGroupDto?>,
    movieDate: MutableState<MovieDateInputDto>,
    moviePollOptions: List<MovieDateOptionWithVotes>,
    onSelectBuddyGroupClick: () -> Unit,
    onMovieDateOptionAdd: () -> Unit,
    onMovieDateOptionEdit: (index: Int, movieDateOptionWithVotes: MovieDateOptionWithVotes) -> Unit,
    onMovieDateOptionRemove: (index: Int, movieDateOptionWithVotes: MovieDateOptionWithVotes) -> Unit,
    formError: MutableState<ApiFormError> = mutableStateOf(ApiFormError()),
    isLoading: MutableState<Boolean> = mutableStateOf(false)
) {
    // A null or empty result means the "name" field has no error to show.
    val nameError = ApiFormErrorHelper.getErrorMessage(formError.value, "name")
    // The message for the "options" key is shown under the add-option slot. It also appears under
    // the group picker while that picker is visible, so with no group set on movieDate the same
    // text appears twice.
    val buddyGroupError = ApiFormErrorHelper.getErrorMessage(formError.value, "options")

    VStackView(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 9.dp),
        spacing = 16.dp
    ) {
        // While loading, none of the inputs are composed, so they cannot be edited until isLoading
        // turns false again.
        if (!isLoading.value) {
            // An empty input is stored as a null name and shown again as "". Clearing the field
            // therefore leaves the name unset rather than blank.
            TextInput(
                modifier = Modifier.fillMaxWidth(),
                label = getString(LocalContext.current, R.string.title) + " *",
                value = movieDate.value.name ?: "",
                onValueChange = { input -> movieDate.update { this.name = if (input.isNotEmpty()) input else null } },
                errorMessage = nameError
            )

            // The picker is shown only when movieDate carries no group. It displays
            // selectedBuddyGroup, which is a separate holder the caller updates after
            // onSelectBuddyGroupClick.
            if (movieDate.value.buddyGroup == null) {
                VStackView(spacing = 4.dp) {
                    DummyInputView(modifier = Modifier.fillMaxWidth(),
                        label = getString(LocalContext.current, R.string.group) + " *",
                        value = selectedBuddyGroup.value?.name,
                        placeholder = getString(LocalContext.current, R.string.select),
                        onInputClick = onSelectBuddyGroupClick
                    )

                    if (!buddyGroupError.isNullOrEmpty())
                        ErrorLabel(text = buddyGroupError)
                }
            }

            // The list returned by mapIndexed is ignored; the call only composes one row per
            // option. Each row's callbacks capture their own index and item. For example, removing
            // the second of three options reports index 1.
            moviePollOptions.mapIndexed { index, item ->
                MoviePollOptionItemView(index = index, movieDateOption = item,
                    onMovieDateOptionEdit = {
                        onMovieDateOptionEdit(index, item)
                    },
                    onMovieDateOptionRemove = {
                        onMovieDateOptionRemove(index, item)
                    })
            }

            VStackView(spacing = 4.dp) {
                // Passing the list size numbers the slot after the existing options. An empty list
                // gives index 0, which is the only case that gets the required marker.
                MoviePollOptionInputView(moviePollOptions.size, onMovieDateOptionAdd)

                if (!buddyGroupError.isNullOrEmpty())
                    ErrorLabel(text = buddyGroupError)
            }
        }

        // Loading
        if (isLoading.value)
            // The spinner is centred horizontally inside the vertical stack and drawn at 48 dp.
            CircularProgressIndicator(
                modifier = Modifier
                    .size(48.dp)
                    .align(Alignment.CenterHorizontally),
                color = colorResource(id = R.color.colorDarkBlue)
            )
    }
}

/**
 * Preview state: the option list is kept across recompositions by remember. Adding an option
 * appends a sample showing with an embedded cinema. Edit does nothing, and remove drops the entry
 * at the reported index.
 */
@Composable
private fun CreateMovieDatePollScreenPreview() {
    // A snapshot state list, so adding or removing items recomposes the screen with the new option
    // count.
    val movieDateOptions = remember { mutableStateListOf<MovieDateOptionWithVotes>() }

    CreateMovieDatePollScreen(
        selectedBuddyGroup = mutableStateOfObject<BuddyGroupDto?>(null),
        movieDate = remember { mutableStateOfObject(MovieDateInputDto()) },
        moviePollOptions = movieDateOptions,
        onSelectBuddyGroupClick = {},
        onMovieDateOptionAdd = {
            val movieDateOptionWithVotes = MovieDateOptionWithVotes()

            val showing = ShowingDto()
            showing.name = "Showing Name"
            showing.startDatetime = Date().toISODateString_yyyyMMddTHHmmssZ()
            showing.isOriginalLanguage = true
            showing.originalLanguage = "en"
            showing.isThreeDimensional = true
            showing.isDolbyAtmos = true

            val showingEmbedded = ShowingDtoEmbedded()
            showingEmbedded.cinema = CinemaDto().apply { name = "Cinema Name" }
            showing._embedded = showingEmbedded

            movieDateOptionWithVotes.showing = showing

            movieDateOptions.add(movieDateOptionWithVotes)
        },
        onMovieDateOptionEdit = { _, _ -> },
        onMovieDateOptionRemove = { index, _ ->
            movieDateOptions.removeAt(index)
        },
    )
}
