/*
 * Hosts a Compose screen in a bottom sheet for creating a buddy group or loading an existing one
 * by id. An optional group id travels from newInstance through the arguments Bundle into the view
 * model's input in onCreate. onCreateView wires the user search callbacks and then attaches the
 * Compose view to the base view. init and initReAttach fetch an existing group and copy its name
 * into the input. The two search callbacks share a generation counter, so a page that arrives
 * after the query has changed is dropped.
 */
package org.renverel.cineamo.custom.view.bottomSheet.createBuddyGroup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.renverel.cineamo.custom.view.bottomSheet.createBuddyGroup.components.CreateBuddyGroupScreen
import org.renverel.cineamo.custom.view.bottomSheet.createBuddyGroup.components.CreateBuddyGroupScreenViewModel
import org.renverel.cineamo.custom.view.bottomSheet.createBuddyGroup.components.UserListItemData
import org.renverel.cineamo.databinding.ComposeBinding
import org.renverel.cineamo.system.extensions.getIntOrNull
import org.renverel.cineamo.view.android.AbstractApiContentFragment
import org.renverel.cineamoMp.api.ApiResultHandler
import org.renverel.cineamoMp.api.endpoints.ApiUserRepository
import org.renverel.cineamoMp.api.models.buddyGroup.BuddyGroupDto
import org.renverel.cineamoMp.api.models.buddyGroup.BuddyGroupInputDto
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameterKey
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameters

class CreateBuddyGroupBottomSheetContentFragment :
    AbstractApiContentFragment<ComposeBinding, BuddyGroupInputDto, BuddyGroupDto>() {

    companion object {
        const val FRAGMENT_ID = "create_buddy_group_bottom_sheet_content"
        const val BUDDY_GROUP_ID = "buddy_group_id"

        /**
         * Use this factory method to create a new instance of
         * this fragment.
         *
         * @return A new instance of fragment CreateBuddyGroupBottomSheetContentFragment.
         */
        @JvmStatic
        fun newInstance(buddyGroupId: Int?) =
            CreateBuddyGroupBottomSheetContentFragment().apply {
                arguments = Bundle().apply {
                    // The key is written only for a non-null id, so a missing key is how
                    // onCreate's getIntOrNull call yields a null id.
                    buddyGroupId?.let { putInt(BUDDY_GROUP_ID, it) }
                }
            }

        /**
         * Both lambdas below capture the same local counter, so it lives as long as the view model
         * holds them.
         */
        fun setOnLoadMoreUsersCallback(
            viewModel: CreateBuddyGroupScreenViewModel,
            userId: Int?,
            apiUserRepository: ApiUserRepository
        ) {
            // Each query update raises this value. For example, a load begun at generation 2 whose
            // result arrives after the user typed (now 3) leaves the freshly cleared list
            // untouched.
            var searchGeneration = 0
            // The page is raised before the request is sent, so the first load after a reset asks
            // for page 1.
            viewModel.onLoadMoreUsers = {
                viewModel.userListPage += 1
                viewModel.userListIsLoading = true
                val generation = searchGeneration
                CoroutineScope(Dispatchers.IO).launch {
                    val queryParameters = UrlQueryParameters()
                    queryParameters.set(UrlQueryParameterKey.Page, viewModel.userListPage)
                    queryParameters.set(
                        UrlQueryParameterKey.Query,
                        viewModel.userSearchQuery.value
                    )
                    apiUserRepository.get(queryParameters, ApiResultHandler.createPagination(
                        {
                            // The result belongs to an older query, so none of the list state is
                            // touched.
                            if (generation != searchGeneration) return@createPagination
                            // The total is reset from each page and lowered by one when this page
                            // contains the signed-in user, who is filtered out below. For example,
                            // 25 total with that user present gives 24.
                            viewModel.userListTotalItems = it._total_items ?: 0
                            it._embedded?.users?.any { it.id == userId }?.let {
                                if (it) {
                                    viewModel.userListTotalItems -= 1
                                }
                            }
                            // A row is shown as selected when its user is already in the member
                            // list.
                            it._embedded?.users?.filter { it.id != userId }?.map {
                                UserListItemData(
                                    user = it,
                                    isSelected = viewModel.memberListItemData.any { member -> member.user.id == it.id }
                                )
                            }?.let {
                                viewModel.userListItemsData.addAll(
                                    it
                                )
                            }
                            // The loading flag is cleared here and in the failure callback.
                            viewModel.userListIsLoading = false
                        },
                        { _, _ ->
                            if (generation == searchGeneration) {
                                // Rolling the page back lets the next load retry the same page
                                // number.
                                viewModel.userListPage -= 1
                                viewModel.userListIsLoading = false
                            }
                        }
                    ))
                }
            }

            // Clears the results and the paging. A fetch starts only for a non-empty query, so an
            // empty search leaves the list empty.
            viewModel.onUserSearchQueryUpdate = {
                searchGeneration += 1
                viewModel.userListIsLoading = false
                viewModel.userListItemsData.clear()
                viewModel.userListPage = 0
                viewModel.userListTotalItems = 0
                if (viewModel.userSearchQuery.value.isNotEmpty()) {
                    viewModel.onLoadMoreUsers()
                }
            }
        }
    }

    /**
     * This one instance is shared by the Compose screen, the search callbacks and the group load.
     */
    val viewModel = CreateBuddyGroupScreenViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            // copy keeps the other input fields and replaces only the id, which is null when no id
            // was passed.
            viewModel.buddyGroupInput = viewModel.buddyGroupInput.copy(id = it.getIntOrNull(BUDDY_GROUP_ID))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The Compose view is appended only when the base view is a ViewGroup; otherwise the view
        // is returned without it.
        val view = super.onCreateView(inflater, container, savedInstanceState)

        // The signed-in user's id is passed so that user is left out of the search results and
        // their count.
        setOnLoadMoreUsersCallback(
            viewModel,
            applicationController.dataService.user?.id,
            applicationController.apiUserRepository
        )

        (view as? ViewGroup)?.addView(
            ComposeView(requireContext()).apply {
                setContent { CreateBuddyGroupScreen(viewModel) }
            }
        )

        return view
    }

    override fun init() {
        // The first attach and a re-attach run the same load.
        initReAttach()
    }

    override fun initReAttach() {
        // A new buddy group has nothing to load yet.
        if (viewModel.isNewBuddyGroup)
            return

        mainScope.launch {
            // The repository takes the id as a string.
            applicationController.apiBuddyGroupRepository.getById(
                viewModel.buddyGroupInput.id.toString(),
                ApiResultHandler.createSingle(
                    {
                        // The result handler's thread is not fixed here, so the content and the
                        // overlay are changed on the UI thread.
                        runOnUiThread {
                            setContent(it)
                            hideLoadingOverlay()
                        }
                    },
                    createFailureDelegate(this@CreateBuddyGroupBottomSheetContentFragment)
                )
            )
        }
    }

    override fun setContent(content: BuddyGroupDto) {
        // Only the name is taken from the loaded group, and the id set in onCreate is kept.
        viewModel.buddyGroupInput = viewModel.buddyGroupInput.copy(name = content.name)
    }

    override fun notify(success: Boolean, resultValue: String?, requestId: String) {
        TODO("Not yet implemented")
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ) = ComposeBinding.inflate(inflater, container, attachToParent)

    override fun getFragmentId() = FRAGMENT_ID

    override fun getScreenName() = FRAGMENT_ID
}
