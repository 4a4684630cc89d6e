/*
 * Renders the sheet's footer, a single button driven by the view model's state. Its label comes
 * from isNew and its enabled flag from isAllValid. A tap runs whatever onAddClick the view model
 * holds at that moment. Both flags are Compose state values read during composition, so changing
 * them redraws the footer.
 */
package org.renverel.cineamo.custom.view.bottomSheet.createMovieDateOption

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import org.renverel.cineamo.R
import org.renverel.cineamo.custom.view.compose.ButtonCyanOnWhiteBg
import org.renverel.cineamo.custom.view.compose.VStackView
import org.renverel.cineamo.system.extensions.getString

@Composable
fun CreateMovieDateOptionBottomSheetFooter(
    viewModel: CreateMovieDateOptionBottomSheetViewModel
) {
    val context = LocalContext.current
    VStackView(
        spacing = 8.dp,
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 9.dp, top = 0.dp, end = 9.dp, bottom = 36.dp),
    ) {
        // New entries get the add label and existing ones get the save label; isNew starts true,
        // so a fresh view model shows add.
        val addButtonText = if (viewModel.isNew.value)
            getString(context, R.string.add)
        else
            getString(context, R.string.save)
        val isAddEnabled = viewModel.isAllValid.value
        // If onAddClick is null, a tap does nothing even while the button is enabled.
        ButtonCyanOnWhiteBg(
            label = addButtonText,
            enabled = isAddEnabled,
            onClick = {
                viewModel.onAddClick?.let { action -> action() }
            }
        )
    }
}

// region Previews

@Preview(showBackground = true)
@Composable
fun CreateMovieDateBottomSheetFooterPreview() {
    // The preview uses the default state, so it shows the add label on a disabled button.
    CreateMovieDateOptionBottomSheetFooter(
        viewModel = CreateMovieDateOptionBottomSheetViewModel()
    )
}

// endregion
