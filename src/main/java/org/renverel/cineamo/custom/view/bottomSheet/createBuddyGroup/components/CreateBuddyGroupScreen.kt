/*
 * Shows buddy-group creation as a horizontal pager of steps: a member step, present only for a new
 * group, followed by a settings step. The view model's currentPage drives the pager's scrolling,
 * and each page the pager reports is sent back to the view model with a last-page flag, so page
 * state flows both ways.
 */
package org.renverel.cineamo.custom.view.bottomSheet.createBuddyGroup.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import org.renverel.cineamo.custom.view.compose.VStackView

@Composable
fun CreateBuddyGroupScreen(
    viewModel: CreateBuddyGroupScreenViewModel
) {
    // Page order matters: for a new group, settings is index 1; otherwise it is the only page, at
    // index 0.
    val screens = buildList<@Composable () -> Unit> {
        // Create a new BuddyGroup
        if (viewModel.isNewBuddyGroup) {
            add { CreateBuddyGroupMemberScreen(viewModel) }
        }

        add { CreateBuddyGroupSettingsScreen(viewModel) }
    }

    val pagerState = rememberPagerState(
        initialPage = viewModel.currentPage,
        pageCount = { screens.size }
    )
    val scope = rememberCoroutineScope()

    // Keyed on currentPage, so the effect restarts and animates the pager whenever the view model
    // changes page.
    LaunchedEffect(viewModel.currentPage) {
        scope.launch {
            pagerState.animateScrollToPage(viewModel.currentPage)
        }
    }

    LaunchedEffect(pagerState) {
        // Fires for swipes and for programmatic scrolls; with one screen, page 0 is already
        // reported as last.
        snapshotFlow { pagerState.currentPage }.collect { pageIndex ->
            viewModel.sendPageSelectedEvent(
                pageIndex,
                pageIndex == screens.lastIndex
            )
        }
    }

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 16.dp)
                .weight(weight = 1f)
        ) { page: Int ->
            VStackView(
                modifier = Modifier.fillMaxHeight(),
                verticalArrangement = Arrangement.Top
            ) {
                screens[page]()
            }
        }
    }
}
