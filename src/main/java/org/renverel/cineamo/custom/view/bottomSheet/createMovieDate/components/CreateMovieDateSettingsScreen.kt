/*
 * Renders one settings row with a localized label and a switch for allowing multi-select on a
 * movie date. The switch keeps its own copy of the flag, seeded from allowMultiSelect. Each toggle
 * updates that copy and then reports the new value through the callback, so the caller learns of
 * changes without having to pass them back in.
 */
package org.renverel.cineamo.custom.view.bottomSheet.createMovieDate.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import org.renverel.cineamo.R
import org.renverel.cineamo.custom.view.compose.HStackView
import org.renverel.cineamo.custom.view.compose.Switch
import org.renverel.cineamo.system.extensions.defaultFont
import org.renverel.cineamo.system.extensions.getString

@Composable
fun CreateMovieDateSettingsScreen(
    allowMultiSelect: Boolean = false,
    onMovieDateAllowMultiSelectChange: (Boolean) -> Unit = {}
) {
    // The state is seeded only on first composition, because remember has no key, so a later
    // change to allowMultiSelect from the caller does not reset the switch.
    val allowMultiSelectState = remember { mutableStateOf(allowMultiSelect) }
    val context = LocalContext.current

    HStackView(
        modifier = Modifier
            .padding(horizontal = 9.dp)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
        spacing = 16.dp
    ) {
        Text(
            text = getString(context, R.string.allow_multi_select),
            style = Font.defaultFont()
        )
        Switch(
            checked = allowMultiSelectState.value,
            onCheckedChange = remember(onMovieDateAllowMultiSelectChange) {
                {
                    // Local state is written before the callback so the switch redraws with the
                    // new value even if the caller does nothing with it.
                    allowMultiSelectState.value = it
                    onMovieDateAllowMultiSelectChange(it)
                }
            }
        )
    }
}

@Preview
@Composable
private fun CreateMovieDateSettingsScreenPreview() {
    CreateMovieDateSettingsScreen()
}
