/*
 * Fills the rows of the talk thread list from TalkDto models. The base adapter inflates each row
 * through getViewBinding and wraps it with buildViewHolder. It then calls loadView, which hands
 * each part of the row to a default method of TalkAdapterHelper. Holders are reused, so every bind
 * rewrites each view it sets.
 */
package org.renverel.cineamo.view.talk.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import java.util.ArrayList

import org.renverel.cineamo.custom.view.editTagLayout.TagsEditText
import org.renverel.cineamo.custom.view.profileImage.ProfileImage
import org.renverel.cineamo.databinding.TalkListItemBinding
import org.renverel.cineamo.model.adapter.AbstractRecycleAdapter
import org.renverel.cineamo.view.android.activity.AbstractFragmentStackActivity
import org.renverel.cineamoMp.api.models.talk.TalkDto

/**
 * stackActivity supplies the applicationController that the helpers use to compare the logged-in
 * user with the thread author, and profile images receive it too. itemListenerInterface is passed
 * to the edit popup menu.
 */
class TalkAdapter(
    context: Context?,
    val stackActivity: AbstractFragmentStackActivity<*>,
    list: ArrayList<TalkDto>,
    val itemListenerInterface: ThreadItemListenerInterface
) :
    AbstractRecycleAdapter<TalkListItemBinding, TalkDto, TalkAdapter.ViewHolder>(context, list),
    TalkAdapterHelper {

    /**
     * rowView defaults to the binding root, so the holder and the binding share one view tree.
     */
    class ViewHolder(val rowViewBinding: TalkListItemBinding, val rowView: View =
        rowViewBinding.root
    ) :
        RecyclerView.ViewHolder(rowView) {
        var profileImage: ProfileImage = rowViewBinding.threadDetailUserProfileImage
        var userName: TextView = rowViewBinding.threadAuthor
        var timeAgoLabel: TextView = rowViewBinding.threadUserDate
        var topic: TextView = rowViewBinding.threadTopic
        var text: TextView = rowViewBinding.threadText
        var buttonEditThread: ImageButton = rowViewBinding.buttonEditThread
        var tags: TagsEditText = rowViewBinding.threadTags
        var commentCounter: TextView = rowViewBinding.threadNumberComments
        var numPostsLabel: TextView = rowViewBinding.threadNumberCommentsLabel
        /**
         * setIsNewIdentifier sets this card to GONE on every bind.
         */
        var isNewIdentifier: CardView = rowViewBinding.isNewIdentifier
        var hasNewCommentsIdentifier: ConstraintLayout = rowViewBinding.hasNewCommentsIdentifier
    }

    override fun buildViewHolder(rowViewBinding: TalkListItemBinding): ViewHolder {
        return ViewHolder(rowViewBinding)
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean): TalkListItemBinding {
        return TalkListItemBinding.inflate(inflater, container, attachToParent)
    }

    /**
     * The edit button gets its visibility and its click listener from the same author check, so
     * only the author's own rows open the popup.
     */
    override fun loadView(viewHolder: ViewHolder, model: TalkDto, position: Int) {
        setButtonVisibility(
            stackActivity.applicationController,
                viewHolder,
                model
        )
        setButtonListeners(
            stackActivity.applicationController,
                this,
                viewHolder,
                model)
        setIsNewIdentifier(
            stackActivity.applicationController,
                viewHolder,
                model)
        setProfileImage(viewHolder, stackActivity, model)
        setUsername(viewHolder, model)
        setTimeAgoLabel(viewHolder, model)
        setTopic(viewHolder, model)
        setThreadText(viewHolder, model)
        // Tags are cleared at once and then filled asynchronously; a reply is dropped if the row
        // has since been bound to another thread.
        setHashTags(viewHolder, model)
        // A null commentsCount shows as "0".
        setCommentCounter(viewHolder, model)
    }
}
