/*
 * Shows a short error message in coral red at 12sp in the app's default font, and applies any
 * modifier the caller passes in.
 */
package org.renverel.cineamo.custom.view.compose

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp
import org.renverel.cineamo.R
import org.renverel.cineamo.system.extensions.defaultFont

@Composable
fun ErrorLabel(
    modifier: Modifier = Modifier,
    text: String = "",
) {
    // Text returns Unit, so returning its result is the same as simply calling it.
    return Text(
        text,
        modifier = modifier,
        color = colorResource(R.color.colorCoralRed),
        style = Font.defaultFont(fontSize = 12.sp),
    )
}

@Preview
@Composable
private fun Preview() {
    // Sample text is passed because the default empty string would render nothing visible.
    ErrorLabel(text = "Something went wrong")
}
