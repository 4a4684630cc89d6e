/*
 * Shows a vertical list that asks the caller for more items when the user scrolls to the end. A
 * bottom flag derived from the list state starts an effect that calls loadMore while no load is
 * running. While loading, a loading row is added after the items.
 */
package org.renverel.cineamo.custom.view.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

@Composable
fun <T> InfiniteLazyColumn(
    modifier: Modifier = Modifier,
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,

    isLoading: Boolean = false,
    state: LazyListState = rememberLazyListState(),

    items: List<T>,
    itemKey: (T) -> Any,
    itemContent: @Composable (T) -> Unit,

    loadingItem: @Composable () -> Unit,
    loadMore: () -> Unit
) {
    // derivedStateOf recomposes only when the boolean flips, not on every scroll frame.
    val reachedBottom: Boolean by remember { derivedStateOf { state.reachedBottom() } }

    // Keyed only on reachedBottom, so loadMore runs once each time the flag turns true, not again
    // while the list stays at the bottom.
    LaunchedEffect(reachedBottom) {
        if (reachedBottom && !isLoading) {
            loadMore()
        }
    }

    LazyColumn(
        modifier = modifier,
        state = state,
        verticalArrangement = verticalArrangement,
        content = {
            items (
                count = items.size,
                key = { index -> itemKey(items[index])},
                itemContent = { itemContent(items[it]) }
            )

            if (isLoading) {
                // This row counts in totalItemsCount, so reaching it also counts as the bottom.
                item { loadingItem() }
            }
        }
    )
}

// True when the last visible item is the last item of the list and not the first one.
fun LazyListState.reachedBottom(): Boolean {
    val lastVisibleItem: LazyListItemInfo? = layoutInfo.visibleItemsInfo.lastOrNull()
    // With 10 items and index 9 as the last visible one, this returns true; an empty list or a
    // list whose last visible index is 0 returns false.
    return if ((lastVisibleItem != null) && lastVisibleItem.index != 0)
        (lastVisibleItem.index == layoutInfo.totalItemsCount - 1)
    else
        false
}
