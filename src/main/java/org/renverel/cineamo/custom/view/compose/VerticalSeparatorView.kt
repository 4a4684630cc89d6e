/*
 * Draws a thin vertical divider: a Compose box filled with the given color, one dp wide by
 * default, colored from the colorWhite10 resource, and stretched to the full height its parent
 * allows.
 */
package org.renverel.cineamo.custom.view.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import org.renverel.cineamo.R

@Composable
fun VerticalSeparatorView(
    width: Dp = 1.dp,
    color: Color = colorResource(id = R.color.colorWhite10),
) {
    Box(
        Modifier
            .background(color)
            .width(width)
            .fillMaxHeight()
    )
}
