/*
 * Shows event request comments as list rows. getViewBinding inflates a row, buildViewHolder wraps
 * it in a ViewHolder that keeps its views, and loadView fills those views from one comment DTO.
 * The row shows the author's profile image, name, a relative date and the text. An edit button is
 * shown only when the signed-in user wrote the comment. Clicking it passes the button, tagged with
 * the comment id, to the listener's openUpdateView.
 */
package org.renverel.cineamo.view.requestComment.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import org.renverel.cineamo.R
import org.renverel.cineamo.custom.view.profileImage.ProfileImage
import org.renverel.cineamo.databinding.RequestCommentActivityListBinding
import org.renverel.cineamo.model.adapter.AbstractRecycleAdapter
import org.renverel.cineamo.system.extensions.DateExtension
import org.renverel.cineamo.system.extensions.getString
import org.renverel.cineamo.util.date._timeAgo
import org.renverel.cineamo.view.android.activity.AbstractFragmentStackActivity
import org.renverel.cineamo.view.talk.adapter.CommentItemListenerInterface
import org.renverel.cineamoMp.api.models.eventRequestComment.EventRequestCommentDto

class RequestCommentAdapter(
    context: Context?,
    val stackActivity: AbstractFragmentStackActivity<*>,
    list: ArrayList<EventRequestCommentDto>,
    val itemListenerInterface: CommentItemListenerInterface
) : AbstractRecycleAdapter<RequestCommentActivityListBinding, EventRequestCommentDto, RequestCommentAdapter.ViewHolder>(
    context,
    list
) {
    override fun buildViewHolder(rowViewBinding: RequestCommentActivityListBinding): ViewHolder {
        return ViewHolder(rowViewBinding)
    }

    override fun loadView(
        viewHolder: ViewHolder,
        model: EventRequestCommentDto,
        position: Int
    ) {
        // _embedded may be null, so user and every field read from it can be null; the views then
        // get null text or a null image URL.
        val embedded = model._embedded
        val user = embedded?.user
        // This is the signed-in user from the activity's data service, compared by id with the
        // comment's author.
        val customer = stackActivity.applicationController.dataService.user
        // A missing signed-in user id never counts as a match.
        val isUserComment: Boolean = customer?.id != null && customer?.id == user?.id

        // The profile image gets the author id, the hosting activity and the image URL, each
        // possibly null when no author is embedded.
        viewHolder.customerProfileImage.userId = user?.id

        viewHolder.customerProfileImage.stackActivity = stackActivity
        viewHolder.customerProfileImage.setProfileImage(user?.profileImageUrl)

        viewHolder.customerName.text = user?.username

        // The date text is cleared first and set only when createdDatetime is present and parses.
        viewHolder.customerDate.text = null
        // Without the clearing above, a recycled row whose comment has no date, or a date that
        // fails to parse, would keep the previous row's date text.
        model.createdDatetime?.let { DateExtension.Functions.fromString_yyyyMMddTHHmmssZ(it) }
            ?.let {
                // A null context makes this let yield null, leaving the text empty; _timeAgo gets
                // the parsed date, the current date and the last_edited label.
                viewHolder.customerDate.text = getContext()?.let { it1 ->
                    _timeAgo(
                        it1, it,
                        org.renverel.cineamoMp.system.date.Date(),
                        getString(it1, R.string.last_edited)
                    )
                }
            }

        viewHolder.text.text = model.text
        // GONE rather than INVISIBLE collapses the button's space, and both branches set
        // visibility so a recycled row never keeps the previous row's state.
        viewHolder.buttonEditComment.visibility = if (isUserComment) View.VISIBLE else View.GONE
        // openUpdateView receives the clicked button, and this tag carries the comment id as a
        // string.
        viewHolder.buttonEditComment.tag = model.id.toString()
        viewHolder.buttonEditComment.setOnClickListener { itemListenerInterface.openUpdateView(it) }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): RequestCommentActivityListBinding {
        return RequestCommentActivityListBinding.inflate(inflater, container, attachToParent)
    }

    class ViewHolder(
        val rowViewBinding: RequestCommentActivityListBinding,
        val rowView: View = rowViewBinding.root
    ) : RecyclerView.ViewHolder(rowView) {
        var customerProfileImage: ProfileImage = rowViewBinding.commentUserProfileImage
        var customerName: TextView = rowViewBinding.commentCustomerName
        var customerDate: TextView = rowViewBinding.commentCustomerDate
        var text: TextView = rowViewBinding.commentText
        var buttonEditComment: ImageButton = rowViewBinding.buttonEditComment
        var isNewIdentifier: CardView = rowViewBinding.isNewIdentifier
    }
}
