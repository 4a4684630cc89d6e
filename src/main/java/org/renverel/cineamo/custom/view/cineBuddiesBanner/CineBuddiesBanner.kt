/*
 * Draws a promotional card with a gradient background. The card holds an avatar pair fed by the
 * model's profileImageUrl, a title that includes the username when one is set, and a description
 * with an embedded phrase styled as a link. A BETA tag is pinned to the card's top-right corner.
 * The banner only reads from the model and calls model.onClick(); nothing is written back. The
 * description offers two tap paths to that call: a clickable modifier on the whole text, and a
 * ClickableText handler that checks for the highlight annotation.
 */
package org.renverel.cineamo.custom.view.cineBuddiesBanner

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import org.renverel.cineamo.R
import org.renverel.cineamo.profileDuo.ProfileDuo
import org.renverel.cineamo.profileDuo.ProfileDuoViewModel
import org.renverel.cineamo.system.extensions.defaultFont

/**
 * The default argument is evaluated on every call that omits it, so a caller that relies on it
 * gets a fresh CineBuddiesBannerViewModel each time this composes.
 */
@Composable
fun CineBuddiesBanner(
    model: CineBuddiesBannerViewModel = CineBuddiesBannerViewModel()
) {
    // The gradient runs from the bottom-left point (0, 1000) to the top-right point (1000, 0) in
    // pixels, fading from faint purple to stronger pink; past those points the end colours are
    // held.
    val brush = Brush.linearGradient(
        colors = listOf(
            colorResource(R.color.colorPurple).copy(alpha = 0.2f),
            colorResource(R.color.colorPink).copy(alpha = 0.4f)
        ),
        start = Offset(0f, 1000f),
        end = Offset(1000f, 0f)
    )

    // The outer Box is the only parent of both the padded content and the BETA tag, so the tag's
    // align(TopEnd) overlays it on the card instead of stacking it below.
    Box(
        modifier = Modifier
            .background(
                brush = brush,
                shape = RoundedCornerShape(8.dp)
            )
            .fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        Box(
            modifier = Modifier.padding(16.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // This is rebuilt on each recomposition, and only profileImageUrl is copied into
                // it.
                val profileDuoModel = ProfileDuoViewModel().apply {
                    profileImageUrl = model.profileImageUrl
                }
                ProfileDuo(
                    modifier = Modifier.height(64.dp),
                    model = profileDuoModel
                )
                Column(
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        modifier = Modifier,
                        text = if (model.username.isNullOrEmpty()) {
                            stringResource(R.string.banner_ready_for_cinebuddies_title)
                        } else {
                            stringResource(
                                R.string.banner_username_ready_for_cinebuddies_title,
                                model.username ?: ""
                            )
                        },
                        color = colorResource(R.color.colorWhite),
                        textAlign = TextAlign.Center,
                        style = Font.defaultFont(weight = FontWeight.Bold)
                    )
                    val description = stringResource(R.string.banner_ready_for_cinebuddies_description)
                    val shortDescription = stringResource(R.string.banner_ready_for_cinebuddies_set_up_group)
                    // The phrase resource must appear verbatim inside the description resource in
                    // every locale, because its range is located by search; indexOf takes the
                    // first occurrence. Example: description "Tap to set up a group" and phrase
                    // "set up a group" give start 7 and end 21.
                    val start = description.indexOf(shortDescription)
                    val annotatedString = buildAnnotatedString {
                        append(description)
                        // Every character gets white first, then the cyan bold underline is
                        // layered over the phrase range, so the phrase ends up cyan.
                        addStyle(
                            style = SpanStyle(
                                color = colorResource(R.color.colorWhite)
                            ), start = 0, end = description.length
                        )
                        addStyle(
                            style = SpanStyle(
                                color = colorResource(R.color.colorCyan),
                                fontWeight = FontWeight.Bold,
                                textDecoration = TextDecoration.Underline
                            ), start = start, end = start + shortDescription.length
                        )
                        // This tag marks the same phrase range so the tap handler below can
                        // hit-test an offset against it.
                        addStringAnnotation(
                            tag = "HIGHLIGHT",
                            annotation = "highlight",
                            start = start,
                            end = start + shortDescription.length
                        )
                    }
                    // The remembered source with a null indication means taps show no ripple.
                    val interactionSource = remember { MutableInteractionSource() }
                    ClickableText(
                        text = annotatedString,
                        modifier = Modifier
                            .clickable(
                                interactionSource = interactionSource,
                                indication = null
                            ) {
                                // This fires for a tap anywhere on the description, not only on
                                // the highlighted phrase.
                                model.onClick()
                            },
                        style = Font.defaultFont(
                            fontSize = 12.sp,
                        ).copy(
                            textAlign = TextAlign.Center
                        ),
                        onClick = { offset ->
                            // React only when the highlighted part was tapped
                            val matches = annotatedString.getStringAnnotations(
                                tag = "HIGHLIGHT",
                                start = offset,
                                end = offset
                            )
                            if (matches.firstOrNull() != null) {
                                // The lookup uses a zero-width range at the tapped offset, so only
                                // offsets inside the phrase's annotation return a match.
                                model.onClick()
                            }
                        }
                    )
                }
            }
        }
        // Modifier order matters here: the first padding is the 8dp margin from the corner, the
        // background fills what follows, and the last padding sets the inner space around the
        // text.
        Text(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(8.dp)
                .background(
                    color = colorResource(R.color.colorDarkBlue20),
                    shape = RoundedCornerShape(4.dp)
                )
                .padding(
                    horizontal = 8.dp,
                    vertical = 4.dp
                ),
            text = "BETA",
            color = colorResource(R.color.colorWhite),
            style = Font.defaultFont(fontSize = 12.sp, weight = FontWeight.Bold),
        )
    }
}

/**
 * Renders the banner with the default model, so the preview shows whatever that model starts with.
 */
@Preview
@Composable
private fun Preview() {
    CineBuddiesBanner()
}
