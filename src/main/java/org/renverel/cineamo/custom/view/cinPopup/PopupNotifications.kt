/*
 * Configures a CINPopup asking about notifications, with a fixed title, description, tinted bell
 * image and one settings button.
 */
package org.renverel.cineamo.custom.view.cinPopup

import android.content.Context
import androidx.core.content.ContextCompat
import org.renverel.cineamo.R
import org.renverel.cineamo.system.extensions.getString

class PopupNotifications(context: Context) : CINPopup(context) {

    var onContinueClick: (() -> Unit)? = null

    override fun setupView() {
        super.setupView()

        setTitle(getString(context, R.string.popup_notifications_title))
        setDescription(getString(context, R.string.popup_notifications_description))
        setImage(R.drawable.ic_ringing_bell_24pt)
        setImageTintColor(ContextCompat.getColor(context, R.color.colorDarkBlue50))
        // With the close button hidden, the close action and the settings button both call
        // onContinueClick, so either way leads on.
        showCloseButton = false
        setOnCloseClickAction { onContinueClick?.invoke() }
        addButton(getString(context, R.string.notification_settings)) { onContinueClick?.invoke() }
    }
}
