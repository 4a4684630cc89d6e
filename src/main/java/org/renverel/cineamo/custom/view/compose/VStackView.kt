/*
 * Wraps Column as a vertical stack whose gap between children comes from a single spacing value.
 * Children arrive in a ColumnScope lambda, so they can use weight and align as in any Column. The
 * preview builds a form-like mix of text fields and labelled toggles with it. It holds no state,
 * so its fields and switches ignore input and stay as drawn.
 */
package org.renverel.cineamo.custom.view.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.renverel.cineamo.R

/**
 * The default arrangement is built from spacing, so a caller who passes verticalArrangement drops
 * the spacing value entirely. With the default, spacing 4dp puts 4dp between each pair of
 * children, and CenterVertically centers the group when the column is taller than its content.
 */
@Composable
fun VStackView(
    modifier: Modifier = Modifier,
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
    spacing: Dp = 0.dp,
    verticalArrangement: Arrangement.Vertical =
        Arrangement.spacedBy(spacing, Alignment.CenterVertically),
    content: @Composable ColumnScope.() -> Unit
) {
    // Passes arrangement and alignment straight through and adds no size of its own, so the
    // caller's modifier alone decides the stack's bounds.
    Column(
        modifier = modifier,
        verticalArrangement = verticalArrangement,
        horizontalAlignment = horizontalAlignment
    ) {
        content()
    }
}

@Preview(showBackground = true)
@Composable
private fun VStackViewPreview() {
    // Padding comes before fillMaxWidth, so the 9dp margin lies outside and the children share the
    // full width less 18dp.
    VStackView(
        modifier = Modifier
            .padding(9.dp)
            .fillMaxWidth(),
        spacing = 4.dp
    ) {
        // A 40dp height with 4dp vertical padding leaves 32dp for the field itself. The color copy
        // replaces the default container, text, cursor, indicator and label colors, using cyan on
        // focus like the Switch's on track.
        TextField(
            value = "PECETA",
            onValueChange = {},
            modifier = Modifier
                .fillMaxWidth()
                .height(40.dp)
                .padding(vertical = 4.dp),
            shape = RoundedCornerShape(8.dp),
            colors = TextFieldDefaults.colors().copy(
                focusedContainerColor = colorResource(id = R.color.colorLightWhite),
                unfocusedContainerColor = colorResource(id = R.color.colorLightWhite),
                focusedTextColor = colorResource(id = R.color.colorDarkGrey),
                unfocusedTextColor = colorResource(id = R.color.colorDarkGrey),
                cursorColor = colorResource(id = R.color.colorBlack),
                focusedIndicatorColor = colorResource(id = R.color.colorMiddleCyan),
                unfocusedIndicatorColor = colorResource(id = R.color.colorLightGrey),
                focusedLabelColor = colorResource(id = R.color.colorMiddleCyan),
                unfocusedLabelColor = colorResource(id = R.color.colorDarkGrey)

            )
        )
        // The weights add up to 1.15 rather than 1, and each child gets its weight over that
        // total. The Animation label takes 0.36 / 1.15, about 31% of the row, and each switch
        // takes 0.15 / 1.15, about 13%.
        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                modifier = Modifier.weight(0.20f),
                text = "Horror",
                fontSize = 15.sp,
                color = colorResource(id = R.color.colorDarkGrey)
            )
            // Fixed to false with a callback that does nothing, so taps in the preview never move
            // the thumb.
            Switch(
                checked = false,
                onCheckedChange = {},
                modifier = Modifier
                    .height(30.dp)
                    .weight(0.15f)
            )
            Text(
                modifier = Modifier.weight(0.36f),
                text = "Animation",
                fontSize = 15.sp,
                color = colorResource(id = R.color.colorDarkGrey)
            )
            Switch(
                checked = false,
                onCheckedChange = {},
                modifier = Modifier
                    .height(30.dp)
                    .weight(0.15f)
            )
            Text(
                modifier = Modifier.weight(0.14f),
                text = "SF",
                fontSize = 15.sp,
                color = colorResource(id = R.color.colorDarkGrey)
            )
            Switch(
                checked = false,
                onCheckedChange = {},
                modifier = Modifier
                    .height(30.dp)
                    .weight(0.15f)
            )
        }
        // Styled the same as the first field, and its value stays fixed because onValueChange
        // discards edits.
        TextField(
            value = "Alex Sample",
            onValueChange = {},
            modifier = Modifier
                .fillMaxWidth()
                .height(40.dp)
                .padding(vertical = 4.dp),
            shape = RoundedCornerShape(8.dp),
            colors = TextFieldDefaults.colors().copy(
                focusedContainerColor = colorResource(id = R.color.colorLightWhite),
                unfocusedContainerColor = colorResource(id = R.color.colorLightWhite),
                focusedTextColor = colorResource(id = R.color.colorDarkGrey),
                unfocusedTextColor = colorResource(id = R.color.colorDarkGrey),
                cursorColor = colorResource(id = R.color.colorBlack),
                focusedIndicatorColor = colorResource(id = R.color.colorMiddleCyan),
                unfocusedIndicatorColor = colorResource(id = R.color.colorLightGrey),
                focusedLabelColor = colorResource(id = R.color.colorMiddleCyan),
                unfocusedLabelColor = colorResource(id = R.color.colorDarkGrey)

            )
        )
    }
}
