/*
 * A single-line text field built on BasicTextField with its own decoration rather than a Material
 * field. The caller owns the text: the field always shows value as given and sends each edit only
 * to onValueChange, so it changes only when the caller passes a new value back. The decoration box
 * lays out the optional leading content and then a weighted box in which the placeholder sits
 * beneath the editable text. The label and the error text are stacked above and below the field,
 * 4dp apart.
 */
package org.renverel.cineamo.custom.view.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.unit.dp
import org.renverel.cineamo.R
import org.renverel.cineamo.system.extensions.defaultFont

/**
 * Single-line text field in the style of DummyInputView: optional label above, placeholder while
 * empty, optional leading content, and the error text below when errorMessage is not empty.
 */
@Composable
fun TextInput(
    modifier: Modifier = Modifier,
    label: String? = null,
    value: String,
    placeholderText: String? = null,
    leadingContent: (@Composable () -> Unit)? = null,
    onValueChange: (String) -> Unit,
    errorMessage: String? = null,
) {
    VStackView(modifier = modifier, spacing = 4.dp) {
        // When label is null, no label row is added at all, so it takes no space.
        label?.let { DummyInputViewLabel(it) }
        BasicTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(4.dp))
                .background(colorResource(R.color.colorLightGrey))
                .height(48.dp),
            textStyle = Font.defaultFont().copy(color = colorResource(R.color.colorDarkBlue)),
            singleLine = true,
            decorationBox = { innerTextField ->
                Box(
                    modifier = Modifier.fillMaxSize().padding(horizontal = 12.dp),
                    contentAlignment = Alignment.CenterStart
                ) {
                    HStackView(verticalAlignment = Alignment.CenterVertically, spacing = 8.dp) {
                        leadingContent?.invoke()
                        // weight(1f) gives the text area all the width left over after the leading
                        // content and the 8dp gap.
                        Box(modifier = Modifier.weight(1f)) {
                            // The placeholder is drawn in the same box before innerTextField, so
                            // it sits behind the cursor. It disappears as soon as value holds any
                            // character, even a single space.
                            if (value.isEmpty() && placeholderText != null) {
                                Text(
                                    text = placeholderText,
                                    color = colorResource(R.color.colorDarkBlue50),
                                    style = Font.defaultFont(),
                                    maxLines = 1,
                                )
                            }
                            // Compose requires innerTextField to be called exactly once in the
                            // decoration box, because it is the editable text itself.
                            innerTextField()
                        }
                    }
                }
            }
        )
        // Both null and an empty message hide the error label, so passing an empty message clears
        // a shown error.
        if (!errorMessage.isNullOrEmpty()) {
            ErrorLabel(text = errorMessage)
        }
    }
}
