/*
 * Shows a nullable date as a centered vertical column of three text lines: weekday, month with
 * day, then time. The public composable formats the date through the date utilities and passes
 * each string to a private label composable that fixes its size, weight and color. A null date
 * leaves the stack empty.
 */
package org.renverel.cineamo.custom.view.bottomSheet.createMovieDate.components

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import java.util.Date

import org.renverel.cineamo.R
import org.renverel.cineamo.custom.view.compose.VStackView
import org.renverel.cineamo.system.extensions.defaultFont
import org.renverel.cineamo.util.date._formatDateCustom
import org.renverel.cineamo.util.date._formatTimeFromDate

/**
 * The weekday line is smaller (10sp), bold and in the lighter colorDarkBlue50.
 */
@Composable
private fun WeekdayLabel(text: String) {
    Text(
            text = text,
            style = Font.defaultFont(fontSize = 10.sp, weight = FontWeight.Bold),
            color = colorResource(R.color.colorDarkBlue50),
    )
}

@Composable
private fun DateLabel(text: String) {
    Text(
            text = text,
            style = Font.defaultFont(fontSize = 12.sp, weight = FontWeight.Medium),
            color = colorResource(R.color.colorDarkBlue),
    )
}

/**
 * Styled the same as DateLabel, so either can change without touching the other.
 */
@Composable
private fun TimeLabel(text: String) {
    Text(
            text = text,
            style = Font.defaultFont(fontSize = 12.sp, weight = FontWeight.Medium),
            color = colorResource(R.color.colorDarkBlue),
    )
}

@Composable
fun MovieDateOptionWeekdayDateTimeView(
        modifier: Modifier = Modifier,
        date: Date?
) {
    VStackView(
            modifier = modifier,
            horizontalAlignment = Alignment.CenterHorizontally,
            spacing = 4.dp,
    ) {
        // With a null date nothing is drawn inside the stack, though the stack still takes the
        // modifier.
        date?.also {
            // The weekday is uppercased after formatting, so a result such as "Mon" shows as
            // "MON".
            val weekDay = _formatDateCustom("EEE", date).uppercase()
            WeekdayLabel(text = weekDay)

            DateLabel(text = _formatDateCustom("MMM d", date))

            // Time
            TimeLabel(text = _formatTimeFromDate(date))
        }

    }
}

@Preview(showBackground = true)
@Composable
private fun MovieDateOptionWeekdayDateTimeViewPreview() {
    // The preview uses the current moment, so its text changes with each render.
    MovieDateOptionWeekdayDateTimeView(date = Date())
}
