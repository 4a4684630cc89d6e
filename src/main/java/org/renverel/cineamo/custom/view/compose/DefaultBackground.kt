/*
 * Draws the gradient drawable stretched to fill its parent. Its content description is null, so
 * accessibility services skip it. The preview renders it on its own.
 */
package org.renverel.cineamo.custom.view.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.tooling.preview.Preview
import org.renverel.cineamo.R

@Composable
fun DefaultBackground() {
    Image(
        bitmap = ImageBitmap.imageResource(R.drawable.background_gradient),
        modifier = Modifier.fillMaxSize(),
        contentDescription = null,
    )
}

@Preview
@Composable
private fun Preview() {
    DefaultBackground()
}
