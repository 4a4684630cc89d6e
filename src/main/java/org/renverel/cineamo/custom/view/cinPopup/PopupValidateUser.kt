/*
 * Adds sign-in and create-account buttons after the base popup's own setup, and forwards each tap
 * to its matching nullable callback.
 */
package org.renverel.cineamo.custom.view.cinPopup

import android.content.Context
import org.renverel.cineamo.R
import org.renverel.cineamo.system.extensions.getString

class PopupValidateUser(context: Context) : CINPopup(context) {

    var onRegisterClick: (() -> Unit)? = null
    var onLoginClick: (() -> Unit)? = null

    override fun setupView() {
        super.setupView()

        addButton(getString(context, R.string.sign_in)) { onLoginClick?.invoke() }
        addButton(getString(context, R.string.create_account)) { onRegisterClick?.invoke() }
    }
}
