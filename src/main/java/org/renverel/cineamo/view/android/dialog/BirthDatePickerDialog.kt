package org.renverel.cineamo.view.android.dialog

import android.app.DatePickerDialog
import android.content.Context

import org.renverel.cineamo.R

/**
 * Generates a dialog which is able to show the birth date selector
 */
class BirthDatePickerDialog(context: Context,  listener: DatePickerDialog.OnDateSetListener, year: Int, month: Int, dayOfMonth: Int) : DatePickerDialog(context, android.R.style.Theme_Holo_Dialog, listener, year, month, dayOfMonth) {
    init{
        // With a null root, the layout's own root layout params are not applied.
        setView(layoutInflater.inflate(R.layout.birth_date_picker_dialog, null))
    }
}
