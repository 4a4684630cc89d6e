package org.renverel.cineamo.view.buddyGroup

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.renverel.cineamo.custom.view.buddyGroupInvitationCard.BuddyGroupInvitationCard
import org.renverel.cineamo.databinding.ListItemBuddyGroupInvitationListBinding
import org.renverel.cineamo.model.adapter.AbstractRecycleAdapter
import org.renverel.cineamoMp.api.ApiResultHandler
import org.renverel.cineamoMp.api.models.buddyGroup.BuddyGroupDto
import org.renverel.cineamoMp.api.models.buddyGroup.BuddyGroupMemberList
import org.renverel.cineamoMp.api.models.buddyGroupInvitation.BuddyGroupInvitationDto
import org.renverel.cineamoMp.api.models.user.UserDto
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameter
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameterKey
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameters

/**
 * Adapter class for managing the list of buddy group invitations.
 */
class BuddyGroupInvitationListAdapter(
    val parent: BuddyGroupInvitationListFragment,
    list: ArrayList<BuddyGroupInvitationDto>,
    val onAcceptInvitation: ((BuddyGroupInvitationDto, BuddyGroupDto) -> Unit)? = null,
    val onDeclineInvitation: ((BuddyGroupInvitationDto, BuddyGroupDto) -> Unit)? = null
) : AbstractRecycleAdapter<ListItemBuddyGroupInvitationListBinding, BuddyGroupInvitationDto, BuddyGroupInvitationListAdapter.ViewHolder>(
    parent.context, list
) {

    /**
     * ViewHolder class for holding the views of each item in the buddy group invitation list.
     */
    class ViewHolder(val rowViewBinding: ListItemBuddyGroupInvitationListBinding, val rowView: View = rowViewBinding.root) : RecyclerView.ViewHolder(rowView) {
        val buddyGroupInvitationCard: BuddyGroupInvitationCard = rowViewBinding.buddyGroupInvitationCard
    }

    override fun buildViewHolder(rowViewBinding: ListItemBuddyGroupInvitationListBinding): ViewHolder {
        return ViewHolder(rowViewBinding)
    }

    /**
     * Loads the data for the views in the ViewHolder and fetches data from API to Bind it to the View.
     *
     * @param viewHolder The ViewHolder for the item.
     * @param model The BuddyGroupInvitationDto model representing the item data.
     * @param position The position of the item in the list.
     */
    override fun loadView(viewHolder: ViewHolder, model: BuddyGroupInvitationDto, position: Int) {
        // Set right away so the card shows the invitation before either request returns. The two
        // requests run independently and may finish in either order.
        viewHolder.buddyGroupInvitationCard.buddyGroupInvitation = model

        // The accept and decline buttons get handlers only after the group has loaded, because
        // both callbacks need the BuddyGroupDto. buddyGroupId must be non-null here, or `!!`
        // throws.
        viewHolder.buddyGroupInvitationCard.onAcceptButtonClick = {}
        viewHolder.buddyGroupInvitationCard.onDeclineButtonClick = {}
        getBuddyGroup(model.buddyGroupId!!) { buddyGroup: BuddyGroupDto ->
            if (viewHolder.buddyGroupInvitationCard.buddyGroupInvitation != model) return@getBuddyGroup
            viewHolder.buddyGroupInvitationCard.buddyGroup = buddyGroup

            viewHolder.buddyGroupInvitationCard.onAcceptButtonClick = {
                onAcceptInvitation?.invoke(model, buddyGroup)
            }
            viewHolder.buddyGroupInvitationCard.onDeclineButtonClick = {
                onDeclineInvitation?.invoke(model, buddyGroup)
            }
        }
        getBuddyGroupMembersInfo(model.buddyGroupId!!) { membersNumber: Int, firstThreeBuddyGroupMembers: List<UserDto> ->
            if (viewHolder.buddyGroupInvitationCard.buddyGroupInvitation != model) return@getBuddyGroupMembersInfo
            viewHolder.buddyGroupInvitationCard.membersNumber = membersNumber
            // Trims to three in case the response holds more than the requested page size.
            viewHolder.buddyGroupInvitationCard.firstThreeBuddyGroupMembers =
                if (firstThreeBuddyGroupMembers!!.size > 3) firstThreeBuddyGroupMembers!!.subList(0, 3) else firstThreeBuddyGroupMembers
        }
    }

    /**
     * Fetches the buddy group details from the API for the given buddy group ID.
     *
     * @param buddyGroupId The ID of the buddy group.
     * @param callback A callback function to handle the retrieved BuddyGroupDto.
     */
    private fun getBuddyGroup(buddyGroupId: Int, callback: (BuddyGroupDto) -> Unit) {
        // The request runs on the IO dispatcher, and results go back through runOnUiThread because
        // card views may only be changed on the UI thread.
        parent.mainScope.launch(Dispatchers.IO) {
            // The id is passed as a string here, while getMembers takes the int as is.
            parent.applicationController.apiBuddyGroupRepository.getById(
                buddyGroupId.toString(),
                ApiResultHandler.createSingle<BuddyGroupDto>(
                    // run success callback on the UI thread
                    { buddyGroup ->
                        parent.stackActivity.runOnUiThread {
                            callback(buddyGroup)
                        }
                    },
                    // errors are ignored
                    { errMessage, errCode ->
                        parent.stackActivity.runOnUiThread {
                        }
                    }
                )
            )

        }
    }

    /**
     * Fetches the members information of the buddy group (number of members and the first three members) from the API.
     *
     * @param buddyGroupId The ID of the buddy group.
     * @param callback A callback function to handle the members number and the list of the first three members.
     */
    private fun getBuddyGroupMembersInfo(buddyGroupId: Int, callback: (membersNumber: Int, firstThreeBuddyGroupMembers: List<UserDto>) -> Unit) {
        // Asks for page 1 with 3 per page, so at most three members are embedded, while the
        // response total still counts every member of the group.
        parent.mainScope.launch(Dispatchers.IO) {
            parent.applicationController.apiBuddyGroupRepository.getMembers(
                buddyGroupId,
                parameters = UrlQueryParameters(
                    listOf(
                        UrlQueryParameter(UrlQueryParameterKey.Page, 1),
                        UrlQueryParameter(UrlQueryParameterKey.PerPage, 3),
                    )
                ),
                apiResultHandler = ApiResultHandler.createPagination<BuddyGroupMemberList>(
                    { halResponse ->
                        parent.stackActivity.runOnUiThread {
                            // `_total_items` is the server total across all pages, not the
                            // embedded list size: a group of 10 members shows 10 with only 3 users
                            // listed. A missing total shows 0.
                            val membersNumber = halResponse._total_items ?: 0
                            val buddyGroupMembers = halResponse._embedded?.buddyGroupMembers ?: emptyList()

                            callback(
                                membersNumber,
                                buddyGroupMembers
                            )
                        }
                    },
                    { errMessage, errCode ->
                        parent.stackActivity.runOnUiThread {
                            // On failure the card shows 0 members and no users. Failures in
                            // getBuddyGroup instead leave the card unchanged.
                            callback(0, emptyList())
                        }
                    }
                )
            )
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): ListItemBuddyGroupInvitationListBinding {
        return ListItemBuddyGroupInvitationListBinding.inflate(inflater, container, attachToParent)
    }
}
