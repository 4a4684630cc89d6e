/*
 * Shows a fixed preview column of three movie-date rating items built from hard-coded data. Each
 * item's click reports its own fixed index (1, 2 or 3) to the caller's callback. The three states
 * cover the display cases: no votes and no rating, no votes with a rating, and votes with a
 * rating. Items are centered, spaced 32 dp apart from the top, and inset by side and top padding.
 */
package org.renverel.cineamo.view.buddyGroup.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import java.util.Calendar
import java.util.Date

@Composable
fun MovieDateRatingListDemo(onItemClick: (Int) -> Unit = {}) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(start = 9.dp, top = 24.dp, end = 9.dp),
        verticalArrangement = Arrangement.spacedBy(32.dp, Alignment.Top),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The current time is used as the date, and the rating stays null because it is never set.
        MovieDateRatingListItem(
            data = MovieDateRatingListItemData(
                date = Date(),
                posterUrl = "https://www.movie-site.example/_next/image?url=https%3A%2F%2Fimage.tmdb.org%2Ft%2Fp%2Fw1280%2F6E9JVHCowaTuG3ymGbzAn7Euxlb.jpg&w=1080&q=75",
                movieDateName = "Cineamo Summer Party",
                showingName = "Deadpool & Wolverine"
            ),
            state = MovieDateRatingListItemState().apply {
                // Zero matches the state's default, so this line only makes the no-votes case
                // explicit.
                votesCount = 0
            },
            onClick = {
                onItemClick(1)
            }
        )

        // Calendar.set(year, month, day) keeps the current time of day, and Calendar's month
        // constants are zero-based, so the date is built from named constants.
        MovieDateRatingListItem(
            data = MovieDateRatingListItemData(
                date = Calendar.getInstance().apply {
                    set(2024, Calendar.AUGUST, 12)
                }.time,
                posterUrl = "https://www.movie-site.example/_next/image?url=https%3A%2F%2Fimage.tmdb.org%2Ft%2Fp%2Fw1280%2FitogxOvIcuF1pUQbfAaRTC74nCE.jpg&w=256&q=75",
                movieDateName = "Movie Date #1",
                showingName = "Hunger Games \u2013 The ballad of songbirds and snakes"
            ),
            state = MovieDateRatingListItemState().apply {
                votesCount = 0
                // A non-null rating with zero votes tests showing a rating before anyone has
                // voted.
                cineamoRating = 8.9f
            },
            onClick = {
                onItemClick(2)
            }
        )

        MovieDateRatingListItem(
            data = MovieDateRatingListItemData(
                date = Calendar.getInstance().apply {
                    set(2024, Calendar.SEPTEMBER, 22)
                }.time,
                posterUrl = "https://www.movie-site.example/_next/image?url=https%3A%2F%2Fimage.tmdb.org%2Ft%2Fp%2Fw1280%2FnUWqnl4kJAoevGxPWa2SI6phGta.jpg&w=256&q=75",
                movieDateName = "Test",
                showingName = "Barbie"
            ),
            state = MovieDateRatingListItemState().apply {
                // Five votes together with a rating give the fully populated case.
                votesCount = 5
                cineamoRating = 7.5f
            },
            onClick = {
                onItemClick(3)
            }
        )
    }
}
