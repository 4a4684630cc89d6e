/*
 * Builds the member-picking step of a buddy-group creation sheet in Compose. It has a search field
 * bound to the view model's query flow, a horizontal strip of member entries and a paged list of
 * user suggestions with checkboxes. Taps on a member's remove badge and taps on a suggestion's
 * checkbox both go to viewModel.toggleUserSelection, so one toggle adds and removes users. Profile
 * images and checkboxes are Android Views hosted through AndroidView, and when there are no
 * suggestions the screen shows a placeholder text or nothing, depending on the loading flag.
 */
package org.renverel.cineamo.custom.view.bottomSheet.createBuddyGroup.components

import android.widget.LinearLayout
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import org.renverel.cineamo.R
import org.renverel.cineamo.custom.view.checkbox.Checkbox
import org.renverel.cineamo.custom.view.compose.InfiniteLazyColumn
import org.renverel.cineamo.custom.view.compose.TextInput
import org.renverel.cineamo.custom.view.compose.VStackView
import org.renverel.cineamo.custom.view.profileImage.ProfileImage
import org.renverel.cineamo.system.extensions.defaultFont
import org.renverel.cineamo.util.date._dpToPx

@Composable
private fun MemberListItem(
    data: MemberListItemData,
    onRemove: () -> Unit = {}
) {
    // View layout params take pixels, so the 56 dp image size is converted before the factory
    // builds the view.
    val imgSize: Int = _dpToPx(56f)
    Box(
        contentAlignment = Alignment.TopStart
    ) {
        val user = data.user
        // The image URL is set inside factory, which runs only when the view is first created, so
        // the image stays with the list slot that created it; the keyed list keeps that slot tied
        // to the same user.
        AndroidView(
            factory = { ctx ->
                ProfileImage(ctx).apply {
                    layoutParams = LinearLayout.LayoutParams(imgSize, imgSize)
                    setProfileImage(user.profileImageUrl)
                    // The hosted view is made inert so it does not react to touches itself; only
                    // the badge below is interactive.
                    isEnabled = false
                    isClickable = false
                }
            }
        )
        // A 20 dp badge pinned to the top-end corner and shifted 2 dp right and 2 dp up, so it
        // overhangs the image edge; the whole badge area calls onRemove.
        Surface(
            modifier = Modifier
                .size(20.dp)
                .align(Alignment.TopEnd)
                .offset(2.dp, (-2).dp),
            shape = RoundedCornerShape(4.dp),
            color = colorResource(R.color.colorLightGrey),
            elevation = 8.dp,
            content = {
                IconButton(
                    onClick = onRemove,
                    content = {
                        // do nothing
                    }
                )
            }
        )
    }
}

@Composable
private fun MemberList(
    list: List<MemberListItemData>,
    onItemClick: (MemberListItemData) -> Unit = {},
) {
    // This list state is shared by the LazyRow and the auto-scroll effect below, so the effect can
    // move the row it observes.
    val memberListState = rememberLazyListState()

    /**
     * scroll to the end of the list whenever its item count changes
     */
    LaunchedEffect(memberListState) {
        // snapshotFlow emits only when the computed index changes. For example, 3 items give index
        // 2 and the row jumps to it. One item (0) or an empty row (-1) is skipped, and removing an
        // item also triggers a scroll to the new last index.
        snapshotFlow { memberListState.layoutInfo.totalItemsCount - 1 }
            .collect { lastItemPosition ->
                if (lastItemPosition > 0) {
                    memberListState.scrollToItem(lastItemPosition)
                }
            }
    }

    LazyRow(
        modifier = Modifier.fillMaxWidth(),
        state = memberListState,
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // Keys must be unique within the row, so each entry needs a distinct user id; entries
        // without an id fall back to their hashCode.
        items(
            items = list,
            key = {
                it.user.id ?: it.hashCode()
            },
            itemContent = { item ->
                MemberListItem(
                    data = item,
                    onRemove = { onItemClick(item) }
                )
            }
        )
    }
}

@Composable
private fun UserListItem(
    data: UserListItemData,
    onClick: () -> Unit = {},
) {
    // Lays out the image, a name column and a checkbox in a row, with 12 dp gaps between them.
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp, Alignment.Start),
    ) {
        val user = data.user
        val imgSize: Int = _dpToPx(56f)
        AndroidView(
            factory = { ctx ->
                ProfileImage(ctx).apply {
                    layoutParams = LinearLayout.LayoutParams(imgSize, imgSize)
                    setProfileImage(user.profileImageUrl)
                    isEnabled = false
                    isClickable = false
                }
            }
        )
        // weight(1f) gives the text column all remaining width, which pushes the checkbox to the
        // row's end.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(7.dp),
            horizontalAlignment = Alignment.Start
        ) {
            val realName = user.realName
            Text(
                text = if (realName.isNullOrEmpty()) {
                    user.usernameOrNull ?: ""
                } else {
                    realName
                },
                style = TextStyle(
                    color = colorResource(R.color.colorDarkBlue),
                    fontSize = 14.sp,
                    fontFamily = FontFamily(Font(R.font.montserrat_bold)),
                    letterSpacing = 0.7.sp,
                    lineHeight = 24.sp
                )
            )
            // The second line appears only when the first line showed a real name, so a username
            // is never printed twice.
            if (!realName.isNullOrEmpty()) {
                Text(
                    modifier = Modifier.padding(bottom = 4.dp),
                    text = user.username ?: "",
                    style = TextStyle(
                        color = colorResource(R.color.colorDarkBlue),
                        fontSize = 12.sp,
                        fontFamily = FontFamily(Font(R.font.montserrat_medium)),
                        letterSpacing = 0.3.sp,
                        lineHeight = 20.sp
                    )
                )
            }
        }
        // The interaction source is remembered so the ripple's press state survives recompositions
        // of this row.
        val interactionSource = remember { MutableInteractionSource() }
        val indication = ripple()
        // The click is handled by the Compose modifier on the host around the Checkbox, not by the
        // View; the handler only calls onClick and does not change the checkbox itself.
        AndroidView(
            modifier = Modifier
                .clickable(
                    interactionSource = interactionSource,
                    indication = indication
                ) {
                    onClick()
                },
            factory = { ctx ->
                Checkbox(ctx).apply {
                    // The View properties take color ints, so the resources are resolved through
                    // ContextCompat with the view's context.
                    mBackground = ContextCompat.getColor(ctx, R.color.colorLightGrey)
                    mCheckedBackgroundColor = ContextCompat.getColor(ctx, R.color.colorMiddleCyan)
                    // isChecked is read from data only when factory creates the view.
                    isChecked = data.isSelected
                }
            }
        )
    }
}

@Composable
private fun UserList(
    list: List<UserListItemData>,
    isLoading: Boolean = false,
    onLoadMore: () -> Unit = {},
    onItemClick: (UserListItemData) -> Unit = {}
) {
    // Stacks a "suggestions" heading above the paged list, with 12 dp between them.
    Column(
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(R.string.suggestions),
            style = TextStyle(
                color = colorResource(R.color.colorDarkBlue),
                fontSize = 14.sp,
                fontFamily = FontFamily(Font(R.font.montserrat_bold)),
                letterSpacing = 0.7.sp,
                lineHeight = 24.sp
            )
        )
        // fillMaxHeight lets the list take the space left in the sheet. The interop connection
        // passes its nested scrolling to the hosting View hierarchy, so scrolling the list and
        // dragging the sheet work together. Items are keyed by hashCode, so two equal items share
        // a key.
        InfiniteLazyColumn(
            modifier = Modifier
                .fillMaxHeight()
                .nestedScroll(rememberNestedScrollInteropConnection()),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            items = list,
            isLoading = isLoading,
            itemKey = { item -> item.hashCode() },
            loadMore = onLoadMore,
            itemContent = { item ->
                UserListItem(
                    data = item,
                    onClick = { onItemClick(item) }
                )
            },
            loadingItem = {
                // do nothing
            }
        )
    }
}

@Composable
fun CreateBuddyGroupMemberScreen(
    viewModel: CreateBuddyGroupScreenViewModel
) {
    // The same 9 dp horizontal inset applies to every child of the stack.
    val padding = 9.dp
    VStackView(
        Modifier.padding(horizontal = padding),
        spacing = 16.dp
    ) {
        // Collecting here recomposes the screen on every query change, and onValueChange writes
        // back into the same state, so the field stays in sync with the view model.
        val query = viewModel.userSearchQuery.collectAsState().value
        // The search icon is tinted with the same dark blue as the list text.
        TextInput(
            modifier = Modifier.fillMaxWidth(),
            value = query,
            placeholderText = stringResource(R.string.search_user_placeholder),
            leadingContent = {
                Icon(
                    painter = painterResource(R.drawable.ic_search),
                    contentDescription = "Search",
                    tint = colorResource(R.color.colorDarkBlue)
                )
            },
            onValueChange = { newValue ->
                viewModel.userSearchQuery.value = newValue
            }
        )
        // Removing a member goes through the same toggle as selecting a suggestion, so tapping the
        // badge deselects that user.
        MemberList(
            list = viewModel.memberListItemData,
            onItemClick = { data -> viewModel.toggleUserSelection(data.user) }
        )
        // There are three outcomes. Non-empty suggestions show the list, even while more are
        // loading. An empty list that is not loading shows the placeholder. An empty list that is
        // still loading renders nothing.
        when {
            viewModel.userListItemsData
                .isNotEmpty() -> {
                UserList(
                    list = viewModel.userListItemsData,
                    isLoading = viewModel.userListIsLoading,
                    onLoadMore = viewModel::loadMoreUsers,
                    onItemClick = { data -> viewModel.toggleUserSelection(data.user) }
                )
            }
            // Reached only when the suggestion list is empty, so the placeholder never appears
            // alongside results.
            !viewModel.userListIsLoading -> {
                Text(
                    text = stringResource(
                        R.string.search_for_friends_invite_buddy_group_placeholder
                    ),
                    style = Font.defaultFont(),
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}
