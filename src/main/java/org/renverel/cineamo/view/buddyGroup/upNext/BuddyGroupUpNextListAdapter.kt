/*
 * Binds a buddy group's upcoming movie dates to two kinds of rows: draft cards for dates in the
 * DRAFT state and poll cards for all others. getItemViewType picks the type from each item's
 * state, the four-argument getViewBinding inflates the matching layout, and buildViewHolder wraps
 * it in the matching holder by checking the binding's class. loadView then gives each card the
 * parent fragment's controller and, for poll cards, its stack activity and group id. It also wires
 * each card's menu button to a popup menu whose choices go to the UpdateMovieDateInterface
 * listener.
 */
package org.renverel.cineamo.view.buddyGroup.upNext

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu

import androidx.appcompat.view.ContextThemeWrapper
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import org.renverel.cineamo.R
import org.renverel.cineamo.custom.view.movieDateDraftCard.MovieDateDraftCard
import org.renverel.cineamo.custom.view.movieDateVotingCard.MovieDatePollCard
import org.renverel.cineamo.databinding.ListItemMovieDateDraftBinding
import org.renverel.cineamo.databinding.ListItemMovieDateVotingBinding
import org.renverel.cineamo.model.adapter.AbstractRecycleAdapter
import org.renverel.cineamoMp.api.custom.MovieDateWithPolls
import org.renverel.cineamoMp.constants.MovieDateConstants

class BuddyGroupUpNextListAdapter(
    val parent: BuddyGroupUpNextListFragment,
    list: ArrayList<MovieDateWithPolls>,
    val updateMovieDateInterface: UpdateMovieDateInterface
) :
    AbstractRecycleAdapter<ViewBinding, MovieDateWithPolls, RecyclerView.ViewHolder>(
        parent.context, list
    ) {
    companion object {
        /**
         * getItemViewType returns these values, and they come back as viewType in getViewBinding.
         */
        const val ITEM_TYPE_VOTING = 0
        const val ITEM_TYPE_DRAFT = 1
    }

    /**
     * Any binding that is not a draft binding is cast to the voting binding, so a binding of
     * another type would throw ClassCastException here.
     */
    override fun buildViewHolder(rowViewBinding: ViewBinding): RecyclerView.ViewHolder {
        return if (rowViewBinding is ListItemMovieDateDraftBinding) {
            ViewHolderDraftItem(rowViewBinding)
        } else {
            rowViewBinding as ListItemMovieDateVotingBinding
            ViewHolderVotingItem(rowViewBinding)
        }
    }

    /**
     * Callbacks are reassigned on every bind and capture the current model, so a recycled card
     * acts on the item it now shows rather than on the one it showed before.
     */
    override fun loadView(
        viewHolder: RecyclerView.ViewHolder, model: MovieDateWithPolls, position: Int
    ) {
        if (viewHolder is ViewHolderDraftItem) {
            with(viewHolder.movieDateItem) {
                applicationController = this@BuddyGroupUpNextListAdapter.parent.applicationController
                onMenuClick = {
                    this@BuddyGroupUpNextListAdapter.getContext()
                        ?.let { context ->
                            showContextMenuDraft(
                                context, it, model, updateMovieDateInterface
                            )
                        }
                }
                update(model)
            }
        } else if (viewHolder is ViewHolderVotingItem) {
            with(viewHolder.movieDateItem) {
                stackActivity = this@BuddyGroupUpNextListAdapter.parent.stackActivity
                buddyGroupId = this@BuddyGroupUpNextListAdapter.parent.buddyGroupId
                applicationController = this@BuddyGroupUpNextListAdapter.parent.applicationController
                // The click passes the anchor view, and this card itself is handed on so that the
                // menu's declare-winner entry can toggle the card's view.
                onMenuClick = {
                    this@BuddyGroupUpNextListAdapter.getContext()?.let { context ->
                        showContextMenuVoting(
                            context, it, model, this, updateMovieDateInterface
                        )
                    }
                }
                // The value from the card is passed unchanged to onDeclareWinner.
                onWinnerSelected = {
                    updateMovieDateInterface.onDeclareWinner(it)
                }
                update(model)
            }
        }
    }

    /**
     * Returning true marks a menu item as handled, and unknown ids return false. Choosing declare
     * winner here only toggles the card's winner view; the listener is reached later through
     * onWinnerSelected.
     */
    private fun showContextMenuVoting(
        context: Context,
        view: View,
        model: MovieDateWithPolls,
        movieDateItem: MovieDatePollCard,
        listener: UpdateMovieDateInterface
    ) {
        val contextThemeWrapper = ContextThemeWrapper(context, R.style.CustomPopupTheme)
        PopupMenu(contextThemeWrapper, view).apply {
            menuInflater.inflate(R.menu.context_menu_movie_date, this.menu)
            setOnMenuItemClickListener {
                return@setOnMenuItemClickListener when (it.itemId) {
                    R.id.declare_winner_item -> {
                        movieDateItem.toggleDeclareWinnerView()
                        true
                    }

                    // The delete entry calls onDeleteMovieDateDraft for a poll card as well.
                    R.id.delete_item -> {
                        listener.onDeleteMovieDateDraft(model)
                        true
                    }

                    else -> false
                }
            }
        }.show()
    }

    /**
     * Each known item calls its listener method with the row's model, then dismisses the popup
     * before reporting the click as handled.
     */
    private fun showContextMenuDraft(
        context: Context,
        view: View,
        model: MovieDateWithPolls,
        listener: UpdateMovieDateInterface
    ) {
        val contextThemeWrapper = ContextThemeWrapper(context, R.style.CustomPopupTheme)
        PopupMenu(contextThemeWrapper, view).apply {
            menuInflater.inflate(R.menu.context_menu_movie_date_draft, this.menu)
            setOnMenuItemClickListener {
                return@setOnMenuItemClickListener when (it.itemId) {
                    R.id.edit_item -> {
                        listener.onEditMovieDateDraft(model)
                        dismiss()
                        true
                    }

                    R.id.publish_item -> {
                        listener.onPublishMovieDateDraft(model)
                        dismiss()
                        true
                    }

                    R.id.delete_item -> {
                        listener.onDeleteMovieDateDraft(model)
                        dismiss()
                        true
                    }

                    else -> false
                }
            }
        }.show()
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        viewType: Int,
        attachToParent: Boolean
    ): ViewBinding {
        return if (viewType == ITEM_TYPE_DRAFT) {
            ListItemMovieDateDraftBinding.inflate(inflater, container, attachToParent)
        } else {
            ListItemMovieDateVotingBinding.inflate(inflater, container, attachToParent)
        }
    }

    /**
     * A null movie date or a null state counts as voting, so only an explicit DRAFT state yields
     * ITEM_TYPE_DRAFT (1).
     */
    override fun getItemViewType(position: Int): Int {
        val movieDate = list[position].movieDate
        return if (movieDate?.state == MovieDateConstants.MovieDateStateEnum.DRAFT) ITEM_TYPE_DRAFT else ITEM_TYPE_VOTING
    }

    /**
     * This overload ignores the view type and always inflates the voting layout.
     */
    override fun getViewBinding(
        inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean
    ) = ListItemMovieDateVotingBinding.inflate(inflater, container, attachToParent)

    /**
     * Keeps the poll card taken from the binding so that loadView can configure it without looking
     * it up again.
     */
    class ViewHolderVotingItem(
        val rowViewBinding: ListItemMovieDateVotingBinding,
        val rowView: View = rowViewBinding.root
    ) :
        RecyclerView.ViewHolder(rowView) {
        val movieDateItem: MovieDatePollCard = rowViewBinding.movieDateItem
    }

    class ViewHolderDraftItem(
        val rowViewBinding: ListItemMovieDateDraftBinding,
        val rowView: View = rowViewBinding.root
    ) :
        RecyclerView.ViewHolder(rowView) {
        val movieDateItem: MovieDateDraftCard = rowViewBinding.movieDateItem
    }
}
