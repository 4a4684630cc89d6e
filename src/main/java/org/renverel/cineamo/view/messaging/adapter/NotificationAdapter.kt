/*
 * Binds a list of MessageDto notifications into RecyclerView rows for AbstractRecycleAdapter.
 * getViewBinding inflates the row layout, buildViewHolder wraps it in a ViewHolder that holds the
 * four child views, and loadView fills one holder from one model. Unread rows get a cyan
 * background, and each row shows a remote thumbnail or a bundled notification icon, a title, a
 * body, and an uppercase relative age.
 */
package org.renverel.cineamo.view.messaging.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import java.util.Locale
import org.renverel.cineamo.R
import org.renverel.cineamo.databinding.NotificationListItemBinding
import org.renverel.cineamo.model.adapter.AbstractRecycleAdapter
import org.renverel.cineamo.system.android.image.ImageLoader
import org.renverel.cineamo.system.extensions.DateExtension.Functions.fromString_yyyyMMddTHHmmssZ
import org.renverel.cineamo.system.extensions.TextViewExtension.Functions.fitLinesToHeight
import org.renverel.cineamo.system.extensions.setImageResourceOptimized
import org.renverel.cineamo.util.date._timeAgo
import org.renverel.cineamoMp.api.models.message.MessageDto

class NotificationAdapter(
    context: Context?,
    list: ArrayList<MessageDto>
) : AbstractRecycleAdapter<NotificationListItemBinding, MessageDto, NotificationAdapter.ViewHolder>(
    context,
    list
) {

    override fun buildViewHolder(rowViewBinding: NotificationListItemBinding): ViewHolder {
        return ViewHolder(rowViewBinding)
    }

    override fun loadView(viewHolder: ViewHolder, model: MessageDto, position: Int) {
        val thumbUrl = model.imageUrl
        val context = getContext()

        if (context != null) {
            // A null isRead counts as unread, so the row gets the cyan tint.
            if (model.isRead ?: false) {
                viewHolder.rowView.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))
            } else {
                viewHolder.rowView.setBackgroundColor(ContextCompat.getColor(context, R.color.colorCyan20))
            }
        }

        // A null or empty URL skips the loader and shows the bundled icon. The same drawable is
        // also passed to the loader as its last argument.
        if (thumbUrl != null && thumbUrl.isNotEmpty()) {
            if (context != null) {
                ImageLoader(context).load(thumbUrl, viewHolder.notificationIcon, thumbUrl, null, R.drawable.im_notification)
            }
        } else {
            viewHolder.notificationIcon.setImageResourceOptimized(context, R.drawable.im_notification)
        }

        viewHolder.titleView.text = model.title
        viewHolder.textView.text = model.text
        // This runs after the text is assigned, so the fitting works on the new message body.
        viewHolder.textView.fitLinesToHeight()

        // The field is cleared first so that a recycled row whose message has no date, or a date
        // that fails to parse, shows nothing instead of the previous row's age.
        viewHolder.receivedView.text = null
        model.createdDatetime?.let { createdDatetime ->
            fromString_yyyyMMddTHHmmssZ(createdDatetime)?.let { creationDate ->
                viewHolder.receivedView.text = getContext()?.let {
                    // The age is measured against the time of binding, so the label changes only
                    // when the row is bound again.
                    _timeAgo(it, creationDate, org.renverel.cineamoMp.system.date.Date()).uppercase(Locale.ROOT)
                }
            }
        }
    }


    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): NotificationListItemBinding = NotificationListItemBinding.inflate(inflater, container, attachToParent)

    /**
     * rowView defaults to the binding root and is also the view handed to RecyclerView.ViewHolder.
     */
    class ViewHolder(
        val rowViewBinding: NotificationListItemBinding,
        val rowView: View = rowViewBinding.root
    ) : RecyclerView.ViewHolder(rowView) {

        var notificationIcon: ImageView = rowViewBinding.notificationImage
        var titleView: TextView = rowViewBinding.notificationTitle
        var textView: TextView = rowViewBinding.notificationText
        var receivedView: TextView = rowViewBinding.notificationReceived
    }
}
