/*
 * Builds the bottom-sheet screen for creating a movie date: a row of tabs above a horizontal
 * pager. One pager state drives both, so tapping a tab scrolls the pager and swiping the pager
 * moves the tab highlight. getTabItems supplies the tabs and wires the view model's state and
 * callbacks into a poll page and a settings page. The preview gives a view model its own
 * callbacks, which change the option list and the multi-select flag in place.
 */
package org.renverel.cineamo.custom.view.bottomSheet.createMovieDate.components

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import java.util.Date
import org.renverel.cineamo.R
import org.renverel.cineamo.custom.view.compose.HStackView
import org.renverel.cineamo.custom.view.compose.VStackView
import org.renverel.cineamo.system.extensions.DateExtension.Functions.toISODateString_yyyyMMddTHHmmssZ
import org.renverel.cineamo.system.extensions.defaultFont
import org.renverel.cineamo.system.extensions.getString
import org.renverel.cineamo.system.extensions.update
import org.renverel.cineamoMp.api.custom.MovieDateOptionWithVotes
import org.renverel.cineamoMp.api.models.cinema.CinemaDto
import org.renverel.cineamoMp.api.models.showing.ShowingDto
import org.renverel.cineamoMp.api.models.showing.ShowingDtoEmbedded

@Composable
fun CreateMovieDateScreen(viewModel: CreateMovieDateScreenViewModel) {
    val context = LocalContext.current
    // The list is rebuilt on every recomposition, with fresh page lambdas that read the current
    // view model state.
    val tabItems = getTabItems(context, viewModel)
    // pageCount is a lambda, so the page count always follows the tab list's size, which is two
    // here.
    val pagerState = rememberPagerState(pageCount = { tabItems.size })
    // animateScrollToPage suspends and a tab's onClick cannot, so clicks launch into this scope,
    // which is tied to the composition.
    val coroutineScope = rememberCoroutineScope()

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The selected index comes from the pager's current page, so a swipe also moves the tab
        // indicator.
        TabRow(selectedTabIndex = pagerState.currentPage,
            modifier = Modifier.height(48.dp),
            backgroundColor = Color.Transparent,
            contentColor = colorResource(R.color.colorMiddleCyan)
        ) {
            // Each index is both the selection test and the scroll target, and the pager pages
            // come from the same list, so tab order and page order stay matched.
            tabItems.forEachIndexed { index, tabItem ->
                Tab(selected = pagerState.currentPage == index,
                    onClick = { coroutineScope.launch { pagerState.animateScrollToPage(index) } },
                    modifier = Modifier.weight(1f),
                    selectedContentColor = colorResource(R.color.colorDarkBlue),
                    unselectedContentColor = colorResource(R.color.colorDarkBlue50)
                ) {
                    HStackView(spacing = 8.dp, verticalAlignment = Alignment.CenterVertically) {
                        // A resource id of 0 marks a tab with no icon, and only the title is
                        // shown.
                        if (tabItem.icon != 0)
                            Image(imageVector = ImageVector.vectorResource(id = tabItem.icon),
                                contentDescription = null,
                                modifier = Modifier.size(16.dp),
                                colorFilter = ColorFilter.tint(colorResource(if (pagerState.currentPage == index) R.color.colorDarkBlue else R.color.colorDarkBlue50))
                            )
                        Text(text = tabItem.title, style = Font.defaultFont(weight = FontWeight.Bold))
                    }
                }
            }
        }
        // The weight lets the pager take the height left in the column below the 48 dp tab row.
        HorizontalPager(state = pagerState,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp)
                .weight(1f)
        ) {
            // Each page scrolls vertically on its own, with scroll state remembered inside that
            // page's composition.
            VStackView(
                modifier = Modifier
                    .fillMaxHeight()
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top
            ) {
                // The pager passes the page index, 0 for poll or 1 for settings, which selects the
                // matching tab's content.
                tabItems[it].pageContent()
            }
        }
    }
}

/**
 * Returns the poll tab first and the settings tab second, and that order sets the page indices.
 * The poll page receives the view model's state holders and callbacks so it can read and change
 * them itself. The settings page receives only a Boolean read when its content is composed.
 */
fun getTabItems(context: Context, viewModel: CreateMovieDateScreenViewModel): List<TabItem> {
    return listOf(
        TabItem(title = getString(context, R.string.poll), icon = R.drawable.ic_poll_16pt, pageContent = {
            CreateMovieDatePollScreen(
                selectedBuddyGroup = viewModel.buddyGroup,
                movieDate = viewModel.movieDateInput,
                moviePollOptions = viewModel.movieDateOptions,
                onSelectBuddyGroupClick = viewModel.onSelectBuddyGroupClick,
                onMovieDateOptionAdd = viewModel.onMovieDateOptionAdd,
                onMovieDateOptionEdit = viewModel.onMovieDateOptionEdit,
                onMovieDateOptionRemove = viewModel.onMovieDateOptionRemove,
                formError = viewModel.apiFormErrors,
                isLoading = viewModel.isLoading
            )
        }),


        TabItem(title = getString(context, R.string.settings), icon = R.drawable.ic_settings_sliders_16pt, pageContent = {
            CreateMovieDateSettingsScreen(
                allowMultiSelect = viewModel.movieDateInput.value.isMultiSelectAllowed == true,
                onMovieDateAllowMultiSelectChange = viewModel.onIsMultiSelectAllowedChange
            )
        })
    )
}

@Composable
@Preview
private fun Preview() {
    val viewModel = CreateMovieDateScreenViewModel()
    viewModel.apply {
        onIsMultiSelectAllowedChange = { isMultiSelectAllowed ->
            viewModel.movieDateInput.update {
                this.isMultiSelectAllowed = isMultiSelectAllowed
            }
        }
        onMovieDateOptionAdd = {
            viewModel.movieDateOptions.add(MovieDateOptionWithVotes().apply {
                showing = ShowingDto().apply {
                    name = "Showing Name"
                    startDatetime = Date().toISODateString_yyyyMMddTHHmmssZ()
                    isOriginalLanguage = true
                    originalLanguage = "en"
                    isThreeDimensional = true
                    isDolbyAtmos = true
                    // The embedded cinema gives the sample option a cinema name to show.
                    _embedded = ShowingDtoEmbedded().apply {
                        cinema = CinemaDto().apply {
                            name = "Cinema Name"
                        }
                    }
                }
            })
        }
        // Removes by position only, and the second callback argument is ignored.
        onMovieDateOptionRemove = { index, _ ->
            viewModel.movieDateOptions.removeAt(index)
        }
    }
    // Renders the screen with the preview's view model.
    CreateMovieDateScreen(viewModel)
}
