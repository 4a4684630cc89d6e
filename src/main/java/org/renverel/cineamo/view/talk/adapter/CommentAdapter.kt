/*
 * Shows a talk thread as a RecyclerView: one header row for the thread itself, then one row per
 * CommentDto from the list given to the base adapter. Each row type has its own ViewBinding, and
 * buildViewHolder wraps each binding in the matching holder. Comment rows are filled from their
 * model by the set* methods this class gets by implementing CommentAdapterHelper. The header does
 * not come from the list: it is filled only when threadDataCallback runs the lambda it is handed,
 * passing it a TalkDto.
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
import androidx.viewbinding.ViewBinding
import java.util.ArrayList
import org.renverel.cineamo.custom.view.profileImage.ProfileImage
import org.renverel.cineamo.databinding.TalkDetailsHeaderBinding
import org.renverel.cineamo.databinding.TalkDetailsListItemBinding
import org.renverel.cineamo.model.adapter.AbstractRecycleWithHeaderAdapter
import org.renverel.cineamoMp.api.models.comment.CommentDto
import org.renverel.cineamoMp.api.models.talk.TalkDto

/**
 * threadDataCallback receives the code that fills the header, so the caller decides when, or
 * whether, the header gets thread data; until then the header keeps its inflated defaults.
 */
class CommentAdapter(
    context: Context?,
    list: ArrayList<CommentDto>,
    val itemListenerInterface: CommentItemListenerInterface,
    val threadDataCallback: (operationExecutor: (TalkDto) -> Unit
    ) -> Unit) :
    AbstractRecycleWithHeaderAdapter<CommentDto>(context, list) , CommentAdapterHelper {

    /**
     * Caches the header's views from the binding once, so each bind skips repeated lookups;
     * rowView defaults to the binding root.
     */
    class HeaderViewHolder(rowViewBinding: TalkDetailsHeaderBinding, val rowView: View = rowViewBinding.root):
        AbstractRecycleWithHeaderAdapter.HeaderViewHolder(rowView){
        var profileImage: ProfileImage = rowViewBinding.threadDetailProfileImage
        var topic: TextView = rowViewBinding.threadDetailTopic
        var text: TextView = rowViewBinding.threadText
        var customerName: TextView = rowViewBinding.threadDetailUsername
        var customerDate: TextView = rowViewBinding.threadDetailTime
        var containerTime: ConstraintLayout = rowViewBinding.threadDetailContainerTime
    }

    /**
     * Keeps the comment-row binding together with direct references to the views that the helper
     * methods set.
     */
    class ViewHolder(val rowViewBinding: TalkDetailsListItemBinding, val rowView: View = rowViewBinding.root):
        RecyclerView.ViewHolder(rowView){

        var profileImage: ProfileImage = rowViewBinding.commentUserProfileImage
        var customerName: TextView = rowViewBinding.commentCustomerName
        var timeAgoLabel: TextView = rowViewBinding.commentCustomerDate
        var text: TextView = rowViewBinding.commentText
        var buttonEditComment: ImageButton = rowViewBinding.buttonEditComment
        var isNewIdentifier: CardView = rowViewBinding.isNewIdentifier
    }

    /**
     * Any binding that is not a header binding is cast to TalkDetailsListItemBinding, so every
     * other binding must come from getViewBinding, or the cast throws ClassCastException.
     */
    override fun buildViewHolder(rowViewBinding: ViewBinding): RecyclerView.ViewHolder {
        return when(rowViewBinding){
            is TalkDetailsHeaderBinding -> HeaderViewHolder(rowViewBinding)
            else -> ViewHolder(rowViewBinding=rowViewBinding as TalkDetailsListItemBinding)
        }
    }

    /**
     * The cast holds only for holders built by buildViewHolder from a header binding.
     */
    override fun loadHeaderView(viewHolder: AbstractRecycleWithHeaderAdapter.HeaderViewHolder) {
        val headerViewHolder = viewHolder as HeaderViewHolder
        // The header is filled once the thread data has been delivered
        threadDataCallback { thread ->
            setHeaderProfileImage(headerViewHolder, thread)
            setHeaderUsername(headerViewHolder, thread)
            setHeaderInformation(headerViewHolder, thread)
        }
    }

    /**
     * Each set call runs on every bind, because a recycled holder still shows the previous
     * comment's state.
     */
    override fun loadNormalView(viewHolder: RecyclerView.ViewHolder, model: CommentDto, position: Int) {
        val targetedViewHolder = viewHolder as ViewHolder

        setButtonVisibility(targetedViewHolder, model)
        // Passes this adapter to the helper along with the holder and its model.
        setButtonListeners(this, targetedViewHolder, model)
        setIsNewIdentifier(targetedViewHolder, model)
        setProfileImage(targetedViewHolder, model)
        setUsername(targetedViewHolder, model)
        setTimeAgoLabel(targetedViewHolder, model)
        setCommentText(targetedViewHolder, model)
    }

    /**
     * The narrowed return type is the binding that buildViewHolder's else branch expects.
     */
    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): TalkDetailsListItemBinding {
        return TalkDetailsListItemBinding.inflate(
            inflater, container, attachToParent
        )
    }

    /**
     * buildViewHolder recognises the header row by this binding type.
     */
    override fun getHeaderViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean): TalkDetailsHeaderBinding{
        return TalkDetailsHeaderBinding.inflate(
            inflater,
            container,
            attachToParent
        )
    }
}
