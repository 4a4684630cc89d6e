/*
 * Feeds a horizontal list of buddy group cards and appends one extra cell holding a button that
 * opens a sheet for creating a new group. Group cells are bound by the base adapter through
 * loadView, while the trailing position is recognised by its index and bound here. Each card gets
 * its group at once. A background request then fetches up to three members and the total count,
 * and the result is applied on the UI thread only if the card still shows that group. Requests and
 * navigation go through the parent row's application controller and stack activity.
 */
package org.renverel.cineamo.view.profile.rows.myBuddyGroups

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.renverel.cineamo.custom.view.bottomSheet.createBuddyGroup.CreateBuddyGroupBottomSheet
import org.renverel.cineamo.custom.view.buttons.IconButton
import org.renverel.cineamo.custom.view.smallBuddyGroupCard.SmallBuddyGroupCard
import org.renverel.cineamo.databinding.ListItemHorizontalMyBuddyGroupSliderBinding
import org.renverel.cineamo.databinding.ListItemHorizontalMyBuddyGroupSliderButtonBinding
import org.renverel.cineamo.model.adapter.AbstractRecycleAdapter
import org.renverel.cineamo.model.adapter.RecycleAdapterInterface
import org.renverel.cineamo.view.android.intent.fragment.FragmentIntent
import org.renverel.cineamoMp.api.ApiResultHandler
import org.renverel.cineamoMp.api.models.buddyGroup.BuddyGroupDto
import org.renverel.cineamoMp.api.models.buddyGroup.BuddyGroupMemberList
import org.renverel.cineamoMp.api.models.user.UserDto
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameter
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameterKey
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameters

class MyBuddyGroupsAdapter(val parent: ProfileMyBuddyGroupsRow, list: ArrayList<BuddyGroupDto>) :
    AbstractRecycleAdapter<ViewBinding, BuddyGroupDto, RecyclerView.ViewHolder>(parent.context, list) {
    companion object {
        /**
         * View type for group cards, while ITEM_TYPE_BUTTON marks the trailing create cell.
         */
        private const val ITEM_TYPE_NORMAL = 0
        private const val ITEM_TYPE_BUTTON = 1
    }

    /**
     * Reports one more position than the list holds, e.g. 4 groups give 5 positions, and index 4
     * is the button.
     */
    override fun getItemCount(): Int {
        return super.getItemCount() + 1
    }

    /**
     * With no count given the default of 1 is used, so 2 is passed to the base adapter.
     */
    override fun setOnLastItemReachedListener(
        listener: RecycleAdapterInterface.OnLastItemReachedListener,
        nLastItemToReach: Int?
    ) {
        // +1 to account for the extra button item at the end
        super.setOnLastItemReachedListener(listener, (nLastItemToReach ?: 1) + 1)
    }

    override fun getItemViewType(position: Int): Int {
        // The position equal to list.size is the extra one added by getItemCount, so an empty list
        // shows only the button at position 0.
        return if (position == list.size) ITEM_TYPE_BUTTON else ITEM_TYPE_NORMAL
    }

    override fun buildViewHolder(rowViewBinding: ViewBinding): RecyclerView.ViewHolder {
        // Picks the holder by the binding's concrete class, which getViewBinding chose from the
        // view type.
        return if (rowViewBinding is ListItemHorizontalMyBuddyGroupSliderButtonBinding) {
            ViewHolderButton(rowViewBinding)
        } else {
            ViewHolderNormal(rowViewBinding as ListItemHorizontalMyBuddyGroupSliderBinding)
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder is ViewHolderNormal) {
            // The button position has no entry in list, so only group rows are handed to the base
            // binding.
            super.onBindViewHolder(viewHolder, position)
        } else if (viewHolder is ViewHolderButton) {
            // The listener is set again on every bind, and a click does nothing while the row has
            // no stack activity.
            viewHolder.buttonNew.setOnClickListener {
                // When the sheet reports a created group, the buddy_group_detail fragment is
                // opened with that group's id.
                parent.stackActivity?.let { stackActivity ->
                    val sheet = CreateBuddyGroupBottomSheet(stackActivity) { buddyGroup ->
                        stackActivity.openFragment(
                            FragmentIntent("buddy_group_detail").also {
                                it.setParameter("buddyGroupId", buddyGroup.id)
                            }
                        )
                    }
                    // The sheet is shown only if a current fragment with a child fragment manager
                    // exists.
                    stackActivity.currentFragment?.childFragmentManager?.let { sheet.show(it) }
                }
            }
        }
    }

    override fun loadView(viewHolder: RecyclerView.ViewHolder, model: BuddyGroupDto, position: Int) {
        if (viewHolder is ViewHolderNormal) {
            // Setting the card's group first lets the async callback below detect whether the
            // holder was rebound.
            viewHolder.buddyGroupCard.buddyGroup = model

            getBuddyGroupMembersInfo(
                model.id
            ) { membersNumber, firstThreeMembersOnly ->
                val buddyGroupCard = viewHolder.buddyGroupCard
                // A recycled holder can be rebound to another group before the request returns,
                // and the identity check drops such stale results.
                if (buddyGroupCard.buddyGroup !== model) return@getBuddyGroupMembersInfo
                buddyGroupCard.membersNumber = membersNumber
                // Keeps at most three members, e.g. a list of 5 becomes its first 3.
                buddyGroupCard.firstThreeBuddyGroupMembers =
                    if (firstThreeMembersOnly.size > 3) {
                        firstThreeMembersOnly.subList(0, 3)
                    } else {
                        firstThreeMembersOnly
                    }
            }
        }
    }

    private fun getBuddyGroupMembersInfo(
        buddyGroupId: Int,
        callback: ((membersNumber: Int, firstThreeMembers: List<UserDto>) -> Unit)
    ) {
        // The request runs on the IO dispatcher, and the callbacks switch back to the UI thread
        // through the stack activity.
        MainScope().launch(Dispatchers.IO) {
            // Asks for page 1 with 3 items per page, which is enough for the preview, while the
            // total comes from the pagination metadata.
            parent.applicationController.apiBuddyGroupRepository.getMembers(
                buddyGroupId,
                UrlQueryParameters(
                    listOf(
                        UrlQueryParameter(UrlQueryParameterKey.Page, 1),
                        UrlQueryParameter(UrlQueryParameterKey.PerPage, 3)
                    )
                ),
                apiResultHandler = ApiResultHandler.createPagination(
                    callback =  { membersList ->
                        parent.stackActivity?.runOnUiThread {
                            // A missing total counts as 0, and an embedded payload of another type
                            // yields an empty member list.
                            callback(
                                membersList._total_items ?: 0,
                                (membersList._embedded as? BuddyGroupMemberList)?.buddyGroupMembers ?: listOf()
                            )
                        }
                    },
                    failureCallback = { _, _ ->
                        parent.stackActivity?.runOnUiThread {
                            // On failure the card gets zero members and no preview, and without a
                            // stack activity neither callback reaches the card.
                            callback(0, listOf())
                        }
                    }
                )
            )
        }
    }

    /**
     * Holder for the trailing create cell, exposing its button.
     */
    class ViewHolderButton(
        val rowViewBinding: ListItemHorizontalMyBuddyGroupSliderButtonBinding,
        val rowView: View = rowViewBinding.root
    ) : RecyclerView.ViewHolder(rowView) {
        val buttonNew: IconButton = rowViewBinding.buttonNew
    }

    /**
     * Holder for a group cell, exposing the card that loadView fills.
     */
    class ViewHolderNormal(
        val rowViewBinding: ListItemHorizontalMyBuddyGroupSliderBinding,
        val rowView: View = rowViewBinding.root
    ) : RecyclerView.ViewHolder(rowView) {
        val buddyGroupCard: SmallBuddyGroupCard = rowViewBinding.buddyGroupCard
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        viewType: Int,
        attachToParent: Boolean
    ): ViewBinding {
        // The button view type gets its own layout, and every other type falls back to the group
        // card layout.
        return if (viewType == ITEM_TYPE_BUTTON) {
            ListItemHorizontalMyBuddyGroupSliderButtonBinding.inflate(
                inflater,
                container,
                attachToParent
            )
        } else {
            getViewBinding(inflater, container, attachToParent)
        }
    }

    /**
     * Group card layout, also used as the fallback by the view-type overload above.
     */
    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): ViewBinding {
        return ListItemHorizontalMyBuddyGroupSliderBinding.inflate(
            inflater,
            container,
            attachToParent
        )
    }
}
