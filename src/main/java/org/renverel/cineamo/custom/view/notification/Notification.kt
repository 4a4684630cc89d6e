package org.renverel.cineamo.custom.view.notification

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast

import org.renverel.cineamo.databinding.ViewNotificationBinding

/**
 * Short in-app message with an optional icon, title and text, shown at the top of the screen.
 * Created without a context it shows nothing.
 */
class Notification private constructor(private val toast: Toast?) {

    fun show() {
        toast?.show()
    }

    companion object {
        /**
         * A null icon, title or message hides that part.
         */
        fun create(
            context: Context?,
            imageResource: Int? = null,
            title: String? = null,
            message: String? = null
        ): Notification {
            context ?: return Notification(null)

            val binding = ViewNotificationBinding.inflate(LayoutInflater.from(context))
            if (imageResource != null) {
                binding.notificationIcon.setImageResource(imageResource)
            } else {
                binding.notificationIcon.visibility = View.GONE
            }
            binding.notificationTitle.text = title
            binding.notificationTitle.visibility = if (title.isNullOrEmpty()) View.GONE else View.VISIBLE
            binding.notificationDescription.text = message
            binding.notificationDescription.visibility = if (message.isNullOrEmpty()) View.GONE else View.VISIBLE

            @Suppress("DEPRECATION")
            val toast = Toast(context).apply {
                duration = Toast.LENGTH_LONG
                view = binding.root
                setGravity(Gravity.TOP or Gravity.FILL_HORIZONTAL, 0, 0)
            }
            return Notification(toast)
        }
    }
}
