/*
 * Shows each buddy group as a card in a RecyclerView and fills in extra card details from two
 * background API requests: the member count with the first few members, and the decided movie date
 * option. Both requests start on the IO dispatcher in the parent fragment's main scope, and their
 * results are posted back through the parent's activity with runOnUiThread. Each row's tag holds
 * the bound group id so a recycled row can ignore results meant for a group it no longer shows.
 * The parent fragment supplies the context, coroutine scope, repositories and activity.
 */
package org.renverel.cineamo.view.buddyGroup

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.renverel.cineamo.custom.view.buddyGroupCard.BuddyGroupCard
import org.renverel.cineamo.databinding.ListItemBuddyGroupBinding
import org.renverel.cineamo.model.adapter.AbstractRecycleAdapter
import org.renverel.cineamoMp.api.ApiResultHandler
import org.renverel.cineamoMp.api.models.buddyGroup.BuddyGroupDto
import org.renverel.cineamoMp.api.models.buddyGroup.BuddyGroupMemberList
import org.renverel.cineamoMp.api.models.movieDateOption.MovieDateOptionDto
import org.renverel.cineamoMp.api.models.movieDateOption.MovieDateOptionList
import org.renverel.cineamoMp.api.models.user.UserDto
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameter
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameterKey
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameterValue
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameters
import org.renverel.cineamoMp.constants.MovieDateConstants

class BuddyGroupListAdapter(val parent: BuddyGroupListFragment, list: ArrayList<BuddyGroupDto>) :
    AbstractRecycleAdapter<ListItemBuddyGroupBinding, BuddyGroupDto, BuddyGroupListAdapter.ViewHolder>(
        parent.context,
        list
    ) {
    /**
     * Holds the row binding and the card view inside it, so loadView can set card properties
     * without looking the card up again.
     */
    class ViewHolder(
        val rowViewBinding: ListItemBuddyGroupBinding,
        val rowView: View = rowViewBinding.root,
        ) : RecyclerView.ViewHolder(rowView) {
        val buddyGroupCard: BuddyGroupCard = rowViewBinding.buddyGroupCard
    }

    override fun buildViewHolder(rowViewBinding: ListItemBuddyGroupBinding): ViewHolder {
        return ViewHolder(rowViewBinding)
    }

    override fun loadView(viewHolder: ViewHolder, model: BuddyGroupDto, position: Int) {
        viewHolder.buddyGroupCard.buddyGroup = model
        // The tag must be set before the requests start, because both callbacks compare it against
        // the id they were launched for.
        viewHolder.rowView.tag = model.id
        
        // The model id is force-unwrapped, so a group without an id throws here.
        getBuddyGroupMembersInfo(model.id!!){ membersNumber, firstThreeBuddyGroupMembers ->
            if (viewHolder.rowView.tag != model.id) return@getBuddyGroupMembersInfo
            viewHolder.buddyGroupCard.membersNumber = membersNumber
            // The list is trimmed to at most three entries even though only three are requested.
            // For example, a reply of five members keeps indexes 0 to 2.
            viewHolder.buddyGroupCard.firstThreeBuddyGroupMembers =
                if(firstThreeBuddyGroupMembers.size > 3)
                    firstThreeBuddyGroupMembers.subList(0, 3)
                else
                    firstThreeBuddyGroupMembers
        }

        getDecidedMovieDateOption(model.id!!){ decidedMovieDateOption ->
            if (viewHolder.rowView.tag != model.id) return@getDecidedMovieDateOption
            viewHolder.buddyGroupCard.decidedMovieDateOption = decidedMovieDateOption
        }
    }

    /**
     * Requests page 1 with three members per page, so onResult gets the group's full total
     * together with a short preview list. On failure it passes 0 and an empty list, so the card
     * still gets values.
     */
    private fun getBuddyGroupMembersInfo(buddyGroupId: Int, onResult: (Int, List<UserDto>) -> Unit){
        parent.mainScope.launch(Dispatchers.IO){
            val repository = parent.applicationController.apiBuddyGroupRepository

            val parameters = UrlQueryParameters(
                listOf(
                    UrlQueryParameter(UrlQueryParameterKey.Page, 1),
                    UrlQueryParameter(UrlQueryParameterKey.PerPage, 3)
                )
            )

            val apiResultHandler = ApiResultHandler.createPagination<BuddyGroupMemberList>(
                callback = {
                    parent.stackActivity.runOnUiThread {
                        // The count comes from the reported total, not from the list size. For
                        // example, a group of 12 members gives 12 with three users.
                        onResult(it._total_items ?: 0, it._embedded?.buddyGroupMembers ?: emptyList())
                    }
                },
                failureCallback = { _, _ ->
                    parent.stackActivity.runOnUiThread {
                        onResult(0, emptyList())
                    }
                }
            )
            repository.getMembers(buddyGroupId, parameters, apiResultHandler)
        }
    }

    /**
     * Asks for a single option filtered to this group and the DECIDED state in descending order,
     * then takes the first one. An empty page or a failed request both yield null.
     */
    private fun getDecidedMovieDateOption(buddyGroupId: Int, onResult: (MovieDateOptionDto?) -> Unit){
        parent.mainScope.launch(Dispatchers.IO){
            val repository = parent.applicationController.apiMovieDateOptionRepository

            val parameters = UrlQueryParameters(
                listOf(
                    UrlQueryParameter(UrlQueryParameterKey.Page, 1),
                    UrlQueryParameter(UrlQueryParameterKey.PerPage, 1),
                    UrlQueryParameter(UrlQueryParameterKey.BuddyGroupIds, buddyGroupId),
                    UrlQueryParameter(UrlQueryParameterKey.States, MovieDateConstants.MovieDateStateEnum.DECIDED),
                    UrlQueryParameter(UrlQueryParameterKey.Order, UrlQueryParameterValue.Descending),
                )
            )

            val apiResultHandler = ApiResultHandler.createPagination<MovieDateOptionList>(
                callback = {
                    parent.stackActivity.runOnUiThread {
                        onResult(it._embedded?.movieDateOptions?.firstOrNull())
                    }
                },
                failureCallback = { _, _ ->
                    parent.stackActivity.runOnUiThread {
                        onResult(null)
                    }
                }
            )
            repository.get(parameters, apiResultHandler)
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): ListItemBuddyGroupBinding {
        return ListItemBuddyGroupBinding.inflate(inflater, container, attachToParent)
    }
}
