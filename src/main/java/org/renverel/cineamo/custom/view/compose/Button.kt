/*
 * Compose buttons for the app. Two base composables wrap Material Button and OutlinedButton. Each
 * gives a 48dp-high, full-width button with every elevation set to zero and a label that is
 * uppercased by default. The color variants turn color resources into ButtonColors (plus a border
 * for the outlined one) and hand everything else to a base. The variants never pass style, so
 * their labels always use the bold default font. The private previews render each composable for
 * the IDE.
 */
package org.renverel.cineamo.custom.view.compose

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Button as MaterialButton
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import java.util.Locale

import org.renverel.cineamo.R
import org.renverel.cineamo.system.extensions.defaultFont

/**
 * The caller's modifier comes first in the chain, and height and fillMaxWidth are appended after
 * it. Colors are required because this base has no theme of its own.
 */
@Composable
fun Button(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    colors: ButtonColors,
    style: TextStyle = Font.defaultFont(weight = FontWeight.Bold),
    allCaps: Boolean = true,
    enabled: Boolean = true,
    label: String,
) {
    // All five elevation states are 0dp, so the button stays flat and shows no shadow change on
    // press, hover or focus.
    val elevation = ButtonDefaults.elevation(
        defaultElevation = 0.dp,
        pressedElevation = 0.dp,
        disabledElevation = 0.dp,
        hoveredElevation = 0.dp,
        focusedElevation = 0.dp
    )
    MaterialButton(
        onClick = onClick,
        modifier = modifier
            .height(48.dp)
            .fillMaxWidth(),
        enabled = enabled,
        elevation = elevation,
        colors = colors
    ) {
        // Locale.ROOT makes uppercasing independent of the device locale, so "Book now" always
        // becomes "BOOK NOW". With allCaps false, the label is shown unchanged.
        Text(
            text = if (allCaps) label.uppercase(Locale.ROOT) else label,
            style = style
        )
    }
}

@Composable
fun ButtonOutlined(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    border: BorderStroke,
    colors: ButtonColors,
    style: TextStyle = Font.defaultFont(weight = FontWeight.Bold),
    allCaps: Boolean = true,
    enabled: Boolean = true,
    label: String,
) {
    // Uses the same flat elevation as the filled base so both button kinds look alike.
    val elevation = ButtonDefaults.elevation(
        defaultElevation = 0.dp,
        pressedElevation = 0.dp,
        disabledElevation = 0.dp,
        hoveredElevation = 0.dp,
        focusedElevation = 0.dp
    )
    // The border is passed separately because ButtonColors holds no border color.
    OutlinedButton(
        onClick = onClick,
        modifier = modifier
            .height(48.dp)
            .fillMaxWidth(),
        enabled = enabled,
        elevation = elevation,
        border = border,
        colors = colors
    ) {
        Text(
            text = if (allCaps) label.uppercase(Locale.ROOT) else label,
            style = style
        )
    }
}

/**
 * Filled cyan variant. The default label "" renders an empty button, and the default onClick does
 * nothing.
 */
@Composable
fun ButtonCyan(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
    allCaps: Boolean = true,
    enabled: Boolean = true,
    label: String = ""
) {
    // Enabled: cyan background with dark blue text. Disabled: light grey background with dark grey
    // text.
    val colors = ButtonDefaults.buttonColors(
        backgroundColor = colorResource(R.color.colorCyan),
        contentColor = colorResource(R.color.colorDarkBlue),
        disabledBackgroundColor = colorResource(R.color.colorLightGrey),
        disabledContentColor = colorResource(R.color.colorDarkGrey)
    )
    Button(
        modifier = modifier,
        onClick = onClick,
        colors = colors,
        allCaps = allCaps,
        enabled = enabled,
        label = label
    )
}

@Composable
fun ButtonCyanOnWhiteBg(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
    allCaps: Boolean = true,
    enabled: Boolean = true,
    label: String = ""
) {
    // Same scheme as ButtonCyan except for the middle cyan background.
    val colors = ButtonDefaults.buttonColors(
        backgroundColor = colorResource(R.color.colorMiddleCyan),
        contentColor = colorResource(R.color.colorDarkBlue),
        disabledBackgroundColor = colorResource(R.color.colorLightGrey),
        disabledContentColor = colorResource(R.color.colorDarkGrey)
    )
    Button(
        modifier = modifier,
        onClick = onClick,
        colors = colors,
        allCaps = allCaps,
        enabled = enabled,
        label = label
    )
}

@Composable
fun ButtonSecondary(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
    allCaps: Boolean = true,
    enabled: Boolean = true,
    label: String = ""
) {
    // The border color depends on enabled, since ButtonColors does not cover it. Enabled gives a
    // 2dp cyan line and disabled gives a 2dp light grey line.
    val border = BorderStroke(
        width = 2.dp,
        color = colorResource(if (enabled) R.color.colorCyan else R.color.colorLightGrey)
    )
    // The fill is transparent, so only the border and text show. No disabled background is given,
    // so the library default applies.
    val colors = ButtonDefaults.outlinedButtonColors(
        backgroundColor = Color.Transparent,
        contentColor = colorResource(R.color.colorCyan),
        disabledContentColor = colorResource(R.color.colorDarkGrey)
    )

    ButtonOutlined(
        modifier = modifier,
        onClick = onClick,
        border = border,
        colors = colors,
        allCaps = allCaps,
        enabled = enabled,
        label = label
    )
}

@Composable
fun ButtonTertiary(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
    allCaps: Boolean = true,
    enabled: Boolean = true,
    label: String = ""
) {
    // A transparent fill gives a text-only filled button. The disabled background is left to the
    // ButtonDefaults default.
    val colors = ButtonDefaults.buttonColors(
        backgroundColor = Color.Transparent,
        contentColor = colorResource(R.color.colorDarkBlue),
        disabledContentColor = colorResource(R.color.colorDarkGrey)
    )
    Button(
        modifier = modifier,
        onClick = onClick,
        colors = colors,
        allCaps = allCaps,
        enabled = enabled,
        label = label
    )
}

@Preview
@Composable
private fun ButtonPreview() {
    // The library's default colors and the regular-weight default font show the base without any
    // app color resources.
    val colors = ButtonDefaults.buttonColors()
    Button(
        onClick = {},
        colors = colors,
        style = Font.defaultFont(),
        label = "Button"
    )
}

@Preview
@Composable
private fun ButtonCyanPreview() {
    // Only the label is passed, so the variant defaults apply: enabled, allCaps and a no-op click.
    ButtonCyan(label = "Button Cyan")
}

@Preview
@Composable
private fun ButtonCyanOnWhiteBgPreview() {
    ButtonCyanOnWhiteBg(label = "Button Cyan On White Bg")
}

@Preview
@Composable
private fun ButtonSecondaryPreview() {
    ButtonSecondary(label = "Button Secondary")
}

@Preview
@Composable
private fun ButtonTertiaryPreview() {
    ButtonTertiary(label = "Button Tertiary")
}
