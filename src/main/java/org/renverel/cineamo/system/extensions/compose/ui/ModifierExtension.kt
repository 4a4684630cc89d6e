/*
 * Modifier extensions: two append a modifier chain chosen by a boolean or by whether a value is
 * null, and one fades a composable's top and bottom edges by masking its drawn content with a
 * vertical alpha gradient.
 */
package org.renverel.cineamo.system.extensions.compose.ui

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.Dp

fun Modifier.conditional(
    condition: Boolean,
    ifTrue: Modifier.() -> Modifier,
    ifFalse: Modifier.() -> Modifier = { this },
): Modifier =
    if (condition) {
        // Each branch lambda receives the empty Modifier, not this chain, and its result is
        // appended with then, so the default ifFalse leaves the chain unchanged.
        then(ifTrue(Modifier))
    } else {
        then(ifFalse(Modifier))
    }

fun <T> Modifier.nullConditional(
    argument: T?,
    ifNotNull: Modifier.(T) -> Modifier,
    ifNull: Modifier.() -> Modifier = { this },
): Modifier =
    if (argument != null) {
        // Inside this branch the argument is smart-cast to non-null T before it is passed to
        // ifNotNull.
        then(ifNotNull(Modifier, argument))
    } else {
        then(ifNull(Modifier))
    }

fun Modifier.fadingEdge(topFadeHeight: Dp, bottomFadeHeight: Dp): Modifier = this
    .graphicsLayer(compositingStrategy = CompositingStrategy.Offscreen) // Important: lets BlendMode.DstIn act on this layer only
    .drawWithContent {
        drawContent()
        val height = size.height
        // Stops are fractions of the height; e.g. 400 px tall with 40 px top and 80 px bottom
        // fades gives stops at 0.1 and 0.8.
        val brush = Brush.verticalGradient(
            0f to Color.Transparent,
            (topFadeHeight.toPx() / height) to Color.Black, // Fully visible from here
            1 - (bottomFadeHeight.toPx() / height) to Color.Black, // Fully visible until here
            1f to Color.Transparent
        )
        drawRect(
            brush = brush,
            blendMode = BlendMode.DstIn // Multiplies the destination alpha with source alpha (0 = hides, 1 = shows)
        )
    }
