/*
 * Renders one row of a movie-date rating list in Compose, embedding classic Android views through
 * AndroidView for the profile picture and the rating stars. A fixed-size avatar sits at the left,
 * and a column takes the rest of the row width. That column shows the user name, then either stars
 * or a "hasn't rated yet" message, depending on whether data.rating is null. The data flows one
 * way from MovieDateRatingListItemData into the views, and there is no shared state.
 */
package org.renverel.cineamo.view.movieDateRating.components

import android.widget.LinearLayout
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.blur
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import org.renverel.cineamo.R
import org.renverel.cineamo.custom.view.profileImage.ProfileImage
import org.renverel.cineamo.custom.view.ratingStars.RatingStarsInline
import org.renverel.cineamo.util.date._dpToPx

/**
 * Represents a single item in a movie date rating list.
 *
 * @param data the [MovieDateRatingListItemData] object containing the data to display.
 */
@Composable
fun MovieDateRatingListItem(
    data: MovieDateRatingListItemData
) {
    // Define dimension constants.
    val itemHeight = 56.dp
    // Passes the 56 dp value through _dpToPx because LinearLayout.LayoutParams below takes pixels;
    // this keeps the avatar sized to match the 56 dp text column beside it.
    val imageSizePx = _dpToPx(itemHeight.value)

    // Construct modifier for main component.
    val modifier = Modifier
        .fillMaxWidth()
        .padding(vertical = 16.dp, horizontal = 0.dp)

    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp, Alignment.Start),
    ) {
        // Display profile picture.
        AndroidView(
            factory = { ctx ->
                ProfileImage(ctx).apply {
                    // Size and the enabled and clickable flags are set once in factory. The image
                    // URL is set in update, which Compose re-runs when data changes, so a reused
                    // view still shows the current user's picture.
                    layoutParams = LinearLayout.LayoutParams(imageSizePx, imageSizePx)
                    // Disabling the view and making it non-clickable keeps the avatar display-only
                    // inside the row.
                    isEnabled = false
                    isClickable = false
                }
            },
            update = {
                it.setProfileImage(data.profileImageUrl)
            },
        )

        // Construct modifier for user data container.
        val usernameContainerModifier = Modifier
            .height(itemHeight)
            .weight(1f)
            .padding(top = 2.dp)

        // Display username and rating data.
        Column(
            modifier = usernameContainerModifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The column has a fixed itemHeight and weight(1f), so it fills all row width left
            // after the avatar and the 12 dp spacing.
            Text(
                text = data.userName,
                style = TextStyle(
                    color = colorResource(id = R.color.colorWhite),
                    fontSize = 14.sp,
                    fontFamily = FontFamily(Font(R.font.montserrat_bold)),
                    letterSpacing = 0.7.sp,
                    lineHeight = 24.sp,
                )
            )

            // Display rating stars if movie was rated.
            if (data.rating != null) {
                // This branch runs only for a non-null rating.
                Spacer(Modifier.height(4.dp))

                // Construct modifier for rating stars.
                val modifierRatingStars = Modifier
                    .fillMaxWidth()
                    .height(itemHeight)
                    .offset(x = -20.dp)
                    .then(if (data.hideRating) Modifier.blur(9.dp).alpha(0.8f) else Modifier)

                // With hideRating set, the blur and 0.8 alpha obscure the stars visually.
                Box(modifier = modifierRatingStars, contentAlignment = Alignment.CenterStart) {
                    // The -20 dp offset plus the 18 dp spacer below gives a net shift of -2 dp, so
                    // the stars begin 2 dp left of the column's start edge.
                    Row(verticalAlignment = Alignment.Top) {
                        Spacer(Modifier.width(18.dp))
                        // When hideRating is true, update feeds 0 instead of the real value, so
                        // the widget never holds the rating even if the blur has no visible
                        // effect.
                        AndroidView(
                            factory = { ctx ->
                                RatingStarsInline(ctx).apply { this.isIndicator = true }
                            },
                            update = {
                                it.rating = if (data.hideRating) 0 else data.rating
                            }
                        )
                    }
                }
            } else {
                // A weight(1f) spacer takes the column's free height, which pushes the message to
                // the bottom of the 56 dp column above its 4 dp bottom padding.
                Spacer(Modifier.weight(1f))

                // Display message if no rating was given for this movie.
                Text(
                    text = stringResource(R.string.hasnt_rated_movie_yet),
                    modifier = Modifier.padding(bottom = 4.dp),
                    style = TextStyle(
                        color = colorResource(id = R.color.colorWhite50),
                        fontSize = 14.sp,
                        fontFamily = FontFamily(Font(R.font.montserrat_bold)),
                        letterSpacing = 0.7.sp,
                        lineHeight = 24.sp,
                    )
                )
            }
        }
    }
}

@Composable
@Preview
private fun Preview() {
    // The sample has a rating of 8, so the preview shows the star branch, not the unrated message.
    MovieDateRatingListItem(
        data = MovieDateRatingListItemData(
            profileImageUrl = "https://cdn.example/user-profile-image/00000000-0000-0000-0000-000000000000",
            userName = "John Doe",
            rating = 8
        )
    )
}
