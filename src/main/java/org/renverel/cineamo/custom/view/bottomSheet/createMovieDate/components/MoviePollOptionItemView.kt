/*
 * Draws one option of a movie-date poll as a labelled, rounded grey row 80dp high, built entirely
 * from the option's showing. The wide left area shows the start time, a thin grey separator and
 * the title, cinema and description text. It sits over a gradient that stays transparent until 85%
 * of the width, then fades to dark blue at the right edge. Tapping anywhere in that area calls the
 * edit callback, while a separate 48dp column on the right calls the remove callback. When the
 * showing is null, the date passed on is null and every text falls back to an empty string.
 */
package org.renverel.cineamo.custom.view.bottomSheet.createMovieDate.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Remove
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import java.util.Date
import java.util.Locale
import org.renverel.cineamo.R
import org.renverel.cineamo.custom.view.compose.DummyInputViewLabel
import org.renverel.cineamo.custom.view.compose.HStackView
import org.renverel.cineamo.custom.view.compose.VStackView
import org.renverel.cineamo.custom.view.compose.VerticalSeparatorView
import org.renverel.cineamo.system.extensions.DateExtension
import org.renverel.cineamo.system.extensions.DateExtension.Functions.toISODateString_yyyyMMddTHHmmssZ
import org.renverel.cineamo.system.extensions.getString
import org.renverel.cineamoMp.api.custom.MovieDateOptionWithVotes
import org.renverel.cineamoMp.api.models.cinema.CinemaDto
import org.renverel.cineamoMp.api.models.showing.ShowingDto
import org.renverel.cineamoMp.api.models.showing.ShowingDtoEmbedded
import org.renverel.cineamoMp.util.helper.ShowingsInfoHelper

/**
 * Holds no state of its own: the caller owns the option and decides what edit and remove do. The
 * zero-based index only affects the label.
 */
@Composable
fun MoviePollOptionItemView(
    index: Int,
    movieDateOption: MovieDateOptionWithVotes,
    onMovieDateOptionEdit: () -> Unit,
    onMovieDateOptionRemove: () -> Unit,
) {
    // Read once per composition and used only to resolve the localized label string below.
    val context = LocalContext.current

    // Description
    val description = movieDateOption.showing?.let { showingDto ->
        val properties = ShowingsInfoHelper.getProperties(showingDto).toMutableList()
        // Appended after the properties so the language, when the helper finds one for the device
        // language code such as "en", always comes last.
        ShowingsInfoHelper.getLanguage(showingDto, Locale.getDefault().language)?.let { properties.add(it) }
        // Properties A and B plus language L give "A • B • L", and an empty list gives an empty
        // string. A null showing skips the block, so description is null and the info view
        // receives "".
        properties.joinToString(" • ")
    }

    // The label formats R.string.option_n with index + 1, so index 0 uses 1 and gets " *"
    // appended, while index 2 uses 3 with no suffix.
    VStackView(
        modifier = Modifier.fillMaxWidth(),
        spacing = 4.dp
    ) {
        // Label
        DummyInputViewLabel(
            getString(context, R.string.option_n, index + 1) + (if (index > 0) "" else " *")
        )

        // Content
        HStackView(
            modifier = Modifier
                .clip(RoundedCornerShape(4.dp))
                .background(colorResource(R.color.colorLightGrey))
                .height(80.dp)
        ) {

            // Info view
            Box(
                modifier = Modifier
                    .weight(1f)
                    .clickable(onClick = onMovieDateOptionEdit),
                contentAlignment = Alignment.TopStart
            ) {
                // Background gradient
                Box(
                    modifier = Modifier
                        .background(
                            Brush.horizontalGradient(
                                0.85f to Color.Transparent,
                                1.0f to colorResource(R.color.colorDarkBlue5)
                            )
                        )
                        .fillMaxWidth()
                        .fillMaxHeight()
                )

                // Date and Info
                HStackView(
                    modifier = Modifier
                        .padding(horizontal = 12.dp)
                        .fillMaxHeight(),
                    verticalAlignment = Alignment.CenterVertically,
                    spacing = 8.dp
                ) {
                    // Date
                    MovieDateOptionWeekdayDateTimeView(
                        modifier = Modifier.width(width = 80.dp),
                        date = movieDateOption.showing?.startDatetime?.let { DateExtension.fromString_yyyyMMddTHHmmssZ(it) }
                    )

                    // Separator
                    VerticalSeparatorView(
                        1.dp,
                        color = colorResource(R.color.colorGrey)
                    )

                    // Information
                    MovieDateOptionInfoView(
                        movieTitle = movieDateOption.showing?.getName(Locale.getDefault().language) ?: "",
                        cinemaTitle = movieDateOption.showing?._embedded?.cinema?.name ?: "",
                        movieInfo = description ?: ""
                    )
                }
            }

            // Remove option button view
            VStackView (
                modifier = Modifier
                    .width(48.dp)
                    .fillMaxHeight()
                    .clickable(onClick = onMovieDateOptionRemove),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The icon only marks the target: the whole column, full row height and 48dp wide,
                // handles the click. Its content description is a fixed English string rather than
                // a resource.
                Icon(
                    imageVector = Icons.Rounded.Remove,
                    contentDescription = "Remove vote",
                    tint = colorResource(R.color.colorGrey)
                )
            }
        }
    }
}

//region Preview
@Preview(showBackground = true)
@Composable
private fun MoviePollOptionItemViewPreview() {
    // Uses index 0, so the preview shows the label with the asterisk.
    MoviePollOptionItemView(
        index = 0,
        movieDateOption = MovieDateOptionWithVotes().apply {
            this.showing = ShowingDto().apply {
                name = "Showing Name"
                // Formats the current time with the same yyyyMMddTHHmmssZ pattern that the row
                // parses back, so the preview displays the time it was rendered.
                startDatetime = Date().toISODateString_yyyyMMddTHHmmssZ()
                isThreeDimensional = true
                isDolbyAtmos = true
                // Both the original-language flag and the language code are set.
                isOriginalLanguage = true
                originalLanguage = "en"
                // Fills the nested embedded object because the row reads the cinema title through
                // _embedded.cinema.name. Leaving it unset would show an empty cinema line.
                _embedded = ShowingDtoEmbedded().apply {
                    cinema = CinemaDto().apply {
                        name = "Cinema Name"
                    }
                }
            }
        },
        onMovieDateOptionEdit = {},
        onMovieDateOptionRemove = {}
    )
}
//endregion
