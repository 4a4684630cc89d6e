/*
 * Compose form for picking a movie date option, made of four tap-to-open inputs: date, cinema,
 * movie and showing. Each input reads its text from the view model's
 * selectedMovieDateOptionProperties state and forwards taps to a matching callback on
 * viewModel.listener, which opens the actual picker. The inputs unlock in order: movie needs a
 * date and a cinema, and showing needs the movie as well. Two previews render the screen with a
 * fresh view model and with one whose selection is filled in.
 */
package org.renverel.cineamo.custom.view.bottomSheet.createMovieDateOption.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import java.util.Date
import java.util.Locale
import org.renverel.cineamo.R
import org.renverel.cineamo.custom.view.bottomSheet.createMovieDateOption.CreateMovieDateOptionBottomSheetViewModel
import org.renverel.cineamo.custom.view.compose.DummyInputView
import org.renverel.cineamo.custom.view.compose.VStackView
import org.renverel.cineamo.system.extensions.DateExtension
import org.renverel.cineamo.system.extensions.getString
import org.renverel.cineamo.util.date._formatDateLocal
import org.renverel.cineamo.util.date._formatTimeFromDate
import org.renverel.cineamoMp.api.models.cinema.CinemaDto
import org.renverel.cineamoMp.api.models.content.ContentDto
import org.renverel.cineamoMp.api.models.showing.ShowingDto
import org.renverel.cineamoMp.util.helper.ShowingsInfoHelper

@Composable
fun CreateMovieDateOptionScreen(
    viewModel: CreateMovieDateOptionBottomSheetViewModel
) {
    // Vertical scrolling keeps the lower inputs reachable when the bottom sheet is shorter than
    // the four rows plus their 16 dp spacing.
    VStackView(
        modifier = Modifier
            .padding(horizontal = 9.dp)
            .fillMaxWidth()
            .verticalScroll(rememberScrollState()),
        spacing = 16.dp
    ) {
        // The composition's context is used only to resolve the label and placeholder strings
        // below.
        val context = LocalContext.current

        // The listener is called with a safe call, so if no listener is set, tapping this or any
        // other input does nothing.
        DummyInputView(
            label = getString(context, R.string.date),
            value = viewModel.selectedMovieDateOptionProperties.value.date?.let {
                // A null date skips formatting and passes a null value to DummyInputView.
                _formatDateLocal(it)
            },
            placeholder = getString(context, R.string.select),
            onInputClick = {
                viewModel.listener?.onShowDatePickerClick()
            }
        )

        DummyInputView(
            label = getString(context, R.string.cinema),
            value = viewModel.selectedMovieDateOptionProperties.value.cinema?.name,
            placeholder = getString(context, R.string.select),
            onInputClick = {
                viewModel.listener?.onShowCinemaPickerClick()
            }
        )

        // The name is looked up by the device language code, such as "en"; the input stays
        // disabled until both date and cinema are non-null.
        DummyInputView(
            label = getString(context, R.string.movie),
            value = viewModel.selectedMovieDateOptionProperties.value.content?.getName(Locale.getDefault().language),
            placeholder = getString(context, R.string.select),
            onInputClick = {
                viewModel.listener?.onShowContentPickerClick()
            },
            isEnabled = viewModel.selectedMovieDateOptionProperties.value.date != null && viewModel.selectedMovieDateOptionProperties.value.cinema != null,
        )

        DummyInputView(
            label = getString(context, R.string.showing),
            value = viewModel.selectedMovieDateOptionProperties.value.showing?.startDatetime?.let {
                // If the start datetime is missing or fails to parse, the value stays null rather
                // than throwing.
                DateExtension.Functions.fromString_yyyyMMddTHHmmssZ(it)?.let { date ->
                    _formatTimeFromDate(date)
                }
            },
            trailingValue = viewModel.selectedMovieDateOptionProperties.value.showing?.let {
                // The showing's properties are joined with a bullet separator, so two properties
                // "A" and "B" become "A • B".
                ShowingsInfoHelper.getAllProperties(it, Locale.getDefault().language).joinToString(" • ")
            },
            placeholder = getString(context, R.string.select),
            onInputClick = {
                viewModel.listener?.onShowShowingPickerClick()
            },
            isEnabled = viewModel.selectedMovieDateOptionProperties.value.date != null && viewModel.selectedMovieDateOptionProperties.value.cinema != null && viewModel.selectedMovieDateOptionProperties.value.content != null,
        )
    }
}

@Preview
@Composable
private fun Preview()
{
    CreateMovieDateOptionScreen(CreateMovieDateOptionBottomSheetViewModel())
}

@Preview
@Composable
private fun Preview2()
{
    // The preview mutates the current state value's fields in place instead of assigning a new
    // value.
    val viewModel = CreateMovieDateOptionBottomSheetViewModel().apply {
        selectedMovieDateOptionProperties.value.apply {
            date = Date()
            cinema = CinemaDto().apply {
                name = "Some Cinema"
            }
            content = ContentDto().apply {
                name = "Some Movie"
            }
            showing = ShowingDto().apply {
                name = "Some Showing"
                date = Date()
                isThreeDimensional = true
                isDolbyAtmos = true
                originalLanguage = "en"
                isOriginalLanguage = true
            }
        }
    }

    // The date, cinema and content are all non-null here, so every input, including showing,
    // renders enabled.
    CreateMovieDateOptionScreen(viewModel)
}
