/*
 * Shows yes/no confirmation dialogs, optionally with a single-line text field. Both public methods
 * start from one shared builder that sets the title, message, warning icon and both buttons, then
 * add their own options before showing the dialog.
 */
package org.renverel.cineamo.system.android

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.text.InputType
import android.widget.EditText

class ConfirmAlert {

    /**
     * Returns the builder unshown so callers can add cancelability or a view before show; with a
     * null decline listener the no button still appears and just closes the dialog.
     */
    protected fun buildAlert(
        context: Context,
        title: String,
        message: String,
        confirmListener: DialogInterface.OnClickListener,
        declineListener: DialogInterface.OnClickListener?
    ): AlertDialog.Builder {

        return AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setIcon(android.R.drawable.ic_dialog_alert)
            .setPositiveButton(android.R.string.yes, confirmListener)
            .setNegativeButton(android.R.string.no, declineListener)
    }

    fun showAlert(
        context: Context,
        title: String,
        message: String,
        confirmListener: DialogInterface.OnClickListener,
        declineListener: DialogInterface.OnClickListener?,
        isCancelAble: Boolean = true
    ) {
        buildAlert(context, title, message, confirmListener, declineListener)
            .setCancelable(isCancelAble)
            .show();
    }

    fun showInputAlert(
        context: Context,
        title: String,
        message: String,
        confirmListener: (DialogInterface, Int, EditText) -> Unit,
        declineListener: DialogInterface.OnClickListener?
    ) {
        val textInput : EditText = EditText(context)
        textInput.inputType = InputType.TYPE_CLASS_TEXT
        // The confirm lambda captures textInput, so the caller can read the typed text when yes is
        // pressed.
        buildAlert(
            context, title, message,
            { dialogInterface : DialogInterface, i: Int ->
                confirmListener(dialogInterface, i, textInput)
            },
            declineListener
        )
            .setView(textInput)
            .show()
    }
}
