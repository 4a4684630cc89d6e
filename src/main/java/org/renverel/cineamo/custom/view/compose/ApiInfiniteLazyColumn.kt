/*
 * Shows an endlessly paging, pull-to-refresh list fed by an ApiListViewModel, plus a default
 * placeholder row. Items and the fetching flag are read from the view model through derived state.
 * Reaching the bottom asks the view model for the next page, and pulling down asks it to reload.
 * While a fetch runs, placeholder rows and an optional loading row follow the real items, and the
 * refresh indicator sits over the top.
 */
package org.renverel.cineamo.custom.view.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import org.renverel.cineamo.R

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun <TEmbedded, TItem> ApiInfiniteLazyColumn(
    modifier: Modifier = Modifier,
    listViewModel: ApiListViewModel<TEmbedded, TItem>,
    vertical: Arrangement.Vertical = Arrangement.Top,
    itemContent: @Composable (TItem) -> Unit,
    skeletonItem: (@Composable () -> Unit)? = null,
    loadingItem: (@Composable () -> Unit)? = null
) {
    val state = rememberLazyListState()
    // remember has no keys, so each derived value stays bound to the view model passed on first
    // composition.
    val items by remember { derivedStateOf { listViewModel.items } }
    // Only a change in reachedBottom's result changes isAtBottom, so ordinary scrolling does not
    // restart the effect keyed on it.
    val isAtBottom by remember { derivedStateOf { state.reachedBottom() } }
    val isFetching by remember { derivedStateOf { listViewModel.fetching } }
    val pullRefreshState = rememberPullRefreshState(
        refreshing = isFetching,
        onRefresh = { listViewModel.reload() },
    )

    // Load the next page once the list has been scrolled to its end
    LaunchedEffect(isAtBottom) {
        // Prevents a second loadMore while a request is in flight; because the effect is keyed on
        // isAtBottom alone, it does not run again when fetching ends while the list is still at
        // the bottom.
        if (isAtBottom && isFetching.not()) {
            listViewModel.loadMore()
        }
    }
    // The caller's modifier goes to the LazyColumn, not to this Box; the interop connection lets
    // the list share nested scrolling with a View-based parent.
    Box(modifier = Modifier
        .fillMaxHeight()
        .nestedScroll(rememberNestedScrollInteropConnection())
        .pullRefresh(pullRefreshState)
    ) {
        LazyColumn(
            modifier = modifier.fillMaxHeight(),
            state = state,
            verticalArrangement = vertical
        ) {
            // Keys combine the position with hashCode, so items with equal hash codes still get
            // distinct keys.
            itemsIndexed(items = items, key = { index, item -> "$index:${item.hashCode()}" }) { _, item ->
                itemContent(item)
            }
            if (isFetching) {
                // The same flag drives pull refresh, so placeholders show on reload too; with 20
                // items the list then holds 20 + 10 + 1 entries.
                items(10) {
                    if (skeletonItem != null) {
                        skeletonItem()
                    } else {
                        DefaultSkeletonView()
                    }
                }

                item {
                    // The row is emitted even when loadingItem is null, and it is then empty.
                    loadingItem?.invoke()
                }
            }
        }
        PullRefreshIndicator(isFetching, pullRefreshState, Modifier.align(Alignment.TopCenter))
    }
}

@Composable
fun DefaultSkeletonView(){
    Box(
        Modifier
            .fillMaxWidth()
            .height(100.dp)
            .padding(vertical = 8.dp)
    ) {
        // The outer 100dp box minus 8dp of padding above and below leaves an 84dp rounded block.
        Box(
            Modifier
                .fillMaxSize()
                .clip(RoundedCornerShape(6.dp))
                .background(colorResource(id = R.color.colorDarkBlue10))
        )
    }
}
