/*
 * Binds a list of event request comments into RecyclerView rows, showing each author's profile
 * image, name, relative post time and text. The base adapter inflates each row through
 * getViewBinding, wraps it with buildViewHolder and then calls loadView for every bound position.
 * loadView compares the author with the signed-in user from the activity's data service, so the
 * edit button appears only on the user's own comments. Tapping that button passes the button view,
 * tagged with the comment id, to the shared comment listener.
 */
package org.renverel.cineamo.view.requestChat.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import java.util.ArrayList
import org.renverel.cineamo.custom.view.profileImage.ProfileImage
import org.renverel.cineamo.databinding.RequestCommentActivityListBinding
import org.renverel.cineamo.model.adapter.AbstractRecycleAdapter
import org.renverel.cineamo.system.extensions.DateExtension
import org.renverel.cineamo.util.date._timeAgo
import org.renverel.cineamo.view.android.activity.AbstractFragmentStackActivity
import org.renverel.cineamo.view.talk.adapter.CommentItemListenerInterface
import org.renverel.cineamoMp.api.models.eventRequestOrganizationComment.EventRequestOrganizationCommentDto

class RequestChatAdapter(
    context: Context?,
    val stackActivity: AbstractFragmentStackActivity<*>,
    list: ArrayList<EventRequestOrganizationCommentDto>,
    val itemListenerInterface: CommentItemListenerInterface
) : AbstractRecycleAdapter<RequestCommentActivityListBinding, EventRequestOrganizationCommentDto, RequestChatAdapter.ViewHolder>(
    context,
    list
) {
    override fun buildViewHolder(rowViewBinding: RequestCommentActivityListBinding): ViewHolder {
        return ViewHolder(rowViewBinding)
    }

    /**
     * Every field is reassigned on each bind, so a recycled holder never keeps values from an
     * earlier row.
     */
    override fun loadView(viewHolder: ViewHolder, model: EventRequestOrganizationCommentDto, position: Int) {
        val author = model._embedded?.user
        val currentUser = stackActivity.applicationController.dataService.user
        // Both ids must match and the current id must be non-null, so a missing user or a comment
        // without an embedded author gives false. For example, user id 5 with a null author gives
        // null == 5, which is false.
        val isCurrentUser = currentUser?.id != null && currentUser?.id == author?.id
        viewHolder.customerProfileImage.setProfileImage(author?.profileImageUrl)
        viewHolder.customerProfileImage.userId = author?.id
        viewHolder.customerProfileImage.stackActivity = stackActivity
        viewHolder.customerName.text = author?.username
        // The author id is stored as a tag on both the name and the image, so click code can read
        // it from whichever view was tapped.
        viewHolder.customerName.tag = author?.id
        viewHolder.customerProfileImage.tag = author?.id
        val customerDate = model.createdDatetime
        // The date text is cleared first and set only when the timestamp is present and parses.
        viewHolder.customerDate.text = null
        if (customerDate != null) {
            val date = DateExtension.fromString_yyyyMMddTHHmmssZ(customerDate)
            if (date != null)
                // The elapsed time is measured against a new Date made at bind time, so the text
                // does not change until the row is bound again; with no context the text stays
                // cleared.
                viewHolder.customerDate.text =
                    getContext()?.let { _timeAgo(it, date, org.renverel.cineamoMp.system.date.Date()) }
        }
        viewHolder.text.text = model.text
        viewHolder.buttonEditComment.visibility = if (isCurrentUser) View.VISIBLE else View.GONE
        // The comment id goes on the button as a string, so openUpdateView can tell which comment
        // to edit from the view alone.
        viewHolder.buttonEditComment.tag = model.id.toString()
        viewHolder.buttonEditComment.setOnClickListener { itemListenerInterface.openUpdateView(it) }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): RequestCommentActivityListBinding {
        return RequestCommentActivityListBinding.inflate(
            inflater,
            container,
            attachToParent
        )
    }

    /**
     * Holds the row's views, read once from the generated binding so loadView does no lookups.
     */
    class ViewHolder(
        val rowViewBinding: RequestCommentActivityListBinding,
        val rowView: View = rowViewBinding.root
    ) :
        RecyclerView.ViewHolder(rowView) {
        var customerProfileImage: ProfileImage = rowViewBinding.commentUserProfileImage
        var customerName: TextView = rowViewBinding.commentCustomerName
        var customerDate: TextView = rowViewBinding.commentCustomerDate
        var text: TextView = rowViewBinding.commentText
        var buttonEditComment: ImageButton = rowViewBinding.buttonEditComment
        var isNewIdentifier: CardView = rowViewBinding.isNewIdentifier
    }
}
