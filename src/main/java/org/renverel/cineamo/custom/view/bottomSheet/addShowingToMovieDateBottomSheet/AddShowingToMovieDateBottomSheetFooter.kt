/*
 * Compose footer for the add-to-movie-date sheet: a single tertiary button labelled with the
 * create-movie-date string that runs the optional callback. Without a callback, as in the preview,
 * a tap does nothing.
 */
package org.renverel.cineamo.custom.view.bottomSheet.addShowingToMovieDateBottomSheet

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import org.renverel.cineamo.R
import org.renverel.cineamo.custom.view.compose.ButtonTertiary

@Composable
fun AddShowingToMovieDateBottomSheetFooter(onCreateMovieDate: (() -> Unit)? = null) {
    ButtonTertiary(
        label = stringResource(R.string.create_movie_date),
        onClick = {
            onCreateMovieDate?.invoke()
        }
    )
}

@Preview
@Composable
private fun Preview() {
    AddShowingToMovieDateBottomSheetFooter()
}
