/*
 * Draws a stateless on/off toggle: a rounded track with a round thumb that slides between its two
 * ends. The caller owns the checked value, and a tap only reports the opposite value through
 * onCheckedChange. The thumb moves only once the caller passes that value back in, as the preview
 * does with remembered state. Track and thumb colors for each state are parameters, with defaults
 * read from app color resources.
 */
package org.renverel.cineamo.custom.view.compose

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import org.renverel.cineamo.R

@Composable
fun Switch(
    checked: Boolean = false,
    onCheckedChange: (Boolean) -> Unit = {},
    modifier: Modifier = Modifier,
    offTrackColor: Color = colorResource(id = R.color.colorLightGrey),
    onTrackColor: Color = colorResource(id = R.color.colorMiddleCyan),
    offThumbColor: Color = colorResource(id = R.color.colorWhite),
    onThumbColor: Color = colorResource(id = R.color.colorWhite)
) {
    // Animates to 20dp when checked. The 52x32 track minus 2dp of padding leaves 48x28, and the
    // thumb is 28 wide, so 48 - 28 = 20 puts it against the right edge.
    val thumbOffset by animateDpAsState(targetValue = if (checked) 20.dp else 0.dp, label = "")
    // Clip comes before background and clickable, so the fill and the press ripple both follow the
    // rounded shape. Padding comes after clickable, so the whole track takes taps and only the
    // thumb is inset.
    Box(
        modifier = modifier
            .width(52.dp)
            .height(32.dp)
            .clip(RoundedCornerShape(16.dp))
            .clipToBounds()
            .background(if (checked) onTrackColor else offTrackColor)
            .clickable { onCheckedChange(!checked) }
            .padding(2.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // The thumb is a square as tall as the padded track. The shadow is applied before the
        // background, so it sits beneath the circle.
        Box(
            modifier = Modifier
                .aspectRatio(1f)
                .fillMaxHeight()
                .offset(x = thumbOffset)
                .shadow(
                    elevation = 3.dp,
                    shape = CircleShape,
                    spotColor = Color.Black.copy(alpha = 1f)
                )
                .background(color = if (checked) onThumbColor else offThumbColor, shape = CircleShape)
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun SwitchPreview() {
    // Remembered state stands in for the caller's model, so the preview can toggle.
    var isChecked by remember { mutableStateOf(false) }
    Switch(
        checked = isChecked,
        onCheckedChange = { isChecked = it }
    )
}
