/*
 * Lays out children in a row whose height is the tallest child's intrinsic height, so children
 * given fillMaxHeight all stretch to match it. spacing only feeds the default arrangement, and an
 * explicit horizontalArrangement makes it ignored. The preview shows two buttons and a text
 * sharing that height.
 */
package org.renverel.cineamo.custom.view.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun HStackView(
    modifier: Modifier = Modifier,
    verticalAlignment: Alignment.Vertical = Alignment.Top,
    spacing: Dp = 0.dp,
    horizontalArrangement: Arrangement.Horizontal =
        Arrangement.spacedBy(spacing),
    content: @Composable RowScope.() -> Unit,
) {
    // IntrinsicSize.Min bounds the row; without it, fillMaxHeight children would take all the
    // height the parent allows.
    Row(
        modifier.height(IntrinsicSize.Min),
        horizontalArrangement = horizontalArrangement,
        verticalAlignment = verticalAlignment,
        content = content
    )
}

@Composable
@Preview
private fun HStackViewPreview() {
    HStackView(
        Modifier
            .padding(9.dp)
            .fillMaxWidth(),
        spacing = 4.dp
    ) {
        // fillMaxHeight on each child shows them all sharing the row's intrinsic height.
        Button(modifier = Modifier.fillMaxHeight(), onClick = {}) {
            Text(text = "Text")
        }
        Text(
            modifier = Modifier
                .fillMaxHeight(),
            text = "Text3"
        )
        Button(modifier = Modifier.fillMaxHeight(), onClick = {}) {
            Text(text = "Text5")
        }
    }
}
