/*
 * Fills the rows of a talk thread's comment list from CommentDto data and its header from TalkDto
 * data, as default methods that an adapter gets by implementing this interface. Context comes from
 * ContextProvider, and the signed-in user comes from the ApplicationController data service. That
 * user's id is compared with the author's id to decide whether the edit button is shown and
 * whether it reacts to clicks. Display names depend on the creator type. A deleted author's name
 * is dimmed, and comment rows drop that author's image. Any method that needs a context and gets
 * none leaves the related field unchanged.
 */
package org.renverel.cineamo.view.talk.adapter

import android.content.Context
import android.graphics.Typeface
import android.view.View

import java.util.Date

import org.renverel.cineamo.R
import org.renverel.cineamo.backend.ApplicationController
import org.renverel.cineamo.system.extensions.DateExtension
import org.renverel.cineamo.system.extensions.ViewExtension.Functions.setVisibleOrGone
import org.renverel.cineamo.system.extensions.getString
import org.renverel.cineamo.system.extensions.setOnClickListenerSpecial
import org.renverel.cineamo.util.date._timeAgo
import org.renverel.cineamo.util.user.UserHelper.Companion.getName
import org.renverel.cineamo.view.android.helper.ContextProvider
import org.renverel.cineamoMp.api.models.comment.CommentDto
import org.renverel.cineamoMp.api.models.talk.TalkDto
import org.renverel.cineamoMp.api.models.user.UserMeDto
import org.renverel.cineamoMp.constants.CreatorType

/**
 * Implementers only have to supply getContext. Every binding method here has a default body.
 */
interface CommentAdapterHelper: ContextProvider {
    fun setCommentText(viewHolder: CommentAdapter.ViewHolder, comment: CommentDto) {
        viewHolder.text.text = comment.text
    }

    /**
     * The new-comment marker is always hidden and the text shown in normal style.
     */
    fun setIsNewIdentifier(
        viewHolder: CommentAdapter.ViewHolder,
        comment: CommentDto
    ) {
        // Looks up the signed-in user on each call, so a comment's ownership reflects whatever
        // user the data service holds at bind time.
        val dataService = getContext()?.let { ApplicationController.getInstance(it).dataService }
        val me: UserMeDto? = dataService?.user
        val user = comment._embedded?.user
        val isOwnComment = me?.id == user?.id
        viewHolder.isNewIdentifier.visibility = View.GONE
        viewHolder.text.setTypeface(viewHolder.text.typeface, Typeface.NORMAL)
    } //setIsNewIdentifier

    fun setButtonVisibility(viewHolder: CommentAdapter.ViewHolder, comment: CommentDto) {
        val dataService = getContext()?.let { ApplicationController.getInstance(it).dataService }
        val me: UserMeDto? = dataService?.user
        val user = comment._embedded?.user
        // The button is shown only when the signed-in user's id is known and matches the author's id.
        viewHolder.buttonEditComment.setVisibleOrGone(me?.id != null && me?.id == user?.id)
    }

    fun setButtonListeners(commentAdapter: CommentAdapter, viewHolder: CommentAdapter.ViewHolder, comment: CommentDto) {
        val dataService = getContext()?.let { ApplicationController.getInstance(it).dataService }
        val me: UserMeDto? = dataService?.user
        val user = comment._embedded?.user
        // The comparison is made once, when the row is bound, and the click lambda captures the
        // result. A later change of signed-in user has no effect until the row is bound again. Two
        // null ids also compare as equal here.
        val areEqual = me?.id == user?.id
        // The button's tag holds the id of the comment this row shows, so the tag follows the row
        // each time it is bound.
        viewHolder.buttonEditComment.tag = comment.id
        viewHolder.buttonEditComment.setOnClickListenerSpecial { view ->
            if (areEqual) getContext()?.let { commentAdapter.showPopupMenu(it, view, commentAdapter.itemListenerInterface) }
        }
    }

    fun setUsername(viewHolder: CommentAdapter.ViewHolder, comment: CommentDto) {
        val user = comment._embedded?.user
        val creatorType = comment.creatorType
        // The creator type is compared with enum ordinals, so the stored integer must match the
        // declaration position in CreatorType. For example, a value equal to CINEMA.ordinal shows
        // the cinema label instead of the author's name. Any value that is neither CINEMA nor
        // ADMIN falls back to the user's name.
        val userName: String? = if (creatorType == CreatorType.CINEMA.ordinal) {
            getContext().getString(R.string.navigation_drawer_cinema)
        } else if (creatorType == CreatorType.ADMIN.ordinal) {
            getContext().getString(R.string.nav_header_title)
        } else {
            user?.getName(getContext())
        }
        // Both alpha values are set on purpose. If a holder is bound again, a name dimmed for a
        // deleted user then returns to full opacity.
        if(user?.isDeleted == true) {
            viewHolder.customerName.alpha = 0.5f
        }else {
            viewHolder.customerName.alpha = 1f
        }
        viewHolder.customerName.text = userName
        // Both tags get the author id. They get null when the comment has no embedded user.
        viewHolder.customerName.tag = user?.id
        viewHolder.profileImage.tag = user?.id
    }

    fun setProfileImage(viewHolder: CommentAdapter.ViewHolder, comment: CommentDto) {
        val user = comment._embedded?.user
        // For a deleted user the user id and image are cleared.
        if(user?.isDeleted != true) {
            viewHolder.profileImage.userId = user?.id
            // stackActivity is null when there is no context.
            viewHolder.profileImage.stackActivity = getContext()?.let { ApplicationController.getInstance(it).currentActivity }
            viewHolder.profileImage.setProfileImage(user?.profileImageUrl)
        } else {
            viewHolder.profileImage.userId = null
            viewHolder.profileImage.setProfileImage(null)
        }
    }

    fun setTimeAgoLabel(viewHolder: CommentAdapter.ViewHolder, comment: CommentDto) {
        // An edited comment shows its edit time as last edited; any other its creation time.
        val lastUpdated = comment.updatedDatetime
        if (lastUpdated != null) {
            // If parsing fails, the method falls through to the creation time. So an unparsable
            // edit time shows the creation age without the last-edited text.
            val date = DateExtension.Functions.fromString_yyyyMMddTHHmmssZ(lastUpdated)
            if (date != null) {
                viewHolder.timeAgoLabel.text = getContext()?.let { _timeAgo(it, date, Date(), getString(it, R.string.last_edited)) }
                // Returning here keeps the creation-time branch from overwriting the last-edited
                // label.
                return
            }
        }
        val createdDatetime = comment.createdDatetime
        // If both timestamps are missing or unparsable, the label keeps whatever text it had
        // before.
        if (createdDatetime != null) {
            val date = DateExtension.Functions.fromString_yyyyMMddTHHmmssZ(createdDatetime)
            if (date != null) {
                viewHolder.timeAgoLabel.text = getContext()?.let { _timeAgo(it, date, Date()) }
            }
        }
    }

    fun setHeaderInformation(viewHolder: CommentAdapter.HeaderViewHolder, thread: TalkDto) {
        viewHolder.topic.text = thread.topic
        viewHolder.text.text = thread.text
        val createdDatetime = thread.createdDatetime
        if (createdDatetime != null) {
            val date = DateExtension.Functions.fromString_yyyyMMddTHHmmssZ(createdDatetime)
            if (date != null)
                viewHolder.customerDate.text = getContext()?.let { _timeAgo(it, date, Date()) }
        }
        // The time container is made visible even when the date is missing or fails to parse and
        // no date text is set.
        viewHolder.containerTime.visibility =  View.VISIBLE
    }

    fun setHeaderProfileImage(viewHolder: CommentAdapter.HeaderViewHolder, thread: TalkDto) {
        val user = thread._embedded?.user
        // A deleted header author leaves the image view exactly as it was, with no reset.
        if(user?.isDeleted != true) {
            viewHolder.profileImage.userId = user?.id
            viewHolder.profileImage.stackActivity = getContext()?.let { ApplicationController.getInstance(it).currentActivity }
            viewHolder.profileImage.setProfileImage(user?.profileImageUrl)
        }
    }

    fun setHeaderUsername(viewHolder: CommentAdapter.HeaderViewHolder, thread: TalkDto) {
        val user = thread._embedded?.user
        val creatorType = thread.creatorType
        val userName : String? = if(creatorType == CreatorType.CINEMA.ordinal) {
            getContext().getString(R.string.navigation_drawer_cinema)
        } else if(creatorType == CreatorType.ADMIN.ordinal) {
            getContext().getString(R.string.nav_header_title)
        } else {
            user?.getName(getContext())
        }
        // This uses the same dimming rule as the comment rows, but the header sets no user-id
        // tags.
        if(user?.isDeleted == true) {
            viewHolder.customerName.alpha = 0.5f
        }else {
            viewHolder.customerName.alpha = 1f
        }
        viewHolder.customerName.text = userName
    }

}
