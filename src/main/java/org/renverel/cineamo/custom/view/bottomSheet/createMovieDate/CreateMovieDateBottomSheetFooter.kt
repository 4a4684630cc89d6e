/*
 * Draws the movie-date sheet's footer as a vertical stack of two full-width buttons, create poll
 * above save draft. Each button hands its click straight to the matching method of the given view
 * model. The composable keeps no state of its own, and the preview renders it with the base view
 * model, whose handlers do nothing.
 */
package org.renverel.cineamo.custom.view.bottomSheet.createMovieDate

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import org.renverel.cineamo.R
import org.renverel.cineamo.custom.view.compose.ButtonCyanOnWhiteBg
import org.renverel.cineamo.custom.view.compose.ButtonTertiary
import org.renverel.cineamo.custom.view.compose.VStackView
import org.renverel.cineamo.system.extensions.getString

@Composable
fun CreateMovieDateBottomSheetFooter(viewModel: CreateMovieDateBottomSheetFooterViewModel) {
    // Labels are resolved through the composition's context.
    val context = LocalContext.current

	VStackView(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 9.dp, end = 9.dp, bottom = 36.dp),
		spacing = 8.dp,
    ) {
		ButtonCyanOnWhiteBg(
			label = getString(context, R.string.create_poll),
			onClick = viewModel::onCreatePollClick,
		)

		ButtonTertiary(
			label = getString(context, R.string.save_draft),
			onClick = viewModel::onSaveDraftClick,
		)
    }
}

@Preview(showBackground = true)
@Composable
fun CreateMovieDateBottomSheetFooterPreview() {
    CreateMovieDateBottomSheetFooter(CreateMovieDateBottomSheetFooterViewModel())
}
