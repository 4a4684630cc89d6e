/*
 * Holds the state of a create-buddy-group flow: the input being edited, a paged user picker, the
 * current page of the sheet and a name-only validation. Search, load-more and page-change work
 * goes out through callback properties that the host assigns, so this class only decides when to
 * call them. Query edits are debounced and trimmed before reaching onUserSearchQueryUpdate.
 * toggleUserSelection keeps the member list and the user list in step, and validate writes its
 * result both to isValid and to the inherited form-error state.
 */
package org.renverel.cineamo.custom.view.bottomSheet.createBuddyGroup.components

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch
import org.renverel.cineamo.viewModel.ApiFormErrorViewModel
import org.renverel.cineamoMp.api.formError.ApiFormError
import org.renverel.cineamoMp.api.models.buddyGroup.BuddyGroupInputDto
import org.renverel.cineamoMp.api.models.user.UserDto

class CreateBuddyGroupScreenViewModel : ApiFormErrorViewModel() {

    /**
     * Changed only through sendPageSelectedEvent; while it is true, goToNextPage does nothing.
     */
    var isLastPage = false
        private set
    var buddyGroupInput by mutableStateOf(BuddyGroupInputDto())

    val isNewBuddyGroup get() = buddyGroupInput.id == null

    /* User picker */
    val userSearchQuery = MutableStateFlow("")
    /**
     * Receives the query already trimmed, and only after typing has paused for 300 ms.
     */
    var onUserSearchQueryUpdate: (String) -> Unit = {}

    var userListPage = 0
    var userListTotalItems = 0

    val memberListItemData = mutableStateListOf<MemberListItemData>()
    val userListItemsData = mutableStateListOf<UserListItemData>()
    var userListIsLoading by mutableStateOf(false)

    /**
     * With 20 users loaded and 45 in total this is true; while userListTotalItems is still 0 it is
     * false, so loadMoreUsers does nothing.
     */
    private fun canLoadMoreUsers() = userListItemsData.size < userListTotalItems
    var onLoadMoreUsers: () -> Unit = {}
    fun loadMoreUsers() {
        if (canLoadMoreUsers()) {
            onLoadMoreUsers()
        }
    }

    /**
     * For a user not yet a member, a first toggle selects the list row and adds a new member. A
     * second toggle marks that member removed and, being new, deletes it. Members that were not
     * added here stay in the list, with isRemoved flipped.
     */
    fun toggleUserSelection(user: UserDto) {
        val memberItem = memberListItemData.firstOrNull { it.user.id == user.id }
        val userItem = userListItemsData.firstOrNull { it.user.id == user.id }

        if (memberItem != null) {
            memberItem.isRemoved = !memberItem.isRemoved
            if (memberItem.isRemoved && memberItem.isNew) {
                memberListItemData.remove(memberItem)
            }
        }

        if (userItem != null) {
            userItem.isSelected = !userItem.isSelected

            // Re-add the items so the list notices the changed selection
            val newList = userListItemsData.toList()
            userListItemsData.clear()
            userListItemsData.addAll(newList)
        }

        // A member is added only when none existed before this toggle and the row is now selected.
        if (memberItem == null && userItem != null && userItem.isSelected) {
            memberListItemData.add(MemberListItemData(user, isNew = true))
        }
    }

    init {
        // collectLatest drops the handling of a value once a newer one arrives, so only the latest
        // query is acted on.
        viewModelScope.launch {
            userSearchQuery
                .debounce(300)
                .collectLatest { onUserSearchQueryUpdate(it.trim()) }
        }
    }

    /* Page control */
    var currentPage by mutableIntStateOf(0)
    var onPageSelected: (Int) -> Unit = {}

    /**
     * The page and flag are stored before the callback runs, so the callback already sees the new
     * values.
     */
    fun sendPageSelectedEvent(page: Int, isLastPage: Boolean) {
        currentPage = page
        this.isLastPage = isLastPage
        onPageSelected(page)
    }

    /**
     * Only moves currentPage forward; onPageSelected is not called from here.
     */
    fun goToNextPage() {
        if (!isLastPage) {
            currentPage++
        }
    }

    // Validation
    private val _isValid = MutableStateFlow(false)
    val isValid: StateFlow<Boolean> = _isValid

    /**
     * Only the name is required. Form errors are set when the input is invalid and cleared when it
     * is valid.
     */
    fun validate(): Boolean = ApiFormError().apply { parameters = HashMap() }.let {
        // A name of only spaces passes this check.
        if (buddyGroupInput.name.isNullOrEmpty()) {
            it.parameters["name"] = mutableListOf("isEmpty")
        }
        val valid = it.parameters.isEmpty()
        _isValid.value = valid
        if (!valid) {
            setFormErrors(it)
        } else {
            clearCurrentErrorMessages()
        }
        valid
    }

}
