/*
 * Binds MessageDto items to conversation rows that are inflated from
 * ConversationActivityListBinding. getViewBinding inflates each row, and buildViewHolder wraps
 * that binding in a ViewHolder, which keeps the row's username, date, message and new-message icon
 * views. The base adapter is handed the context and the shared list of messages.
 */
package org.renverel.cineamo.view.message

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import java.util.ArrayList

import org.renverel.cineamo.databinding.ConversationActivityListBinding
import org.renverel.cineamo.model.adapter.AbstractRecycleAdapter
import org.renverel.cineamoMp.api.models.message.MessageDto

class ConversationAdapter(context: Context?, list: ArrayList<MessageDto>): AbstractRecycleAdapter<ConversationActivityListBinding, MessageDto, ConversationAdapter.ViewHolder>(context, list){
    /**
     * rowView defaults to the binding's root, which is the view RecyclerView recycles for this
     * holder.
     */
    class ViewHolder(val rowViewBinding: ConversationActivityListBinding, val rowView: View = rowViewBinding.root) : RecyclerView.ViewHolder(rowView) {
        var username: TextView
        var date: TextView
        var message: TextView
        var icon: ImageView

        /**
         * Looks up each child view once per holder, so a recycled row reuses the same references.
         */
        init {
            username = rowViewBinding.conversationUsername
            date = rowViewBinding.conversationDate
            message = rowViewBinding.conversationMessage
            icon = rowViewBinding.iconNewMessage
        }
    }

    override fun loadView(viewHolder: ViewHolder, model: MessageDto, position: Int) {

    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): ConversationActivityListBinding {
        return ConversationActivityListBinding.inflate(inflater, container, attachToParent)
    }

    override fun buildViewHolder(rowViewBinding: ConversationActivityListBinding): ViewHolder {
        return ViewHolder(rowViewBinding)
    }

}
