/*
 * Two composable lambdas for a poll option row. closeIcon draws the close drawable at 24dp, tinted
 * dark blue, with no content description. closeIconRow passes that same lambda to HStackView as
 * its content, centred vertically, so a column can take the icon as a whole row. @JvmField exposes
 * each lambda to Java as a plain static field instead of a getter.
 */
package org.renverel.cineamo.custom.view.bottomSheet.createMovieDate.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import org.renverel.cineamo.R
import org.renverel.cineamo.custom.view.compose.HStackView

// Dark blue close icon shown in a poll option row
@JvmField
internal val closeIcon : @Composable RowScope.() -> Unit = {
    Image(
        painter = painterResource(
            id = R.drawable.ic_close_24pt
        ),
        contentDescription = null,
        modifier = Modifier.size(24.dp),
        colorFilter = ColorFilter.tint(color = colorResource(R.color.colorDarkBlue)),
    )
}

/**
 * Reuses closeIcon as its content, so any change to the icon also shows up in this row.
 */
@JvmField
internal val closeIconRow : @Composable ColumnScope.() -> Unit = {
    HStackView(
        verticalAlignment = Alignment.CenterVertically,
        content = closeIcon
    )
}
