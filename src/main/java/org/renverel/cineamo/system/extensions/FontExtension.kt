package org.renverel.cineamo.system.extensions

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.toFontFamily
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

import org.renverel.cineamo.R

/**
 * Returns a TextStyle object with default font settings based on the provided font weight and size.
 *
 * @param fontSize The size of the font.
 * @param weight The weight of the font.
 * @param fontStyle The style of the font.
 * @return TextStyle object. */
@Composable
fun Font.Companion.defaultFont(fontSize: TextUnit = 14.sp,
                               weight: FontWeight = FontWeight.Medium,
                               fontStyle: FontStyle = FontStyle.Normal): TextStyle {
    // Only Bold and SemiBold map to their own font files; every other weight, including the
    // default Medium, uses montserrat_medium. Weight comes only from the chosen file, since
    // TextStyle.fontWeight is never set.
    return if (weight == FontWeight.Bold) {
        TextStyle(fontSize = fontSize,
            fontStyle = fontStyle,
            fontFamily = Font(R.font.montserrat_bold).toFontFamily())
    } else if (weight == FontWeight.SemiBold) {
        TextStyle(fontSize = fontSize,
            fontStyle = fontStyle,
            fontFamily = Font(R.font.montserrat_semibold).toFontFamily())
    } else {
        TextStyle(fontSize = fontSize,
            fontStyle = fontStyle,
            fontFamily = Font(R.font.montserrat_medium).toFontFamily())
    }
}
