/*
 * Draws a read-only field that looks like an input but only reports taps: an optional label sits
 * above a rounded grey row 48dp high. The row shows the value or a placeholder, an optional
 * leading icon, right-aligned trailing text and an optional 48dp trailing icon cell.
 * DummyInputView is the public entry point. It stacks DummyInputViewLabel over the private
 * DummyInputViewBox and passes clicks down to them. When disabled, the row drops to half opacity
 * and both tap areas stop responding.
 */
package org.renverel.cineamo.custom.view.compose

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.renverel.cineamo.R
import org.renverel.cineamo.system.extensions.defaultFont

@Composable
fun DummyInputViewLabel(
    label: String?,
) {
    // A null or empty label emits nothing, so no blank Text is added to the column.
    when {
        label.isNullOrEmpty() -> Unit
        else -> Text(
            text = label,
            color = colorResource(id = R.color.colorDarkBlue50),
            style = Font.defaultFont(12.sp),
        )
    }
}

@Composable
internal fun DummyInputTrailingValueLabel(
    modifier: Modifier = Modifier,
    value: String?,
) {
    // A null or empty value emits nothing. Otherwise the text is end-aligned and cut with an
    // ellipsis to one line within the width the modifier gives it.
    when {
        value.isNullOrEmpty() -> Unit
        else -> Text(
            text = value,
            modifier = modifier,
            color = colorResource(id = R.color.colorDarkBlue50),
            style = Font.defaultFont(12.sp),
            textAlign = TextAlign.End,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}

/**
 * The row holds a weighted input area that takes all the width left over, followed by a fixed 48dp
 * trailing icon cell when one is given.
 */
@Composable
private fun DummyInputViewBox(
    modifier: Modifier = Modifier,
    value: String? = null,
    placeholder: String? = null,
    trailingValue: String? = null,
    @DrawableRes leadingIcon: Int? = null,
    @DrawableRes trailingIcon: Int? = null,
    onInputClick: (() -> Unit)? = null,
    onTrailingIconClick: (() -> Unit)? = null,
    isEnabled: Boolean = true,
) {
    HStackView(
        modifier = modifier
            .clip(RoundedCornerShape(4.dp))
            .background(colorResource(R.color.colorLightGrey))
            .height(48.dp)
            .alpha(if (isEnabled) 1f else .5f),
    ) {
        Box(
            modifier = Modifier
                .weight(1f)
                .clickable(
                    enabled = isEnabled,
                    onClick = { onInputClick?.invoke() },
                ),
        ) {
            // This overlay sits behind the content. It stays transparent up to 85% of the input
            // width and then fades to colorDarkBlue5 at the right edge, for example from 170dp on
            // a 200dp-wide area. Without a trailing icon both stops are transparent and nothing
            // shows.
            Box(
                modifier = Modifier
                    .background(
                        brush = Brush.horizontalGradient(
                            0.85f to Color.Transparent,
                            1f to when {
                                trailingIcon != null -> colorResource(R.color.colorDarkBlue5)
                                else -> Color.Transparent
                            }
                        )
                    )
                    .fillMaxWidth()
                    .fillMaxHeight(),
            )
            HStackView(
                modifier = Modifier
                    .padding(horizontal = 12.dp)
                    .fillMaxWidth()
                    .fillMaxHeight(),
                verticalAlignment = Alignment.CenterVertically,
                spacing = 8.dp
            ) {
                leadingIcon?.let {
                    Image(
                        painter = painterResource(it),
                        modifier = Modifier
                            .size(24.dp),
                        colorFilter = ColorFilter.tint(colorResource(R.color.colorDarkBlue)),
                        contentDescription = null,
                    )
                }
                // A value wins over the placeholder, and the lighter colour is used only when
                // value is null. An empty-string value therefore shows no text rather than the
                // placeholder.
                Text(
                    modifier = Modifier.padding(0.dp),
                    text = value ?: placeholder ?: "",
                    color = colorResource(if (value == null) R.color.colorDarkBlue50 else R.color.colorDarkBlue),
                    style = Font.defaultFont(),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                // Only this label is weighted, so it fills whatever width the icon and the value
                // text leave and pushes its text to the right end.
                DummyInputTrailingValueLabel(Modifier.weight(1f), trailingValue)
            }
        }
        // The icon cell has its own clickable, separate from the input area, so a tap here never
        // triggers onInputClick directly.
        trailingIcon?.let {
            VStackView(
                modifier = Modifier
                    .size(48.dp)
                    .clickable(
                        enabled = isEnabled,
                        onClick = {
                            onTrailingIconClick?.invoke()
                        }
                    ),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                HStackView(verticalAlignment = Alignment.Top) {
                    Image(
                        painter = painterResource(it),
                        modifier = Modifier
                            .size(24.dp),
                        colorFilter = ColorFilter.tint(colorResource(R.color.colorDarkBlue)),
                        contentDescription = null,
                    )
                }
            }
        }
    }
}

@Composable
fun DummyInputView(
    modifier: Modifier = Modifier,
    label: String? = null,
    value: String? = null,
    placeholder: String = "",
    trailingValue: String? = null,
    @DrawableRes leadingIcon: Int? = null,
    @DrawableRes trailingIcon: Int? = null,
    onInputClick: (() -> Unit)? = null,
    onTrailingIconClick: (() -> Unit)? = null,
    isEnabled: Boolean = true
) {
    // An empty but non-null label still passes this check, and DummyInputViewLabel then draws
    // nothing.
    VStackView(modifier = modifier, spacing = 4.dp) {
        label?.let {
            DummyInputViewLabel(label)
        }
        // Both handlers are wrapped, so the box always gets non-null lambdas. Its tap areas stay
        // clickable even when the caller passes no handler; the tap then does nothing.
        DummyInputViewBox(
            value = value,
            placeholder = placeholder,
            trailingValue = trailingValue,
            leadingIcon = leadingIcon,
            trailingIcon = trailingIcon,
            onInputClick = { onInputClick?.invoke() },
            // Without a trailing icon action, tapping the icon acts like tapping the input
            onTrailingIconClick = { (onTrailingIconClick ?: onInputClick)?.invoke() },
            isEnabled = isEnabled
        )
    }
}


@Preview
@Composable
private fun Preview() {
    // Because a value is given, the preview never shows the placeholder.
    DummyInputView(label = "Label", value = "Value", placeholder = "Placeholder", trailingValue = "Trailing Value", trailingIcon = R.drawable.ic_program_24pt)
}
