/*
 * Shows a one-button information dialog with a warning icon; yes runs the caller's listener, and
 * the dialog stays cancellable because no cancelable flag is set.
 */
package org.renverel.cineamo.system.android

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface

class InformationAlert {

    fun showAlert(
        context: Context,
        title: String,
        message: String,
        confirmListener: DialogInterface.OnClickListener
    ) {

        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setIcon(android.R.drawable.ic_dialog_alert)
            .setPositiveButton(android.R.string.yes, confirmListener)
            .show()
    }
}
