/*
 * Renders one list row for a movie date: an optional date header, then a clickable row with the
 * poster, the date and showing names, a friends-rated count, a round rating view and an optional
 * arrow. Content comes from `MovieDateRatingListItemData`, while the vote count and rating come
 * from `MovieDateRatingListItemState`, which drives the embedded `MovieRatingRound` view through
 * AndroidView's update block.
 */
package org.renverel.cineamo.view.buddyGroup.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Date
import org.renverel.cineamo.R
import org.renverel.cineamo.custom.view.movieRatingRound.MovieRatingRound
import org.renverel.cineamo.util.date._formatDateCustom

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun MovieDateRatingListItem(data: MovieDateRatingListItemData,
                            state: MovieDateRatingListItemState,
                            onClick: (() -> Unit)? = null) {
    // Rounds half-up to one decimal on the exact binary value of the double, so 5.0 gives "5.0"
    // and 4.25 gives "4.3".
    fun formatRating(value: Double) = BigDecimal(value).setScale(1, RoundingMode.HALF_UP).toString()
    // The 14dp gap is placed only between the children actually emitted, so without a date the row
    // stands alone with no top gap.
    Column(verticalArrangement = Arrangement.spacedBy(14.dp, alignment = Alignment.Top),
        horizontalAlignment = Alignment.Start) {
        // A null date drops the header entirely rather than showing an empty line.
        if (data.date != null) {
            Text(_formatDateCustom("MMM d, y", data.date).uppercase(),
                style = TextStyle(
                    color = colorResource(R.color.colorWhite),
                    fontSize = 10.sp,
                    fontFamily = FontFamily(Font(R.font.montserrat_bold)),
                    letterSpacing = 1.6.sp,
                    lineHeight = 16.sp,
                ),
            )
        }
        // Only this row reacts to taps, not the date header; with a null `onClick` no clickable
        // modifier is attached.
        Row(modifier = if(onClick != null) Modifier.clickable(onClick = onClick) else Modifier,
            horizontalArrangement =  Arrangement.spacedBy(8.dp, alignment = Alignment.Start),
            verticalAlignment = Alignment.CenterVertically,) {
            // Only the width is fixed, so the poster's height follows the loaded image.
            GlideImage(model = data.posterUrl,
                contentDescription = "Poster",
                modifier = Modifier
                    .width(68.dp)
                    .clip(RoundedCornerShape(4.dp))
            )
            // The fixed 100dp height together with the weighted spacer below pins the
            // friends-rated count to the bottom edge, whatever the title's line count. The weight
            // lets this column take all width left over after the poster, the 80dp rating view and
            // the arrow.
            Column(verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier
                    .height(100.dp)
                    .weight(1f)) {
                Text(data.movieDateName.uppercase(),
                modifier = Modifier.padding(bottom = 6.dp),
                style = TextStyle(
                    color = colorResource(R.color.colorWhite50),
                    fontSize = 10.sp,
                    fontFamily = FontFamily(Font(R.font.montserrat_bold)),
                    letterSpacing = 1.6.sp,
                    lineHeight = 16.sp,
                ),
            )
                Text(data.showingName,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = TextStyle(
                        color = colorResource(R.color.colorWhite),
                        fontSize = 14.sp,
                        fontFamily = FontFamily(Font(R.font.montserrat_bold)),
                        letterSpacing = 0.7.sp,
                        lineHeight = 24.sp,
                    ),
                )
                Spacer(modifier = Modifier.weight(1f))
                // The vote count both selects the plural form and fills the format argument, so 0
                // and 1 may pick different wordings depending on locale.
                Text(pluralStringResource(R.plurals.n_friends_rated, state.votesCount, state.votesCount),
                    style = TextStyle(
                        color = colorResource(R.color.colorWhite50),
                        fontSize = 10.sp,
                        fontFamily = FontFamily(Font(R.font.montserrat_bold)),
                        letterSpacing = 0.3.sp,
                        lineHeight = 18.sp,
                    ),
                )
            }
            // The factory runs once per view instance and sets the fixed styling; rating values
            // are applied only in `update`.
            AndroidView(
                factory = { context ->
                    MovieRatingRound(context).apply {
                        setIcon(R.drawable.ic_cineamo_solid_16pt)
                        setRatingValueTextSize(context.resources.getDimension(R.dimen.font_size_18))
                        setRatingColor(ContextCompat.getColor(context, R.color.colorCyan))
                        setRatingBgColor(ContextCompat.getColor(context, android.R.color.transparent))
                    }
                },
                modifier = Modifier.size(80.dp),
                update = remember(state) {
                    {
                        if(state.cineamoRating != null) {
                            // The rating is scaled by ten for the ring, so a rating of 5f sets 50f
                            // while the text shows "5.0".
                            it.setRating((state.cineamoRating ?: 0f) * 10)
                            it.setRatingValue(formatRating((state.cineamoRating?:0f).toDouble()))
                        } else {
                            // Without a rating the ring is emptied and a question mark is shown
                            // instead of a number.
                            it.setRating(0f)
                            it.setRatingValue("?")
                        }
                    }
                }
            )
            // The arrow appears when the row is clickable or when the data asks for it explicitly,
            // so a non-clickable row can still show it.
            if(onClick != null || data.showTrailingArrow) {
                Icon(painter = painterResource(R.drawable.ic_forth_16pt),
                    contentDescription = "Forth icon",
                    tint = colorResource(R.color.colorWhite),
                    )
            }
        }
    }
}

@Preview
@Composable
private fun Preview() {
    // Preview with today's date, a remote poster and a no-op click handler, so the arrow is shown.
    MovieDateRatingListItem(data = MovieDateRatingListItemData(date = Date(),
            posterUrl = "https://www.movie-app.example/_next/image?url=https%3A%2F%2Fimage.tmdb.org%2Ft%2Fp%2Fw1280%2F6E9JVHCowaTuG3ymGbzAn7Euxlb.jpg&w=1080&q=75",
            movieDateName = "Filmclub Summer Party",
            showingName = "Deadpool & Wolverine",
            ),
        state = MovieDateRatingListItemState().apply {
            // Zero votes exercises the plural lookup with a count of 0 next to a set rating.
            votesCount = 0
            cineamoRating = 5f
        },
        onClick = {}
        )
}
