/*
 * Compose UI for the group settings page: a labelled switch row and the group-name field, bound to
 * CreateBuddyGroupScreenViewModel. Each name edit copies the input, stores empty text as null and
 * validates at once. The error under the field is read from apiFormErrors under "name", so it
 * appears or clears with each keystroke.
 */
package org.renverel.cineamo.custom.view.bottomSheet.createBuddyGroup.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import org.renverel.cineamo.R
import org.renverel.cineamo.custom.view.compose.HStackView
import org.renverel.cineamo.custom.view.compose.Switch
import org.renverel.cineamo.custom.view.compose.TextInput
import org.renverel.cineamo.custom.view.compose.VStackView
import org.renverel.cineamo.util.helper.ApiFormErrorHelper

@Composable
fun SwitchOption(
    label: String = "",
    value: Boolean = false,
    onValueChange: (isChecked: Boolean) -> Unit = {}
) {
    // remember has no key, so the switch starts from value and ignores later changes to it from
    // the caller.
    val changingValue = remember { mutableStateOf(value) }
    HStackView(
        modifier = Modifier
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        spacing = 16.dp,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // weight(1f) gives the label the leftover width to wrap into, while the switch keeps its
        // size.
        Text(
            label,
            modifier = Modifier
                .weight(1f),
            maxLines = 2
        )
        Switch(
            changingValue.value,
            {
                // Local state is updated first, so the switch redraws even when the caller does
                // not feed the value back.
                changingValue.value = it
                onValueChange(it)
            }
        )
    }
}

@Composable
fun CreateBuddyGroupSettingsScreen(viewModel: CreateBuddyGroupScreenViewModel) {
    VStackView(
        modifier = Modifier
            .padding(horizontal = 9.dp),
        spacing = 16.dp
    ) {
        // The " *" marks the name as required, matching validate.
        TextInput(
            modifier = Modifier
                .fillMaxWidth(),
            label = stringResource(R.string.group_name) + " *",
            value = viewModel.buddyGroupInput.name.orEmpty(),
            onValueChange = {
                viewModel.buddyGroupInput = viewModel.buddyGroupInput.copy(
                    name = it.ifEmpty { null }
                )
                viewModel.validate()
            },
            errorMessage = ApiFormErrorHelper.getErrorMessage(
                viewModel.apiFormErrors.value,
                "name"
            )
        )
    }
}

@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
private fun CreateBuddyGroupSettingsScreenPreview() {
    // A fresh view model gives an empty name and no error message.
    CreateBuddyGroupSettingsScreen(CreateBuddyGroupScreenViewModel())
}
