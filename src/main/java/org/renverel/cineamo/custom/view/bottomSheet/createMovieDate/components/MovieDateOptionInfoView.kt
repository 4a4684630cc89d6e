/*
 * Builds a three-line text block describing a movie date option: the movie title in bold dark
 * blue, the cinema name at 12sp in dark blue, and a 10sp bold dark grey info line.
 * MovieDateOptionInfoView stacks the three label composables vertically with 4dp between them. Its
 * modifier goes only to the stack, so any padding or sizing a caller passes applies to the block
 * as a whole and not to each label.
 */
package org.renverel.cineamo.custom.view.bottomSheet.createMovieDate.components

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.layout.padding
import org.renverel.cineamo.R
import org.renverel.cineamo.custom.view.compose.VStackView
import org.renverel.cineamo.system.extensions.defaultFont

@Composable
fun MovieTitleLabel(text: String) {
    Text(
        text,
        color = colorResource(R.color.colorDarkBlue),
        style = Font.defaultFont(weight = FontWeight.Bold)
    )
}

@Composable
fun CinemaTitleLabel(text: String) {
    Text(
        text,
        color = colorResource(R.color.colorDarkBlue),
        style = Font.defaultFont(fontSize = 12.sp)
    )
}

/**
 * This is the only label drawn in dark grey rather than dark blue.
 */
@Composable
fun MovieInfoLabel(text: String) {
    Text(
        text,
        color = colorResource(R.color.colorDarkGrey),
        style = Font.defaultFont(fontSize = 10.sp, weight = FontWeight.Bold)
    )
}

@Composable
fun MovieDateOptionInfoView(
    modifier : Modifier = Modifier,
    movieTitle : String,
    cinemaTitle : String,
    movieInfo: String
) {
    VStackView(
       modifier = modifier,
        spacing = 4.dp
    ) {
        MovieTitleLabel(
            text = movieTitle
        )
        CinemaTitleLabel(
            text = cinemaTitle
        )
        MovieInfoLabel(
            text = movieInfo
        )
    }
}

@Preview
@Composable
private fun MovieDateOptionInfoViewPreview() {
    // The preview passes padding through the modifier, which insets the whole stack rather than
    // each label.
    MovieDateOptionInfoView(
        modifier = Modifier
            .padding(
                horizontal = 8.dp,
                vertical = 7.dp
            ),
        movieTitle = "Movie Title",
        cinemaTitle = "Cinema Name",
        movieInfo = "Movie Info"
    )
}
