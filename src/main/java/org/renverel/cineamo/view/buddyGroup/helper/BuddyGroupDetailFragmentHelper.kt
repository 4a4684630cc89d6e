/*
 * Fills a buddy group detail screen from a group DTO. The group name becomes the action bar title,
 * and the member slider gets a tap action that opens a members bottom sheet. The slider's users
 * are loaded through ApiHelper. The methods are extensions on BuddyGroupDetailFragment, so they
 * use the fragment's activity, controller and views, while string and color lookups use this
 * interface's getContext.
 */
package org.renverel.cineamo.view.buddyGroup.helper

import androidx.core.content.ContextCompat
import org.renverel.cineamo.R
import org.renverel.cineamo.custom.view.bottomSheet.buddyGroupMembers.BuddyGroupMembersBottomSheet
import org.renverel.cineamo.custom.view.dotSeparatedLabel.DotSeparatedLabelPart
import org.renverel.cineamo.view.android.helper.ContextProvider
import org.renverel.cineamo.view.buddyGroup.BuddyGroupDetailFragment
import org.renverel.cineamoMp.api.ApiListControllerInterface
import org.renverel.cineamoMp.api.ApiResultHandler
import org.renverel.cineamoMp.api.helper.ApiHelper
import org.renverel.cineamoMp.api.models.buddyGroup.BuddyGroupDto
import org.renverel.cineamoMp.api.models.buddyGroup.BuddyGroupMemberList
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameters

interface BuddyGroupDetailFragmentHelper : ContextProvider {
    fun BuddyGroupDetailFragment.setBuddyGroupInformation(buddyGroup: BuddyGroupDto) {
        setActionBarText(buddyGroup.name)
    }

    fun BuddyGroupDetailFragment.setActionBarText(title: String) {
        stackActivity.globalLayoutHandler.setActionBarText(title)
    }

    fun BuddyGroupDetailFragment.setHorizontalUserSlider(buddyGroup: BuddyGroupDto) {
        // Each call replaces the action; the sheet opens for the group passed in that call.
        horizontalUserSlider?.groupMembersAction = {
            BuddyGroupMembersBottomSheet(stackActivity, buddyGroup.id, buddyGroup.name, 0, 0)
                .show(this.childFragmentManager)
        }

        // A local copy lets the anonymous controller capture the current value instead of reading
        // the fragment property each time get runs.
        val applicationController = applicationController
        val apiListController = object : ApiListControllerInterface<BuddyGroupMemberList> {
            override suspend fun get(
                urlQueryParameters: UrlQueryParameters?,
                apiWebservice: ApiResultHandler<BuddyGroupMemberList>?
            ) {
                // Paging parameters and the result handler pass through unchanged; only the group
                // id is fixed.
                applicationController.apiBuddyGroupRepository.getMembers(buddyGroup.id, urlQueryParameters, apiWebservice)
            }
        }

        // A null page or a page with no member list maps to an empty list. The label then shows
        // the group-members text and the count, for example "12" tinted colorWhite50. Missing
        // views are skipped.
        ApiHelper.getAllListItems(
            apiListController,
            UrlQueryParameters(),
            { result -> result?.buddyGroupMembers ?: listOf() },
            { userList ->
                // set the number of users to the "Users" label
                userListLabel?.setStyledParts(
                    listOf(
                        DotSeparatedLabelPart(this@BuddyGroupDetailFragmentHelper.getContext()?.getString(R.string.group_members)),
                        DotSeparatedLabelPart(
                            userList.size.toString(),
                            this@BuddyGroupDetailFragmentHelper.getContext()?.let { ContextCompat.getColor(it, R.color.colorWhite50) }
                        )
                    )
                )
                // set the loaded list given from the API in the HorizontalUserSlider
                horizontalUserSlider?.users = userList;
            }
        )
    }
}
