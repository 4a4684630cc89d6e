/*
 * Draws the sheet footer as one full-width continue button. Its label resource, enabled state and
 * click action all come from the footer view model, so whoever holds that model controls the
 * button. The preview renders it with a default model.
 */
package org.renverel.cineamo.custom.view.bottomSheet.createBuddyGroup

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import org.renverel.cineamo.custom.view.compose.ButtonCyanOnWhiteBg

@Composable
fun CreateBuddyGroupBottomSheetFooter(
    viewModel: CreateBuddyGroupBottomSheetFooterViewModel
) {
    ButtonCyanOnWhiteBg(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 9.dp, end = 9.dp, bottom = 36.dp),
        onClick = { viewModel.onContinueButtonClick() },
        label = stringResource(viewModel.continueButtonLabelId),
        enabled = !viewModel.continueButtonIsLocked
    )
}

@Preview
@Composable
fun CreateBuddyGroupBottomSheetFooterPreview() {
    CreateBuddyGroupBottomSheetFooter(CreateBuddyGroupBottomSheetFooterViewModel())
}
